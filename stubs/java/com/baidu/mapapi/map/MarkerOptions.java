// Stand-in for the Baidu map SDK (a map renderer, not in any registry): draws no map; what a marker is made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    /**
     * These setters drop their arguments; Baidu's keep them.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    @Override
    Overlay create() {
        return new Marker();
    }
}
