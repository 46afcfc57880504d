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
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class AppUpdateNotifier {
    public final AppUpdateManager appUpdateManager;

    /**
     * Builds the update manager from the application context.
     */
    public AppUpdateNotifier() {
        final var instance = BaseApplication.instance;
        this.appUpdateManager = AppUpdateManagerFactory.create(instance);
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
        final Snackbar snackbar = Snackbar.make(view, string, Snackbar.LENGTH_INDEFINITE);
        final var snackbarText = fragment.getString(R.string.bl_restart);
        final var locale = fragment.getResources().getConfiguration().getLocales().get(0);
        final var upperCaseText = snackbarText.toUpperCase(locale);
        // The restart action installs the downloaded update (the app restarts); an empty label
        // would hide the action.
        snackbar.setAction(upperCaseText, v -> {
            if (viewModel.appUpdateManager != null) {
                viewModel.appUpdateManager.appUpdateManager.completeUpdate();
            }
        });
        final var helper = new SnackbarHelper(fragment, snackbar);
        final var context = snackbar.getContext();
        // The action text color is colorAccent from the snackbar's theme, falling back to the grey
        // resource, then passed through adjustLightness with 0.7.
        final var resourceColor = ThemeUtils.resolveColor(context, R.attr.colorAccent, context.getColor(R.color.bl_material_grey_100));
        final var adjustLightness = ColorMath.adjustLightness(resourceColor, 0.7F);
        snackbar.setActionTextColor(adjustLightness);
        helper.snackbar.show();
    }
}
