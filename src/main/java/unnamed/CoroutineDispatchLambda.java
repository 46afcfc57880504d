/*
 * Suspend lambdas merged under one name (owner, completion, kind), started through CoroutineLauncher.launch.
 * Kind 29: the copied material RippleNode's attach coroutine: it collects the node's interaction source for as
 * long as the node's scope lives; a press interaction is handled at once when the node has been measured and
 * queued in node.interactions otherwise (onTick replays the queue). Hover/focus interactions would drive the
 * state layer (ChartLogger), which the stand-in does not draw.
 * Kind 21 (owner PrefsWnd): the extra content of the "high_usage_reminder_group" preference
 * (PreferenceDslKt.addPreference's extra: (action, composer) -> action). Its own wrapping of the action is
 * not identified; it hands the page's action back unchanged, as the default extra (InvokerLambda 7) does.
 */
package unnamed;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CoroutineDispatchLambda implements BinaryInvoker {
    public final Object owner;
    public final Continuation completion;
    public final byte kind;

    public CoroutineDispatchLambda(Object owner, Continuation completion, byte kind) {
        this.owner = owner;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 29: {
                final RippleNode node = (RippleNode) owner;
                FlowCollector collector = new FlowCollector() {
                    @Override
                    public Object emit(Object value, Continuation ignored) {
                        Interaction interaction = (Interaction) value;
                        if (interaction instanceof PressInteraction) {
                            if (node.hasMeasured) {
                                node.handleInteraction(interaction);
                            } else {
                                node.interactions.add(interaction);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                };
                return node.density.getInteractions().collect(collector, (Continuation) second);
            }
            case 21:
                return first;
            default:
                throw new IllegalStateException("CoroutineDispatchLambda: no suspend lambda of kind " + kind);
        }
    }
}
