/*
 * Small selector lambdas picked by kind. Kind 21: an app's sort key in AppSelectionFragment's list
 * (its label, lower-cased in the current locale; the package name when it has no label).
 * Other kinds: add them here.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import kotlin.jvm.functions.Function1;

public final class GroupedLambda implements Function1 {
    public final byte kind;

    public GroupedLambda(byte kind) {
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
}
