/*
 * Stand-in for compose ui-text's internal ImmutableBool: a State<Boolean> that never changes (the
 * emoji font load state once EmojiCompat has finished loading).
 */
package unnamed;

import androidx.compose.runtime.State;

public final class ConstantState implements State<Boolean> {
    private final boolean value;

    public ConstantState(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return value;
    }
}
