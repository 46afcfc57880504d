/* Stand-in for the ads SDK's idle load state (see AdLoadState). */
package dramerex;

public final class IdleState extends AdLoadState {
}
