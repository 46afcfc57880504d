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

    /** The same rememberSaveable under the name MultiLambda's dialog rows call (StateCollector.rememberSaveable). */
    public static Object rememberSaved(Object[] inputs, kotlin.jvm.functions.Function0<?> init, androidx.compose.runtime.Composer composer, int changed) {
        return StateCollector.rememberSaveable(inputs, init, composer, changed);
    }

    /** rememberSaveable(inputs, saver, init) (DefaultHolder.rememberDefault: a saved LazyListState). */
    public static Object remember(Object[] inputs, androidx.compose.runtime.saveable.Saver saver, kotlin.jvm.functions.Function0 init, androidx.compose.runtime.Composer composer, int changed) {
        return androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(inputs, (androidx.compose.runtime.saveable.Saver<Object, ? extends Object>) saver, (kotlin.jvm.functions.Function0<Object>) init, composer, changed);
    }

    /** rememberSaveable(inputs, saver, init) with the saver under the merged name the caller types it with (UiUtils' FormHolder). */
    public static Object createWith(Object[] inputs, TypedWrapper saver, kotlin.jvm.functions.Function0 init, androidx.compose.runtime.Composer composer, int changed) {
        return remember(inputs, saver, init, composer, changed);
    }

    /** rememberSaveable(inputs, init) under the name UiUtils.renderInputRow's text states call. */
    public static Object createValue(Object[] inputs, kotlin.jvm.functions.Function0 init, androidx.compose.runtime.Composer composer, int changed) {
        return rememberSaved(inputs, init, composer, changed);
    }

    /** Kind 0's insert (WorkManager's WorkTag insert adapter): the tag (key) of a work spec (value), kept once. */
    public void put(androidx.sqlite.SQLiteConnection db, KeyValue tag) {
        androidx.sqlite.SQLiteStatement statement = db.prepare("INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)");
        try {
            statement.bindText(1, tag.key);
            statement.bindText(2, tag.value);
            statement.step();
        } finally {
            statement.close();
        }
    }
}
