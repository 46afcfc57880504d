/*
 * Encrypts the string source.d from an lh3 and returns it as Base64 with flags 11, which combines
 * URL_SAFE, NO_WRAP and NO_PADDING. Kind 0 always encrypts with a freshly built fh message set to
 * code 24. Other kinds use the fh key from source.e and record the work on a qr3 object tagged
 * EVENT_ID_ENCRYPTION.
 */
package unnamed;

import android.util.Base64;

import java.util.concurrent.Callable;

public final class EncryptedParamsCallable implements Callable {
    public final byte kind;
    public final dramerex.lh3 input;

    public EncryptedParamsCallable(dramerex.lh3 source, byte kind) {
        this.kind = kind;
        this.input = source;
    }

    @Override
    public final Object call() {
        dramerex.lh3 source = this.input;
        switch (this.kind) {
            case 0: {
                dramerex.a encrypter = source.b;
                String encryptedParams = source.d;
                encrypter.getClass();
                MessageBuilder builder = dramerex.fh.D();
                builder.setValue(CodeValues.forCode(24));
                return Base64.encodeToString(encrypter.a(((dramerex.fh) builder.build()).c(), encryptedParams, true), 11);
            }
            default: {
                dramerex.ts3 t = source.g;
                dramerex.lq0 tagKey = dramerex.lq0.EVENT_ID_ENCRYPTION;
                dramerex.qr3 span = new dramerex.qr3(tagKey, t.b, t.a);
                String encoded;
                try {
                    span.b();
                    dramerex.a encrypter = source.b;
                    dramerex.f key = (dramerex.fh) source.e.b();
                    String str = source.d;
                    encrypter.getClass();
                    try {
                        // If the key path throws IllegalArgumentException, encryption is retried
                        // the same way as kind 0, but with an fh message set to code 22.
                        encoded = Base64.encodeToString(((dramerex.bi) encrypter.a(str, key.c()).b()).c(), 11);
                    } catch (IllegalArgumentException e) {
                        MessageBuilder builder = dramerex.fh.D();
                        builder.setValue(CodeValues.forCode(22));
                        encoded = Base64.encodeToString(encrypter.a(((dramerex.fh) builder.build()).c(), str, true), 11);
                    }
                } catch (Throwable th) {
                    try {
                        span.a(th);
                        throw th;
                    } finally {
                        span.a();
                    }
                }
                span.a();
                return encoded;
            }
        }
    }
}
