/*
 * Builds the preference screens of PrefsWnd as a tree of callbacks. Each PrefsMenuAction carries a
 * kind that picks one switch branch in invoke. The argument is either a ComposeScope, to which the
 * branch adds items, groups and preferences, or an ItemRegistry, in which the branch registers
 * sub-screen builders under integer ids. Registry branches mostly register new PrefsMenuAction
 * instances of other kinds for the same window, so a whole menu is reached by following kinds from
 * branch to branch. Every branch returns the same kc0.鷫 value, and the argument must match what
 * the kind casts it to or a ClassCastException is thrown.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

import java.util.Collections;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * The same window reference is handed to every nested action, content lambda and task this class
 * creates.
 */
public final class PrefsMenuAction implements Function1 {
    /**
     * Values 0 to 28 have their own branches, and any other value, including 29, runs the default
     * branch; kinds 0, 6, 8, 14, 21, 25 and 28 are never constructed within this class.
     */
    public final byte kind;
    public final PrefsWnd wnd;

    public PrefsMenuAction(PrefsWnd prefsWnd, byte b) {
        this.kind = b;
        this.wnd = prefsWnd;
    }

    @Override
    public final Object invoke(Object obj) {
        // Captured once so that every branch returns this same instance.
        Unit unit = Unit.INSTANCE;
        PrefsWnd prefsWnd = this.wnd;
        switch (this.kind) {
            // Top-level screen: two groups, then a preference whose action is a BoundLambda
            // combining PrefsActionTask kind 2 with DispatchLambda kind 1.
            case 0:
                ComposeScope composeScope = (ComposeScope) obj;
                PreferenceDslKt.addPreferenceGroup(composeScope, 2131886830, null, null, null, new PrefsActionTask(prefsWnd, (byte) 0), 62);
                PreferenceDslKt.addPreferenceGroup(composeScope, 2131886302, null, null, null, new PrefsActionTask(prefsWnd, (byte) 1), 62);
                PrefsActionTask function0 = new PrefsActionTask(prefsWnd, (byte) 2);
                PreferenceDslKt.addPreference(composeScope, null, 2131886317, null, null, null, null, null, new BoundLambda(function0, new DispatchLambda((byte) 1), prefsWnd, (byte) 7), 509);
                // Unlicensed windows get an extra item whose content includes a kind 1 action that
                // opens the license window, followed by one more group; licensed windows skip
                // both.
                if (!LicenseState.INSTANCE.isLicensed(prefsWnd)) {
                    FragmentLike compose = new FragmentLike((byte) 0);
                    SettingsPageLambda compose2 = new SettingsPageLambda((byte) 0);
                    PrefsMenuAction licenseAction = new PrefsMenuAction(prefsWnd, (byte) 1);
                    ComposableFingerPrint compose3 = new ComposableFingerPrint(compose, licenseAction, compose2, (byte) 7);
                    ComposeScope.addItem(composeScope, null, Integer.valueOf(2131886641), null, new ComposableLambdaImpl(791818361, true, compose3), 29);
                    PreferenceDslKt.addPreferenceGroup(composeScope, 2131886645, null, null, null, new PrefsActionTask(prefsWnd, (byte) 3), 62);
                }
                // Added last in both the licensed and unlicensed cases, so it always closes the
                // screen.
                ComposeScope.addItem(composeScope, null, Integer.valueOf(2131886215), null, new ComposableLambdaImpl(-53899266, true, new PrefsContentLambda(prefsWnd, (byte) 0)), 29);
                return unit;
            case 1:
                Context context = (Context) obj;
                LicWnd.launch(prefsWnd);
                return unit;
            case 2:
                // Registers a single sub-screen whose content is built by kind 4.
                ItemRegistry.register((ItemRegistry) obj, 2131887058, new PrefsMenuAction(prefsWnd, (byte) 4));
                return unit;
            case 3:
                // Single-item page, reached through the first registration in kind 5.
                ComposeScope.addItem((ComposeScope) obj, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(-347463082, true, new PrefsContentLambda(prefsWnd, (byte) 1)), 29);
                return unit;
            case 4:
                ComposeScope composeScope2 = (ComposeScope) obj;
                PrefsWnd prefsWnd2 = prefsWnd;
                DispatchLambda dispatchLambda = new DispatchLambda((byte) 9);
                ComposeScope.addItem(composeScope2, null, Integer.valueOf(2131887235), null, new ComposableLambdaImpl(-2133606562, true, dispatchLambda), 29);
                ComposeScope.addItem(composeScope2, null, Integer.valueOf(2131887224), null, new ComposableLambdaImpl(1337427945, true, new DispatchLambda((byte) 8)), 29);
                PreferenceDslKt.addPreferenceGroup(composeScope2, 2131887186, 2131887185, null, null, new PrefsActionTask(prefsWnd2, (byte) 4), 58);
                DispatchLambda dispatchLambda2 = new DispatchLambda((byte) 10);
                PrefsMenuAction rootGroupItems = new PrefsMenuAction(prefsWnd2, (byte) 5);
                // The root_group preference gets its sub-page from kind 5, together with
                // RootGroupSingletons.content and DispatchLambda kind 10.
                PreferenceDslKt.addPreference(composeScope2, "root_group", 2131887202, null, RootGroupSingletons.content, dispatchLambda2, null, null, rootGroupItems, 428);
                return unit;
            case 5:
                ItemRegistry itemRegistry2 = (ItemRegistry) obj;
                // Kind 3 and SettingsPageLambda kind 5 become the two entries of the root group page.
                ItemRegistry.register(itemRegistry2, 2131887190, new PrefsMenuAction(prefsWnd, (byte) 3));
                ItemRegistry.register(itemRegistry2, 2131887204, new SettingsPageLambda((byte) 5));
                return unit;
            case 6:
                // Registers one sub-screen built by kind 7.
                ItemRegistry.register((ItemRegistry) obj, 2131887172, new PrefsMenuAction(prefsWnd, (byte) 7));
                return unit;
            case 7:
                ComposeScope composeScope3 = (ComposeScope) obj;
                PrefsWnd prefsWnd3 = prefsWnd;
                ComposeScope.addItem(composeScope3, null, Integer.valueOf(2131887175), null, new ComposableLambdaImpl(-157302355, true, new PrefsContentLambda(prefsWnd3, (byte) 2)), 29);
                ComposeScope.addItem(composeScope3, null, Integer.valueOf(2131887173), null, new ComposableLambdaImpl(-2049929163, true, new PrefsContentLambda(prefsWnd3, (byte) 3)), 29);
                // On Oreo or later the fragment content replaces the fallback preference and the
                // branch returns early; older versions get only the preference.
                if (DeviceFeatures2.isOreoOrLater()) {
                    UninstallerComposables.showFragmentContent(composeScope3, prefsWnd3, new SettingsPageLambda((byte) 27), new ScreenContentLambda((byte) 0), null);
                    return unit;
                }
                PreferenceDslKt.addPreference(composeScope3, null, 2131886220, null, null, new DispatchLambda((byte) 29), null, null, new SettingsPageLambda((byte) 25), 445);
                return unit;
            case 8:
                ItemRegistry itemRegistry3 = (ItemRegistry) obj;
                // Registers five sub-screens, kinds 9 to 13, in this order.
                ItemRegistry.register(itemRegistry3, 2131886258, new PrefsMenuAction(prefsWnd, (byte) 9));
                ItemRegistry.register(itemRegistry3, 2131887403, new PrefsMenuAction(prefsWnd, (byte) 10));
                ItemRegistry.register(itemRegistry3, 2131887166, new PrefsMenuAction(prefsWnd, (byte) 11));
                ItemRegistry.register(itemRegistry3, 2131886671, new PrefsMenuAction(prefsWnd, (byte) 12));
                // Kind 2 registers the same integer id, but with kind 4, in its own registry call.
                ItemRegistry.register(itemRegistry3, 2131887058, new PrefsMenuAction(prefsWnd, (byte) 13));
                return unit;
            case 9:
                ComposeScope composeScope4 = (ComposeScope) obj;
                PrefsWnd prefsWnd4 = prefsWnd;
                ComposeScope.addItem(composeScope4, null, Integer.valueOf(2131887063), null, new ComposableLambdaImpl(-1776536932, true, new PrefsContentLambda(prefsWnd4, (byte) 5)), 29);
                // Each showPrefsDialog call receives the window, an integer id and four helper
                // objects; the two dialogs sit between the two plain items.
                UninstallerComposables.showPrefsDialog(composeScope4, prefsWnd4, 2131887060, new SettingsCoroutine(2, null, (byte) 4), new ActionLambda3((byte) 3), new ScreenContentLambda((byte) 10), new ByteSupplier((byte) 9));
                UninstallerComposables.showPrefsDialog(composeScope4, prefsWnd4, com.lorsaza.gphone.uninstaller.R.string.app_categories, new InitialValue(2, null, (byte) 3), new ActionLambda3((byte) 1), new ScreenContentLambda((byte) 1), new ByteSupplier((byte) 10));
                ComposeScope.addItem(composeScope4, null, Integer.valueOf(2131887082), null, new ComposableLambdaImpl(-1592466994, true, new ScreenContentLambda((byte) 9)), 29);
                return unit;
            case 10:
                ComposeScope composeScope5 = (ComposeScope) obj;
                PrefsWnd prefsWnd5 = prefsWnd;
                ComposeScope.addItem(composeScope5, null, Integer.valueOf(2131886498), null, new ComposableLambdaImpl(-1964912382, true, new PrefsContentLambda(prefsWnd5, (byte) 7)), 29);
                // Reads element 10 of the string array, so the array needs at least 11 entries or
                // an ArrayIndexOutOfBoundsException is thrown. The same string is passed to
                // addItem where other items pass null with an integer id, and it is also passed to
                // the content lambda.
                String str = prefsWnd5.getResources().getStringArray(2130903041)[10];
                ComposeScope.addItem(composeScope5, str, null, null, new ComposableLambdaImpl(1178093494, true, new TextContentLambda(prefsWnd5, str, (byte) 0)), 30);
                return unit;
            case 11:
                ComposeScope composeScope6 = (ComposeScope) obj;
                PrefsWnd prefsWnd6 = prefsWnd;
                ComposeScope.addItem(composeScope6, null, Integer.valueOf(2131886251), null, new ComposableLambdaImpl(-778959565, true, new PrefsContentLambda(prefsWnd6, (byte) 6)), 29);
                // One item followed by one dialog.
                UninstallerComposables.showPrefsDialog(composeScope6, prefsWnd6, 2131887177, new SettingsCoroutine(2, null, (byte) 2), new ActionLambda3((byte) 2), new ScreenContentLambda((byte) 2), new ByteSupplier((byte) 11));
                return unit;
            case 12:
                // Reuses the integer id of kind 11's first item, but builds its content with
                // PrefsContentLambda kind 8.
                ComposeScope.addItem((ComposeScope) obj, null, Integer.valueOf(2131886251), null, new ComposableLambdaImpl(-2101505054, true, new PrefsContentLambda(prefsWnd, (byte) 8)), 29);
                return unit;
            case 13:
                // Single-item page, registered last by kind 8.
                ComposeScope.addItem((ComposeScope) obj, null, Integer.valueOf(2131887062), null, new ComposableLambdaImpl(1473109470, true, new PrefsContentLambda(prefsWnd, (byte) 4)), 29);
                return unit;
            case 14:
                ItemRegistry itemRegistry4 = (ItemRegistry) obj;
                // Mixes PrefsMenuAction pages (kinds 15 and 16) with ActionLambda3 kinds 5 to 7 as
                // registered entries.
                ItemRegistry.register(itemRegistry4, 2131887069, new PrefsMenuAction(prefsWnd, (byte) 15));
                ItemRegistry.register(itemRegistry4, 2131887088, new ActionLambda3((byte) 5));
                ItemRegistry.register(itemRegistry4, 2131886433, new ActionLambda3((byte) 6));
                ItemRegistry.register(itemRegistry4, 2131887236, new ActionLambda3((byte) 7));
                ItemRegistry.register(itemRegistry4, 2131886303, new PrefsMenuAction(prefsWnd, (byte) 16));
                return unit;
            case 15:
                ComposeScope composeScope7 = (ComposeScope) obj;
                PrefsWnd prefsWnd7 = prefsWnd;
                ComposeScope.addItem(composeScope7, null, Integer.valueOf(2131887205), null, new ComposableLambdaImpl(173545634, true, new PrefsContentLambda(prefsWnd7, (byte) 11)), 29);
                ComposeScope.addItem(composeScope7, null, Integer.valueOf(2131887096), null, new ComposableLambdaImpl(-824632806, true, new PrefsContentLambda(prefsWnd7, (byte) 10)), 29);
                ComposeScope.addItem(composeScope7, null, Integer.valueOf(2131887093), null, new ComposableLambdaImpl(-325858594, true, new ScreenContentLambda((byte) 15)), 29);
                return unit;
            case 16:
                // Single-item page, registered last by kind 14.
                ComposeScope.addItem((ComposeScope) obj, null, Integer.valueOf(2131887094), null, new ComposableLambdaImpl(-634453071, true, new PrefsContentLambda(prefsWnd, (byte) 9)), 29);
                return unit;
            case 17:
                // Registers the single page built by kind 18; kind 24's auto_export_group
                // preference uses kind 17 for its sub-page.
                ItemRegistry.register((ItemRegistry) obj, 2131887073, new PrefsMenuAction(prefsWnd, (byte) 18));
                return unit;
            case 18:
                ComposeScope.addItem((ComposeScope) obj, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(-766731880, true, new PrefsContentLambda(prefsWnd, (byte) 13)), 29);
                // Collections.singleton gives an immutable one-element set, so any attempt to
                // modify it throws UnsupportedOperationException.
                Set set = Collections.singleton("2");
                ComposeScope.addItem((ComposeScope) obj, null, Integer.valueOf(2131887101), null, new ComposableLambdaImpl(602913531, true, new LambdaDispatcher3(set, (byte) 3)), 29);
                ComposeScope.addItem((ComposeScope) obj, null, Integer.valueOf(2131887072), null, new ComposableLambdaImpl(-195029648, true, new ScreenContentLambda((byte) 28)), 29);
                return unit;
            case 19:
                // Registers kind 20's page; kind 22 uses this kind for auto_backup_group.
                ItemRegistry.register((ItemRegistry) obj, 2131887068, new PrefsMenuAction(prefsWnd, (byte) 20));
                return unit;
            case 20:
                ComposeScope.addItem((ComposeScope) obj, null, Integer.valueOf(2131887097), null, new ComposableLambdaImpl(-1027081833, true, new PrefsContentLambda(prefsWnd, (byte) 14)), 29);
                ComposeScope.addItem((ComposeScope) obj, null, Integer.valueOf(2131887067), null, new ComposableLambdaImpl(-1918752397, true, new GroupedLambda((byte) 4)), 29);
                return unit;
            case 21:
                ItemRegistry itemRegistry5 = (ItemRegistry) obj;
                ItemRegistry.register(itemRegistry5, 2131886204, new PrefsMenuAction(prefsWnd, (byte) 22));
                ItemRegistry.register(itemRegistry5, 2131886303, new PrefsMenuAction(prefsWnd, (byte) 23));
                return unit;
            case 22:
                ComposeScope composeScope8 = (ComposeScope) obj;
                PrefsWnd prefsWnd8 = prefsWnd;
                GroupedLambda compose6 = new GroupedLambda((byte) 1);
                PrefsMenuAction compose7 = new PrefsMenuAction(prefsWnd8, (byte) 19);
                // auto_backup_group nests the registry of kind 19, and it is followed by two
                // groups whose tasks are PrefsActionTask kinds 6 and 5.
                PreferenceDslKt.addPreference(composeScope8, "auto_backup_group", 2131887068, null, AutoBackupSingletons.groupContent, compose6, null, null, compose7, 428);
                GroupedLambda compose8 = new GroupedLambda((byte) 3);
                PrefsActionTask builder5 = new PrefsActionTask(prefsWnd8, (byte) 6);
                PreferenceDslKt.addPreferenceGroup(composeScope8, 2131886203, null, AutoBackupSingletons.itemContent, compose8, builder5, 22);
                GroupedLambda compose9 = new GroupedLambda((byte) 2);
                PrefsActionTask builder6 = new PrefsActionTask(prefsWnd8, (byte) 5);
                PreferenceDslKt.addPreferenceGroup(composeScope8, 2131887251, null, AutoBackupSingletons.secondItemContent, compose9, builder6, 22);
                return unit;
            case 23:
                PrefsContentLambda compose10 = new PrefsContentLambda(prefsWnd, (byte) 15);
                GroupedLambda groupedLambda = new GroupedLambda((byte) 7);
                PrefsActionTask builder7 = new PrefsActionTask(prefsWnd, (byte) 7);
                // A single group whose content is a ComposableContent around PrefsContentLambda
                // kind 15.
                PreferenceDslKt.addPreferenceGroup((ComposeScope) obj, 2131886190, null, new ComposableLambdaImpl(1834465501, true, compose10), groupedLambda, builder7, 22);
                return unit;
            case 24:
                ComposeScope composeScope9 = (ComposeScope) obj;
                // The group comes first, then auto_export_group, which is built with
                // JsonCodec2.DEFAULT_SETTINGS and PrefsContentLambda kind 12 and nests the
                // registry of kind 17.
                PreferenceDslKt.addPreferenceGroup(composeScope9, 2131886823, null, null, new PrefsContentLambda(prefsWnd, (byte) 18), new PrefsActionTask(prefsWnd, (byte) 10), 30);
                PrefsContentLambda compose11 = new PrefsContentLambda(prefsWnd, (byte) 12);
                PrefsMenuAction compose12 = new PrefsMenuAction(prefsWnd, (byte) 17);
                PreferenceDslKt.addPreference(composeScope9, "auto_export_group", 2131887073, null, JsonCodec2.DEFAULT_SETTINGS, compose11, null, null, compose12, 428);
                return unit;
            case 25:
                ItemRegistry itemRegistry6 = (ItemRegistry) obj;
                // Registers three pages, kinds 24, 26 and 27.
                ItemRegistry.register(itemRegistry6, 2131886823, new PrefsMenuAction(prefsWnd, (byte) 24));
                ItemRegistry.register(itemRegistry6, 2131886379, new PrefsMenuAction(prefsWnd, (byte) 26));
                ItemRegistry.register(itemRegistry6, 2131886303, new PrefsMenuAction(prefsWnd, (byte) 27));
                return unit;
            case 26:
                ComposeScope composeScope10 = (ComposeScope) obj;
                PrefsWnd prefsWnd9 = prefsWnd;
                PrefsContentLambda summary = new PrefsContentLambda(prefsWnd9, (byte) 19);
                // Two groups, each pairing a PrefsContentLambda (kinds 19 and 16) with a
                // PrefsActionTask (kinds 11 and 8).
                PreferenceDslKt.addPreferenceGroup(composeScope10, 2131887099, null, null, summary, new PrefsActionTask(prefsWnd9, (byte) 11), 30);
                PrefsContentLambda summary2 = new PrefsContentLambda(prefsWnd9, (byte) 16);
                PreferenceDslKt.addPreferenceGroup(composeScope10, 2131887133, null, null, summary2, new PrefsActionTask(prefsWnd9, (byte) 8), 30);
                return unit;
            case 27:
                PrefsContentLambda compose13 = new PrefsContentLambda(prefsWnd, (byte) 17);
                PrefsActionTask builder8 = new PrefsActionTask(prefsWnd, (byte) 9);
                // Shares its integer id with kind 23's group, but uses different content and task
                // kinds.
                PreferenceDslKt.addPreferenceGroup((ComposeScope) obj, 2131886190, null, new ComposableLambdaImpl(336130767, true, compose13), null, builder8, 54);
                return unit;
            case 28:
                ItemRegistry itemRegistry7 = (ItemRegistry) obj;
                // The second entry is a kind 29 action, which falls through to the default branch.
                ItemRegistry.register(itemRegistry7, 2131887121, new LambdaDispatcher((byte) 15));
                ItemRegistry.register(itemRegistry7, 2131886284, new PrefsMenuAction(prefsWnd, (byte) 29));
                return unit;
            // Also reached by any kind above 28.
            default:
                ComposeScope composeScope11 = (ComposeScope) obj;
                ComposeScope.addItem(composeScope11, null, Integer.valueOf(2131886576), null, new ComposableLambdaImpl(-1044352108, true, new MultiLambda((byte) 23)), 29);
                ComposeScope.addItem(composeScope11, null, Integer.valueOf(2131887211), null, new ComposableLambdaImpl(-1706234247, true, new MultiLambda((byte) 25)), 29);
                ComposeScope.addItem(composeScope11, null, Integer.valueOf(2131887209), null, new ComposableLambdaImpl(-908688967, true, new MultiLambda((byte) 22)), 29);
                ComposeScope.addItem(composeScope11, null, Integer.valueOf(2131887127), null, new ComposableLambdaImpl(-500866860, true, new MultiLambda((byte) 21)), 29);
                // Unlike kind 7, this branch adds the fragment content without returning, so on
                // Oreo or later the screen gets both the fragment content and the preference that
                // follows.
                if (DeviceFeatures2.isOreoOrLater()) {
                    UninstallerComposables.showFragmentContent(composeScope11, prefsWnd, new LambdaDispatcher((byte) 18), (BinaryInvoker) new ComposeLambdaSwitch((byte) 6)::invoke, CompletableHelper.fragmentContent);
                }
                BinaryInvoker compose17 = new ComposeLambdaSwitch((byte) 4)::invoke;
                LambdaDispatcher compose18 = new LambdaDispatcher((byte) 16);
                PreferenceDslKt.addPreference(composeScope11, null, 2131886220, null, CompletableHelper.itemContent, compose17, null, null, compose18, 429);
                return unit;
        }
    }
}
