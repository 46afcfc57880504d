/*
 * A one-argument callback whose type byte selects one of many small actions. These include
 * creating embeddable views (a looping LottieAnimationView or a ColorPanelView), opening
 * preference sub-windows through WndLauncher, adding rows to a ComposeScope and filling day
 * options. Others build the setup step slide transitions, tear down a web view, choose a local
 * value by the leanback feature, and check compose nodes. Each case casts its argument to the
 * class it expects, so a caller must pair the byte with a matching argument or a
 * ClassCastException follows. Cases that act only by side effect return Unit.INSTANCE.
 */
package unnamed;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.content.Context;
import android.os.Process;
import android.view.ViewGroup;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;
import com.lorsaza.gphone.uninstaller.Usage.DontTrack.UsageDontTrackAppsWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.noty.DontTrack.NotyDontTrackAppsWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.animation.core.SpringSpec;

public final class ActionLambda3 implements Function1 {
    /**
     * Fixed at construction; any value not listed, including values above 28, reaches the default
     * case, which returns Unit.INSTANCE.
     */
    public final byte type;

    public ActionLambda3(byte b) {
        this.type = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case (byte) 0: {
                Context context = (Context) obj;
                int i = AppSetupWnd.DEFAULT_VALUE;
                LottieAnimationView animationView = new LottieAnimationView(context);
                // A repeat count of -1 is Lottie's infinite repeat, so the setup header animation
                // keeps looping instead of stopping after one play.
                animationView.setRepeatCount(LottieDrawable.INFINITE);
                return animationView;
            }
            case (byte) 1: {
                PrefsWnd prefsWnd = (PrefsWnd) obj;
                String key = EditAppCategory2Wnd.class.getName();
                // Cases 1 to 3 each hand the PrefsWnd and a different runnable to WndLauncher; the
                // byte on ActivityRunnable or ItemClickAction picks which action runs.
                WndLauncher.launch(prefsWnd, new ActivityRunnable(prefsWnd, (byte) 2));
                return Unit.INSTANCE;
            }
            case (byte) 2: {
                PrefsWnd prefsWnd2 = (PrefsWnd) obj;
                String key = NotyDontTrackAppsWnd.class.getName();
                WndLauncher.launch(prefsWnd2, new ItemClickAction(prefsWnd2, (byte) 1));
                return Unit.INSTANCE;
            }
            case (byte) 3: {
                PrefsWnd prefsWnd3 = (PrefsWnd) obj;
                String key = UsageDontTrackAppsWnd.class.getName();
                WndLauncher.launch(prefsWnd3, new ItemClickAction(prefsWnd3, (byte) 2));
                return Unit.INSTANCE;
            }
            case (byte) 4:
                // Identity mapping: the ComposeRoot is returned unchanged.
                return obj;
            case (byte) 5: {
                ComposeScope composeScope = (ComposeScope) obj;
                ComposeScope.render$default(composeScope, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(1320435972, true, new ScreenContentLambda((byte) 14)), 29);
                return Unit.INSTANCE;
            }
            case (byte) 6: {
                ComposeScope composeScope2 = (ComposeScope) obj;
                ComposeScope.render$default(composeScope2, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(-568621894, true, new ScreenContentLambda((byte) 16)), 29);
                // Case 6 adds two rows in order; the first uses the same string resource as the
                // single rows in cases 5 and 7.
                ComposeScope.render$default(composeScope2, null, Integer.valueOf(2131887263), null, new ComposableLambdaImpl(243321350, true, new ScreenContentLambda((byte) 25)), 29);
                return Unit.INSTANCE;
            }
            case (byte) 7: {
                ComposeScope composeScope3 = (ComposeScope) obj;
                ComposeScope.render$default(composeScope3, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(15303378, true, new ScreenContentLambda((byte) 13)), 29);
                return Unit.INSTANCE;
            }
            case (byte) 8: {
                DayPickerState dayPickerState = (DayPickerState) obj;
                String[] strArr = new String[4];
                strArr[0] = "3";
                strArr[1] = "7";
                strArr[2] = "14";
                strArr[3] = "31";
                // Both fields are assigned the same list object, holding 3, 7, 14 and 31 in that
                // order.
                dayPickerState.defaultDayOptions = dayPickerState.dayOptions = ArrayUtils.asList(strArr);
                return Unit.INSTANCE;
            }
            case (byte) 9: {
                LayoutHolder layoutHolder = (LayoutHolder) obj;
                layoutHolder.getClass();
                ComposeUiUtils.updateLayout(layoutHolder);
                return Unit.INSTANCE;
            }
            case (byte) 10:
                ((LayoutHolder) obj).reset();
                return Unit.INSTANCE;
            case (byte) 11: {
                Object savedState = obj;
                return Unit.INSTANCE;
            }
            case (byte) 12: {
                Object savedState = obj;
                return Unit.INSTANCE;
            }
            case (byte) 13: {
                androidx.compose.animation.AnimatedContentTransitionScope transition = (androidx.compose.animation.AnimatedContentTransitionScope) obj;
                // Slide backwards only when going from the step detail back to the checklist.
                int direction = -1;
                // Worked cases: STEP_DETAIL to CHECKLIST gives -1, while CHECKLIST to STEP_DETAIL
                // or STEP_DETAIL to CONGRATULATIONS gives 1.
                if (transition.getInitialState() != ChecklistStep.STEP_DETAIL || transition.getTargetState() != ChecklistStep.CHECKLIST_CHECKPOINT) {
                    direction = 1;
                }
                androidx.compose.animation.EnterTransition enterBase = androidx.compose.animation.EnterExitTransitionKt.fadeIn(androidx.compose.animation.core.AnimationSpecKt.spring(1.0f, 400.0f, null), 0.0f);
                // The enter and exit offsets share one direction value, so the incoming and
                // outgoing screens always move the same way.
                IndexedFunction enterOffset = new IndexedFunction(direction, (byte) 2);
                FloatRect themeColor = ThemeDefaults2.DEFAULT_COLOR;
                SpringSpec enterSpec = AnimationSpecs.spring(0.0f, 400.0f, new LongValue(4294967297L), 1);
                kotlin.jvm.functions.Function1 enterSlide = enterOffset;
                // Each side adds a slide, carrying its spring, to a base from SpecFactory through
                // plus; enter and exit use identical spring parameters.
                androidx.compose.animation.EnterTransition enter = enterBase.plus(androidx.compose.animation.EnterExitTransitionKt.slideInHorizontally(enterSpec, enterSlide));
                androidx.compose.animation.ExitTransition exitBase = androidx.compose.animation.EnterExitTransitionKt.fadeOut(androidx.compose.animation.core.AnimationSpecKt.spring(1.0f, 400.0f, null), 0.0f);
                IndexedFunction exitOffset = new IndexedFunction(direction, (byte) 3);
                SpringSpec exitSpec = AnimationSpecs.spring(0.0f, 400.0f, new LongValue(4294967297L), 1);
                kotlin.jvm.functions.Function1 exitSlide = exitOffset;
                androidx.compose.animation.ExitTransition exit = exitBase.plus(androidx.compose.animation.EnterExitTransitionKt.slideOutHorizontally(exitSpec, exitSlide));
                return androidx.compose.animation.AnimatedContentKt.togetherWith(enter, exit);
            }
            case (byte) 14:
                return new ColorPanelView((Context) obj);
            case (byte) 15: {
                blNoLeakWebView blnoleakwebview = (blNoLeakWebView) obj;
                // Detaching and destroying sit in separate try blocks, so a failure while removing
                // the view from its parent still lets destroy run; any Throwable from either step
                // is swallowed.
                try {
                    Object parent = blnoleakwebview.getParent();
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup != null) {
                        viewGroup.removeView(blnoleakwebview);
                    }
                } catch (Throwable unused) {
                }
                try {
                    blnoleakwebview.destroy();
                } catch (Throwable unused2) {
                }
                return Unit.INSTANCE;
            }
            case (byte) 16: {
                blNoLeakWebView webView = (blNoLeakWebView) obj;
                return Unit.INSTANCE;
            }
            case (byte) 17:
                ((DrawScopeDelegate) obj).drawContent();
                return Unit.INSTANCE;
            case (byte) 18: {
                Object eventHolder = obj;
                return Unit.INSTANCE;
            }
            case (byte) 19: {
                Object eventHolder = obj;
                return Unit.INSTANCE;
            }
            case (byte) 20: {
                CompositionLocalMap compositionLocalMap = (CompositionLocalMap) obj;
                androidx.compose.runtime.CompositionLocal codec = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext();
                compositionLocalMap.getClass();
                Object result;
                // Devices that report the android.software.leanback feature get
                // LeanbackLocalValue; all others get DefaultLocalValue.
                if (!((Context) WidgetPrefsUtil.getLocal(compositionLocalMap, codec)).getPackageManager()
                        .hasSystemFeature("android.software.leanback")) {
                    result = androidx.compose.foundation.gestures.BringIntoViewSpec.Companion.getDefaultBringIntoViewSpec$foundation();
                } else {
                    result = androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt.getPivotBringIntoViewSpec();
                }
                return result;
            }
            case (byte) 21:
                ReloadHelper.reload((ReloadTarget) obj, 0);
                return Unit.INSTANCE;
            case (byte) 22: {
                int intValue = ((Integer) obj).intValue();
                // True only when the given uid equals this process's own uid from Process.myUid().
                return intValue == Process.myUid() ? Boolean.TRUE : Boolean.FALSE;
            }
            case (byte) 23: {
                Boolean bool = (Boolean) obj;
                int i6 = CategoryUsageLogWnd.PERIOD_DAILY;
                return Unit.INSTANCE;
            }
            case (byte) 24: {
                Object reloadTarget = obj;
                return Unit.INSTANCE;
            }
            case (byte) 25: {
                SwitchableNode element = (SwitchableNode) obj;
                // Disables the element and invalidates it so the change is picked up, then returns
                // Boolean.FALSE.
                element.enabled = false;
                Invalidator.invalidate(element);
                return Boolean.FALSE;
            }
            case (byte) 26:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case (byte) 27: {
                Object composeDebug = obj; // a ComposeUiNode (Compose's LayoutNode)
                androidx.compose.ui.node.LayoutNode nodeChain = composeDebug instanceof androidx.compose.ui.node.LayoutNode ? (androidx.compose.ui.node.LayoutNode) composeDebug : null;
                // Only a NodeChain that is already deactivated reaches checkState; other
                // ComposeDebug objects and active chains pass through.
                if (nodeChain != null && nodeChain.isDeactivated()) {
                    Preconditions3.checkState("Apply is called on deactivated node " + composeDebug);
                }
                return Unit.INSTANCE;
            }
            case (byte) 28:
                // True for any ListItem that is not a DelegatingWrapper; a null argument also
                // yields true, because instanceof is false for null.
                return !(((ListItem) obj) instanceof DelegatingWrapper);
            default: {
                Object eventHolder = obj;
                return Unit.INSTANCE;
            }
        }
    }
}
