/*
 * A single closure type for many small bodies: the kind byte, fixed when the object is built,
 * chooses which case of invoke runs. Each case casts the shared target to the type it needs, so
 * pairing a kind with the wrong target type fails with ClassCastException. Some cases only cause
 * side effects and return UnitValue.INSTANCE. Others return a value read or built from the target.
 * The largest cases handle a skip on the setup checklist and measure the window size.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appfunctions.service.internal.AggregatedAppFunctionInvoker;

import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd;
import com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsFrg;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.OrientationStep.ScrollOrientation;

// Runs one of several small lambda bodies, picked by kind, on the captured target.
public final class DispatchLambda2 implements Function0 {
    /**
     * Values 0 through 28 choose a named case. Any other value falls into the default branch,
     * which expects a FindAppsFrg target.
     */
    public final byte kind;
    public final Object target;

    public DispatchLambda2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i;
        byte b = this.kind;
        boolean z = true;
        switch (b) {
            case 0:
                return ((androidx.appfunctions.service.internal.AggregatedAppFunctionInvoker) this.target).getSupportedFunctionIds();
            case 1:
                return ((androidx.appfunctions.service.internal.AggregatedAppFunctionInvoker) this.target).getSupportedFunctionIds();
            case 2:
                // Returns the current Duration2 held by the owner's state. The raw field is read
                // but not returned separately.
                PackedValue value = (PackedValue) ((androidx.compose.runtime.State) ((StateOwner) this.target).state).getValue();
                long raw = value.raw;
                return value;
            case 3:
                // Cancels the job's scope with a null cause.
                ScopeUtils.cancel(((CompositionScopeCanceller) this.target).scope, null);
                return Unit.INSTANCE;
            case 4:
                // RippleHostView.addRipple's onInvalidateRipple (the ripple node passed itself): redraw the node.
                androidx.compose.ui.node.DrawModifierNodeKt.invalidateDraw((androidx.compose.ui.node.DrawModifierNode) this.target);
                return Unit.INSTANCE;
            case 5:
                return ((ValueHolder) this.target).compute();
            case 6:
                return Unit.INSTANCE;
            case 7:
                return androidx.fragment.app.FragmentAccess.saveFragmentState((androidx.fragment.app.FragmentActivity) this.target);
            case 8:
                AppSetupWnd appSetupWnd = (AppSetupWnd) this.target;
                i = AppSetupWnd.DEFAULT_VALUE;
                StepDetailHandler viewModel = appSetupWnd.getViewModel();
                Set skippedSteps = viewModel.skippedSteps;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Ignores clicks while loading and within 500 ms of the previous one.
                if (!viewModel.loading.getValue().booleanValue() && (elapsedRealtime - viewModel.lastClickTime) >= 500) {
                    viewModel.lastClickTime = elapsedRealtime;
                    // Only the detail step reacts. The view model is marked busy before the step
                    // is looked up.
                    if (viewModel.step.getValue() == ChecklistStep.STEP_DETAIL) {
                        viewModel.setBusy(true);
                        String stepKey = viewModel.currentStepKey;
                        PermissionType permissionType = null;
                        if (stepKey != null) {
                            BillingCallbackWrapper stepRegistry = viewModel.requirements;
                            if (stepRegistry == null) {
                                stepRegistry = null;
                            }
                            // The current step key is resolved to a PermissionType through the
                            // registry's secondary LinkedHashMap.
                            permissionType = (PermissionType) ((LinkedHashMap) stepRegistry.secondary).get(stepKey);
                        }
                        if (permissionType != null) {
                            // Records the skipped step's key. The analytics event receives a new
                            // ArrayList copy of the whole skipped set.
                            skippedSteps.add(permissionType.getKey());
                            viewModel.analytics.set("bl_setup_skipped_steps", new ArrayList((Collection) skippedSteps));
                            DispatchingLambda stepAction = new DispatchingLambda(viewModel, appSetupWnd, (byte) 13);
                            // Kinds 2, 3 and 5 end the setup window with result 0. Every other
                            // kind runs a DispatchingLambda of kind 13 over the view model and the
                            // window.
                            switch (permissionType.kind) {
                                case 1:
                                default:
                                    stepAction.invoke();
                                    break;
                                case 2:
                                case 3:
                                case 5:
                                    Object ref = null;
                                    if (appSetupWnd instanceof AppSetupWnd) {
                                        ref = appSetupWnd;
                                    }
                                    if (ref != null) {
                                        appSetupWnd.setResult(Activity.RESULT_CANCELED);
                                        appSetupWnd.finish();
                                        break;
                                    }
                                    break;
                            }
                        } else {
                            // A step key with no matching PermissionType is passed to the view
                            // model's handler along with the application context.
                            viewModel.handleMissingStep(appSetupWnd.getApplicationContext());
                        }
                    }
                }
                return Unit.INSTANCE;
            case 9:
                ((StateHolder) this.target).state.getValue();
                return Unit.INSTANCE;
            case 10:
                Object heldValue = ((NullCheckHolder) this.target).value;
                // getClass() throws NullPointerException for a null value. Otherwise the case
                // throws ClassCastException, so it never returns.
                heldValue.getClass();
                throw new ClassCastException();
            case 11:
                // Returns true only when remindMode is 0.
                if (((HighUsageRemindWnd) this.target).remindMode != 0) {
                    z = false;
                }
                return z;
            case 12:
                // Returns the target itself after the checked cast, as case 17 does for FloatRect.
                return (BannerSize) this.target;
            case 13:
                ((StringCallbackHolder) this.target).callback.invoke("");
                return Unit.INSTANCE;
            case 14:
                String text = (String) this.target;
                i = text.length();
                // Builds request parameters whose range has both ends set to the text length, and
                // wraps them with the sd helper.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(ComposeBridge.TextFieldValue(text, i, i), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                return ((Number) ((AnimationController) this.target).getProgress()).floatValue();
            case 16:
                // Opens a fixed privacy-policy page in a custom tab, passing zero for all four int
                // arguments.
                UsageReports.openUrlInCustomTab((Activity) this.target, Uri.parse("https://www.appvendor.example/privacy_policy.htm"), 0, 0, 0, 0);
                return Unit.INSTANCE;
            case 17:
                return (FloatRect) this.target;
            case 18:
                CategoryUsageLogWnd categoryUsageLogWnd = (CategoryUsageLogWnd) this.target;
                i = CategoryUsageLogWnd.PERIOD_DAILY;
                return new CategoryUsageLogProvider(categoryUsageLogWnd, 0);
            case 19:
                View view = ((CoarseLocOnlyWarningFrg) this.target).getView();
                // getClass() makes a null view throw NullPointerException instead of being
                // returned.
                view.getClass();
                return view;
            case 20:
                ViewWrapper viewWrapper = (ViewWrapper) this.target;
                // When IntSizeEquality reports the feature as off, the case skips measurement and returns 0
                // paired with the density conversion of a zero size.
                boolean enabled = IntSizeEquality.isEnabled(0L, 0L);
                View hostView = viewWrapper.view;
                if (enabled) {
                    Context context = hostView.getContext();
                    // Walks the wrapper chain to the owning Activity, InputMethodService or Application.
                    Context found = null;
                    ContextWrapper contextWrapper;
                    // Stops at the first Activity, InputMethodService or Application. It also
                    // stops when a wrapper's base is null or when the chain reaches a context that
                    // is not a wrapper; in those cases found stays null.
                    for (Context current = context; current instanceof ContextWrapper; current = contextWrapper.getBaseContext()) {
                        if ((current instanceof Activity) || (current instanceof InputMethodService) || (current instanceof Application)) {
                            found = current;
                            break;
                        }
                        contextWrapper = (ContextWrapper) current;
                        if (contextWrapper.getBaseContext() == null) {
                            break;
                        }
                    }
                    if (found != null) {
                        SdkHelper.INSTANCE.getClass();
                        SdkVersionHelper sdkVersionHelper = SingletonHolder2.SHARED_DEFAULT;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Chooses the session source by API level: one for 34 and above, another
                        // for 30 to 33, and a default below 30. Only the bounds of the created
                        // session are used.
                        android.graphics.Rect bounds = (sdkInt >= 34 ? WorkManagerUtils.ALTERNATE_INSTANCE : sdkInt >= 30 ? LegacySessionFactory.INSTANCE : AlignmentKind.DEFAULT).createSession(found, sdkVersionHelper.helper).getBounds();
                        int width = bounds.width();
                        // Packs the width into the high 32 bits and the height into the low 32
                        // bits. For example, 1080 by 2400 becomes (1080L << 32) | 2400.
                        long pack = (bounds.height() & 4294967295L) | ((long) width << 32);
                        // The second value of the pair is the same size passed through the
                        // context's density info.
                        long packedDp = CommonUtils3.densityInfoOf(found).toPacked(PackedSizeUtils.unpack(pack));
                        return new LongPair(pack, packedDp);
                    }
                    // Without an owning context, the size comes from the configuration's screen
                    // width and height in dp.
                    Configuration configuration = context.getResources().getConfiguration();
                    DensityInfo densityInfo = CommonUtils3.densityInfoOf(context);
                    long pack2 = WidgetSize.pack(configuration.screenWidthDp, configuration.screenHeightDp); // DpSize(w.dp, h.dp)
                    long convertPacked = densityInfo.convertPacked(pack2);
                    // Each half of the converted value holds float bits. They are read as floats
                    // and truncated to int, so a width of 1080.6 becomes 1080.
                    int widthPx = (int) Float.intBitsToFloat((int) (convertPacked >> 32));
                    long packedPx = ((int) Float.intBitsToFloat((int) (convertPacked & 4294967295L)) & 4294967295L) | ((long) widthPx << 32);
                    return new LongPair(packedPx, pack2);
                }
                long packedZero = CommonUtils3.densityInfoOf(hostView.getContext()).toPacked(PackedSizeUtils.unpack(0L));
                return new LongPair(0L, packedZero);
            case 21:
                // Opens the holder with the ":memory:" name.
                return ((TaggedHolder3) this.target).open(":memory:");
            case 22:
                return ((AppBase) this.target).created;
            case 23:
                return new OrientationStep((ScrollOrientation) this.target, 0.0f);
            case 24:
                return ((BannerState) this.target).getAdSize();
            case 25:
                // Turns a percentage into a fraction, so 75 becomes 0.75.
                return ((PercentHolder) this.target).value / 100.0f;
            case 26:
                ((ClosableHolder) this.target).close();
                return Unit.INSTANCE;
            case 27:
                EditAppCategory2Wnd editAppCategory2Wnd = (EditAppCategory2Wnd) this.target;
                String extraName = EditAppCategory2Wnd.EXTRA_PACKAGE_NAME;
                // Returns the adapter of the category spinner, cast to ArrayAdapter.
                return (ArrayAdapter) ((Spinner) editAppCategory2Wnd.categorySpinner.getValue()).getAdapter();
            case 28:
                File file = (File) this.target;
                // Removes the file's absolute path from the registry while holding
                // ServiceConfig.lock, so the removal cannot interleave with other code that holds
                // that lock.
                synchronized (ServiceConfig.lock) {
                    ServiceConfig.registry.remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            default:
                FindAppsFrg findAppsFrg = (FindAppsFrg) this.target;
                Object activityWindowHelper = FindAppsFrg.class; // FindAppsFrg's companion is private in Kotlin (the R8 class-init read)
                // Default branch: builds an IconLoader for the fragment.
                return new IconLoader(findAppsFrg);
        }
    }
}
