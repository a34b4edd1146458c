// Stand-in for the WeChat SDK's payment request (a payment service, not rebuilt): the fields the
// app fills before handing it to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
