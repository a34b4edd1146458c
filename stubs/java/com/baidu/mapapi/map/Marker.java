// Stand-in for the Baidu map SDK (a map renderer, not in any registry): draws no map; a marker that carries
// the extra data the app puts on it.
package com.baidu.mapapi.map;

import android.os.Bundle;

public final class Marker extends Overlay {
    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
