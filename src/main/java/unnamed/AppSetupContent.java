/*
 * Provides three composable bodies for the app setup screen, chosen by the type byte. Type 0 draws
 * a looping animation header whose asset depends on whether the current step is CONGRATULATIONS.
 * Type 1 wraps a type 2 instance in a composable lambda and hands it to ContentHost.render. Type 2
 * builds the whole step screen: it reads the window's view model, maps each requirement key to a
 * remembered click action chosen by the requirement's type, and starts an effect that receives
 * that map. It then passes the view model's state values, the header slot and the action slot to
 * HighFlagState.render. Each remembered object is rebuilt only when its inputs change or its slot
 * is still empty, so the order of remember calls must stay the same on every pass.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Pairs the setup window with a type byte that picks which of the three bodies invoke runs; type 1
 * creates a type 2 instance, and type 2 creates a type 0 instance for its header slot.
 */
public final class AppSetupContent implements BinaryInvoker {
    /**
     * 0 selects the animation header, 1 selects the wrapper around the step screen, and any other
     * value selects the full step screen.
     */
    public final byte type;
    /**
     * Source of the view model and the application context; all three bodies read their state
     * through it.
     */
    public final AppSetupWnd wnd;

    public AppSetupContent(AppSetupWnd appSetupWnd, byte b) {
        this.type = b;
        this.wnd = appSetupWnd;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Sentinel returned by rememberedValue for a slot that has never been written; every cache
        // check below compares against it before building a new object.
        Object empty = Composer.Companion.getEmpty();
        switch (this.type) {
            case (byte) 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int value = AppSetupWnd.DEFAULT_VALUE;
                // The low two bits of the flags decide, together with the composer, whether this
                // body runs; when it does not, skipToGroupEnd keeps what the previous pass stored
                // for this group.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // The ContextState is keyed on the Context instance, so a different Context
                    // produces a fresh object while the same one reuses the stored object.
                    boolean changedInstance = composer.changedInstance(context);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == empty) {
                        rememberedValue = new ContextState(context, (byte) 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The key passed here is the constant Unit, so the key itself never changes
                    // between passes; only the remembered ContextState can differ.
                    EffectsKt.DisposableEffect(unit, (Function1) rememberedValue, composer, 0);
                    String str;
                    // Only the CONGRATULATIONS step selects the done animation; every other step,
                    // including any step added later, falls through to the setup animation.
                    if (this.wnd.getViewModel().step.getValue() == ChecklistStep.ALL_DONE) {
                        str = "lottie/lottie_done.zip";
                    } else {
                        str = "lottie/lottie_setup.zip";
                    }
                    Modifier modifier = Modifier.Companion;
                    rememberedValue = composer.rememberedValue();
                    // The view factory has no inputs, so it is built once for this slot and
                    // reused; ActionLambda3 type 0 turns the Context into a LottieAnimationView
                    // that repeats indefinitely.
                    if (rememberedValue == empty) {
                        rememberedValue = new ActionLambda3((byte) 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 factory = (Function1) rememberedValue;
                    // The QueryArgs updater is keyed on the asset path by equality, so moving to
                    // CONGRATULATIONS changes the path to the done zip and forces a new updater,
                    // while staying on any other step reuses the old one.
                    boolean changed = composer.changed(str);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed || rememberedValue2 == empty) {
                        rememberedValue2 = new QueryArgs(str, (byte) 3);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(factory, modifier, (Function1) rememberedValue2, composer, 54, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case (byte) 1: {
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                int value = AppSetupWnd.DEFAULT_VALUE;
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The step screen (type 2) is wrapped as a tracked composable lambda; the
                    // first argument is that lambda's group key and must stay fixed so the
                    // composer finds the same slots on each pass.
                    ComposableLambda composableLambdaInstance = ComposableLambdaKt.rememberComposableLambda(-1732403286, true, new AppSetupContent(this.wnd, (byte) 2), composer2, 54);
                    ContentHost.render(composableLambdaInstance, composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int intValue = (Integer) obj2;
                int value = AppSetupWnd.DEFAULT_VALUE;
                if (composer3.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    AppSetupWnd appSetupWnd = this.wnd;
                    // The flag is true when either showFirst or showSecond currently holds true,
                    // and it becomes the key for the saveable call below.
                    Boolean show = appSetupWnd.getViewModel().syncRunning.getValue()
                            || appSetupWnd.getViewModel().activityDbInitRunning.getValue();
                    boolean changed = composer3.changedInstance(appSetupWnd) | composer3.changedInstance(appSetupWnd);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changed || rememberedValue2 == empty) {
                        // LambdaDispatcher2 is rebuilt only when the window instance changes;
                        // otherwise the instance stored on the first pass is reused.
                        rememberedValue2 = new LambdaDispatcher2(appSetupWnd, appSetupWnd, (byte) 5);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    EffectsKt.DisposableEffect(show, (Function1) rememberedValue2, composer3, 0);
                    StepDetailHandler viewModel3 = appSetupWnd.getViewModel();
                    viewModel3.getClass();
                    Context applicationContext = appSetupWnd.getApplicationContext();
                    // Opens a replace group around the requirement loop; it is closed after the
                    // loop so the per-requirement key groups stay nested inside it.
                    composer3.startReplaceGroup(700089751);
                    BillingCallbackWrapper requirementList = viewModel3.requirements;
                    Iterable iterable = (List) requirementList.payload;
                    // The requirement count is turned into a map capacity, which is then raised to
                    // at least 16; the LinkedHashMap keeps insertion order, so iterating the map
                    // follows the requirement list order.
                    int capacity = MapsKt.mapCapacity(ArrayUtils.collectionSizeOrDefault(iterable, 10));
                    Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    // One remembered click action per requirement, keyed by the requirement's key.
                    for (PermissionType permission : (Iterable<PermissionType>) iterable) {
                        String key = permission.getKey();
                        // The key group is keyed by the requirement key, so each requirement keeps
                        // its own remembered slots even if the list is reordered or shortened.
                        // Duplicate keys would share a key here, and the later put into the map
                        // would replace the earlier action.
                        composer3.startMovableGroup(201051204, permission.getKey());
                        // onGranted is rebuilt when the view model, the window or this requirement
                        // object changes; every branch below receives it and rebuilds its own
                        // action when onGranted changes.
                        boolean changed2 = composer3.changedInstance(viewModel3) | composer3.changedInstance(appSetupWnd)
                                | composer3.changedInstance(permission);
                        Object rememberedValue3 = composer3.rememberedValue();
                        if (changed2 || rememberedValue3 == empty) {
                            rememberedValue3 = new SetupStepAction((byte) 21, viewModel3, appSetupWnd, permission, false);
                            composer3.updateRememberedValue(rememberedValue3);
                        }
                        Function0 onGranted = (Function0) rememberedValue3;
                        Function0 action;
                        // Each requirement type opens its own replace group with a distinct key. A
                        // requirement whose type changes therefore drops the previous branch's
                        // slots rather than reading them back as objects of the wrong class.
                        switch (permission.kind) {
                            case 0: {
                                composer3.startReplaceGroup(-1528825234);
                                AppSetupWnd setupWnd;
                                if (appSetupWnd instanceof AppSetupWnd) {
                                    setupWnd = appSetupWnd;
                                } else {
                                    setupWnd = null;
                                }
                                StepDetailHandler handler;
                                if (setupWnd != null) {
                                    handler = setupWnd.getViewModel();
                                } else {
                                    handler = null;
                                }
                                boolean changed3 = composer3.changedInstance(handler) | composer3.changedInstance(appSetupWnd)
                                        | ((0x200 & 0x70 ^ 0x30) > 32 && composer3.changed(onGranted) || (0x200 & 0x30) == 32);
                                Object rememberedValue4 = composer3.rememberedValue();
                                if (changed3 || rememberedValue4 == empty) {
                                    // Types 0 and 4 both build an EnableServiceAction from the
                                    // view model as handler, the window and onGranted; only the
                                    // trailing byte, 0 here and 1 for type 4, tells them apart.
                                    rememberedValue4 = new EnableServiceAction(handler, appSetupWnd, onGranted, (byte) 0);
                                    composer3.updateRememberedValue(rememberedValue4);
                                }
                                action = (Function0) rememberedValue4;
                                composer3.endReplaceGroup();
                                break;
                            }
                            case 1: {
                                composer3.startReplaceGroup(708303487);
                                Object rememberedValue4 = composer3.rememberedValue();
                                if (rememberedValue4 == empty) {
                                    // The scope slot has no inputs, so it is created on the first
                                    // pass and the same scope is handed to DispatchHandler on
                                    // every later pass.
                                    rememberedValue4 = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer3);
                                    composer3.updateRememberedValue(rememberedValue4);
                                }
                                CoroutineScope scope = (CoroutineScope) rememberedValue4;
                                ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
                                boolean changed3 = composer3.changedInstance(scope) | composer3.changedInstance(appSetupWnd);
                                int flags = 0x200 & 0x70 ^ 0x30;
                                boolean changed4 = (flags > 32 && composer3.changed(onGranted) || (0x200 & 0x30) == 32) | changed3;
                                Object rememberedValue5 = composer3.rememberedValue();
                                if (changed4 || rememberedValue5 == empty) {
                                    rememberedValue5 = new SetupStepAction(scope, onGranted, appSetupWnd, (byte) 2);
                                    composer3.updateRememberedValue(rememberedValue5);
                                }
                                // The object returned by rememberResult, built from the contract
                                // and the DispatchHandler callback, is an input of the click
                                // action below, so a new launcher instance also forces a new
                                // Marker2 action.
                                ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1) rememberedValue5, composer3, 0);
                                boolean changed5 = composer3.changedInstance(appSetupWnd) | composer3.changedInstance(launcher)
                                        | (flags > 32 && composer3.changed(onGranted) || (0x200 & 0x30) == 32);
                                Object rememberedValue6 = composer3.rememberedValue();
                                if (changed5 || rememberedValue6 == empty) {
                                    rememberedValue6 = new SetupStepAction(launcher, onGranted, appSetupWnd, (byte) 0);
                                    composer3.updateRememberedValue(rememberedValue6);
                                }
                                action = (Function0) rememberedValue6;
                                composer3.endReplaceGroup();
                                break;
                            }
                            case 2: {
                                composer3.startReplaceGroup(-470877745);
                                ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
                                // Only onGranted feeds the result callback in this branch, so
                                // ResultHandler needs neither the window nor a scope.
                                boolean changed3 = (0x200 & 0x70 ^ 0x30) > 32 && composer3.changed(onGranted) || (0x200 & 0x30) == 32;
                                Object rememberedValue4 = composer3.rememberedValue();
                                if (changed3 || rememberedValue4 == empty) {
                                    rememberedValue4 = new SetupStepAction(onGranted, (byte) 1);
                                    composer3.updateRememberedValue(rememberedValue4);
                                }
                                ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1) rememberedValue4, composer3, 0);
                                boolean changed4 = composer3.changedInstance(appSetupWnd) | composer3.changedInstance(launcher);
                                Object rememberedValue5 = composer3.rememberedValue();
                                if (changed4 || rememberedValue5 == empty) {
                                    // Type 2 and the default branch both use LaunchAction but pass
                                    // the window and the launcher in opposite order, so the
                                    // argument types choose different constructors.
                                    rememberedValue5 = new LaunchAction(appSetupWnd, launcher);
                                    composer3.updateRememberedValue(rememberedValue5);
                                }
                                action = (Function0) rememberedValue5;
                                composer3.endReplaceGroup();
                                break;
                            }
                            case 3: {
                                composer3.startReplaceGroup(-1543355612);
                                boolean changed3 = composer3.changedInstance(appSetupWnd)
                                        | ((0x200 & 0x70 ^ 0x30) > 32 && composer3.changed(onGranted) || (0x200 & 0x30) == 32);
                                Object rememberedValue4 = composer3.rememberedValue();
                                if (changed3 || rememberedValue4 == empty) {
                                    // Type 3 needs no result launcher; SetupAction gets only the
                                    // window and onGranted.
                                    rememberedValue4 = new SetupAction(appSetupWnd, onGranted);
                                    composer3.updateRememberedValue(rememberedValue4);
                                }
                                action = (Function0) rememberedValue4;
                                composer3.endReplaceGroup();
                                break;
                            }
                            case 4: {
                                composer3.startReplaceGroup(562741911);
                                AppSetupWnd setupWnd;
                                if (appSetupWnd instanceof AppSetupWnd) {
                                    setupWnd = appSetupWnd;
                                } else {
                                    setupWnd = null;
                                }
                                StepDetailHandler handler;
                                if (setupWnd != null) {
                                    handler = setupWnd.getViewModel();
                                } else {
                                    handler = null;
                                }
                                boolean changed3 = composer3.changedInstance(handler) | composer3.changedInstance(appSetupWnd);
                                boolean changed4 = ((0x200 & 0x70 ^ 0x30) > 32 && composer3.changed(onGranted)
                                        || (0x200 & 0x30) == 32) | changed3;
                                Object rememberedValue4 = composer3.rememberedValue();
                                if (changed4 || rememberedValue4 == empty) {
                                    rememberedValue4 = new EnableServiceAction(handler, appSetupWnd, onGranted, (byte) 1);
                                    composer3.updateRememberedValue(rememberedValue4);
                                }
                                action = (Function0) rememberedValue4;
                                composer3.endReplaceGroup();
                                break;
                            }
                            default: {
                                // Any requirement type outside 0 to 4 lands here and uses a
                                // ResultHandler with byte 2 plus a LaunchAction, unlike type 2
                                // which uses byte 1.
                                composer3.startReplaceGroup(-1574064845);
                                ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
                                boolean changed3 = (0x200 & 0x70 ^ 0x30) > 32 && composer3.changed(onGranted) || (0x200 & 0x30) == 32;
                                Object rememberedValue4 = composer3.rememberedValue();
                                if (changed3 || rememberedValue4 == empty) {
                                    rememberedValue4 = new SetupStepAction(onGranted, (byte) 2);
                                    composer3.updateRememberedValue(rememberedValue4);
                                }
                                ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1) rememberedValue4, composer3, 0);
                                boolean changed4 = composer3.changedInstance(launcher) | composer3.changedInstance(appSetupWnd);
                                Object rememberedValue5 = composer3.rememberedValue();
                                if (changed4 || rememberedValue5 == empty) {
                                    rememberedValue5 = new LaunchAction(launcher, appSetupWnd);
                                    composer3.updateRememberedValue(rememberedValue5);
                                }
                                action = (Function0) rememberedValue5;
                                composer3.endReplaceGroup();
                                break;
                            }
                        }
                        // Closes the key group opened for this requirement before its action is
                        // stored, so the groups stay balanced for every requirement, whichever
                        // branch ran.
                        composer3.endMovableGroup();
                        map.put(key, action);
                    }
                    // Closes the replace group opened before the loop; with an empty requirement
                    // list the group is opened and closed with nothing inside, and the map stays
                    // empty.
                    composer3.endReplaceGroup();
                    ChecklistStep checkTrigger = viewModel3.step.getValue();
                    String stateKey = viewModel3.currentStepKey;
                    boolean changed2 = composer3.changedInstance(viewModel3) | composer3.changedInstance(map);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changed2 || rememberedValue3 == empty) {
                        // The effect task captures the view model and the finished map and is
                        // rebuilt when either instance changes; launchEffect receives checkTrigger
                        // and stateKey as its keys.
                        rememberedValue3 = new StateMachineCoroutine(viewModel3, map, null, (byte) 14);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    EffectsKt.LaunchedEffect(checkTrigger, stateKey, (BinaryInvoker) rememberedValue3, composer3, 0);
                    // rememberUpdatedState puts the latest step state and the latest map into
                    // holders. NextStepAction is only rebuilt when the view model or window
                    // changes, so without these holders it would keep reading the map from an
                    // earlier pass.
                    State stepState = SnapshotStateKt.rememberUpdatedState(viewModel3.onDone, composer3, 0);
                    State actionsState = SnapshotStateKt.rememberUpdatedState(map, composer3, 0);
                    // These checks compare by equality rather than by instance, unlike the
                    // changedInstance checks above; the action is rebuilt only for a different
                    // view model or window.
                    boolean changed3 = composer3.changed(viewModel3) | composer3.changed(appSetupWnd);
                    Object rememberedValue4 = composer3.rememberedValue();
                    if (changed3 || rememberedValue4 == empty) {
                        LambdaTask nextStepAction = new LambdaTask(viewModel3, applicationContext, appSetupWnd, actionsState, stepState, (byte) 2);
                        composer3.updateRememberedValue(nextStepAction);
                        rememberedValue4 = nextStepAction;
                    }
                    Function0 closeBlock3 = (Function0) rememberedValue4;
                    // Reads the current step, texts, flags, item list, state key and footer from
                    // the view model on every pass, so render always gets this pass's values.
                    ChecklistStep step = appSetupWnd.getViewModel().step.getValue();
                    String title = appSetupWnd.getViewModel().title.getValue();
                    String subtitle = appSetupWnd.getViewModel().subtitle.getValue();
                    boolean loading = appSetupWnd.getViewModel().loading.getValue();
                    String buttonLabel = appSetupWnd.getViewModel().buttonLabel.getValue();
                    boolean buttonEnabled = appSetupWnd.getViewModel().buttonEnabled.getValue();
                    List items = appSetupWnd.getViewModel().items.getValue();
                    String viewStateKey = appSetupWnd.getViewModel().currentStepKey;
                    String footer = appSetupWnd.getViewModel().footer.getValue();
                    // The header slot reuses this class with type 0, so the animation shown
                    // follows the same step value read above.
                    ComposableLambda header = ComposableLambdaKt.rememberComposableLambda(-43129479, true, new AppSetupContent(appSetupWnd, (byte) 0), composer3, 54);
                    // The actions slot receives closeBlock3, the same NextStepAction passed
                    // directly as render's fifth argument, so both paths run one remembered
                    // action.
                    ComposableLambda actions = ComposableLambdaKt.rememberComposableLambda(2101602620, true, new ItemAction(appSetupWnd, appSetupWnd, closeBlock3, (byte) 1), composer3, 54);
                    boolean changed4 = composer3.changedInstance(appSetupWnd);
                    Object rememberedValue5 = composer3.rememberedValue();
                    if (changed4 || rememberedValue5 == empty) {
                        // DispatchLambda2 is keyed only on the window instance and becomes
                        // render's last callback argument.
                        rememberedValue5 = new DispatchLambda2(appSetupWnd, (byte) 8);
                        composer3.updateRememberedValue(rememberedValue5);
                    }
                    HighFlagState.render(step, title, subtitle, loading, closeBlock3, null, viewStateKey, null, 0L, null, header, items,
                            footer, actions, buttonLabel, buttonEnabled, (Function0) rememberedValue5, composer3, 0, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
