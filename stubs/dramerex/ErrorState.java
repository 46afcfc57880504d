/* Stand-in for the ads SDK's load state that ended with an SDK error code (see AdLoadState). */
package dramerex;

public final class ErrorState extends AdLoadState {
    public final Cause cause;

    public ErrorState(int code) {
        this.cause = new Cause(code);
    }

    /** The SDK error: its numeric code. */
    public static final class Cause {
        private final int code;

        public Cause(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
