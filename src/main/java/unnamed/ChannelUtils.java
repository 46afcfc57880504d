package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.channels.ReceiveChannel;

public abstract class ChannelUtils {
    public static final boolean isIdentityMatrix(float[] fArray) {
        if (fArray.length >= 16) {
            return fArray[0] == 1.0f && fArray[1] == 0.0f && fArray[2] == 0.0f && fArray[3] == 0.0f && fArray[4] == 0.0f && fArray[5] == 1.0f && fArray[6] == 0.0f && fArray[7] == 0.0f && fArray[8] == 0.0f && fArray[9] == 0.0f && fArray[10] == 1.0f && fArray[11] == 0.0f && fArray[12] == 0.0f && fArray[13] == 0.0f && fArray[14] == 0.0f && fArray[15] == 1.0f;
        }
        return false;
    }

    public static final androidx.compose.ui.Modifier appendElement(androidx.compose.ui.Modifier modifier, Object object) {
        return androidx.compose.ui.layout.LayoutIdKt.layoutId(modifier, object);
    }

    public static final Object unwrapValue(ValueSource source) {
        ValueBox box;
        Object obj = source.get();
        if (obj instanceof ValueBox) {
            box = (ValueBox)obj;
        } else {
            box = null;
        }
        return box != null ? box.value : null;
    }

    public static final void sendIfChanged(BinaryInvoker function2SuspendResult, Composer composer, Object object) {
        if (!composer.getInserting() && DebugLog.areEqual(composer.rememberedValue(), object)) {
            return;
        }
        composer.updateRememberedValue(object);
        composer.apply(object, (Function2) function2SuspendResult);
    }

    /**
     * Compose's Updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion) of an inlined
     * Layout: runs the assertion on the current node (Updater.reconcile-impl is not callable from
     * Java, so its body, composer.apply(Unit) { block(node) }, is written out).
     */
    public static final void sendEmptyState(Composer composer) {
        final kotlin.jvm.functions.Function1 assertion =
                androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        composer.apply(Unit.INSTANCE, (Function2) (node, unit) -> {
            assertion.invoke(node);
            return Unit.INSTANCE;
        });
    }

    public static final void cancelConsumer(ReceiveChannel channel, Throwable throwable) {
        CancellationException cancellation;
        if (throwable instanceof CancellationException) {
            cancellation = (CancellationException)throwable;
        } else {
            cancellation = null;
        }
        channel.cancel(cancellation == null ? ExceptionsKt.CancellationException("Channel was consumed, consumer had failed", throwable) : cancellation);
    }

    /**
     * The node-update step of an inlined Layout after its key hash is set (ComposableLambdaImpl3):
     * Updater.reconcile with ComposeUiNode's ApplyOnDeactivatedNodeAssertion, as sendEmptyState.
     */
    public static final void markUpdated(Composer composer) {
        sendEmptyState(composer);
    }

    /**
     * Compose's Updater.set of an inlined Layout: the setter is applied to the node when the node is
     * new or the value differs from the one remembered in this slot.
     */
    public static final void set(Function2 setter, Composer composer, Object value) {
        if (composer.getInserting() || !DebugLog.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** Modifier.layoutId(id) (a text field's "Container" slot: ComposableLambdaImpl3), as appendElement. */
    public static final androidx.compose.ui.Modifier tagged(androidx.compose.ui.Modifier modifier, Object layoutId) {
        return appendElement(modifier, layoutId);
    }
}
