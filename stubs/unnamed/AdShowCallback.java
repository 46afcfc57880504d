/*
 * Stand-in for the app-open ad show callback of CoroutineAction kind 0: told once the show attempt
 * is over (no ad, a failed check, or the ad closed).
 */
package unnamed;

public interface AdShowCallback {
    void onFinished();
}
