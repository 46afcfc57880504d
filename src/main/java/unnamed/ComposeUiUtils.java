/*
 * Draws an animated usage bar and holds two unrelated helpers. drawUsageCard resolves defaults,
 * takes the colors from the theme's color scheme and caches them there, then picks one of four
 * colors from the animated and loading flags. It passes that color and an elevation to
 * drawUsageBar, which animates the elevation and optionally the color with springs and draws a
 * padded box through a remembered draw lambda. Both functions register a restart lambda holding
 * their arguments so the composer can re-run them alone. commitEditor chooses how
 * SharedPreferences edits are written, and updateLayout lays out a node only when its diff is
 * visible.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

public abstract class ComposeUiUtils {
    public static final Config defaultFactory = new Config((byte) 20);

    public static final void drawUsageCard(final boolean loading, Modifier modifier, boolean animated, ColorQuad colors, Composer $composer, final int $changed) {
        $composer.startRestartGroup(408580840);

        int $dirty = $changed | ($composer.changed(loading) ? 4 : 2) | 0x32d80;
        ColorQuad resolvedColors;
        Modifier resolvedModifier;
        // shouldExecute decides from the dirty flags whether the body must run. When it says no,
        // skipToGroupEnd keeps the previous output and the arguments are kept for the restart
        // lambda.
        if ($composer.shouldExecute((0x12493 & $dirty) != 74898, $dirty & 1)) {
            $composer.startDefaults();
            int $dirtyDefaults;
            // With bit 0 of $changed set and the composer not skipping, the caller's colors and
            // modifier are used as given; otherwise the defaults branch fills them in.
            if (($changed & 1) != 0 && !$composer.getSkipping()) {
                $composer.skipToGroupEnd();
                resolvedColors = colors;
                $dirtyDefaults = $dirty & ~0xe000;
                resolvedModifier = modifier;
            } else {
                ColorSchemeHolder scheme = ColorSchemeHolder.of($composer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme()));
                ColorQuad cachedColors = scheme.usageColors;
                // Lazily create and cache the usage colors on the color scheme
                resolvedColors = cachedColors == null
                        ? (scheme.usageColors = new ColorQuad(ColorDefaults.colorOf(scheme, 25), ColorDefaults.colorOf(scheme, 18),
                        ColorConstants.withAlpha(0.38f, ColorDefaults.colorOf(scheme, 17)),
                        ColorConstants.withAlpha(0.38f, ColorDefaults.colorOf(scheme, 17)))) : cachedColors;
                $dirtyDefaults = $dirty & ~0xe000;
                resolvedModifier = Modifier.Companion;
                // On the defaults path animated is always true, whatever the caller passed.
                animated = true;
            }
            $composer.endDefaults();
            // Picks the color from a table: animated and loading gives first, animated and not
            // loading gives second, not animated and loading gives third, otherwise fourth. With
            // the default colors, third and fourth hold the same 38% alpha color, so loading makes
            // no visible difference when not animated.
            long color = animated && loading ? resolvedColors.first
                    : animated && !loading ? resolvedColors.second
                    : !animated && loading ? resolvedColors.third : resolvedColors.fourth;
            // Elevation target is 6f while loading and 0f otherwise; drawUsageBar springs between
            // the two.
            drawUsageBar(loading, resolvedModifier, animated, color, (loading ? 6.0f : 0.0f), $composer, $dirtyDefaults & 0x1ffe | 0x180000);
        } else {
            $composer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedColors = colors;
        }

        androidx.compose.runtime.ScopeUpdateScope $composer$iv = $composer.endRestartGroup();
        if ($composer$iv != null) {
           // The restart lambda stores the resolved modifier and colors, and animated after any
           // default has replaced it, so a restart does not repeat the defaults branch.
           $composer$iv.updateScope(new ComposeLambda(loading, resolvedModifier, animated, resolvedColors, $changed, (byte) 1));
        }
       
    }

    public static final void drawUsageBar(boolean useSpring, Modifier modifier, boolean animateColor, long selectedColor, float elevation, Composer $composer, int $changed) {
        $composer.startRestartGroup(-1062082816);
        int $dirty = $changed;
        // Each block checks a parameter only if the caller left its slot in $changed empty, then
        // records whether it changed (the higher bit) or stayed the same (the lower bit).
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(useSpring) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(null) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changed(modifier) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changed(animateColor) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= $composer.changed(selectedColor) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= $composer.changed(elevation) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            $dirty |= $composer.changed(null) ? 1048576 : 524288;
        }
        int $dirty2 = $dirty;
        if ($composer.shouldExecute(($dirty2 & 599187) != 599186, $dirty2 & 1)) {
            ValueHolder4 animatedElevation = FloatAnimations.animateFloat(
                    elevation,
                    SpecFactory.spring(1, $composer),
                    $composer,
                    ($dirty >> 15) & 14
            );
            ValueHolder4 animatedColor$delegate;

            // The two branches use different replace-group keys, so switching animateColor
            // discards the other branch's remembered animation state instead of reusing it.
            if (animateColor) {
                $composer.startReplaceGroup(515408562);

                ValueHolder4 animatedColor$delegate2 = LongAnimations.animateLong(
                        selectedColor,
                        SpecFactory.spring(3, $composer),
                        $composer,
                        ($dirty >> 12) & 14
                );

                $composer.endReplaceGroup();
                animatedColor$delegate = animatedColor$delegate2;

            } else {
                $composer.startReplaceGroup(515589447);
                animatedColor$delegate = new StateValueHolder(androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(new ColorConstants(selectedColor), $composer, 0));
                $composer.endReplaceGroup();
            }


            // Modifier chain, in order: the caller's modifier, then Modifier.Companion, end
            // alignment, 2f padding, then the default padding.
            Modifier paddedModifier = ModifierExtensions.paddingDefault(
                            PaddingUtils.padding(
                                    ModifierExtensions.alignEnd(modifier.then(Modifier.Companion)),
                                    2.0f
                            )
                    );

            boolean shouldUpdate = $composer.changed(animatedColor$delegate) | $composer.changed(animatedElevation);
            Object rememberedLambda = $composer.rememberedValue();

            // The draw lambda is rebuilt only when either animated holder changed or nothing has
            // been remembered yet; otherwise the same instance is handed to BoxBackground.
            if (shouldUpdate || rememberedLambda == ComposerSentinels.EMPTY) {
                rememberedLambda = new UsageBarFunction(animatedColor$delegate, animatedElevation, (byte) 0);
                $composer.updateRememberedValue(rememberedLambda);
            }

            BoxBackground.draw(
                    paddedModifier,
                    (Function1) rememberedLambda,
                    $composer,
                    0
            );

        } else {
            $composer.skipToGroupEnd();
        }

        androidx.compose.runtime.ScopeUpdateScope $composer$iv = $composer.endRestartGroup();
        if ($composer$iv != null) {
            $composer$iv.updateScope(new UsageBarRestarter(
                    useSpring,
                    modifier,
                    animateColor,
                    selectedColor,
                    elevation,
                    $changed
            ));
        }
    }

    public static void commitEditor(SharedPreferences.Editor editor) {
        // In direct boot the edit is queued with apply(), which writes asynchronously. Otherwise
        // commit() writes on the calling thread and its boolean result is discarded.
        if (DirectBootChecker.isDirectBoot())
            editor.apply();
        else
            editor.commit();
    }

    public static final void updateLayout(DiffResult allNodes) {
        // Measuring and layout happen only when kind.visible is set.
        DiffResult diffResult = allNodes;

        boolean changedPositions = diffResult.isAttached();

        if (changedPositions) {
            TextLeaf leaf = MeasureHelper.measure(allNodes, 1);
            leaf.layout();
        }
    }
}
