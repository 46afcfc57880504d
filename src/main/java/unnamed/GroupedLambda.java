/*
 * Small selector lambdas picked by kind. Kind 21: an app's sort key in AppSelectionFragment's list
 * (its label, lower-cased in the current locale; the package name when it has no label).
 * Kinds 1, 2, 3 and 7 (PrefsMenuAction's backup and appearance pages) are enabled conditions of the settings DSL:
 * called with the composer and the changed flags, they answer true. Kind 4 is the "backup now" row of the auto
 * backup page (title 0x7f1203db, prefs_item_backup_now): a click opens BackupAppDataWnd, as the backup group does.
 * Other kinds: add them here.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import kotlin.jvm.functions.Function1;

public final class GroupedLambda extends kotlin.jvm.internal.Lambda<Object> implements Function1<Object, Object>, BinaryInvoker {
    public final byte kind;

    public GroupedLambda(byte kind) {
        super(kind == 21 ? 1 : 2); // its arity, as Kotlin's casts (ComposableLambdaImpl's block) check it
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 21: {
                AppObj app = (AppObj) value;
                String label = app.label != null ? app.label : app.packageName;
                return label == null ? "" : label.toLowerCase(LocaleHelper.getCurrentLocale());
            }
            default:
                throw new IllegalStateException("GroupedLambda: unknown kind " + kind);
        }
    }

    /** The settings-DSL forms (kinds 1, 2, 3, 7: enabled conditions; kind 4: the backup-now row). */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        if (kind != 4) {
            return Boolean.TRUE;
        }
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            final android.content.Context context = composer.consume(
                    androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
            kotlin.jvm.functions.Function0 open = () -> {
                context.startActivity(new android.content.Intent(context,
                        com.lorsaza.gphone.uninstaller.wnd.BackupAppDataWnd.class));
                return kotlin.Unit.INSTANCE;
            };
            ComposeBridge.PreferenceRow(true, open, new ContentBody(2131887067, (byte) 2), null, null, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
