// Stand-in for the Baidu map SDK (a map renderer, not in any registry): draws no map; what an overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
