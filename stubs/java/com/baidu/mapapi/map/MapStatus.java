// Stand-in for the Baidu map SDK (a map renderer, not in any registry): draws no map; where the camera looks.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
