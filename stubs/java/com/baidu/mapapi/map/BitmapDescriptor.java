// Stand-in for the Baidu map SDK (a map renderer, not in any registry): draws no map; a marker image.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
