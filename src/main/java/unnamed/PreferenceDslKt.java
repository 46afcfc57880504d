/*
 * Builds a preference-screen DSL on a ComposeScope. addPreferenceGroup and addPreference first
 * fill in defaulted arguments from a bitmask. They then wrap title and summary text in composable
 * content and emit the result through ComposeScope.emit. addPreference also records each item in
 * the scope's registry under its key, so it only works while that registry is set.
 * KeyboardArrowRight draws a trailing chevron whose padding is remembered across recompositions
 * and whose icon is built once and cached, while the other helpers block on a store's pending jobs
 * and resolve the View behind an attached node.
 */
package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.Modifier;
import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.SolidColor;

public abstract class PreferenceDslKt {
    public static final Config DefaultSpec = new Config((byte) 7);

    // Bits of i7 mark arguments that were left at their defaults.
    public static void addPreferenceGroup(ComposeScope composeScope, int i, Integer p2, ComposableLambdaImpl p3, BinaryInvoker content, Function0 closeBlock, int i7) {
        ComposableLambdaImpl headerContent = new ComposableLambdaImpl(
                2079906796, true,
                new ContentBody(i, (byte) 4)
        );

        // Bit 4 discards p2, so a later bit-8 default finds no index and yields a null summary.
        Integer summaryIndex = (i7 & 4) != 0 ? null : p2;

        ComposableLambdaImpl summaryContent = p3;
        // Bit 8 derives the summary from summaryIndex, so it must run after the bit-4 check. For
        // example, i7 = 8 with p2 = 5 builds content from 5, while i7 = 12 ignores p2 and leaves
        // summaryContent null.
        if ((i7 & 8) != 0) {
            if (summaryIndex != null) {
                final int s = summaryIndex.intValue();
                summaryContent = new ComposableLambdaImpl(841772289, true, new ContentBody(s, (byte) 5));
            } else {
                summaryContent = null;
            }
        }

        // Bit 0x20 replaces the caller's invoker with a default dispatcher; otherwise content is
        // used as given, even if null.
        BinaryInvoker spacerInvoker = (i7 & 0x20) != 0 ? new ComposableDispatcher((byte) 1) : content;

        ComposableLambdaImpl containerContent = new ComposableLambdaImpl(
                -31308952, true,
                new GroupBody(spacerInvoker, headerContent, summaryContent, closeBlock)
        );

        // The emitted group carries summaryIndex as well as the container, which bundles the
        // invoker, header, summary and closeBlock.
        ComposeScope.emit(composeScope, null, i, summaryIndex, containerContent, 21);
    }

