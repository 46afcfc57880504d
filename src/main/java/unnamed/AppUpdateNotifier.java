/*
 * Holds an app update manager and shows an indefinite snackbar saying a downloaded update is
 * ready, with an upper-cased restart action. A flag on the view model fetched for the activity
 * lets it show only once.
 */
package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class AppUpdateNotifier {
    public final AppUpdateManager appUpdateManager;

    /**
     * Builds the update manager from the context returned by ResultKt.getSharedInstance().
     */
    public AppUpdateNotifier() {
        final var instance = BaseApplication.instance;
        final var context = ResultKt.getSharedInstance();
        this.appUpdateManager = AppUpdateManagerFactory.create(context);
    }

    public static void showUpdateDownloaded(final FragmentActivity fragment) {
        final var viewModel = AppUpdateViewModel.getInstance(fragment);
        if (viewModel.updateInProgress) {
            return;
        }
        // The flag is set before the snackbar is built, so later calls return early, and nothing
        // here resets it.
        viewModel.updateInProgress = true;
        final var view = fragment.findViewById(android.R.id.content);
        final var string = fragment.getString(R.string.bl_app_update_downloaded);
        // -2 is the indefinite duration, so the bar stays until something dismisses it.
        final Snackbar snackbar = Snackbar.make(view, string, -2);
        final var snackbarView = snackbar.ゲ;
        final var snackbarText = fragment.getString(R.string.bl_restart);
        final var locale = BarDataSource.getLocale();
        final var upperCaseText = snackbarText.toUpperCase(locale);
        final var actionTextView = ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView();
        MoreButtonClickListener view1 = new MoreButtonClickListener(12, fragment);
        // An empty label hides the action view and clears its listener. Otherwise clicks go
        // through a MenuClickListener holding the snackbar and the restart listener.
        if (!TextUtils.isEmpty(upperCaseText)) {
            snackbar.麷 = true;
            actionTextView.setVisibility(0);
            actionTextView.setText(upperCaseText);
            actionTextView.setOnClickListener(new MenuClickListener(1, snackbar, view1));
        } else {
            actionTextView.setVisibility(8);
            actionTextView.setOnClickListener(null);
            snackbar.麷 = false;
        }
        final var helper = new SnackbarHelper(fragment, snackbar);
        final var context = snackbar.穰;
        // The action text color is colorAccent from the snackbar's theme, falling back to the grey
        // resource, then passed through adjustLightness with 0.7.
        final var resourceColor = ThemeUtils.resolveColor(context, R.attr.colorAccent, context.getColor(R.color.bl_material_grey_100));
        final var adjustLightness = AppUtils.adjustLightness(resourceColor, 0.7F);
        ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(adjustLightness);
        helper.snackbar.韡();
    }
}
