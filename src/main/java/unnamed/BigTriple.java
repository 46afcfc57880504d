/*
 * Immutable triple of BigIntegers. IDENTITY holds lead 1, middle 1 and tail 0, and every instance
 * keeps whatever references its constructor receives.
 */
package unnamed;

import java.math.BigInteger;

public final class BigTriple {
    public static final BigTriple IDENTITY = new BigTriple(BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO);
    public final BigInteger lead;
    public final BigInteger middle;
    public final BigInteger tail;

    public BigTriple(BigInteger lead, BigInteger middle, BigInteger tail) {
        this.lead = lead;
        this.middle = middle;
        this.tail = tail;
    }
}