    /**
     * Blocks the calling thread until the store's outstanding jobs finish. Any Throwable is
     * reported with the store's file path and then swallowed, so callers always continue.
     */
    public static void waitUntilAllJobsHandled(JsonPrefsStore jsonPrefsStore) {
        JobWaiter jobWaiter = JobWaiter.INSTANCE;
        try {
            // Suspends in JobWaiter.awaitAllDone until the store's pending writes are done.
            CoroutineUtils.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) ->
                            jobWaiter.awaitAllDone(jsonPrefsStore, (kotlin.coroutines.Continuation) cont));
        } catch (Throwable th) {
            DebugLog.reportError("WaitUntilAllJobsHandled: " + jsonPrefsStore.getFilePath(), th);
        }
    }

    // Bits of mask mark arguments that were left at their defaults.
    public static void addPreference(ComposeScope composeScope, String key, int i, Integer summaryRes,
            kotlin.jvm.functions.Function2 summary, BinaryInvoker widget, PreferenceHandler handler, BinaryInvoker extra,
            kotlin.jvm.functions.Function1 listener, int mask) {
        // Each mask bit selects the default for one argument: 1 key, 8 summaryRes, 0x10 summary,
        // 0x40 widget, 0x80 handler, 0x100 extra.
        String resolvedKey;
        if ((mask & 1) != 0) {
            resolvedKey = null;
        } else {
            resolvedKey = key;
        }
        ComposableLambdaImpl titleContent = new ComposableLambdaImpl(1939624449, true, new ContentBody(i, (byte) 2));
        Integer summaryIndex;
        if ((mask & 8) != 0) {
            summaryIndex = null;
        } else {
            summaryIndex = summaryRes;
        }
        kotlin.jvm.functions.Function2 summaryContent;
        // With bit 0x10 set, the summary is built from the resource index if one survived bit 8,
        // and otherwise there is none. With the bit clear, the caller's summary is used.
        if ((mask & 0x10) != 0) {
            if (summaryIndex != null) {
                int s = summaryIndex.intValue();
                summaryContent = new ContentBody(s, (byte) 3);
            } else {
                summaryContent = null;
            }
        } else {
            summaryContent = summary;
        }
        BinaryInvoker widgetContent = (mask & 0x40) != 0 ? new ComposableDispatcher((byte) 0) : widget;
        PreferenceHandler resolvedHandler;
        if ((mask & 0x80) != 0) {
            resolvedHandler = null;
        } else {
            resolvedHandler = handler;
        }
        BinaryInvoker extraInvoker = (mask & 0x100) != 0 ? new InvokerLambda(2, null, (byte) 7) : extra;
        PreferenceRegistry registry = composeScope.registry;
        // Registration and emission both need the registry, so a call outside a screen scope falls
        // through to Checks.fail below.
        if (registry != null) {
            // The generated key is the counter's value before the increment: nextId 3 gives key
            // "3" and leaves nextId at 4. Explicit keys never advance the counter.
            if (resolvedKey == null) {
                // Preferences without a key get a generated one.
                resolvedKey = String.valueOf(registry.nextId++);
            }
            // The entry is stored before the item is emitted and shares titleContent and
            // resolvedHandler with it. The entry also keeps extra and listener, while the emitted
            // item keeps the widget and the summary.
            registry.entries.put(resolvedKey, new PreferenceEntry(i, titleContent, extraInvoker, resolvedHandler, listener));
            PreferenceItemBody itemBody = new PreferenceItemBody(i, resolvedKey, widgetContent, resolvedHandler,
                    titleContent, summaryContent);
            ComposeScope.emit(composeScope, null, i, summaryIndex, new ComposableLambdaImpl(-371170691, true, itemBody), 21);
            return;
        }
        Checks.fail("preferenceScreen must be called within a PreferenceScreenScope");
    }

    public static final void KeyboardArrowRight(boolean z, Composer composer, int i) {
        composer.startRestartGroup(-211162682);
        // Value 4 marks z as changed since the last composition and 2 as unchanged; OR-ing in i
        // keeps the caller's flags.
        int i6 = (composer.changed(z) ? 4 : 2) | i;
        // With z unchanged and no caller flags, i6 is 2, so (i6 & 3) != 2 is false and the
        // composer may skip the body.
        if (composer.shouldExecute((i6 & 3) != 2, i6 & 1)) {
            AnimationConfig animationConfig = composer.consume(CompositionLocals.AnimationConfigLocal);
            LayoutDirection colorScheme2 = (LayoutDirection) composer.consume(CompositionKeys.LocalLayoutDirection);
            boolean changed = composer.changed(animationConfig) | composer.changed(colorScheme2.ordinal());
            Object rememberedValue = composer.rememberedValue();
            // Padding is recomputed only on first composition or when the consumed config or
            // layout-direction value changes; otherwise the remembered value is reused.
            if (changed || rememberedValue == ComposerSentinels.EMPTY) {
                Padding padding = animationConfig.initialValue;
                float endPadding = PaddingUtils.calculateEndPadding(padding, colorScheme2);
                // Start padding is fixed at 16, top and bottom come from the config, and end
                // padding is resolved for the current direction.
                Padding spacedPadding = new Padding(16.0f, padding.top, endPadding, padding.bottom);
                composer.updateRememberedValue(spacedPadding);
                rememberedValue = spacedPadding;
            }
            SizeProvider baseProperty = (SizeProvider) rememberedValue;
            long tint = animationConfig.startDelay;
            // A disabled arrow is tinted at 38% alpha of the content color.
            if (!z) {
                tint = ColorValues.withAlpha(0.38f, tint);
            }
            ImageVector imageVector = KeyboardArrowRightIcon.cachedIcon;
            // The vector is built on first use and stored in a static field, so later calls reuse
            // one instance.
            if (imageVector == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("AutoMirrored.Rounded.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                int fillType = PathDefaults.FILL_TYPE;
                SolidColor fill = ComposeBridge.SolidColor(ColorValues.DEFAULT_COLOR);
                PathBuilder pathBuilder = new PathBuilder();
                pathBuilder.moveTo(9.29f, 15.88f);
                pathBuilder.lineTo(13.17f, 12.0f);
                pathBuilder.lineTo(9.29f, 8.12f);
                pathBuilder.curveToRelative(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f);
                pathBuilder.curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
                pathBuilder.lineToRelative(4.59f, 4.59f);
                pathBuilder.curveToRelative(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f);
                pathBuilder.lineTo(10.7f, 17.3f);
                pathBuilder.curveToRelative(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f);
                pathBuilder.curveToRelative(-0.38f, -0.39f, -0.39f, -1.03f, 0.0f, -1.42f);
                pathBuilder.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, fill);
                ImageVector imageVectorBuild = imageVectorBuilder.build();
                KeyboardArrowRightIcon.cachedIcon = imageVectorBuild;
                imageVector = imageVectorBuild;
            }
            IconRenderer.render(imageVector, null, PaddingUtils.withInsets(Modifier.Companion, baseProperty),
                    tint, composer, 48, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda captures i and z, so recomposition re-invokes this function with the
        // same arguments.
        androidx.compose.runtime.ScopeUpdateScope nodeStateRestartScope = composer.endRestartGroup();
        if (nodeStateRestartScope != null) {
            nodeStateRestartScope.updateScope((kotlin.jvm.functions.Function2) new ComposeLambda5(i, z));
        }
    }

    public static final View requireAndroidView(Gettable n) {
        // A detached node is reported through checkState before any view lookup is attempted.
        if (!((androidx.compose.ui.Modifier.Node) (Object) n).isAttached()) {
            Preconditions3.checkState("Cannot get View because the Modifier node is not currently attached.");
        }
        return androidx.compose.ui.node.DelegatableNode_androidKt.requireView((androidx.compose.ui.node.DelegatableNode) (Object) n);
    }
}
