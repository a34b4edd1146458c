// Stand-in for the Baidu map SDK (a map renderer, not in any registry): draws no map; keeps the overlays,
// the camera status, the my-location data and the listeners it is given, so they can be read
// back and a marker tapped through the registered listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus mapStatus = new MapStatus(new LatLng(0, 0));
    private MyLocationData locationData;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = new MapStatus(update.target());
    }

    /**
     * Jumps at once, unlike Baidu's, which animates the camera to the new status.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * Does nothing, so location data set later is kept whether or not this is called; Baidu's
     * switches the my-location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The listener a tap on a marker goes to. */
    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public void hideInfoWindow() {
    }
}
