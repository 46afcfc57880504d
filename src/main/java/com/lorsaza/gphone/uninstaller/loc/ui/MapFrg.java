/*
 * Map fragment that shows location data from a shared PlaceListViewModel, with an optional heatmap
 * of weighted places. Once the view exists, it requests the map on the main thread, queuing the
 * request if the map delegate is not ready, and observes the model's place loader and selected
 * index. applyMapSettings sends the map type, toggles the heatmap and loads a theme-dependent
 * style through binder transactions. refreshHeatmap rebuilds heatmap points from the loader's
 * weights, and padding is cached so repeated values are not resent.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.button.MaterialButton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import unnamed.Checks;
import unnamed.GoogleMapHolder;
import unnamed.HeatmapBinder;
import unnamed.HeatmapLayer;
import unnamed.HeatmapProxy;
import androidx.lifecycle.ViewModelLazy;
import unnamed.MapBinder;
import unnamed.MapDelegateHolder;
import unnamed.MapFragmentBase;
import unnamed.MapFragmentDelegate;
import unnamed.MapFragmentLifecycle;
import unnamed.MapParcels;
import unnamed.MapViewHolder;
import unnamed.ObserverWrapper;
import unnamed.PlaceListViewModel;
import unnamed.PlaceUpdateHandler;
import unnamed.RemoteErrors;
import unnamed.StreamUtils;
import unnamed.ThemeAttrs;
import unnamed.WorldCoordinate;

public final class MapFrg extends MapFragmentBase {

    public MaterialButton zoomButton;
    public MapViewHolder mapView;
    public GoogleMapHolder googleMap;
    /**
     * heatmapProxy and heatmapLayer must both be non-null before refreshHeatmap does anything.
     */
    public HeatmapProxy heatmapProxy;
    public MapDelegateHolder mapDelegate;
    public HeatmapLayer heatmapLayer;

    public final ViewModelLazy viewModel;

    public MapFrg() {
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlaceListViewModel.class),
                // shared with the activity and its other pages (activityViewModels())
                () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(),
                () -> requireActivity().getDefaultViewModelCreationExtras());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Map requests are allowed only on the main thread; a call from any other thread falls
        // through to Checks.failState without registering observers.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            MapFragmentLifecycle lifecycle = this.mapLifecycle;
            MapFragmentDelegate delegate = (MapFragmentDelegate) lifecycle.delegate;
            if (delegate != null) {
                delegate.getMapAsync(this);
            } else {
                // map not created yet, deliver the callback later
                ((ArrayList) lifecycle.pendingCallbacks).add(this);
            }

            ((PlaceListViewModel) this.viewModel.getValue()).placeLoader.observe(getViewLifecycleOwner(),
                    new ObserverWrapper(new PlaceUpdateHandler(this, (byte) 0), (byte) 19));

            ((PlaceListViewModel) this.viewModel.getValue()).selectedIndex.observe(getViewLifecycleOwner(),
                    new ObserverWrapper(new PlaceUpdateHandler(this, (byte) 1), (byte) 19));
            return;
        }
        Checks.failState("getMapAsync must be called on the main thread.");
    }

    public final void applyMapSettings(boolean satellite, boolean showHeatmapGradient, boolean darkTheme) {
        MapDelegateHolder map = this.mapDelegate;
        // Requires mapDelegate to be set, since its delegate is used without a null check. Trace:
        // satellite with darkTheme gives 4, satellite alone gives 2, and no satellite gives 1
        // whatever darkTheme is.
        int mapType = satellite ? darkTheme ? 4 : 2 : 1;
        try {
            MapBinder binder = (MapBinder) map.delegate;
            Parcel request = binder.obtainData();
            request.writeInt(mapType);
            binder.transactVoid(request, 16);
        } catch (RemoteException e) {
            // If rethrow returns instead of throwing, the method stops here and leaves the heatmap
            // and style untouched.
            RemoteErrors.rethrow(e);
            return;
        }

        // The heatmap is refreshed only when the flag actually changes, so repeated calls with the
        // same value skip rebuilding the points.
        if (showHeatmapGradient != this.heatmapVisible) {
            this.heatmapVisible = showHeatmapGradient;
            refreshHeatmap();
        }

        Context context = requireContext();
        int resId;

        // The style depends on both the current theme and the darkTheme argument, which gives four
        // possible raw resources.
        if (ThemeAttrs.isDarkTheme(context)) {
            resId = darkTheme ? 2131820558 : 2131820557;
        } else {
            resId = darkTheme ? 2131820560 : 2131820559;
        }

        MapDelegateHolder styledMap = this.mapDelegate;

        // read the map style JSON from the raw resource
        InputStream buffer = context.getResources().openRawResource(resId);
        MapStyleOptions mapStyleOptions;

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // The resource is copied in chunks of up to 1024 bytes until read returns -1, so a
            // 2500-byte file might arrive as 1024, 1024 and 452 bytes before the final -1.
            byte[] data = new byte[1024];

            int count;
            try {
                count = buffer.read(data, 0, data.length);
                while (count != -1) {
                    byteArrayOutputStream.write(data, 0, count);
                    count = buffer.read(data, 0, data.length);
                }
            } finally {
                // Both streams are closed in finally, so a failed read still releases the resource
                // stream before the IOException is converted.
                StreamUtils.closeQuietly(buffer);
                StreamUtils.closeQuietly(byteArrayOutputStream);
            }

            data = byteArrayOutputStream.toByteArray();
            String json = new String(data, StandardCharsets.UTF_8);

            mapStyleOptions = new MapStyleOptions(json);
        } catch (IOException e) {
            // An IOException surfaces as an unchecked Resources.NotFoundException that names the
            // resource id.
            throw new Resources.NotFoundException("Failed to read resource " + resId + ": " + e.toString());
        }

        try {
            MapBinder binder = (MapBinder) styledMap.delegate;
            Parcel request = binder.obtainData();
            MapParcels.writeParcelable(request, mapStyleOptions);
            Parcel reply = binder.transact(request, 91);
            reply.readInt();
            reply.recycle();
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    /**
     * Last padding sent to the map, starting at all zeros, so a first request for zero padding
     * counts as unchanged and is not forwarded.
     */
    public final Rect tempRect = new Rect();

    public final void setPadding(int left, int top, int right, int bottom) {
        if (left != tempRect.left || top != tempRect.top || right != tempRect.right || bottom != tempRect.bottom) {
            tempRect.set(left, top, right, bottom);
            if (null != this.mapDelegate) {
                this.mapDelegate.setPadding(left, top, right, bottom);
            }
        }
    }

    public final void refreshHeatmap() {
        if (null == this.heatmapLayer) {
            return;
        }
        HeatmapProxy proxy = this.heatmapProxy;
        if (null == proxy) {
            return;
        }
        // next records whether fresh points were pushed; it stays false when the heatmap is hidden
        // or there are no weights.
        var next = false;
        if (this.heatmapVisible) {
            Map<?, ?> mapStat = ((PlaceListViewModel) viewModel.getValue()).placeLoader.placeWeights;
            if (!mapStat.isEmpty()) {
                var worldCoordinates = new ArrayList<WorldCoordinate>(mapStat.size());
                // Each weights entry maps a LatLng to a numeric weight and becomes one
                // WorldCoordinate, so a map of 3 places yields 3 points.
                for (Map.Entry<?, ?> placeStat : mapStat.entrySet()) {
                    var worldCoordinate = new WorldCoordinate((LatLng) placeStat.getKey(),
                            ((Number) placeStat.getValue()).doubleValue());
                    worldCoordinates.add(worldCoordinate);
                }

                this.heatmapLayer.setPoints(worldCoordinates);

                // drop the cached tiles so the new points get drawn
                try {
                    HeatmapBinder binder = (HeatmapBinder) this.heatmapProxy.delegate;
                    binder.transactVoid(binder.obtainData(), 2);
                    // next is set only after the cache-clearing call returns; if rethrow returns,
                    // the early return skips the final call.
                    next = true;
                } catch (RemoteException e) {
                    RemoteErrors.rethrow(e);
                    return;
                }
            }
        }

        try {
            HeatmapBinder binder = (HeatmapBinder) proxy.delegate;
            Parcel request = binder.obtainData();
            // This call always runs once the layer and proxy exist. It sends 1 only after new
            // points were pushed, and 0 otherwise, for example when the heatmap is visible but the
            // weights map is empty.
            request.writeInt(next ? 1 : 0);
            binder.transactVoid(request, 6);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    /**
     * Starts true; applyMapSettings is the only method here that changes it.
     */
    public boolean heatmapVisible = true;
}
