/*
 * Map fragment that shows location data from a shared PlaceListViewModel, with an optional heatmap
 * of weighted places. Once the view exists, it requests the map (main thread only) and observes
 * the model's place loader and selected index. updateLayers sets the map type, toggles the heatmap
 * and loads a theme-dependent style. updateHeatmap rebuilds heatmap points from the loader's
 * weights, and padding is cached so repeated values are not resent.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.material.button.MaterialButton;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.google.maps.android.heatmaps.WeightedLatLng;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import unnamed.Checks;
import unnamed.FragmentStoreProvider2;
import unnamed.MapFragmentFactoryProvider;
import unnamed.MapHost;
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
import unnamed.PlaceCameraCallback;
import unnamed.PlaceListViewModel;
import unnamed.PrefsContentProvider;
import unnamed.ThemeUtils;

public final class MapFrg extends SupportMapFragment implements OnMapReadyCallback, MapHost {

    public MaterialButton zoomButton;
    public MaterialButton layersButton;
    /** Set once the map is ready; null before. */
    public GoogleMap googleMap;
    /** The selected place's marker and accuracy circle, added on the first selection. */
    public Marker marker;
    public Circle accuracyCircle;
    /**
     * heatmapProxy (the tile overlay) and heatmapLayer (its tile provider) both exist once the
     * heatmap has had points.
     */
    public TileOverlay heatmapProxy;
    public HeatmapTileProvider heatmapLayer;

    public final ViewModelLazy viewModel;

    public MapFrg() {
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlaceListViewModel.class),
                // shared with the activity and its other pages (activityViewModels())
                new FragmentStoreProvider2(this, 0), new MapFragmentFactoryProvider(this),
                new FragmentStoreProvider2(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Map requests are allowed only on the main thread (getMapAsync throws
        // "getMapAsync must be called on the main thread." otherwise).
        getMapAsync(this);

        // New place rows refresh the heatmap; a new selection recentres the map on it.
        ((PlaceListViewModel) this.viewModel.getValue()).placeLoader.observe(getViewLifecycleOwner(),
                new ObserverWrapper(new PlaceCameraCallback(this, 0), 19));

        ((PlaceListViewModel) this.viewModel.getValue()).selectedIndex.observe(getViewLifecycleOwner(),
                new ObserverWrapper(new PlaceCameraCallback(this, 1), 19));
    }

    /**
     * The map is ready: it takes the cached padding and the layer settings the map settings dialog
     * stores in "loc_settings" (satellite off, heatmap on, places on by default), adds the hidden
     * selection marker and accuracy circle, then shows the current selection.
     */
    @Override
    public final void onMapReady(GoogleMap map) {
        this.googleMap = map;
        map.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        Context context = requireContext();
        boolean satellite = PrefsContentProvider.getPreferences(context, "loc_settings").getBoolean("satellite", false);
        boolean heatmap = PrefsContentProvider.getPreferences(context, "loc_settings").getBoolean("heatmap", true);
        boolean places = PrefsContentProvider.getPreferences(context, "loc_settings").getBoolean("places", true);
        updateLayers(satellite, heatmap, places);
        updateHeatmap();
        // The selection's marker and accuracy circle stay hidden until a place is selected.
        LatLng origin = new LatLng(0.0d, 0.0d);
        this.marker = map.addMarker(new MarkerOptions().position(origin).visible(false));
        this.accuracyCircle = map.addCircle(new CircleOptions().center(origin).radius(0.0d).visible(false));
        new PlaceCameraCallback(this, 1).invoke(null);
    }

    /** places = show place labels: satellite with places is the hybrid map. */
    public final void updateLayers(boolean satellite, boolean showHeatmapGradient, boolean places) {
        GoogleMap map = this.googleMap;
        // Requires googleMap to be set. Trace: satellite with places gives 4 (hybrid), satellite
        // alone gives 2, and no satellite gives 1 (normal) whatever places is.
        int mapType = satellite ? places ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL;
        map.setMapType(mapType);

        // The heatmap is refreshed only when the flag actually changes, so repeated calls with the
        // same value skip rebuilding the points.
        if (showHeatmapGradient != this.heatmapVisible) {
            this.heatmapVisible = showHeatmapGradient;
            updateHeatmap();
        }

        Context context = requireContext();
        int resId;

        // The style depends on both the current theme and the darkTheme argument, which gives four
        // possible raw resources.
        if (ThemeUtils.isDarkTheme(context)) {
            resId = places ? 2131820558 : 2131820557;
        } else {
            resId = places ? 2131820560 : 2131820559;
        }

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
                closeQuietly(buffer);
                closeQuietly(byteArrayOutputStream);
            }

            data = byteArrayOutputStream.toByteArray();
            String json = new String(data, StandardCharsets.UTF_8);

            mapStyleOptions = new MapStyleOptions(json);
        } catch (IOException e) {
            // An IOException surfaces as an unchecked Resources.NotFoundException that names the
            // resource id.
            throw new Resources.NotFoundException("Failed to read resource " + resId + ": " + e.toString());
        }

        map.setMapStyle(mapStyleOptions);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    /**
     * Last padding sent to the map, starting at all zeros, so a first request for zero padding
     * counts as unchanged and is not forwarded.
     */
    public final Rect padding = new Rect();

    public final void setMapPadding(int left, int top, int right, int bottom) {
        if (left != padding.left || top != padding.top || right != padding.right || bottom != padding.bottom) {
            padding.set(left, top, right, bottom);
            if (null != this.googleMap) {
                this.googleMap.setPadding(left, top, right, bottom);
            }
        }
    }

    public final void updateHeatmap() {
        GoogleMap map = this.googleMap;
        if (null == map) {
            return;
        }
        // next records whether fresh points were pushed; it stays false when the heatmap is hidden
        // or there are no weights.
        var next = false;
        if (this.heatmapVisible) {
            // The loader's otherCache holds the heat weights per LatLng (rebuilt from the per-place
            // durations in pendingCache after each load).
            Map<?, ?> mapStat = ((PlaceListViewModel) viewModel.getValue()).placeLoader.otherCache;
            if (!mapStat.isEmpty()) {
                var worldCoordinates = new ArrayList<WeightedLatLng>(mapStat.size());
                // Each weights entry maps a LatLng to a numeric weight and becomes one
                // WeightedLatLng, so a map of 3 places yields 3 points.
                for (Map.Entry<?, ?> placeStat : mapStat.entrySet()) {
                    var worldCoordinate = new WeightedLatLng((LatLng) placeStat.getKey(),
                            ((Number) placeStat.getValue()).doubleValue());
                    worldCoordinates.add(worldCoordinate);
                }

                if (null == this.heatmapLayer) {
                    // The provider needs points to be built, so the layer starts with the first ones.
                    this.heatmapLayer = new HeatmapTileProvider.Builder().weightedData(worldCoordinates).build();
                    this.heatmapProxy = map.addTileOverlay(new TileOverlayOptions().tileProvider(this.heatmapLayer));
                } else {
                    this.heatmapLayer.setWeightedData(worldCoordinates);
                    // drop the cached tiles so the new points get drawn
                    this.heatmapProxy.clearTileCache();
                }
                next = true;
            }
        }

        // Shown only after new points were pushed; hidden otherwise, for example when the heatmap
        // is visible but the weights map is empty.
        if (null != this.heatmapProxy) {
            this.heatmapProxy.setVisible(next);
        }
    }

    /**
     * Starts true; updateLayers is the only method here that changes it.
     */
    public boolean heatmapVisible = true;
}
