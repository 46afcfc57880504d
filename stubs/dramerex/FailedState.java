/* Stand-in for the ads SDK's load state that ended with a thrown cause (see AdLoadState). */
package dramerex;

public final class FailedState extends AdLoadState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
