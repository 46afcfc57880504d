/*
 * Turns an input into a fixed result chosen by the byte tag given at construction, so one class
 * can act as many small callbacks. Most cases only cast the argument to the type that tag expects
 * and ignore its value. They then return null, Boolean.FALSE or a qw3 constant, and the default
 * case builds a pr0 message with code 5.
 */
package unnamed;

import dramerex.qw3;

import java.util.List;

public final class ResultMapper implements ApplyFunction {
    public final byte b;

    public ResultMapper(byte b) {
        this.b = b;
    }

    @Override
    public final Object apply(Object obj) {
        // Every case except 8 casts before returning, so a non-null argument of the wrong type for
        // the tag fails here with ClassCastException.
        switch (this.b) {
            case 0: {
                Throwable th = (Throwable) obj;
                return null;
            }
            case 1: {
                Boolean value = (Boolean) obj;
                return null;
            }
            case 2: {
                Throwable th = (Throwable) obj;
                return Boolean.FALSE;
            }
            case 3: {
                Throwable th = (Throwable) obj;
                return qw3.RESULT_UNKNOWN;
            }
            case 4: {
                Throwable th = (Throwable) obj;
                return Boolean.FALSE;
            }
            case 5: {
                Throwable th = (Throwable) obj;
                return null;
            }
            case 6: {
                List list = (List) obj;
                return null;
            }
            case 7: {
                Throwable th = (Throwable) obj;
                return null;
            }
            case 8:
                return qw3.RESULT_UPDATED;
            case 9: {
                InvalidResponse response = (InvalidResponse) obj;
                return qw3.RESULT_FAILURE_INVALID_RESPONSE;
            }
            case 10: {
                NoNewProgram noNewProgram = (NoNewProgram) obj;
                return qw3.RESULT_NOOP_NO_NEW_PROGRAM;
            }
            case 11: {
                Throwable th = (Throwable) obj;
                return null;
            }
            // Any tag above 11 ends up here, and a new message is built on each call instead of
            // being cached.
            default: {
                ResultEvent event = (ResultEvent) obj;
                ResultProtoBuilder builder = dramerex.pr0.z();
                builder.setCode(5);
                return (dramerex.pr0) builder.b();
            }
        }
    }
}
