/*
 * A no-argument callback whose kind byte decides how invoke reads six untyped slots. Kinds 0 and 1
 * read three Boolean states, a FeedbackType state and a String state, and pass them to a
 * three-argument callback. Any other kind writes a store, key, saver, value and values into a
 * SaveableHolder, and settles its pending edit when the store or key changed. Every branch returns
 * Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.Saver;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DispatchTask implements Function0 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The slot order depends on kind: kind 0 holds the type state fifth and kind 1 holds it
     * second. A slot of the wrong type fails with ClassCastException in invoke.
     */
    public DispatchTask(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override // unnamed.CloseBlock
    public final Object invoke() {
        byte kind = this.kind;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function3 callback = (kotlin.jvm.functions.Function3) first;
                State firstFlag = (State) second;
                State secondFlag = (State) third;
                State thirdFlag = (State) fourth;
                State typeHolder = (State) fifth;
                State textHolder = (State) sixth;
                // The states are read when invoke runs, so the callback gets their current values,
                // not the values at construction.
                FlagTriple flags = new FlagTriple((Boolean) firstFlag.getValue(), (Boolean) secondFlag.getValue(), (Boolean) thirdFlag.getValue());
                callback.invoke((FeedbackType) typeHolder.getValue(), flags, (String) textHolder.getValue());
                break;
            }
            case 1: {
                kotlin.jvm.functions.Function3 callback = (kotlin.jvm.functions.Function3) first;
                State typeHolder = (State) second;
                State firstFlag = (State) third;
                State secondFlag = (State) fourth;
                State thirdFlag = (State) fifth;
                State textHolder = (State) sixth;
                FeedbackType feedbackType = (FeedbackType) typeHolder.getValue();
                // Kind 1 does nothing while no feedback type is set, whereas kind 0 passes a null
                // type on.
                if (feedbackType != null) {
                    callback.invoke(feedbackType, new FlagTriple((Boolean) firstFlag.getValue(), (Boolean) secondFlag.getValue(), (Boolean) thirdFlag.getValue()), (String) textHolder.getValue());
                    break;
                }
                break;
            }
            default: {
                Object[] values = (Object[]) sixth;
                SaveableHolder configState = (SaveableHolder) first;
                Saver configKind = (Saver) second;
                ConfigStore2 configStore = (ConfigStore2) third;
                String key = (String) fourth;
                // changed is true when a different store object arrives (compared by reference) or
                // the key differs. The saver, value and values are replaced without counting as a
                // change.
                boolean changed = configState.config != configStore;
                configState.config = configStore;
                if (!DebugLog.isSame(configState.key, key)) {
                    configState.key = key;
                    changed = true;
                }
                configState.kind = configKind;
                configState.value = fifth;
                configState.values = values;
                PendingEdit pendingEdit = configState.pending;
                // The pending edit is applied, cleared and followed by notifyChanged only on a
                // change. An unchanged store and key leave it pending.
                if (pendingEdit != null && changed) {
                    pendingEdit.apply();
                    configState.pending = null;
                    configState.notifyChanged();
                    break;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
