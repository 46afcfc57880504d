/*
 * Stand-in accessor for the Fragment / FragmentManager package-private state that the app's copy
 * of FragmentStore (unnamed.MultiTypeHolder's fragment-store role) reads and writes directly:
 * mWho, mRetainInstanceChangedWhileDetached, mAdded, and the child manager's findFragmentByWho.
 * It sits in the library's package because those members have no public equivalent.
 */
package androidx.fragment.app;

public final class FragmentAccess {
    private FragmentAccess() {
    }

    public static String who(Fragment fragment) {
        return fragment.mWho;
    }

    public static boolean retainChangedWhileDetached(Fragment fragment) {
        return fragment.mRetainInstanceChangedWhileDetached;
    }

    public static void clearRetainChangedWhileDetached(Fragment fragment) {
        fragment.mRetainInstanceChangedWhileDetached = false;
    }

    public static void setAdded(Fragment fragment, boolean added) {
        fragment.mAdded = added;
    }

    /** The fragment with this who in the child manager's hierarchy, or null. */
    public static Fragment findInChildren(Fragment fragment, String who) {
        return fragment.mChildFragmentManager.findFragmentByWho(who);
    }
    /** The manager's parent fragment (FragmentManager.getParent(); the lifecycle-dispatcher copy reads it). */
    public static Fragment parentOf(FragmentManager manager) {
        return manager.getParent();
    }

    /**
     * FragmentActivity's saved-state provider (its lambda$init$0; DispatchLambda2 kind 7 copies it):
     * marks the fragments created, moves their lifecycle to STOP and saves an empty bundle.
     */
    public static android.os.Bundle saveFragmentState(FragmentActivity activity) {
        activity.markFragmentsCreated();
        activity.mFragmentLifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        return new android.os.Bundle();
    }
}
