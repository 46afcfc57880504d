/*
 * Stand-in for the Google Mobile Ads next-gen SDK's shaded protobuf output (obfuscated `yg3`, not
 * served): `a` is the stream the varint writer of WidgetSupport writes its bytes to.
 */
package dramerex;

import java.io.OutputStream;

public final class yg3 {
    public final OutputStream a;

    public yg3(OutputStream a) {
        this.a = a;
    }
}
