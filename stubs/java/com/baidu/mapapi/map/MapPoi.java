// Stand-in for the Baidu map SDK (a map renderer, not in any registry): draws no map; a tapped point of interest.
package com.baidu.mapapi.map;

public class MapPoi {
}
