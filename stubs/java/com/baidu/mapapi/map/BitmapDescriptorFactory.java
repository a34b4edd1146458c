// Stand-in for the Baidu map SDK (a map renderer, not in any registry): draws no map; makes marker images.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Ignores the id; Baidu's loads that image.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
