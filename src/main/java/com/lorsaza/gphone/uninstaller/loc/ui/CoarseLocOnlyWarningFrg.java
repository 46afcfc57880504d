/*
 * Fragment holding a warning view that appears only on S or later, with AppUsageSettings reporting
 * a location log, the location service on, and coarse but not fine location granted. The
 * constructor registers a result launcher and defers the view lookup through a LazyValue. Clicks
 * on the root go to ClickDispatcher, and visibility is recomputed on every resume.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppUsageSettings;
import unnamed.BaseFragment3;
import unnamed.ClickDispatcher;
import unnamed.DeviceFeatures2;
import unnamed.DeviceUtils2;
import kotlin.Lazy;
import android.content.Intent;
import android.location.LocationManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.location.LocationManagerCompat;
import kotlin.LazyKt;

public final class CoarseLocOnlyWarningFrg extends BaseFragment3 {

    public CoarseLocOnlyWarningFrg() {
        // Registration happens in the constructor, so the launcher exists before the fragment
        // reaches any lifecycle callback. The permission window's answer re-checks the warning.
        permissionRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> updateVisibility());
        delayedView = LazyKt.lazy(this::requireView);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnClickListener(new ClickDispatcher(this, (byte) 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(2131493157, group, false);
    }

    @Override
    public final void onResume() {
        // Permission grants and the service state can change while the fragment is off screen, so
        // the check is repeated on each resume rather than run once at creation.
        super.onResume();
        updateVisibility();
    }

    // shown only when approximate location is granted but precise location is not
    public final void updateVisibility() {
        View view = requireView();
        Context context = requireContext();
        boolean visible = DeviceFeatures2.isSOrLater()
                && AppUsageSettings.hasLocationLog(context)
                && LocationManagerCompat.isLocationEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                && !DeviceUtils2.hasAllPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && DeviceUtils2.hasAllPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final ActivityResultLauncher<Intent> permissionRequest;
    public final Lazy delayedView;
}
