/* Stand-in for the ads SDK's pending (loading) state (see AdLoadState). */
package dramerex;

public final class PendingState extends AdLoadState {
}
