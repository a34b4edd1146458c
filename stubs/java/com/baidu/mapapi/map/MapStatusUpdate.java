// Stand-in for the Baidu map SDK (a map renderer, not in any registry): draws no map; a camera move.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final LatLng target;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, LatLngBounds bounds) {
        this.target = target;
        this.bounds = bounds;
    }

    /** The point the camera looks at after the move: a fitted box looks at its centre. */
    LatLng target() {
        return bounds != null ? bounds.getCenter() : target;
    }
}
