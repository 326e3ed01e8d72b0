/*
 * Stand-in for the Mapbox annotation plugin's SymbolManager (the Mapbox map is a native renderer
 * that can't run here, see com.mapbox.mapboxsdk.maps.MapView): each symbol is a plain ImageView on
 * the MapView showing the style image its icon names, placed by the camera (anchored at its bottom
 * centre), stacked by sort key; a click on it goes to the click listeners.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SymbolManager {

    private final MapView mapView;
    private final MapboxMap mapboxMap;
    private final Style style;
    private final Map<Symbol, ImageView> symbolViews = new LinkedHashMap<>();
    private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
    private final MapboxMap.OnCameraIdleListener cameraIdleListener = this::placeAll;
    private final View.OnLayoutChangeListener layoutChangeListener =
            (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> placeAll();
    private long nextId;
    private Boolean iconAllowOverlap;

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
        this.style = style;
        mapboxMap.addOnCameraIdleListener(cameraIdleListener);
        mapView.addOnLayoutChangeListener(layoutChangeListener);
    }

    public void setIconAllowOverlap(Boolean iconAllowOverlap) {
        this.iconAllowOverlap = iconAllowOverlap;
    }

    public Boolean getIconAllowOverlap() {
        return iconAllowOverlap;
    }

    public void addClickListener(OnSymbolClickListener listener) {
        clickListeners.add(listener);
    }

    public Symbol create(SymbolOptions options) {
        Symbol symbol = new Symbol(nextId++, options);
        ImageView view = new ImageView(mapView.getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(clicked -> {
            for (OnSymbolClickListener listener : new ArrayList<>(clickListeners)) {
                if (listener.onAnnotationClick(symbol)) {
                    return;
                }
            }
        });
        symbolViews.put(symbol, view);
        mapView.addView(view);
        show(symbol, view);
        return symbol;
    }

    public void update(Symbol symbol) {
        ImageView view = symbolViews.get(symbol);
        if (view != null) {
            show(symbol, view);
        }
    }

    public void deleteAll() {
        for (ImageView view : symbolViews.values()) {
            mapView.removeView(view);
        }
        symbolViews.clear();
    }

    public void onDestroy() {
        deleteAll();
        mapboxMap.removeOnCameraIdleListener(cameraIdleListener);
        mapView.removeOnLayoutChangeListener(layoutChangeListener);
    }

    private void show(Symbol symbol, ImageView view) {
        view.setImageBitmap(style.getImage(symbol.getIconImage()));
        view.setContentDescription(symbol.getIconImage());
        float scale = symbol.getIconSize() != null ? symbol.getIconSize() : 1f;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setZ(symbol.getSymbolSortKey() != null ? symbol.getSymbolSortKey() : 0f);
        place(symbol, view);
    }

    private void placeAll() {
        for (Map.Entry<Symbol, ImageView> entry : symbolViews.entrySet()) {
            place(entry.getKey(), entry.getValue());
        }
    }

    private void place(Symbol symbol, ImageView view) {
        PointF point = mapboxMap.getProjection().toScreenLocation(symbol.getLatLng());
        view.setTranslationX(point.x - view.getMeasuredWidth() / 2f);
        view.setTranslationY(point.y - view.getMeasuredHeight());
    }
}
