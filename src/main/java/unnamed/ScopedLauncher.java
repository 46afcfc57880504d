/*
 * Launches a coroutine when an object is written. A non-zero kind launches PinnedLoadCoroutine for
 * the target in the scope from ContentLoader.load; kind 0 launches BackgroundTaskCoroutine in the
 * lifecycle scope of the given fragment.
 */
package unnamed;

public final class ScopedLauncher extends TypedHolder2 {
    public final byte kind;
    public final Object target;

    public ScopedLauncher(Object value, Object target, byte kind) {
        super(value);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void writeObject(Object obj) {
        // Any non-zero kind takes the pinned branch, and obj must be a PinnedState there.
        if (this.kind != 0) {
            CoroutineLauncher.launch(ContentLoader.load((PinnedState) obj), t41.鷯, 0, new PinnedLoadCoroutine((PinnedState) this.target, null, (byte) 1), 2);
            return;
        }
        CoroutineLauncher.launch(LifecycleScopes.scopeOf((androidx.fragment.app.glf) obj), t41.鷯, 0, new BackgroundTaskCoroutine((TaskHolder) this.target, null, (byte) 1), 2);
    }
}
