/*
 * Sends a PreferenceProvider editor's pending puts/removes to the provider off the caller's thread
 * (PinStore.savePin when the editor has no batch handle).
 */
package unnamed;

public final class EditorCommitTask implements Runnable {
    public final PreferenceProvider.Store.Editor editor;

    public EditorCommitTask(PreferenceProvider.Store.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.pending.apply();
    }
}
