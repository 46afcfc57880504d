/*
 * A batch of preference writes; Handle commits it at once (PreferenceProvider.Store.Editor.batch).
 */
package unnamed;

public final class WriteBatch {

    private WriteBatch() {
    }

    public interface Handle {
        void commit();
    }
}
