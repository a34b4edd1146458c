// Stand-in for the Baidu location SDK (a device service, not in any registry): the client's settings
// (the stand-in reports once per start whatever they say).
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /**
     * Ignored here; in the Baidu SDK the span sets how often locations are reported.
     */
    public void setScanSpan(int scanSpan) {
    }

    public void setAddrType(String addrType) {
    }
}
