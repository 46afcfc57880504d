/*
 * Base activity that adds an in-app update action to the options menu and drives the update flow
 * through AppUpdateViewModel. Everything is active only when a subclass returns a positive request
 * code. The menu item is added hidden and is shown during menu preparation when the model's update
 * type is fully allowed; selecting it starts the flow with that request code. Each resume
 * re-queries update info, and the flow's outcome is logged when the matching activity result
 * arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import com.lorsaza.gphone.uninstaller.R;

import java.lang.ref.WeakReference;

public abstract class InAppUpdateBaseActivity extends AppCompatActivity
{
    private int m_nResumeFragmentsCalledCount;
    /**
     * The default 0, or any negative value, keeps every update hook inactive and defers to the
     * superclass.
     */
    public int OnGetRequestCodeForStartInAppUpdateActivity()
    {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        final int updateRequestCode = OnGetRequestCodeForStartInAppUpdateActivity();
        // Only a positive request code equal to the incoming one marks this result as coming from
        // the update flow.
        Integer updateTypeParam = updateRequestCode > 0 && updateRequestCode == requestCode? requestCode: null;
        if (updateTypeParam != null) {
            if (resultCode == Activity.RESULT_OK) {
                Diagnostics2.logEvent(this, "app update flow: accepted");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Diagnostics2.logEvent(this, "app update flow: denied or cancelled");
            } else if (resultCode == 1) {
                Diagnostics2.logEvent(this, "app update flow: update failed");
            } else {
                Diagnostics2.logEvent(this, "app update flow: unknown result code " + resultCode);
            }
        }
        // The superclass runs for every result, whether it came from the update flow or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (this.OnGetRequestCodeForStartInAppUpdateActivity() > 0) {
            int colorAccent = ThemeUtils.resolveColorAttr(this,
                    R.attr. colorAccent,
                    getColor(R.color.bl_material_teal_500) // default @color/bl_material_teal_500
            );

            MenuItem updateItem = menu.findItem(R.id.bl_menu_app_update);
            // The item is added only when the menu lacks it, so rebuilding the menu does not
            // duplicate it.
            if (updateItem == null) {
                try {
                    String title = getString(
                            R.string.bl_app_update_title,
                            getApplicationInfo().loadLabel(getPackageManager()).toString()
                    );
                    updateItem = menu.add(Menu.NONE, R.id.bl_menu_app_update, Menu.NONE, title);
                    updateItem.setIcon(R.drawable.bl_ic_action_app_update);
                    {
                        MenuItemCompat.setIconTintList(updateItem,
                                ColorStateList.valueOf(colorAccent)
                        );
                    }
                    updateItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    updateItem.setVisible(false); // onPrepareOptionsMenu() will update it
                    // Returning here skips the superclass. Any exception while building the item,
                    // such as one raised while loading the label, is swallowed, and the superclass
                    // result is used instead.
                    return true;
                } catch (Exception e) {
                }
            }
            return super.onCreateOptionsMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final Integer updateTypeParam = this.OnGetRequestCodeForStartInAppUpdateActivity();
        // All bits of updateType must be present in the allowed mask. Allowed 3 with updateType 1
        // passes because 3 & 1 == 1, while allowed 2 fails and falls through to the superclass.
        if (updateTypeParam > 0 && item.getItemId() == R.id.bl_menu_app_update) {
            final AppUpdateViewModel model = AppUpdateViewModel.getInstance(this);
            if (model.updateType != 0) {
                final Integer allowedValue = (Integer) model.allowedUpdateTypes.getValue();
                // A LiveData with no value yet counts as no allowed types.
                int allowed = allowedValue == null ? 0 : allowedValue.intValue();
                if ((allowed & model.updateType) == model.updateType) {
                    model.startUpdateFlow(this, updateTypeParam);
                    return true;
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        if (this.OnGetRequestCodeForStartInAppUpdateActivity() > 0) {
            MenuItem menuItem = menu.findItem(R.id.bl_menu_app_update);
            if (menuItem != null) {
                boolean showMenu = false;
                final AppUpdateViewModel model = AppUpdateViewModel.getInstance(this);
                if (model.updateType != 0) {
                    final Integer allowedValue = (Integer) model.allowedUpdateTypes.getValue();
                    int allowed = allowedValue == null ? 0 : allowedValue.intValue();
                    if ((allowed & model.updateType) == model.updateType) {
                        showMenu = true;
                    }
                }
                // Visibility is recomputed on every menu preparation, and the superclass is
                // skipped once the item exists.
                menuItem.setVisible(showMenu);
                return true;
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResumeFragments()
    {
        // The counter makes the state observer register only on the first resume of this instance,
        // not on every return.
        m_nResumeFragmentsCalledCount++;

        final Integer updateTypeParam = this.OnGetRequestCodeForStartInAppUpdateActivity();
        if (updateTypeParam > 0) {
            try {
                final AppUpdateViewModel model = AppUpdateViewModel.getInstance(this);
                // The observer and the success listener get only a weak reference, so they do not
                // keep the activity reachable.
                final WeakReference<InAppUpdateBaseActivity> refActivity = new WeakReference<>(this);
                if (m_nResumeFragmentsCalledCount == 1) {
                    if (model.updateType == 1) {
                        LoaderFactory observer = new LoaderFactory(9, refActivity);
                        model.stateLiveData.observe(this, observer);
                    }
                }
                AppUpdateNotifier checker = model.appUpdateManager;
                if (checker != null) {
                    // Update info is queried on every resume, not just the first one.
                    checker.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new JsonWriter(refActivity, updateTypeParam, 6));
                }
            } catch (Throwable ex) {
                BaseApplication app = BaseApplication.instance;
                DebugLog.logError("in-app update", ex);
            }
        }
        super.onResumeFragments();
    }
}
