/*
 * An R8-merged class group: the roles its callers use, keyed by the kind byte they pass.
 * - Static help/dialog launchers: the about/help window (AboutWnd) opened on a page code from an
 *   activity or fragment, the help site's base URL, and the add-category name dialog.
 * - LINEAR (kind 0): the default draw block of a graphics layer (draws nothing visible: the
 *   original filled the layer with transparent colour in source-over mode).
 * - DEFAULT_INTERPOLATOR (kind 1): the float value parser slot of the animation-spec factories.
 * - Kinds 27 (DayUsageFragment) and 29 (MapSettingsDialog): companion placeholders that only
 *   force class initialisation; they carry no behaviour.
 * viewModel/logger1 are what ClientRequestDispatcher's kind-18 branch reads from its target.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScaleInterpolator implements Function1<Object, Object> {
    public static final ScaleInterpolator LINEAR = new ScaleInterpolator((byte) 0);
    public static final ScaleInterpolator DEFAULT_INTERPOLATOR = new ScaleInterpolator((byte) 1);
    public static final String logger1 = ScaleInterpolator.class.getName();

    /** Help pages live under this site; AboutWnd appends the page file and anchor. */
    private static final String HELP_BASE_URL = "https://app.example/";

    public final byte kind;
    /** Set by owners whose list refresh goes through this object; null for the shared instances. */
    public BaseViewModel viewModel;

    public ScaleInterpolator(byte kind) {
        this.kind = kind;
    }

    /** Kind 0: the graphics layer's default draw block; nothing visible is drawn. */
    @Override
    public final Object invoke(Object drawScope) {
        if (this.kind != 0) {
            throw new UnsupportedOperationException("ScaleInterpolator kind " + this.kind + " is no draw block");
        }
        return Unit.INSTANCE;
    }

    public static String getHelpBaseUrl(Context context) {
        return HELP_BASE_URL;
    }

    /** Opens the help/about window on the given page code (AboutWnd.show without a request code). */
    public static void start(Context context, int page) {
        AboutWnd.show(context, page, -1);
    }

    /** AppListWnd's name for start (the help page 11 from its menu). */
    public static void launch(Context context, int page) {
        AboutWnd.show(context, page, -1);
    }

    public static void open(Context context, int page) {
        AboutWnd.show(context, page, -1);
    }

    public static void launchAbout(Context context, int page) {
        if (context != null) {
            AboutWnd.show(context, page, -1);
        }
    }

    /** From a fragment: the page opens over the fragment's activity, recording that activity as caller. */
    public static void setPage(Fragment fragment, int page) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Intent intent = AboutWnd.buildIntent(context, page);
        intent.putExtra(AboutWnd.EXTRA_COMPONENT_NAME, new ComponentName(context, context.getClass()));
        fragment.startActivity(intent);
    }

    /**
     * The category name dialog: a null original name adds a category (title "add"), otherwise it
     * renames category categoryId. An already shown dialog is not shown twice.
     */
    public static void launch(FragmentActivity activity, String originalName, int categoryId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(EditCategoryNameDlg.TAG) != null) {
            return;
        }
        EditCategoryNameDlg dlg = new EditCategoryNameDlg();
        Bundle args = new Bundle();
        args.putInt("cid", categoryId);
        args.putString("on", originalName);
        dlg.setArguments(args);
        AppUtils.showDialogSafely(activity, dlg, fm, EditCategoryNameDlg.TAG);
    }
}
