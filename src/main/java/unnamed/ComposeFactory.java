/*
 * Several copies name this class. Here only its R8-merged object form exists: ComposeFactory(kind),
 * kind 0 = the insert adapter of the copied WorkManager tag DAO (TagRepository.tagCache), which the
 * build never runs. The static remember/rememberSaveable helpers other copies call on this name are
 * not written.
 */
package unnamed;

public final class ComposeFactory {
    public final byte kind;

    public ComposeFactory(byte kind) {
        this.kind = kind;
    }

    /** rememberSaveable(inputs, init): the value init builds, kept across recreation (callers: AI summary dialogs' flags). */
    public static Object createAction(Object[] inputs, CloseBlock init, androidx.compose.runtime.Composer composer, int changed) {
        return androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(inputs, init, composer, changed);
    }
}
