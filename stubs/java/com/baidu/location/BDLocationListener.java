// Stand-in for the Baidu location SDK (a device service, not in any registry): receives fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
