/*
 * Exception of type z4 built from a message string only.
 */
package unnamed;

import dramerex.z4;

public final class SdkException extends z4 {
    public SdkException(String str) {
        super(str);
    }
}
