/*
 * Static helpers for Compose UI and coroutines. toStatusCode maps load states to small integer
 * codes. composeContent emits a reusable layout node for a SubcomposeLayoutHelper. renderWith
 * remembers one such helper and hands it to composeContent, shifting its own change bits into
 * composeContent's parameter slots. resolveContext merges a provider's coroutine context with an
 * extra one through mergeContexts and adds Dispatchers.Default when no interceptor is present,
 * while createInsets builds a PaddingInsets whose sides can be set to NaN by flag bits.
 */
package unnamed;

import dramerex.ErrorState;
import dramerex.FailedState;
import dramerex.IdleState;
import dramerex.PendingState;
import androidx.compose.runtime.CompositionContext;

import java.util.concurrent.CancellationException;

import androidx.compose.ui.Modifier;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public abstract class ComposeUtilsKt {

    public static final ConfigFlag DEFAULT_DISPATCHER;
    public static final Object LOCK;

    static {
        DEFAULT_DISPATCHER = new ConfigFlag((byte) 4);
        LOCK = new Object();
    }

    /**
     * State types are checked in order. A FailedState caused by CancellationException yields 5 and
     * any other FailedState 6. An ErrorState with cause code 7 yields 4 and one with code 3 yields
     * 2. Any other ErrorState code, or an unknown state type, falls through to 7.
     */
    public static int toStatusCode(dramerex.AdLoadState resultState) {
        if (resultState instanceof IdleState) {
            return 1;
        } else {
            if (resultState instanceof PendingState) {
                return 3;
            }
            if (resultState instanceof FailedState) {
                return ((FailedState) resultState).cause instanceof CancellationException ? 5 : 6;
            }
            if (resultState instanceof ErrorState) {
                int code = ((ErrorState) resultState).cause.getCode();
                if (code == 7) {
                    return 4;
                }
                if (code == 3) {
                    return 2;
                }
            }
            return 7;
        }
    }

    /**
     * Restartable composable. The low bits of i carry the caller's change info, three bits per
     * parameter, and bit 0 forces execution.
     */
    public static final void composeContent(SubcomposeLayoutHelper measureV2Resp, Modifier modifier, BinaryInvoker content, Composer composer, int i) {
        composer.startRestartGroup(-511989831);
        int dirty;
        // When the caller left a parameter's slot at 0, the composer is asked directly. 4, 32 and
        // 256 mark a changed argument; 2, 16 and 128 mark an unchanged one.
        if ((i & 6) == 0) {
            dirty = (composer.changedInstance(measureV2Resp) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        // 147 masks the force bit and the unchanged bit of each of the three parameters. The body
        // may be skipped only when all three report unchanged (146) and nothing forces a run.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            int hashCode = composer.getCompoundKeyHash();
            CompositionContext compositionContext = ComposeHelpers.rememberCompositionContext(composer);
            Modifier stableModifier = HighUsageSettings.rememberStableModifier(composer, modifier);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // A UI node is created on first composition and reused afterwards. Its properties are
            // then pushed through sendIfChanged in a fixed order.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ChannelUtils.sendIfChanged(measureV2Resp.compositionCallback, composer, measureV2Resp);
            ChannelUtils.sendIfChanged(measureV2Resp.measureCallback, composer, compositionContext);
            ChannelUtils.sendIfChanged(measureV2Resp.layoutCallback, composer, content);
            ChannelUtils.sendIfChanged(NodeSetters.LOCAL_MAP, composer, currentCompositionLocalMap);
            ChannelUtils.sendEmptyState(composer);
            ChannelUtils.sendIfChanged(NodeSetters.MODIFIER, composer, stableModifier);
            ChannelUtils.sendIfChanged(NodeSetters.KEY_HASH, composer, Integer.valueOf(hashCode));
            composer.endNode();

            // The two replace groups use different keys so the slot table stays distinct for the
            // skipping and non-skipping paths.
            if (!composer.getSkipping()) {
                composer.startReplaceGroup(-1259245908);
                boolean changed = composer.changedInstance(measureV2Resp);
                Object value = composer.rememberedValue();
                // The EffectBlock is rebuilt only when the helper instance changes or nothing was
                // remembered yet, so recompositions with the same helper keep the same lambda.
                if (changed || value == ComposerSentinels.EMPTY) {
                    value = new EffectBlock(measureV2Resp, (byte) 13);
                    composer.updateRememberedValue(value);
                }
                SaveableFactory.rememberEffect((Function0) value, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1259187287);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }

        // endRestartGroup returns null when no recomposition scope is needed. Otherwise
        // RecomposeBlock captures the same arguments so the scope can rerun this function.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2) new RecomposeBlock(measureV2Resp, modifier, content, i, (byte) 17));
        }
    }

    /**
     * Acts only when the continuation is a stack frame and the context holds a
     * CoroutineElement.SECONDARY element; otherwise it returns null.
     */
    public static final kotlinx.coroutines.UndispatchedCoroutine findResumeFrame(Continuation continuationimpl, CoroutineContext coroutineContext, Object obj) {
        boolean isFrame = continuationimpl instanceof CoroutineStackFrame;
        kotlinx.coroutines.UndispatchedCoroutine result = null;
        if (isFrame && coroutineContext.get(CoroutineElement.SECONDARY) != null) {
            CoroutineStackFrame item = (CoroutineStackFrame) continuationimpl;
            // Walks outward through caller frames. It stops at a ResumeOnceContinuation, at the
            // end of the chain, or at the first UndispatchedCoroutine caller, so the starting
            // frame itself is never the result.
            while (!(item instanceof ResumeOnceContinuation)) {
                item = item.getCallerFrame();
                if (item == null) {
                    break;
                }
                if (item instanceof kotlinx.coroutines.UndispatchedCoroutine) {
                    result = (kotlinx.coroutines.UndispatchedCoroutine) item;
                    break;
                }
            }
            // The found coroutine records the context and obj through saveThreadContext before it
            // is returned.
            if (result != null) {
                result.saveThreadContext(coroutineContext, obj);
            }
            return result;
        }
        return result;
    }

    /**
     * Each set bit of includeDefaults replaces one side with NaN: 1 start, 2 top, 4 end, 8 bottom.
     * For example, includeDefaults 5 gives (NaN, 0, NaN, 0). With 0, start is horizontal, end is
     * vertical, and top and bottom are 0.
     */
    public static final PaddingInsets createInsets(Padding padding, float horizontal, float vertical, int includeDefaults) {
        float start = (includeDefaults & 1) != 0 ? Float.NaN : horizontal;
        float top = (includeDefaults & 2) != 0 ? Float.NaN : 0.0f;
        float end = (includeDefaults & 4) != 0 ? Float.NaN : vertical;
        float bottom = (includeDefaults & 8) != 0 ? Float.NaN : 0.0f;
        return new PaddingInsets(start, top, end, bottom, padding);
    }

    public static final CoroutineContext resolveContext(ContextProvider contextProvider, CoroutineContext coroutineContext) {
        CoroutineContext result = mergeContexts(contextProvider.getCoroutineContext(), coroutineContext, true);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();

        // The result is returned as is when it is the default dispatcher itself or already has a
        // ContinuationInterceptor. Otherwise Dispatchers.Default is added.
        if (result != dispatcher) {
            return result.get(kotlin.coroutines.ContinuationInterceptor.Key) != null ? result : result.plus(dispatcher);
        }
        return result;
    }

    /**
     * 6 fills the first parameter slot, and binaryInvoker's change state goes into the second slot
     * (32 changed, 16 unchanged). The 19/18 test then skips only when binaryInvoker is unchanged
     * and no force bit is set.
     */
    public static final void renderWith(int i, BinaryInvoker binaryInvoker, Composer composer, Modifier modifier) {
        composer.startRestartGroup(-1298353104);
        int dirty = i | 6 | (composer.changedInstance(binaryInvoker) ? 32 : 16);

        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            // The SubcomposeLayoutHelper is created on first composition and then read back from
            // the slot table.
            Object value = composer.rememberedValue();
            if (value == ComposerSentinels.EMPTY) {
                value = new SubcomposeLayoutHelper(ActivityWindowHelper.DEFAULT_POLICY);
                composer.updateRememberedValue(value);
            }
            SubcomposeLayoutHelper state = (SubcomposeLayoutHelper) value;
            Modifier defaultModifier = Modifier.Companion;
            // Shifting dirty left by 3 moves each slot up one parameter to match composeContent's
            // order, and 1008 drops the force bit and the first slot. For example, an unchanged
            // binaryInvoker (16) becomes 128, composeContent's unchanged flag for content, and the
            // state slot becomes 0 so composeContent checks it itself.
            composeContent(state, defaultModifier, binaryInvoker, composer, dirty << 3 & 1008);
            modifier = defaultModifier;
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2) new RenderRetry(modifier, binaryInvoker, i, (byte) 1));
        }
    }

    /**
     * Both contexts are first folded with MultiLambda variant 14 into one flag each. When neither
     * flag is set, the contexts are simply added, with b's elements replacing a's on equal keys.
     */
    public static final CoroutineContext mergeContexts(CoroutineContext a, CoroutineContext b, boolean biased) {

        int s = 14;
        boolean retainedElements = (Boolean) a.fold(false, new MultiLambda((byte) s));
        boolean newElements = (Boolean) b.fold(false, new MultiLambda((byte) s));
        CoroutineContext merged;
        if (!retainedElements && !newElements) {

            merged = a.plus(b);
        } else {
            // The holder lets ContextFolder, given biased, read and replace what remains of b
            // while folding a's elements. Whatever is left in the holder is added last, so it wins
            // over a's keys.
            final ListenerHolder newBinder = new ListenerHolder();
            newBinder.value = b;

            final ContextFolder operation = new ContextFolder(newBinder, biased, (byte) 2);
            merged = (CoroutineContext) a.fold(EmptyCoroutineContext.INSTANCE, operation);

            if (newElements) {

                // When b's flag was set, its remaining elements are refolded with MultiLambda
                // variant 15 into a fresh context before being added.
                newBinder.value = ((CoroutineContext) newBinder.value).fold(EmptyCoroutineContext.INSTANCE, new MultiLambda((byte) 15));

            }
            merged = merged.plus((CoroutineContext) newBinder.value);
        }

        return merged;

    }
}
