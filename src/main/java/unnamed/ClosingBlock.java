/*
 * The rememberSaveable initialisers of UiUtils.renderInputRow's two states: kind 11 the entered text
 * (starts empty), kind 12 the flag the text model's callbacks set and clear (ActionCallable kinds
 * 26/27; starts false).
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class ClosingBlock implements Function0 {
    public final byte kind;

    public ClosingBlock(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Object initial = this.kind == 11 ? "" : Boolean.FALSE;
        return SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }
}
