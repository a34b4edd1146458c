// Stand-in for the Baidu map SDK (a map renderer, not in any registry): draws no map; something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
