/*
 * Stores four constructor values unchanged. Among the SourceFactory overrides, getBigValue returns
 * owner, createSource returns range and getOwner returns index, while bigValue is reachable only
 * through its public field.
 */
package unnamed;

import java.math.BigInteger;

public final class IndexedValue extends SourceFactory {
   public final fnj owner;
   public final BigInteger bigValue;
   public final RsaSsaPssKeyType range;
   public final Integer index;

   public IndexedValue(fnj owner, BigInteger bigValue, RsaSsaPssKeyType range, Integer index) {
      this.owner = owner;
      this.bigValue = bigValue;
      this.range = range;
      this.index = index;
   }

   @Override
   public final ert getBigValue() {
      return this.owner;
   }

   @Override
   public final RsaSsaPssKeyType createSource() {
      return this.range;
   }

   @Override
   public final Integer getOwner() {
      return this.index;
   }
}
