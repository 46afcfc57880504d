/*
 * Fragment-result listeners, by kind. Kind 3: CategoryAppsListFrg's category picker
 * (PackageCategoryDialogFrg: "pn" the package names, "sc" the picked user category, -1 = system
 * default): the category is written for those packages off the main thread (PackageTask kind 15),
 * as AppSelectionFragment's picker does (ClientRequestDispatcher kind 5).
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class FragmentResultLambda implements FragmentResultListener {
    public final int kind;
    public final Object owner;

    public FragmentResultLambda(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        if (kind != 3 || !PackageCategoryDialogFrg.class.getName().equals(requestKey)) {
            return;
        }
        String[] packageNames = bundle.getStringArray("pn");
        if (packageNames == null) {
            return;
        }
        CategoryAppsListFrg page = (CategoryAppsListFrg) owner;
        Object[] picked = {packageNames, bundle.getInt("sc", -1)};
        ScopeHelper.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(page), new PackageTask(page, picked, null, (byte) 15));
    }
}
