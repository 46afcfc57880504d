/*
 * Equivalence strategy with two shared instances. EQUALS hashes and compares through the objects'
 * own hashCode and equals, while IDENTITY hashes through System.identityHashCode.
 */
package unnamed;

import com.google.common.base.Equivalence;
import java.io.Serializable;

public final class StandardEquivalence extends Equivalence implements Serializable {
    public final byte kind;
    public static final StandardEquivalence EQUALS = new StandardEquivalence((byte) 0);
    public static final StandardEquivalence IDENTITY = new StandardEquivalence((byte) 1);

    public StandardEquivalence(byte b) {
        super();
        this.kind = b;
    }

    @Override // com.google.common.base.Equivalence
    public final int doHash(Object obj) {
        switch (this.kind) {
            case 0:
                // The call is made straight on obj, so a null argument throws NullPointerException
                // here; the identity branch accepts null.
                return obj.hashCode();
            default:
                return System.identityHashCode(obj);
        }
    }

    @Override // com.google.common.base.Equivalence
    public final boolean doEquivalent(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return obj.equals(obj2);
            default:
                return false;
        }
    }
}
