package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Selects between the AppCompat AlertDialog.Builder and Material 3
 * (MaterialAlertDialogBuilder) based on the resolved theme attribute.
 */
public abstract class DialogBuilders {
    /**
     * Returns the correct AlertDialog.Builder for the theme of {@code ctx}.
     * If the theme does not declare {@code isMaterial3Theme=true} the AppCompat
     * builder is used; otherwise MaterialAlertDialogBuilder is returned.
     */
    public static final AlertDialog.Builder createDialogBuilder(Context ctx) {
        AlertDialog.Builder result;
        // false is the value used when the attribute is absent, so such themes get the AppCompat
        // builder.
        if (!MaterialAttributes.resolveBoolean(ctx, R.attr.isMaterial3Theme, false)) {
            result = new AlertDialog.Builder(ctx);
        } else {
            // MaterialAlertDialogBuilder extends AlertDialog.Builder, so callers handle both
            // results alike.
            result = new MaterialAlertDialogBuilder(ctx, 0);
        }
        return result;
    }
}
