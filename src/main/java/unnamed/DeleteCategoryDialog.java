/*
 * Builds a dialog that confirms deleting a category. The id and name come from the bundle in field
 * ي under the keys cid and cn, and the name is shown inside the del_category message. OK is
 * handled by DialogClickHandler3 with code 1, and Cancel has no listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.R;

public final class DeleteCategoryDialog extends BaseDialogFrg {
    public static final int DEFAULT_ID = 0;

    /**
     * These defaults remain when the bundle is null, so the message then shows an empty name.
     */
    public int categoryId = -1;
    public String categoryName = "";

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context ctx = requireContext();
        final BaseBundle args = getArguments();
        if (args != null) {
            categoryId = args.getInt("cid");
            categoryName = args.getString("cn", "");
        }
        return DialogBuilders.createDialogBuilder(ctx)
                .setTitle(getString(R.string.bl_menu_delete))
                .setMessage(getString(R.string.del_category, categoryName))
                .setPositiveButton(android.R.string.ok, new DialogClickHandler3(1, this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
