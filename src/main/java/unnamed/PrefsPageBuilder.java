/*
 * Builds a tree of preference pages from one Function1 class, where the byte kind picks which
 * branch invoke runs. Kinds 0, 3, 8, 9, 17, 19 and 22 take an ItemRegistry and register child
 * builders or actions under int keys. The other kinds take a ComposeScope and add entries,
 * preferences, dialogs or fragment content to it. Every child is a new PrefsPageBuilder that
 * shares the same PrefsWnd, so the whole tree works against one window. Some branches check
 * DeviceFeatures2, FeatureFlags or ThemeAttrs, so which items are added depends on the device and
 * the build.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each instance runs only the one branch its kind selects, and invoke must get the argument type
 * that branch casts to.
 */
public final class PrefsPageBuilder implements Function1 {

    /**
     * Chooses the branch in invoke. Any value that no case matches, including 25, runs the default
     * branch.
     */
    public final byte kind;

    /**
     * Final, and handed to every child builder and to most content lambdas, so one window serves
     * the whole page tree.
     */
    public final PrefsWnd wnd;

    /**
     * Nothing checks the kind here; an unmatched value is not rejected and later runs the default
     * branch.
     */
    public PrefsPageBuilder(PrefsWnd prefsWnd, byte b) {
        this.kind = b;
        this.wnd = prefsWnd;
    }

