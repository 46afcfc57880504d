/*
 * The state of the feedback form (UiUtils: the title, the title composable and the close action),
 * made once by rememberSaveable (SwitchTask kind 19 builds it) and updated on every composition.
 * FACTORY is its Saver: it saves nothing (the title, the composable and the close action are set
 * again by each composition), so after a recreation the form is built anew.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class FormHolder {
    public static final TypedWrapper FACTORY = new TypedWrapper(
            (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, value) -> null,
            (kotlin.jvm.functions.Function1<Object, Object>) saved -> null, (byte) 0);

    public final MutableState titleState;
    public final MutableState contentState;
    public final MutableState closeState;

    public FormHolder(String title, Object content, Function0 close) {
        titleState = SnapshotStateKt.mutableStateOf(title, SnapshotStateKt.structuralEqualityPolicy());
        contentState = SnapshotStateKt.mutableStateOf(content, SnapshotStateKt.structuralEqualityPolicy());
        closeState = SnapshotStateKt.mutableStateOf(close, SnapshotStateKt.structuralEqualityPolicy());
    }
}