    /**
     * The cast in each branch fails with ClassCastException if a registry kind gets a ComposeScope
     * or the reverse; every branch returns Unit.INSTANCE once it has finished changing obj.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 20 passes kind 0 as the action of its second preference. Kind 0 in turn
            // registers kind 1 under a single key.
            case 0: {
                ItemRegistry registry = (ItemRegistry) obj;
                ItemRegistry.register(registry, 2131887145, new PrefsPageBuilder(this.wnd, (byte) 1));
                return Unit.INSTANCE;
            }
            // Adds three entries in call order. Two use PrefsContentLambda bound to the window;
            // the middle one uses ComposeLambdaSwitch, which takes no window.
            case 1: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887049), null, new ComposableLambdaImpl(-1817457451, true, new PrefsContentLambda(this.wnd, (byte) 21)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887141), null, new ComposableLambdaImpl(1575816397, true, new ComposeLambdaSwitch((byte) 24)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887143), null, new ComposableLambdaImpl(17248553, true, new PrefsContentLambda(this.wnd, (byte) 20)), 29);
                return Unit.INSTANCE;
            }
            // Kind 19 registers this branch. It adds one entry, then three keyed preferences that
            // each pair a singleton object with a PrefsSectionLambda variant, then one unkeyed
            // preference.
            case 2: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(com.lorsaza.gphone.uninstaller.R.string.prefs_entry_default_wnd), null, new ComposableLambdaImpl(-1444334444, true, new ComposeLambdaSwitch((byte) 29)), 29);
                // Unlike the export and backup preferences below, this one also gets a
                // ScreenContentLambda and a TaskCoroutine bound to the window.
                PreferenceDslKt.addPreference(scope, "auto_email_group", Integer.valueOf(2131887069), null, JsonExceptions.INSTANCE, new ScreenContentLambda((byte) 12), new PrefsSectionLambda(this.wnd, (byte) 0), new TaskCoroutine(this.wnd, null, (byte) 4), new PrefsMenuAction(this.wnd, (byte) 14), 44);
                PreferenceDslKt.addPreference(scope, "export_group", Integer.valueOf(2131887099), null, ExportFormatAction.INSTANCE, null, new PrefsSectionLambda(this.wnd, (byte) 2), null, new PrefsMenuAction(this.wnd, (byte) 25), 364);
                PreferenceDslKt.addPreference(scope, "backup_restore_group", Integer.valueOf(2131886204), null, BackupRestoreAction.INSTANCE, null, new PrefsSectionLambda(this.wnd, (byte) 1), null, new PrefsMenuAction(this.wnd, (byte) 21), 364);
                // Only the title id and the PrefsMenuAction are set; the key and every other
                // lambda slot are null.
                PreferenceDslKt.addPreference(scope, null, Integer.valueOf(2131887058), null, null, null, null, null, new PrefsMenuAction(this.wnd, (byte) 2), 509);
                return Unit.INSTANCE;
            }
            // This builder is the action of the "mua_group" preference in kind 6; it registers
            // kinds 4 and 5 under two keys.
            case 3: {
                ItemRegistry registry = (ItemRegistry) obj;
                ItemRegistry.register(registry, 2131887151, new PrefsPageBuilder(this.wnd, (byte) 4));
                ItemRegistry.register(registry, 2131887215, new PrefsPageBuilder(this.wnd, (byte) 5));
                return Unit.INSTANCE;
            }
            // Adds one entry and then a dialog through UninstallerComposables, wired with a
            // SettingsCoroutine, an ActionDispatcher and two lambdas.
            case 4: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887220), null, new ComposableLambdaImpl(-1481329162, true, new CaseLambda((byte) 15)), 29);
                UninstallerComposables.showPrefsDialog(scope, this.wnd, 2131887153, new SettingsCoroutine(2, null, (byte) 11), new ActionDispatcher((byte) 11), new PrefsTextLambda((byte) 28), new CheckLambda((byte) 13));
                return Unit.INSTANCE;
            }
            // Six fixed entries come first, followed by a tail that depends on the platform
            // version.
            case 5: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887161), null, new ComposableLambdaImpl(-1800327776, true, new PrefsContentLambda(this.wnd, (byte) 22)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887155), null, new ComposableLambdaImpl(606064418, true, new CaseLambda((byte) 17)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887159), null, new ComposableLambdaImpl(-615282120, true, new PrefsContentLambda(this.wnd, (byte) 24)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887158), null, new ComposableLambdaImpl(318920888, true, new PrefsContentLambda(this.wnd, (byte) 23)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887074), null, new ComposableLambdaImpl(1966159059, true, new CaseLambda((byte) 5)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887225), null, new ComposableLambdaImpl(1807643131, true, new CaseLambda((byte) 4)), 29);
                // On Oreo or later the window shows fragment content. Earlier versions get a plain
                // unkeyed preference instead, with different CaseLambda and ActionDispatcher
                // variants filling the same two roles; kinds 18, 23 and 24 repeat this split.
                if (DeviceFeatures2.isOreoOrLater()) {
                    UninstallerComposables.showFragmentContent(scope, this.wnd, new ActionDispatcher((byte) 8), new CaseLambda((byte) 2), null);
                } else {
                    PreferenceDslKt.addPreference(scope, null, Integer.valueOf(2131886220), null, null, new CaseLambda((byte) 16), null, null, new ActionDispatcher((byte) 10), 445);
                }
                return Unit.INSTANCE;
            }
            // Kind 19 registers this page. Each keyed preference passes another builder (9, 3, 17,
            // 22) or a PrefsMenuAction as its last lambda, and that is how the pages below this
            // one are reached.
            case 6: {
                ComposeScope scope = (ComposeScope) obj;
                // This first entry is added only on Oreo or later; the preferences below are added
                // on every version.
                if (DeviceFeatures2.isOreoOrLater()) {
                    ComposeScope.addEntry(scope, null, Integer.valueOf(2131886498), null, new ComposableLambdaImpl(-621928016, true, new PrefsTextLambda((byte) 10)), 29);
                }
                // The only preference on this page with a coroutine slot, filled by a
                // CoroutineDispatchLambda bound to the window.
                PreferenceDslKt.addPreference(scope, "high_usage_reminder_group", Integer.valueOf(2131887123), null, new ComposableLambdaImpl(-796549317, true, new CaseLambda((byte) 20)), new CaseLambda((byte) 26), null, new CoroutineDispatchLambda(this.wnd, null, (byte) 21), new PrefsPageBuilder(this.wnd, (byte) 9), 172);
                // The only preference here that passes a second resource id in the fourth slot.
                PreferenceDslKt.addPreference(scope, "mua_group", Integer.valueOf(2131887151), Integer.valueOf(2131887156), null, new CaseLambda((byte) 1), null, null, new PrefsPageBuilder(this.wnd, (byte) 3), 436);
                PreferenceDslKt.addPreference(scope, "laa_group", Integer.valueOf(2131887138), null, new ComposableLambdaImpl(843355627, true, new ComposableDispatcher((byte) 4)), new ComposableDispatcher((byte) 10), null, null, new PrefsPageBuilder(this.wnd, (byte) 17), 428);
                PreferenceDslKt.addPreference(scope, "usage_reminder_group", Integer.valueOf(2131887232), null, null, new ComposeContentLambda3((byte) 7), null, null, new PrefsPageBuilder(this.wnd, (byte) 22), 444);
                PreferenceDslKt.addPreference(scope, "notification_group", Integer.valueOf(2131887172), null, null, null, null, null, new PrefsMenuAction(this.wnd, (byte) 6), 508);
                return Unit.INSTANCE;
            }
            // Kind 9 registers this page. It adds an entry, a dialog set up like the one in kind 4
            // but with other variants, and a final window-bound entry.
            case 7: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(1045801330, true, new BubbleSettingsComposable((byte) 6)), 29);
                UninstallerComposables.showPrefsDialog(scope, this.wnd, 2131887117, new SettingsCoroutine(2, null, (byte) 15), new ActionDispatcher((byte) 24), new BubbleSettingsComposable((byte) 0), new CheckLambda((byte) 14));
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887125), null, new ComposableLambdaImpl(1567784324, true, new PrefsContentLambda(this.wnd, (byte) 29)), 29);
                return Unit.INSTANCE;
            }
            // This builder is the action of "fixed_bubble_group" in kind 13, so it is reachable
            // only when fixed bubbles are supported; it registers kind 11.
            case 8: {
                ItemRegistry.register((ItemRegistry) obj, 2131887184, new PrefsPageBuilder(this.wnd, (byte) 11));
                return Unit.INSTANCE;
            }
            // This builder is the action of "high_usage_reminder_group" in kind 6. Six keys map to
            // builders 10, 7, 15, 12, 13 and 14.
            case 9: {
                ItemRegistry registry = (ItemRegistry) obj;
                ItemRegistry.register(registry, 2131887123, new PrefsPageBuilder(this.wnd, (byte) 10));
                ItemRegistry.register(registry, 2131887064, new PrefsPageBuilder(this.wnd, (byte) 7));
                ItemRegistry.register(registry, 2131887080, new PrefsPageBuilder(this.wnd, (byte) 15));
                ItemRegistry.register(registry, 2131887114, new PrefsPageBuilder(this.wnd, (byte) 12));
                // This key maps to an ActionDispatcher, not to a page builder.
                ItemRegistry.register(registry, 2131887183, new ActionDispatcher((byte) 27));
                ItemRegistry.register(registry, 2131887075, new PrefsPageBuilder(this.wnd, (byte) 13));
                ItemRegistry.register(registry, 2131886121, new PrefsPageBuilder(this.wnd, (byte) 14));
                return Unit.INSTANCE;
            }
            // Kind 9 registers this page. It adds two window-bound entries and one keyed
            // preference that uses the CompletableHelper singleton.
            case 10: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887123), null, new ComposableLambdaImpl(-337552364, true, new PrefsContentLambda(this.wnd, (byte) 25)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887104), null, new ComposableLambdaImpl(-2130461416, true, new PrefsSummaryLambda(this.wnd, (byte) 3)), 29);
                PreferenceDslKt.addPreference(scope, "high_usage_noty_type_group", Integer.valueOf(2131887121), null, CompletableHelper.INSTANCE, (BinaryInvoker) new MultiLambda((byte) 20)::invoke, null, null, new PrefsMenuAction(this.wnd, (byte) 28), 428);
                return Unit.INSTANCE;
            }
            // Kind 8 registers this page. It adds two entries, each using a different
            // PrefsSummaryLambda variant.
            case 11: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(-1200116413, true, new PrefsSummaryLambda(this.wnd, (byte) 1)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131886220), null, new ComposableLambdaImpl(-1026557469, true, new PrefsSummaryLambda(this.wnd, (byte) 2)), 29);
                return Unit.INSTANCE;
            }
            // Kind 9 registers this page. It adds two entries, one using a CaseLambda and one
            // using a window-bound content lambda.
            case 12: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(166209263, true, new CaseLambda((byte) 23)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887113), null, new ComposableLambdaImpl(777772572, true, new PrefsContentLambda(this.wnd, (byte) 27)), 29);
                return Unit.INSTANCE;
            }
            // Kind 9 registers this page. The floating bubble preference is always added; the
            // fixed one is added only on supported devices.
            case 13: {
                ComposeScope scope = (ComposeScope) obj;
                PreferenceDslKt.addPreference(scope, "floating_bubble_group", Integer.valueOf(2131887102), null, BubbleIcons.FLOATING, new CaseLambda((byte) 25), null, null, new ActionDispatcher((byte) 23), 428);
                Object notificationId = HighUsageBubbleSrvc.Companion;
                // When this is false, kind 8 is never created, so the pages under it are also not
                // reachable from this branch.
                if (DeviceFeatures2.isFixedBubbleSupported()) {
                    PreferenceDslKt.addPreference(scope, "fixed_bubble_group", Integer.valueOf(2131887184), null, BubbleIcons.FIXED, new CaseLambda((byte) 27), null, null, new PrefsPageBuilder(this.wnd, (byte) 8), 428);
                }
                // This dialog starts from an InitialValue, whereas the dialogs in kinds 4 and 7
                // use a SettingsCoroutine.
                UninstallerComposables.showPrefsDialog(scope, this.wnd, 2131886594, new InitialValue(2, null, (byte) 5), new ActionDispatcher((byte) 26), new BubbleSettingsComposable((byte) 2), new CheckLambda((byte) 15));
                return Unit.INSTANCE;
            }
            case 14: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(-2107056371, true, new CaseLambda((byte) 24)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131886250), null, new ComposableLambdaImpl(965347063, true, new PrefsContentLambda(this.wnd, (byte) 26)), 29);
                return Unit.INSTANCE;
            }
            case 15: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(-1076051967, true, new CaseLambda((byte) 28)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887110), null, new ComposableLambdaImpl(-1642038686, true, new PrefsSummaryLambda(this.wnd, (byte) 0)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887125), null, new ComposableLambdaImpl(1245263251, true, new PrefsContentLambda(this.wnd, (byte) 28)), 29);
                return Unit.INSTANCE;
            }
            // Kind 19 registers this page. It adds one entry built over
            // ObjectUtils.createDefault().adapter, then three preference groups, each with its own
            // PrefsActionTask variant; only the first group also gets DashboardUtils.lambdaCache.
            case 16: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(com.lorsaza.gphone.uninstaller.R.string.bl_pref_sel_language_title), null, new ComposableLambdaImpl(-186976691, true, new LambdaDispatcher3(ObjectUtils.createDefault().localeSupport, (byte) 6)), 29);
                PreferenceDslKt.addPreferenceGroup(scope, 2131886309, null, DashboardUtils.lambdaCache, null, new PrefsActionTask(this.wnd, (byte) 12), 54);
                PreferenceDslKt.addPreferenceGroup(scope, 2131886314, null, null, null, new PrefsActionTask(this.wnd, (byte) 13), 62);
                PreferenceDslKt.addPreferenceGroup(scope, 2131886310, null, null, null, new PrefsActionTask(this.wnd, (byte) 14), 62);
                return Unit.INSTANCE;
            }
            // This builder is the action of "laa_group" in kind 6; it registers kind 18 under a
            // single key.
            case 17: {
                ItemRegistry.register((ItemRegistry) obj, 2131887138, new PrefsPageBuilder(this.wnd, (byte) 18));
                return Unit.INSTANCE;
            }
            // Same layout as kind 5, with three entries, but ComposableDispatcher and
            // PrefsItemLambda variants fill the content and action roles.
            case 18: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887215), null, new ComposableLambdaImpl(896536737, true, new PrefsSummaryLambda(this.wnd, (byte) 6)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887074), null, new ComposableLambdaImpl(-638130724, true, new ComposableDispatcher((byte) 14)), 29);
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887225), null, new ComposableLambdaImpl(1584243716, true, new ComposableDispatcher((byte) 12)), 29);
                if (DeviceFeatures2.isOreoOrLater()) {
                    UninstallerComposables.showFragmentContent(scope, this.wnd, new PrefsItemLambda((byte) 19), new ComposableDispatcher((byte) 13), null);
                } else {
                    PreferenceDslKt.addPreference(scope, null, Integer.valueOf(2131886220), null, null, new ComposableDispatcher((byte) 11), null, null, new PrefsItemLambda((byte) 18), 445);
                }
                return Unit.INSTANCE;
            }
            // No branch in this class creates kind 19, so its instances come from outside callers
            // of the constructor. It registers kinds 20, 6, 2, 21 and 16, plus one
            // PrefsMenuAction.
            case 19: {
                ItemRegistry registry = (ItemRegistry) obj;
                ItemRegistry.register(registry, 2131886258, new PrefsPageBuilder(this.wnd, (byte) 20));
                ItemRegistry.register(registry, 2131886297, new PrefsPageBuilder(this.wnd, (byte) 6));
                ItemRegistry.register(registry, 2131886288, new PrefsPageBuilder(this.wnd, (byte) 2));
                ItemRegistry.register(registry, 2131886341, new PrefsPageBuilder(this.wnd, (byte) 21));
                ItemRegistry.register(registry, 2131886303, new PrefsPageBuilder(this.wnd, (byte) 16));
                ItemRegistry.register(registry, 2131886215, new PrefsMenuAction(this.wnd, (byte) 0));
                return Unit.INSTANCE;
            }
            // The first preference has a fixed action. The second preference links to kind 0,
            // which registers kind 1.
            case 20: {
                ComposeScope scope = (ComposeScope) obj;
                PreferenceDslKt.addPreference(scope, "app_usage_group", Integer.valueOf(2131887062), null, Cancellation.INSTANCE, null, null, null, new PrefsMenuAction(this.wnd, (byte) 8), 492);
                String pinKey = SetupPinWnd.KEY_SUFFIX_C;
                PreferenceDslKt.addPreference(scope, null, Integer.valueOf(2131887145), null, AppUsageLambda.INSTANCE, null, null, null, new PrefsPageBuilder(this.wnd, (byte) 0), 493);
                return Unit.INSTANCE;
            }
            // Kind 19 registers this page. Up to three entries are added, and the last two depend
            // on runtime checks.
            case 21: {
                ComposeScope scope = (ComposeScope) obj;
                AppUsageSettings companion = PrefsWnd.prefsHelper;
                // The level becomes the string "3" on Android Q or later and "0" otherwise.
                // Appending the empty string changes nothing, so sb.toString() is just that one
                // digit.
                int libcOther = DeviceFeatures2.isQOrLater() ? 3 : 0;
                StringBuilder sb = new StringBuilder();
                sb.append(libcOther);
                sb.append("");
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131886341), null, new ComposableLambdaImpl(-346569884, true, new PrefsLevelLambda(this.wnd, sb.toString(), (byte) 1)), 29);
                PrefsToggleLambda firstToggle = new PrefsToggleLambda(this.wnd, null, (byte) 0);
                // This entry exists only when FeatureFlags.ENABLED is set, but firstToggle is
                // built either way.
                if (com.google.android.material.color.ColorContrast.isContrastAvailable()) {
                    ComposeScope.addEntry(scope, null, Integer.valueOf(2131886242), null, new ComposableLambdaImpl(-541837753, true, new LambdaDispatcher3(firstToggle, (byte) 5)), 29);
                }
                PrefsToggleLambda secondToggle = new PrefsToggleLambda(this.wnd, null, (byte) 1);
                // ThemeAttrs.isAvailable controls the second toggle entry in the same way.
                if (ThemeAttrs.isAvailable()) {
                    ComposeScope.addEntry(scope, null, Integer.valueOf(2131886337), null, new ComposableLambdaImpl(-350546264, true, new LambdaDispatcher3(secondToggle, (byte) 4)), 29);
                }
                return Unit.INSTANCE;
            }
            // This builder is the action of "usage_reminder_group" in kind 6. Kind 25, which runs
            // the default branch, is registered only on Oreo or later.
            case 22: {
                ItemRegistry registry = (ItemRegistry) obj;
                ItemRegistry.register(registry, 2131887088, new PrefsPageBuilder(this.wnd, (byte) 23));
                ItemRegistry.register(registry, 2131887229, new PrefsPageBuilder(this.wnd, (byte) 24));
                if (DeviceFeatures2.isOreoOrLater()) {
                    ItemRegistry.register(registry, 2131887231, new PrefsPageBuilder(this.wnd, (byte) 25));
                }
                return Unit.INSTANCE;
            }
            // Kind 22 registers this page. It adds a summary entry, then the usual Oreo split
            // between fragment content and a plain preference.
            case 23: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(956461846, true, new PrefsSummaryLambda(this.wnd, (byte) 8)), 29);
                if (DeviceFeatures2.isOreoOrLater()) {
                    UninstallerComposables.showFragmentContent(scope, this.wnd, new PrefsConfirmLambda((byte) 7), new ComposeContentLambda3((byte) 11), null);
                } else {
                    PreferenceDslKt.addPreference(scope, null, Integer.valueOf(2131886220), null, null, new ComposeContentLambda3((byte) 25), null, null, new PrefsConfirmLambda((byte) 10), 445);
                }
                return Unit.INSTANCE;
            }
            // Kind 22 registers this page. The entry built with ComposeContentLambda3 variant 10
            // is added only on Oreo or later; the TextColorLambda entry is always added.
            case 24: {
                ComposeScope scope = (ComposeScope) obj;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(-997821202, true, new PrefsSummaryLambda(this.wnd, (byte) 9)), 29);
                if (DeviceFeatures2.isOreoOrLater() && DeviceFeatures2.isOreoOrLater()) {
                    ComposeScope.addEntry(scope, null, Integer.valueOf(2131887074), null, new ComposableLambdaImpl(2017079713, true, new ComposeContentLambda3((byte) 10)), 29);
                }
                // Chooses one of two fixed int values depending on whether the device is S or
                // later, and passes it to TextColorLambda variant 7.
                int color2 = DeviceFeatures2.isSOrLater() ? 6316128 : -10461088;
                ComposeScope.addEntry(scope, null, Integer.valueOf(2131887225), null, new ComposableLambdaImpl(-1473103047, true, new TextColorLambda(color2, (byte) 7)), 29);
                if (DeviceFeatures2.isOreoOrLater()) {
                    UninstallerComposables.showFragmentContent(scope, this.wnd, new PrefsConfirmLambda((byte) 8), new ComposeContentLambda3((byte) 12), null);
                } else {
                    PreferenceDslKt.addPreference(scope, null, Integer.valueOf(2131886220), null, null, new ComposeContentLambda3((byte) 26), null, null, new PrefsConfirmLambda((byte) 11), 445);
                }
                return Unit.INSTANCE;
            }
            // Runs for kind 25 and any other unmatched kind. The summary entry is added only on
            // Oreo or later, but showFragmentContent is called on every version, with no fallback
            // to a plain preference.
            default: {
                ComposeScope scope = (ComposeScope) obj;
                if (DeviceFeatures2.isOreoOrLater()) {
                    ComposeScope.addEntry(scope, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(-482384109, true, new PrefsSummaryLambda(this.wnd, (byte) 7)), 29);
                }
                UninstallerComposables.showFragmentContent(scope, this.wnd, new PrefsConfirmLambda((byte) 12), new ComposeContentLambda3((byte) 8), null);
                return Unit.INSTANCE;
            }
        }
    }
}
