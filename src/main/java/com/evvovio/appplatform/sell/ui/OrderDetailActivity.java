/*
 * Loads one shop order from the server, shows its status, prices, goods rows and virtual codes,
 * and lets the user pay, cancel, confirm receipt or open comment, refund and logistics screens.
 * Every request goes through the shared VolleyHttpClient with this activity as listener, and each
 * sender sets currentRequest first so onResponse and onErrorResponse can tell which reply arrived.
 * A detail reply sets order, goodsList and orderAmount, then fillOrder redraws everything through
 * setButtonPropertyByState, fillGoodsList and setApplyButton; unpaid orders may then fetch the
 * account balance. Paying runs orderVerification or orderVerificationWx, whose replies either
 * finish a balance-only payment or start Alipay (requestPay, result posted back through mHandler)
 * or WeChat Pay (genPayReq then sendPayReq).
 */
package com.evvovio.appplatform.sell.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.AccountBalance;
import com.evvovio.appplatform.common.bean.AccountBalanceResult;
import com.evvovio.appplatform.common.bean.GoodSpac;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.bean.OrderDetail;
import com.evvovio.appplatform.common.bean.OrderWxDetail;
import com.evvovio.appplatform.common.bean.OrderWxResultBean;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.VirtualExpensing;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CustomDialog;
import com.evvovio.appplatform.pay.Keys;
import com.evvovio.appplatform.pay.MD5;
import com.evvovio.appplatform.pay.Result;
import com.evvovio.appplatform.pay.Rsa;
import com.evvovio.appplatform.sell.bean.GoodsActivityInfo;
import com.evvovio.appplatform.sell.bean.OrderResultBean;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单详情页面
 */
@SuppressLint("NewApi")
public class OrderDetailActivity extends BaseActivity implements Response.Listener<Object>,
        Response.CacheListener<Object>, Response.ErrorListener {
    /**
     * Order-level labels; fillOrder writes them from order on every redraw, and some are hidden
     * when the matching order field is blank.
     */
    private TextView orderSuccess, orderNumber, orderName, orderTime, orderMoney,
            consigneeName, detailAddress, phoneNumber, productPrice, expressPrice,
            couponPrice, scorePrice, productScore, orderGetMode;

    private TextView discountName, postage, discountAmount;

    /**
     * purchase does different things depending on type (pay, confirm receipt or comment); applyBtn
     * gets an ApplyListener for the current order status on each fillOrder; lookRefund is shown or
     * hidden per item in setApplyButton and again in fillOrder.
     */
    private Button logistics, purchase, applyBtn, lookRefund;

    private LinearLayout goodsLayout, payLayout, orderExpressLayout, virtualListLayout,
            promotionView, virtualLayout;

    /**
     * Container handed to initUnexpectedLayout when a request fails and there is no loaded order
     * to redraw.
     */
    protected FrameLayout unexpected;

    private RelativeLayout productScoreLayout, scorePriceLayout;
    private RelativeLayout productPriceLayout, discountNameLayout, postageLayout, discountAmountLayout;
    /**
     * Items of the latest order reply; fillGoodsList inflates one row per entry, so goodsLayout
     * must be emptied before each refill or rows repeat.
     */
    private List<GoodsItem> goodsList;

    /**
     * Replaced by every reply that carries order details (detail, Alipay verification, WeChat
     * verification); onErrorResponse checks it for null to choose between redrawing the order and
     * showing the error layout.
     */
    private OrderDetail order;

    /**
     * Prepay data from the WeChat verification reply; genPayReq and sendPayReq read it, so they
     * may only run after that reply.
     */
    private OrderWxDetail wxorder;

    private VolleyHttpClient volleyHttpClient;

    /**
     * Replies are told apart only by this value, so each request method sets it before posting,
     * and it always names the most recently started request.
     */
    private int currentRequest;

    private RelativeLayout rootLayout, balanceLayout;

    /**
     * Request tags stored in currentRequest and switched on in onResponse and onErrorResponse.
     */
    private static final int ORDER_DETAIL = 1;
    private static final int PAY_SUCCESS = 2;
    private static final int CONFIRM_RECEIPT = 3;
    private static final int CONFIRM_VERIFICATION = 4;
    private static final int CONFIRM_VERIFICATION_WX = 6;
    private static final int ORDER_CANCEL = 5;
    /**
     * Compared with an item's getTuiHuo and the order's getTuiKuan; a value equal to 0 keeps the
     * return or refund view buttons hidden.
     */
    private static final int TUIHUO = 0;
    private static final int TUIKUAN = 0;
    private static final int GET_BALANCE = 7;
    /**
     * Message codes for mHandler, a separate channel from the request tags, so the overlap with
     * ORDER_DETAIL and PAY_SUCCESS values does not matter.
     */
    private static final int RQF_PAY = 1;
    private static final int RQF_LOGIN = 2;
    private ImageLoader imageLoader;
    /**
     * Starts as the tradeStatus intent extra (0 when absent) and is replaced by the order status
     * in fillOrder while it is 0; purchaseListener switches on it.
     */
    private int type;
    /**
     * Order extension code; "integralMall" switches prices to points and hides refund controls,
     * and several checks also branch on it being empty.
     */
    private String activityType;
    private String orderId;
    /**
     * Sum of item integration values rebuilt by fillGoodsList; after a successful receipt
     * confirmation it is added to the user's local points total.
     */
    private int orderScore;
    /**
     * Value sent as "operating" by confirmReceipt.
     */
    private final String receipt = "receipt";
    /**
     * Kept so ApplyListener can pass the order detail to the refund screen.
     */
    private OrderResultBean resultBean;
    /**
     * Kept so onDestroy can dismiss the payment type window if it is still open.
     */
    private PopupWindow popupWindow;
    private ThemeStyle themeStyle;

    // balance variables
    private TextView balanceMoney;
    /**
     * Amount of account balance the user wants to spend on this order; read when the pay button is
     * pressed.
     */
    private EditText balancePayEditText;
    /**
     * Amount due, reloaded from each reply and again when pay is pressed; compared with
     * payByBalance to detect a balance-only payment.
     */
    private double orderAmount;
    /**
     * Two decimal places with at least one integer digit, e.g. 12.5 gives "12.50" and 0.456 gives
     * "0.46".
     */
    private DecimalFormat format = new DecimalFormat("##0.00");
    /**
     * Balance part of the payment, reset to 0 on each pay click and capped at orderAmount; sent as
     * "balancepay" and subtracted from the Alipay total.
     */
    private double payByBalance;
    private View balanceLine;

    // ALIPAY
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Result parses the raw string returned by AliPay.pay into a status text and a result
            // code.
            Result result = new Result((String) msg.obj);
            switch (msg.what) {
                case RQF_PAY:
                    showToast(result.getResultStatus());
                    // Only result code 9000 reports the payment to the server through
                    // paySuccessCallBack; any other code just shows its status text.
                    if (result.getResultCode().equals(String.valueOf(9000))) {
                        paySuccessCallBack();
                    }
                    break;
                case RQF_LOGIN: {
                    showToast(result.getResult());
                }
                    break;
                default:
                    break;
            }
        }
    };

    private Context context;

    String pkgname;
    String price;
    /**
     * Reused for every WeChat payment; genPayReq overwrites all its fields before sending.
     */
    PayReq req;
    /**
     * Created when the activity object is built; sendPayReq registers it with the app id from the
     * server reply before sending.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Text trace appended to while signing and sending a WeChat payment.
     */
    StringBuffer stringBuilder;

    /**
     * Set in onCreate from theme configuration; with isWXpay and balance they pick the payment
     * route in purchaseListener.
     */
    private boolean isAlipay = false;
    private boolean isWXpay = false;
    /**
     * Computed in fillOrder; when true the purchase button opens the comment screen instead of
     * asking to confirm receipt.
     */
    private boolean needPay = false;
    /**
     * Account balance from the GET_BALANCE reply; stays 0 until that reply arrives or when the
     * reply has no balance object.
     */
    private double balance = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(ResourceUtil.getLayoutId(this, "activity_order_detail"));
        super.onCreate(savedInstanceState);
        // Objects used by the WeChat flow are created before initViews starts the first request.
        req = new PayReq();
        stringBuilder = new StringBuffer();
        context = this;
        themeStyle = BaseApplication.getInstance().getThemeStyle();
        // Alipay is offered only when all four theme payment fields are non-empty.
        if (!themeStyle.getPaymentId().isEmpty()
                && !themeStyle.getPaymentPrivateKEY().isEmpty()
                && !themeStyle.getPaymentUserName().isEmpty()
                && !themeStyle.getPaymentPublicKEY().isEmpty()) {
            isAlipay = true;
        }
        // WeChat Pay needs the three theme fields and the weixin_appid string resource to be
        // non-empty.
        if (!themeStyle.getWxpayapikey().isEmpty()
                && !themeStyle.getWxpayappid().isEmpty()
                && !themeStyle.getWxpaymerhantid().isEmpty()
                && !getResources().getString(ResourceUtil.getStringId(context,
                        "weixin_appid")).isEmpty()) {
            isWXpay = true;
        }
        initViews();
    }

    /**
     * Reads the intent extras, binds every view and then requests the order; the request comes
     * last so all views exist before onResponse uses them.
     */
    private void initViews() {
        setLeftButton();
        super.setTitleText(ResourceUtil.getStringId(context, "order_detail"));
        // Asks the application to refresh the user's points.
        BaseApplication.getInstance().setRefreshIntegral(true);
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("tradeStatus", 0);

        imageLoader = BaseApplication.getInstance().getImageLoader();

        volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
        productScore = $(ResourceUtil.getId(context, "tv_product_score"));
        rootLayout = $(ResourceUtil.getId(context, "root_layout"));
        goodsLayout = $(ResourceUtil.getId(context, "product_list_layout"));
        virtualLayout = $(ResourceUtil.getId(context, "order_virtual_layout"));
        virtualListLayout = $(ResourceUtil.getId(context, "virtual_list_layout"));
        orderSuccess = $(ResourceUtil.getId(context, "tv_order_success"));
        orderNumber = $(ResourceUtil.getId(context, "tv_order_number"));
        orderName = $(ResourceUtil.getId(context, "tv_kuai_name"));
        orderTime = $(ResourceUtil.getId(context, "tv_order_time"));
        orderMoney = $(ResourceUtil.getId(context, "tv_order_money"));
        consigneeName = $(ResourceUtil.getId(context, "tv_consignee_name"));
        detailAddress = $(ResourceUtil.getId(context, "tv_detail_address"));
        phoneNumber = $(ResourceUtil.getId(context, "tv_phone_number"));
        logistics = $(ResourceUtil.getId(context, "tv_logistics"));
        purchase = $(ResourceUtil.getId(context, "tv_pay"));
        applyBtn = $(ResourceUtil.getId(context, "btn_apply_refund"));
        lookRefund = $(ResourceUtil.getId(context, "look_refund"));
        productPrice = $(ResourceUtil.getId(context, "tv_product_price"));
        expressPrice = $(ResourceUtil.getId(context, "tv_express_price"));
        couponPrice = $(ResourceUtil.getId(context, "tv_coupon_price"));
        scorePrice = $(ResourceUtil.getId(context, "tv_score_price"));
        productScoreLayout = $(ResourceUtil.getId(context, "product_score"));
        scorePriceLayout = $(ResourceUtil.getId(context, "score_price"));
        productPriceLayout = $(ResourceUtil.getId(context, "product_price_layout"));

        // The listener is bound before the order loads; it reads order, so it relies on the detail
        // reply having arrived.
        purchase.setOnClickListener(purchaseListener);
        payLayout = $(ResourceUtil.getId(context, "ll_pay"));
        unexpected = $(ResourceUtil.getId(context, "empty_result"));
        orderExpressLayout = $(ResourceUtil.getId(context,
                "order_express_layout"));
        orderGetMode = $(ResourceUtil.getId(context, "order_get_mode"));
        promotionView = $(ResourceUtil.getId(context, "promotion_view"));
        discountName = $(ResourceUtil.getId(context, "tv_discount_name"));
        postage = $(ResourceUtil.getId(context, "tv_postage"));
        discountAmount = $(ResourceUtil.getId(context,
                "tv_discount_amount"));
        discountNameLayout = $(ResourceUtil.getId(context,
                "discount_name_layout"));
        postageLayout = $(ResourceUtil.getId(context,
                "postage_layout"));
        discountAmountLayout = $(ResourceUtil.getId(context,
                "layout_discount_amount"));
        balanceLayout = $(ResourceUtil.getId(context, "balance_layout"));
        balanceMoney = $(ResourceUtil.getId(context, "balance_money"));
        balancePayEditText = $(ResourceUtil
                .getId(context, "balance_pay_edit"));
        balanceLine = $(ResourceUtil.getId(context, "balance_line"));
        getOrderDetailInfo();
    }

    /**
     * Switches on type: 0 means unpaid and starts a payment, 1 and 7 mean paid orders where the
     * button either confirms receipt or opens comments, and any other status opens comments.
     */
    View.OnClickListener purchaseListener = new View.OnClickListener() {
        @Override
        @SuppressLint("NewApi")
        public void onClick(View v) {
            switch (type) {
                case 0:// 支付
                    // Hides the keyboard only when the balance field exists.
                    if (!Utils.viewIsNull(balancePayEditText)) {
                        closeInput();
                    }
                    String strBalance = balancePayEditText.getText().toString().trim();
                    // Reset on each click so a balance entered earlier is not reused when the
                    // field is now empty.
                    payByBalance = 0;
                    if (Utils.isNotBlank(strBalance)) {
                        // Utils.parseDouble is used as a check that the text parses; text that
                        // does not parse shows an error and stops before any request. Example:
                        // input "30" with orderAmount 25.5 gives payByBalance 25.5 and a toast.
                        if (Utils.parseDouble(strBalance)) {
                            payByBalance = Double.parseDouble(strBalance);
                            if (orderAmount < payByBalance) {
                                payByBalance = orderAmount;
                                showToast(ResourceUtil.getStringId(context,
                                        "paymoney_more"));
                            }
                        } else {
                            showToast(ResourceUtil.getStringId(context,
                                    "balance_format_error"));
                            return;
                        }
                    }
                    // orderAmount was used for the cap before being reloaded here; both come from
                    // the same order unless a newer reply changed it.
                    orderAmount = order.getOrder_amount();
                    // Exact double comparison: balance covering the whole amount needs only the
                    // verification request, whose reply reports success without Alipay. Example:
                    // amount 25.5 and input 30 is capped to 25.5, so this branch runs.
                    if (orderAmount == payByBalance) {
                        orderVerification();
                        return;
                    } else if (isAlipay == false && isWXpay == false && balance <= 0) {
                        showToast("缺少支付支持，请联系客服");
                    } else if (isAlipay == true && isWXpay == false) {
                        orderVerification();
                    } else if (isAlipay == false && isWXpay == true) {
                        // WeChat must be installed and support the API before a WeChat
                        // verification request is sent.
                        if (isWXAppInstalledAndSupported())
                            orderVerificationWx();
                        else {
                            showToast("请先安装微信");
                        }
                    } else if (isAlipay == true && isWXpay == true)
                        createTypeWindow();
                    break;
                case 1:
                case 7:
                    // needPay is true for status 2 and for status 1 or 7 with shippingStatus 2, so
                    // shipped orders go to comments and the rest ask to confirm receipt first.
                    if (needPay) {
                        Intent intent = Utils.intentEPortal(context,
                                "com.evvovio.appplatform.sell.ui.GoodsCommentActivity");
                        if (intent != null) {
                            intent.putExtra("orderId", order.getOrder_id());
                            startActivity(intent);
                        }
                    } else {
                        // The positive button sends confirmReceipt; the reply shows success and
                        // finishes the activity.
                        Utils.createCustomDialog(OrderDetailActivity.this,
                                getString(ResourceUtil.getStringId(context, "hint")),
                                getString(ResourceUtil.getStringId(context,
                                        "confirm_receipt_goods")),
                                getString(ResourceUtil.getStringId(context,
                                        "version_update_confirm")),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        confirmReceipt();
                                    }
                                },
                                getString(ResourceUtil.getStringId(context, "cancel")),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }

                    break;
                default:
                    Intent intent = Utils.intentEPortal(context,
                            "com.evvovio.appplatform.sell.ui.GoodsCommentActivity");
                    if (intent != null) {
                        intent.putExtra("orderId", order.getOrder_id());
                        startActivity(intent);
                    }
                    break;
            }

        }

    };

    /**
     * Hides the soft keyboard for the window of the view that has focus.
     */
    public void closeInput() {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 订单detail
     */
    public void getOrderDetailInfo() {
        showProgress();
        currentRequest = ORDER_DETAIL;
        String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getOrderDetailV5");
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", BaseApplication.getInstance().getUserInfo().getUserid());
        params.put("token", BaseApplication.getInstance().getmToken());
        params.put("orderid", orderId);
        volleyHttpClient.post(url, OrderResultBean.class, null, params, this, this, this,
                false);
    }

    /**
     * 查询账户余额
     */
    private void getAccountBalance() {
        showProgress(true);
        currentRequest = GET_BALANCE;
        String url = Utils
                .createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_getAccountBalance");
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", BaseApplication.getInstance().getUserInfo().getUserid());
        params.put("token", BaseApplication.getInstance().getmToken());
        volleyHttpClient.post(url, AccountBalanceResult.class, null, params, this, null,
                this, false);
    }

    /**
     * 验证订单
     */
    public void orderVerification() {
        showProgress();
        currentRequest = CONFIRM_VERIFICATION;
        String url = Utils
                .createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_orderInfoVerificationV4");
        Log.d("URL", url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", BaseApplication.getInstance().getUserInfo().getUserid());
        params.put("token", BaseApplication.getInstance().getmToken());
        params.put("orderId", orderId);
        params.put("balancepay", String.valueOf(payByBalance));
        Log.d("orderVerification", "orderId=" + orderId + ", balancepay=" + payByBalance);
        volleyHttpClient.post(url, OrderResultBean.class, null, params, this, this, this,
                false);
    }

    /**
     * 验证订单(微信)
     */
    public void orderVerificationWx() {
        showProgress();
        currentRequest = CONFIRM_VERIFICATION_WX;
        String url = Utils
                .createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_orderInfoVerificationWXV3");
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", BaseApplication.getInstance().getUserInfo().getUserid());
        params.put("token", BaseApplication.getInstance().getmToken());
        params.put("orderId", orderId);
        String deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                .getDeviceId();
        params.put("deviceinfo", deviceId);
        params.put("balancepay", String.valueOf(payByBalance));
        Log.d("URL", url);
        Log.d("params", "orderId=" + orderId + ", balancepay=" + payByBalance);
        volleyHttpClient.post(url, OrderWxResultBean.class, null, params, this, this,
                this, false);
    }

    /**
     * 微信支付
     */
    public void requestWXPay() {
        genPayReq();

        stringBuilder.append("prepay_id\n" + wxorder.getPerpayid() + "\n\n");
    }

    /**
     * 支付宝支付
     */
    public void requestPay() {
        final String orderInfo = getNewOrderInfo();
        String sign = Rsa.sign(orderInfo, Keys.PRIVATE);
        if (sign == null) {
            showToast("缺少支付参数");
            return;
        }
        final String payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sign) + "\"&"
                + getSignType();
        Log.i("ExternalPartner", "start pay");

        new Thread() {
            public void run() {
                AliPay alipay = new AliPay(OrderDetailActivity.this, mHandler);
                String result = alipay.pay(payInfo);
                Log.i("ORDER", "result = " + result);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 创建订单信息
     * 
     * @return
     */
    private String getNewOrderInfo() {
        String body = "";
        for (int i = 0; i < order.getGoodsList().size(); i++) {
            if (i == 0) {
                body = order.getGoodsList().get(i).getName();
            }
            else {
                body += "," + order.getGoodsList().get(i).getName();
            }
        }

        // The notify URL contains the user's token in its path and is URL-encoded before being
        // added.
        String notifyUrl = Utils.createServerUrl("/index.php/alipay/"
                + BaseApplication.getInstance().getmToken() + "/phone.php");
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"");
        sb.append(Keys.DEFAULT_PARTNER);
        sb.append("\"&out_trade_no=\"");
        sb.append(order.getOrder_sn());
        sb.append("\"&subject=\"");

        sb.append(getResources().getString(ResourceUtil.getStringId(context, "AppName")));

        sb.append("\"&body=\"");
        sb.append(body);
        // 商品价格
        sb.append("\"&total_fee=\"");
        // Without a balance field the total is the full amount as String.valueOf (25.5 gives
        // "25.5"); with it, the total is the amount minus payByBalance formatted to two decimals,
        // e.g. 25.5 - 10 gives "15.50".
        orderAmount = order.getOrder_amount();
        if (Utils.viewIsNull(balancePayEditText)) {
            sb.append(String.valueOf(orderAmount));
        }
        else {
            sb.append(format.format(orderAmount - payByBalance));
        }
        sb.append("\"&notify_url=\"");
        // 网址需要做URL编码
        sb.append(URLEncoder.encode(notifyUrl));
        sb.append("\"&service=\"mobile.securitypay.pay");
        sb.append("\"&_input_charset=\"UTF-8");
        sb.append("\"&return_url=\"");
        sb.append(URLEncoder.encode("http://m.alipay.com"));
        sb.append("\"&payment_type=\"1");
        sb.append("\"&seller_id=\"");
        sb.append(Keys.DEFAULT_SELLER);
        sb.append("\"&it_b_pay=\"1m");
        sb.append("\"");
        return new String(sb);
    }

    /**
     * 获取签名方式
     * 
     * @return
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Resets orderScore and appends one inflated row per item to goodsLayout; callers empty
     * goodsLayout first. buttonVisible comes from setButtonPropertyByState and gates the per-item
     * button in setApplyButton.
     */
    @SuppressLint("NewApi")
    private void fillGoodsList(int orderStatus, int shippingStatus, boolean buttonVisible) {
        orderScore = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            final GoodsItem goodDetail = goodsList.get(i);

            View view = LayoutInflater.from(OrderDetailActivity.this).inflate(
                    ResourceUtil.getLayoutId(context, "apply_detail_orderitem"), null);
            // A new ViewHolder for this row is assigned to mHolder before the $ lookups, the same
            // order used in fillVirtualGoods and createTypeWindow.
            mHolder = new ViewHolder(view);
            ImageView goodsImg = $(ResourceUtil.getId(context, "goods_img"));
            TextView goodsName = $(ResourceUtil.getId(context, "goods_name"));
            TextView goodsPrice = $(ResourceUtil.getId(context, "goods_price"));
            TextView goodsNum = $(ResourceUtil.getId(context, "goods_num"));
            TextView goodsSpecs = $(ResourceUtil.getId(context, "goods_spec"));
            Button applyRefund = $(ResourceUtil.getId(context, "apply_refund"));

            goodsName.setText(goodDetail.getName());
            GoodSpac specsObject = goodDetail.getSpecs();
            StringBuffer sb = new StringBuffer();
            // Non-empty spec parts are concatenated with no separator, e.g. "Red" and "XL" give
            // "RedXL"; getSpecName is used only when there is no specs object, and a blank result
            // hides the spec label.
            if (specsObject != null) {
                if (specsObject.getSpec_1() != null && !specsObject.getSpec_1().isEmpty()) {
                    sb.append(specsObject.getSpec_1());
                }
                if (specsObject.getSpec_2() != null && !specsObject.getSpec_2().isEmpty()) {
                    sb.append(specsObject.getSpec_2());
                }
                if (specsObject.getSpec_3() != null && !specsObject.getSpec_3().isEmpty()) {
                    sb.append(specsObject.getSpec_3());
                }
                if (specsObject.getSpec_4() != null
                        && !specsObject.getSpec_4().isEmpty()) {
                    sb.append(specsObject.getSpec_4());
                }
            }
            else if (goodDetail.getSpecName() != null) {
                sb.append(goodDetail.getSpecName());
            }
            if (Utils.isNotBlank(sb.toString()))
                goodsSpecs.setText(sb.toString());
            else {
                goodsSpecs.setVisibility(View.GONE);
            }

            // Integration is summed once per item, not multiplied by goodsNum.
            orderScore += goodDetail.getIntegration();
            imageLoader.displayImage(goodDetail.getImgUrl(), goodsImg);
            goodsNum.setText("x" + goodDetail.getGoodsNum());
            setApplyButton(goodsPrice, applyRefund, goodDetail, orderStatus,
                    shippingStatus, buttonVisible);
            // Tapping a row opens the product screen with this item and "integralMall" or "common"
            // as activity type.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String type = "common";
                    if (activityType.equals("integralMall")) {
                        type = "integralMall";
                    }
                    Intent intent = Utils.intentEPortal(context,
                            "com.evvovio.appplatform.sell.ui.ProductDetailActivity");
                    if (intent != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("productbean", goodDetail);
                        intent.putExtra("activity_type", type);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            // Opens the return screen for this item with the whole order plus the item id and rec
            // id.
            applyRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("NewApi")
                public void onClick(View v) {
                    Intent intent = Utils.intentEPortal(context,
                            "com.evvovio.appplatform.sell.ui.ApplyDetailActivity");
                    if (intent != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", order);
                        intent.putExtra("goodId", goodDetail.getId());
                        intent.putExtra("recId", goodDetail.getRecId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            goodsLayout.addView(view);
        }
    }

    /**
     * 加载虚拟商品
     * 
     * @param virtuallist
     */
    private void fillVirtualGoods(List<VirtualExpensing> virtuallist) {
        for (int i = 0; i < virtuallist.size(); i++) {
            View view = LayoutInflater.from(OrderDetailActivity.this).inflate(
                    ResourceUtil.getLayoutId(context, "view_order_goods_virtual"), null);
            mHolder = new ViewHolder(view);
            TextView orderSnCode = $(ResourceUtil.getId(context, "order_sncode_tv"));
            TextView orderVirtualStatus = $(ResourceUtil.getId(context,
                    "order_virtual_statu"));

            VirtualExpensing virtualExpensing = virtuallist.get(i);
            orderSnCode.setText("SN码：" + virtualExpensing.getVirtualsn());
            if (virtualExpensing.getVirtualstatus() == 0) {
                orderVirtualStatus.setText("未消费");
            }
            else if (1 == virtualExpensing.getVirtualstatus()) {
                orderVirtualStatus.setText("已消费");
            }
            else if (2 == virtualExpensing.getVirtualstatus()) {
                orderVirtualStatus.setText("退货中");
            }
            else if (3 == virtualExpensing.getVirtualstatus()) {
                orderVirtualStatus.setText("已失效");
            }
            virtualListLayout.addView(view);
        }
    }

    /**
     * 申请按钮显示或隐藏
     * 
     * @param goodsPrice
     * @param applyRefund
     * @param goodDetail
     * @param orderStatus
     * @param shippingStatus
     * @param buttonVisible
     */
    @SuppressLint("NewApi")
    private void setApplyButton(TextView goodsPrice, Button applyRefund,
            final GoodsItem goodDetail, final int orderStatus, final int shippingStatus,
            boolean buttonVisible) {
        if (activityType.equals("integralMall")) {
            goodsPrice.setText(String.format(getString(ResourceUtil.getStringId(context,
                    "score")), (int) goodDetail.getNowPrice()));
        }
        else {
            if (activityType.isEmpty()) {
                goodsPrice.setText(String.format(getString(ResourceUtil.getStringId(
                        context, "group_good_price")),
                        format.format(goodDetail.getNowPrice())));
            }
            else {
                goodsPrice.setText(String.format(getString(ResourceUtil.getStringId(
                        context, "group_good_price")),
                        format.format(goodDetail.getNowPrice())));
            }
        }

        int tuiHuo = goodDetail.getTuiHuo();
        if (buttonVisible) {
            // Order status picks the button: 5 shows a paid label; 1, 4 and 7 show the return view
            // button only when tuiHuo is not 0; 6 shows lookRefund instead; other statuses hide
            // it.
            switch (orderStatus) {
                case 5:
                    applyRefund.setText(getString(ResourceUtil.getStringId(context,
                            "order_paied")));
                    applyRefund.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // Shipped orders (shippingStatus 2) may show the return view button, except in
                    // integralMall orders.
                    if (shippingStatus == 2) {
                        if (activityType.equals("integralMall")) {
                            applyRefund.setVisibility(View.GONE);
                        }
                        else {
                            if (activityType.isEmpty()) {
                                if (tuiHuo == TUIHUO)
                                    applyRefund.setVisibility(View.GONE);
                                else {
                                    applyRefund.setText(getString(ResourceUtil
                                            .getStringId(context, "look_regoods")));
                                    applyRefund.setVisibility(View.VISIBLE);
                                }
                            }
                            else {
                                if (tuiHuo == TUIHUO)
                                    applyRefund.setVisibility(View.GONE);
                                else {
                                    applyRefund.setText(getString(ResourceUtil
                                            .getStringId(context, "look_regoods")));
                                    applyRefund.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    else {

                        // Not shipped: the order-level lookRefund is shown only when tuiKuan is
                        // not 0 and shippingStatus is not 1; every item writes the same value.
                        if (order.getTuiKuan() == TUIKUAN)
                            lookRefund.setVisibility(View.GONE);
                        else if (shippingStatus == 1)
                            lookRefund.setVisibility(View.GONE);
                        else
                            lookRefund.setVisibility(View.VISIBLE);
                        applyRefund.setVisibility(View.GONE);
                    }

                    break;
                case 6:
                    if (tuiHuo != TUIHUO)
                        lookRefund.setVisibility(View.VISIBLE);
                    applyRefund.setVisibility(View.GONE);
                    break;
                case 4:
                    if (tuiHuo == TUIHUO)
                        applyRefund.setVisibility(View.GONE);
                    else {
                        applyRefund.setText(getString(ResourceUtil.getStringId(context,
                                "look_regoods")));
                        applyRefund.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    if (tuiHuo == TUIHUO)
                        applyRefund.setVisibility(View.GONE);
                    else {
                        applyRefund.setText(getString(ResourceUtil.getStringId(context,
                                "look_regoods")));
                        applyRefund.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    applyRefund.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * 判断订单状态,在填充按钮前。布尔值主方法判断后续按钮显示
     * 
     * @param orderStatus
     * @param shippingStatus
     */
    private boolean setButtonPropertyByState(int orderStatus, int shippingStatus) {
        boolean buttonVisible = true;
        switch (orderStatus) {
            // Unpaid: applyBtn becomes the cancel-order button, which ApplyListener turns into a
            // cancel dialog.
            case 0:
                payLayout.setVisibility(View.VISIBLE);
                orderSuccess.setText(getString(ResourceUtil.getStringId(context,
                        "order_status_nopay")));
                applyBtn.setText(getString(ResourceUtil.getStringId(context,
                        "order_cancel_title")));
                applyBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                payLayout.setVisibility(View.VISIBLE);
                if (shippingStatus == 2) {
                    orderSuccess.setText(getString(ResourceUtil.getStringId(context,
                            "order_status_haved")));
                    applyBtn.setText(getString(ResourceUtil.getStringId(context,
                            "apply_regoods")));
                    // Shipped: the return button is hidden when the sell Utils.exist check on
                    // goodsList returns true.
                    if (com.evvovio.appplatform.sell.utils.Utils.exist(goodsList))
                        applyBtn.setVisibility(View.GONE);
                    else
                        applyBtn.setVisibility(View.VISIBLE);
                }
                else if (shippingStatus == 1) {
                    orderSuccess.setText(getString(ResourceUtil.getStringId(context,
                            "order_state")));
                    applyBtn.setVisibility(View.GONE);
                }
                else {
                    orderSuccess.setText(getString(ResourceUtil.getStringId(context,
                            "order_no_goods")));
                    // Not yet shipped: orders with virtual codes get no refund button; others get
                    // "apply refund" only while tuiKuan is 0.
                    if (order.getVirtuallist() != null
                            && !order.getVirtuallist().isEmpty())
                        applyBtn.setVisibility(View.GONE);
                    else {
                        if (order.getTuiKuan() == TUIKUAN) {
                            applyBtn.setText(getString(ResourceUtil.getStringId(context,
                                    "apply_refund")));
                            applyBtn.setVisibility(View.VISIBLE);
                        }
                        else
                            applyBtn.setVisibility(View.GONE);
                    }
                }
                lookRefund.setVisibility(View.GONE);
                break;
            case 2:
                payLayout.setVisibility(View.GONE);
                orderSuccess.setText(getString(ResourceUtil.getStringId(context,
                        "order_status_cancel")));
                applyBtn.setVisibility(View.GONE);
                buttonVisible = false;
                break;
            case 3:
                payLayout.setVisibility(View.GONE);
                orderSuccess.setText(getString(ResourceUtil.getStringId(context,
                        "order_status_invalid")));
                applyBtn.setVisibility(View.GONE);
                buttonVisible = false;
                break;
            case 4:
                payLayout.setVisibility(View.VISIBLE);
                orderSuccess.setText(getString(ResourceUtil.getStringId(context,
                        "order_status_return_goods")));
                applyBtn.setVisibility(View.GONE);
                break;
            case 6:
                payLayout.setVisibility(View.VISIBLE);
                orderSuccess.setText(getString(ResourceUtil.getStringId(context,
                        "order_status_return_goods")));
                applyBtn.setVisibility(View.GONE);
                break;
            case 7:
                payLayout.setVisibility(View.VISIBLE);
                orderSuccess.setText(getString(ResourceUtil.getStringId(context,
                        "order_state_delivery")));
                applyBtn.setVisibility(View.GONE);
                buttonVisible = false;
                break;
            default:
                payLayout.setVisibility(View.GONE);
                orderSuccess.setText(getString(ResourceUtil.getStringId(context,
                        "order_status_other")));
                applyBtn.setVisibility(View.VISIBLE);
                buttonVisible = false;
                break;
        }
        return buttonVisible;
    }

    /**
     * 取消订单
     */
    public void setOrderCancel() {
        showProgress();
        currentRequest = ORDER_CANCEL;
        String url = Utils
                .createServerUrl("/index.php?g=Api&m=Usercenter&a=setOrderCancel");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderId);
        params.put("token", BaseApplication.getInstance().getmToken());
        params.put("userid", BaseApplication.getInstance().getUserInfo().getUserid());
        volleyHttpClient.post(url, BaseResponse.class, null, params, this, this, this,
                false);
    }

    /**
     * 确认收货
     */
    public void confirmReceipt() {
        showProgress();
        currentRequest = CONFIRM_RECEIPT;
        String url = Utils
                .createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_setOrderOpera");
        Log.d("URL", url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", BaseApplication.getInstance().getUserInfo().getUserid());
        params.put("token", BaseApplication.getInstance().getmToken());
        params.put("order_id", orderId);
        params.put("operating", receipt);
        volleyHttpClient.get(url, BaseResponse.class, this, this, this, params);

    }

    /**
     * 支付成功回调
     */
    public void paySuccessCallBack() {
        showProgress();
        currentRequest = PAY_SUCCESS;
        String url = Utils
                .createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_setOrderPayedV2");
        Log.d("URL", url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", BaseApplication.getInstance().getUserInfo().getUserid());
        params.put("token", BaseApplication.getInstance().getmToken());
        params.put("order_id", order.getOrder_id());
        params.put("payType", "1");
        params.put("payOrderId", order.getOrder_id());

        volleyHttpClient.post(url, BaseResponse.class, null, params, this, this, this,
                false);

    }

    /**
     * Lists the pay_mode_delivery entries minus the last one, e.g. three entries show two.
     * Position 0 runs the Alipay verification and position 1 the WeChat one; any tap then closes
     * the window.
     */
    @SuppressLint("DefaultLocale")
    public PopupWindow createTypeWindow() {
        String items[] = getResources().getStringArray(
                ResourceUtil.getStringArrayId(this, "pay_mode_delivery"));
        String strings[] = Arrays.copyOfRange(items, 0, items.length - 1);

        View view = LayoutInflater.from(OrderDetailActivity.this).inflate(
                ResourceUtil.getLayoutId(this, "hotel_price_popup_window"), null);
        mHolder = new ViewHolder(view);
        popupWindow = new PopupWindow(view, // 设置PopupWindow显示的内容为view
                LayoutParams.MATCH_PARENT, // 窗口的宽
                LayoutParams.WRAP_CONTENT); // 窗口的高
        // The fixed dimension replaces the MATCH_PARENT width given to the constructor.
        int settingWidth = getResources().getDimensionPixelSize(
                ResourceUtil.getDimenId(this, "hotel_pop_window_width"));
        popupWindow.setWidth(settingWidth);
        ListView listView = $(ResourceUtil.getId(this, "hotel_price"));
        TextView title = $(ResourceUtil.getId(this, "title"));
        title.setText("选择支付类型：");
        listView.setAdapter(new ArrayAdapter<String>(this, ResourceUtil.getLayoutId(this,
                "popup_window_item"), strings));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                ResourceUtil.getDrawableId(this, "hotel_border_bg")));

        // 点击窗口外部可关闭
        popupWindow.setOutsideTouchable(true);
        // 获得焦点
        popupWindow.setFocusable(true);
        // 居中显示
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                switch (position) {
                    case 0:
                        orderVerification();
                        break;
                    case 1:
                        if (isWXAppInstalledAndSupported())
                            orderVerificationWx();
                        else {
                            showToast("请先安装微信");
                        }
                        break;

                }
                popupWindow.dismiss();
            }

        });

        return popupWindow;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the payment type window so it does not stay attached after the activity ends.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen set the returned flag: rows are cleared and the order reloaded, then the
        // flag is cleared so the reload happens once.
        if (BaseApplication.getInstance().isReturned()) {
            goodsLayout.removeAllViews();
            virtualListLayout.removeAllViews();
            getOrderDetailInfo();
            BaseApplication.getInstance().setReturned(false);
        }
    }

    /**
     * 生成微信支付签名
     */
    @SuppressLint("DefaultLocale")
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(themeStyle.getWxpayapikey());

        stringBuilder.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    /**
     * Unix time in whole seconds, e.g. 1700000000123 ms gives 1700000000.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Fills req from the WeChat reply, with a fixed package value and the current time, signs the
     * six fields added in alphabetical key order, then sends the request.
     */
    private void genPayReq() {
        req.appId = wxorder.getAppid();
        req.partnerId = wxorder.getMchid();
        req.prepayId = wxorder.getPerpayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxorder.getNoncestr();
        req.timeStamp = String.valueOf(genTimeStamp());
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = genAppSign(signParams);
        stringBuilder.append("sign\n" + req.sign + "\n\n");
        Log.e("orion", signParams.toString());
        sendPayReq();
    }

    /**
     * Registers with the app id from the server reply, not the theme one, before handing req to
     * the WeChat app; the payment result is not handled in this class.
     */
    private void sendPayReq() {
        msgApi.registerApp(wxorder.getAppid());
        msgApi.sendReq(req);
    }

    /**
     * 判断是否安装了微信客户端
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(themeStyle.getWxpayappid());

        return msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
    }

    /**
     * Handles applyBtn using the order status captured when fillOrder ran: status 0 asks to cancel
     * the order, any other status opens the refund screen.
     */
    private class ApplyListener implements View.OnClickListener {

        private int orderStatus;

        ApplyListener(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        @Override
        public void onClick(View arg0) {
            if (orderStatus == 0)
                new CustomDialog.Builder(OrderDetailActivity.this)
                        .setTitle(
                                ResourceUtil.getStringId(context, "dialog_title_prompt"))
                        .setMessage(
                                ResourceUtil.getStringId(context, "cancel_order"))
                        .setNegativeButton(
                                ResourceUtil.getStringId(context, "cancel"),
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                        .setPositiveButton(
                                ResourceUtil.getStringId(context, "confirm"),
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming sends setOrderCancel.
                                        setOrderCancel();
                                    }

                                }).create().show();
            else {
                String type = "common";
                if (activityType.equals("integralMall")) {
                    type = "integralMall";
                }
                Intent intent = Utils.intentEPortal(context,
                        "com.evvovio.appplatform.sell.ui.RefundDetailActivity");
                if (intent != null) {
                    // Stores this activity in the application before opening the refund screen,
                    // which gets the trade status, activity type and the detail held in
                    // resultBean.
                    BaseApplication.getInstance().setOrderContext(OrderDetailActivity.this);
                    intent.putExtra("tradeStatus", OrderDetailActivity.this.type);
                    Bundle bundle = new Bundle();
                    intent.putExtra("activity_type", type);
                    bundle.putSerializable("orderDetail", resultBean.getDetail());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        }
    }

    /**
     * Redraws the whole screen from order, which must already be set. Callers clear goodsLayout
     * and virtualListLayout first, because fillGoodsList and fillVirtualGoods only append.
     */
    @SuppressLint("NewApi")
    public void fillOrder() {
        final int orderStatus = order.getOrder_status();
        int shippingStatus = order.getShipping_status();
        GoodsActivityInfo activityInfo = order.getProactivity();
        // type follows the order only while it is 0: an unpaid order keeps type 0 until a reload
        // shows status 1, after which purchase switches to receipt or comment.
        if (type == 0)
            type = orderStatus;
        // needPay is set for status 2 and for status 1 or 7; for other statuses it keeps its
        // previous value.
        if (orderStatus == 2) {
            needPay = true;
        }
        else if (orderStatus == 1 || orderStatus == 7) {
            if (shippingStatus == 2) {
                needPay = true;

            }
            else
                needPay = false;
        }

        // Runs before activityType is refreshed; it does not read activityType.
        boolean buttonVisible = setButtonPropertyByState(orderStatus, shippingStatus);
        rootLayout.setVisibility(View.VISIBLE);
        activityType = order.getExtension_code();
        orderNumber.setText(order.getOrder_sn());
        orderTime.setText(order.getAdd_time());

        String shipName = order.getShipping_name();
        if (Utils.isNotBlank(shipName)) {
            orderName.setText(shipName);
            orderExpressLayout.setVisibility(View.VISIBLE);
        }
        else {
            orderExpressLayout.setVisibility(View.GONE);
        }
        phoneNumber.setText(order.getMobile());
        String consignee = order.getConsignee();
        if (Utils.isNotBlank(consignee)) {
            consigneeName.setText(consignee);
        }
        else {
            consigneeName.setVisibility(View.GONE);
        }
        String address = order.getAddress();
        if (Utils.isNotBlank(address)) {
            detailAddress.setText(address);
        }
        else {
            detailAddress.setVisibility(View.GONE);
        }
        // 填充promotion view
        if ((activityInfo != null) && Utils.isNotBlank(activityInfo.getActivityid())) {
            promotionView.setVisibility(View.VISIBLE);
            String name = activityInfo.getName();
            if (Utils.isNotBlank(name)) {
                discountName.setText(activityInfo.getName());

            }
            String postageText = null;
            if (activityInfo.getFreeexpress() == 0)
                postageText = "charge_freight";
            else
                postageText = "free_freight";
            postage.setText(ResourceUtil.getStringId(context, postageText));
            discountAmount.setText(String.format(
                    getString(ResourceUtil.getStringId(context, "coupon_money")),
                    format.format(activityInfo.getAmount())));
        }

        // A new listener per redraw, so the cancel or refund choice follows the latest status.
        applyBtn.setOnClickListener(new ApplyListener(orderStatus));
        lookRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Utils.intentEPortal(context,
                        "com.evvovio.appplatform.sell.ui.ApplyDetailActivity");
                if (intent != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", order);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // Sets the purchase label: unpaid shows pay now, paid and unshipped hides it,
        // shippingStatus 1 asks to confirm receipt, and other values ask for a review. The balance
        // entry stays visible only for unpaid orders.
        if (orderStatus == 0) {
            purchase.setText(getString(ResourceUtil.getStringId(context, "now_pay")));
        }
        else if (orderStatus == 1) {
            if (shippingStatus == 0) {
                purchase.setVisibility(View.GONE);
            }
            else if (shippingStatus == 1) {
                logistics.setVisibility(View.VISIBLE);
                purchase.setText(getString(ResourceUtil.getStringId(context,
                        "confirm_receipt")));
            }
            else {
                logistics.setVisibility(View.VISIBLE);
                purchase.setText(getString(ResourceUtil
                        .getStringId(context, "string_review")));
            }
            balanceLayout.setVisibility(View.GONE);
            balanceLine.setVisibility(View.GONE);
        }
        else if (orderStatus == 7) {
            if (shippingStatus == 0) {
                purchase.setVisibility(View.GONE);
            }
            else if (shippingStatus == 1) {
                logistics.setVisibility(View.VISIBLE);
                purchase.setText(getString(ResourceUtil.getStringId(context,
                        "confirm_receipt")));
            }
            else {
                logistics.setVisibility(View.VISIBLE);
                purchase.setText(getString(ResourceUtil
                        .getStringId(context, "string_review")));
            }
            logistics.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.GONE);
            balanceLine.setVisibility(View.GONE);
            payLayout.setVisibility(View.VISIBLE);
        }
        else {
            logistics.setVisibility(View.VISIBLE);
            purchase.setText(getString(ResourceUtil.getStringId(context,
                    "string_review")));
            balanceLayout.setVisibility(View.GONE);
            balanceLine.setVisibility(View.GONE);
        }
        // Points orders hide the money price, show the total in points and hide applyBtn, except
        // unpaid ones, which get the cancel button back and allow per-item buttons.
        if (activityType.equals("integralMall")) {
            productPriceLayout.setVisibility(View.GONE);
            orderMoney.setText(String.format(getString(ResourceUtil.getStringId(context,
                    "score")), (order.getIntegral())));
            applyBtn.setVisibility(View.GONE);
            if (orderStatus == 0) {
                payLayout.setVisibility(View.VISIBLE);
                orderSuccess.setText(getString(ResourceUtil.getStringId(context,
                        "order_status_nopay")));
                applyBtn.setText(getString(ResourceUtil.getStringId(context,
                        "order_cancel_title")));
                applyBtn.setVisibility(View.VISIBLE);
                buttonVisible = true;
            }
            else if (shippingStatus == 0) {
                payLayout.setVisibility(View.GONE);
            }
            else
                payLayout.setVisibility(View.VISIBLE);
        }
        else {
            if (activityType.isEmpty()) {
                orderMoney.setText(String.format(
                        getString(ResourceUtil.getStringId(context, "group_good_price")),
                        format.format(order.getOrder_amount())));
            }
            else {
                orderMoney.setText(String.format(
                        getString(ResourceUtil.getStringId(context, "group_good_price")),
                        format.format(order.getOrder_amount())));
            }
        }
        // Price lines always use the money amounts, even for points orders.
        productPrice.setText(String.format(
                getString(ResourceUtil.getStringId(context, "group_good_price")),
                format.format(order.getGoods_amount())));
        expressPrice.setText(String.format(
                getString(ResourceUtil.getStringId(context, "send_money")),
                format.format(order.getShipping_fee())));
        couponPrice.setText(String.format(
                getString(ResourceUtil.getStringId(context, "coupon_money")),
                format.format(order.getCoupon_price())));

        // Runs after buttonVisible has its final value and after activityType is set, since
        // setApplyButton reads both.
        fillGoodsList(orderStatus, shippingStatus, buttonVisible);

        // Runs after the goods rows because setApplyButton may have shown lookRefund for an
        // integralMall order.
        if (activityType != null) {
            if ((!activityType.isEmpty()) && activityType.equals("integralMall")) {
                applyBtn.setVisibility(View.GONE);
                lookRefund.setVisibility(View.GONE);
            }
        }
        // Only one score row stays: non-integralMall orders show the points as score price,
        // integralMall ones as product score.
        if (activityType != null) {
            if (!activityType.equals("integralMall")) {
                scorePrice.setText(String.format(
                        getString(ResourceUtil.getStringId(context, "score")),
                        order.getIntegral()));
                productScoreLayout.setVisibility(View.GONE);
            }
            else {
                productScore.setText(String.format(
                        getString(ResourceUtil.getStringId(context, "score")),
                        order.getIntegral()));
                scorePriceLayout.setVisibility(View.GONE);
            }
        }

        // Orders with virtual codes hide logistics and show the code list; other orders hide
        // logistics only while unpaid.
        List<VirtualExpensing> virtuallist = order.getVirtuallist();
        if (virtuallist != null && virtuallist.size() != 0) {
            // 虚拟商品
            logistics.setVisibility(View.GONE);
            orderGetMode.setText("查收电话");
            virtualLayout.setVisibility(View.VISIBLE);
            fillVirtualGoods(virtuallist);
        }
        else {
            if (orderStatus == 0)
                logistics.setVisibility(View.GONE);
            else {
                logistics.setVisibility(View.VISIBLE);
            }
            virtualLayout.setVisibility(View.GONE);
        }

        // Logistics is clickable only when both invoice number and shipping key are non-blank;
        // otherwise it is hidden, overriding any earlier visibility.
        if (Utils.isNotBlank(order.getInvoice_no()) && Utils.isNotBlank(order.getShipping_key())) {
            logistics.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    String postid = order.getInvoice_no();
                    if (postid.isEmpty())
                        showToast(ResourceUtil.getStringId(context, "unfilled_order"));
                    else {
                        Intent intent = Utils.intentEPortal(context,
                                "com.evvovio.appplatform.sell.ui.LogisticsActivity");
                        if (intent != null) {
                            intent.putExtra("key", order.getShipping_key());
                            intent.putExtra("postid", postid);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        else
            logistics.setVisibility(View.GONE);
    }

    /**
     * Dispatches the reply by currentRequest after hiding the progress indicator.
     */
    @Override
    public void onResponse(Object response) {
        cancelProgress();
        switch (currentRequest) {
            case ORDER_DETAIL: {
                resultBean = (OrderResultBean) response;
                order = resultBean.getDetail();
                // Stores the order id in the application, and the extension code sets activityType
                // before fillOrder reads it.
                BaseApplication.getInstance().setOrderId(order.getOrder_id());
                goodsList = order.getGoodsList();
                orderAmount = order.getOrder_amount();
                if (order.getExtension_code().equals("integralMall")) {
                    activityType = "integralMall";
                }
                if (goodsLayout != null && goodsLayout.getChildCount() > 0) {
                    goodsLayout.removeAllViews();
                }
                fillOrder();
                // Balance is fetched after the redraw, only for unpaid orders and only when the
                // theme's recharge flag is 1.
                if (order.getOrder_status() == 0
                        && themeStyle.getRecharge() == 1) {
                    // 获取账户余额
                    getAccountBalance();
                }

            }
                break;
            case PAY_SUCCESS: {
                Intent intent = new Intent();
                intent.putExtra("PAY", true);
                intent.putExtra("RECEIPT", true);
                // Result code 20 with PAY and RECEIPT set, then the order is reloaded so the
                // screen shows the paid state.
                setResult(20, intent);
                goodsLayout.removeAllViews();
                virtualListLayout.removeAllViews();
                getOrderDetailInfo();
            }
                break;
            case CONFIRM_RECEIPT: {
                int integral = BaseApplication.getInstance().getUserInfo()
                        .getIntegral_amount();
                // integralMall orders add no points on receipt; others add orderScore to the
                // locally held total, e.g. 100 plus 15 gives 115.
                if (!activityType.equals("integralMall"))
                    BaseApplication.getInstance().getUserInfo()
                            .setIntegral_amount(integral + orderScore);
                showToast(ResourceUtil.getStringId(context, "receipt_success"));
                Intent intent = new Intent();
                intent.putExtra("RECEIPT", true);
                intent.putExtra("OTHER", true);
                setResult(20, intent);
                finish();
                break;
            }
            case CONFIRM_VERIFICATION: {
                resultBean = (OrderResultBean) response;
                order = resultBean.getDetail();
                goodsList = order.getGoodsList();
                orderAmount = order.getOrder_amount();
                goodsLayout.removeAllViews();
                virtualListLayout.removeAllViews();
                fillOrder();
                // The balance alone paid the order when the reply's amount equals payByBalance, so
                // result 20 is set and Alipay is not started.
                if (!Utils.viewIsNull(balancePayEditText)
                        && orderAmount == payByBalance) {
                    showToast(ResourceUtil.getStringId(context, "pay_success"));
                    setResult(20, new Intent().putExtra("PAY", true).putExtra("RECEIPT", true));
                    return;
                }
                // Alipay starts only when partner, seller and private key are all non-empty; the
                // public key is loaded from resources first. Otherwise the reply only redraws the
                // order.
                if (!Keys.DEFAULT_PARTNER.isEmpty()
                        && !Keys.DEFAULT_SELLER.isEmpty()
                        && !Keys.PRIVATE.isEmpty())
                {
                    Keys.PUBLIC = getString(ResourceUtil.getStringId(context,
                            "public_key"));
                    requestPay();
                }
            }
                break;
            case ORDER_CANCEL: {
                showToast(ResourceUtil.getStringId(context, "order_cancel_success"));
                // Result code 100 tells the caller the order was cancelled.
                setResult(100, new Intent(OrderDetailActivity.this,
                        OrderActivity.class));
                finish();
            }
                break;
            case CONFIRM_VERIFICATION_WX: {
                OrderWxResultBean wresult = (OrderWxResultBean) response;
                wxorder = wresult.getWxorder();
                order = wresult.getDetail();
                goodsList = order.getGoodsList();
                orderAmount = order.getOrder_amount();
                goodsLayout.removeAllViews();
                virtualListLayout.removeAllViews();
                fillOrder();
                // Same balance-only check as the Alipay path, but no result is set here; otherwise
                // WeChat Pay starts with the prepay data just stored in wxorder.
                if (!Utils.viewIsNull(balancePayEditText)
                        && orderAmount == payByBalance) {
                    showToast(ResourceUtil.getStringId(context, "pay_success"));
                    return;
                }
                requestWXPay();
            }
                break;

            case GET_BALANCE: {
                AccountBalanceResult result = (AccountBalanceResult) response;
                AccountBalance accountbalance = result.getAccountbalance();
                // Stores the sales promotion from the reply in the application.
                BaseApplication.getInstance().setRechargeActivity(
                        result.getSalespromotion());
                // A missing balance object counts as 0, which hides the balance row.
                balance = (accountbalance != null ? accountbalance.getTotalbalance() : 0);
                // The row is shown only for unpaid orders with a positive balance, e.g. 12.3 shows
                // "(￥12.30)", and the balance is also stored in the application.
                if (order.getOrder_status() == 0 && balance > 0) {
                    balanceLayout.setVisibility(View.VISIBLE);
                    balanceLine.setVisibility(View.VISIBLE);
                    balanceMoney.setText("(￥" + format.format(balance) + ")");
                    BaseApplication.getInstance().setBalance(balance);
                }
                else {
                    balanceLayout.setVisibility(View.GONE);
                    balanceLine.setVisibility(View.GONE);
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * Cached replies are ignored; only network replies update the screen.
     */
    @Override
    public void onCacheResponse(Object response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        cancelProgress();
        // The content is hidden first; fillOrder shows it again when the order can be redrawn.
        rootLayout.setVisibility(View.GONE);
        // A null error is shown as a weak-network message with no layout change.
        if (error == null) {
            showToast(ResourceUtil.getStringId(context, "weak_net"));
            return;
        }

        // Failures of the balance and verification requests keep the loaded order: the error is
        // shown as a toast and the screen is rebuilt. Other failures, or any failure before an
        // order loaded, replace the screen with the error layout.
        boolean canPromotion = false;
        if (GET_BALANCE == currentRequest || CONFIRM_VERIFICATION == currentRequest
                || CONFIRM_VERIFICATION_WX == currentRequest)
        {
            canPromotion = true;
        }
        if (canPromotion && order != null) {
            showToast(Utils.error(error.mStatus, this, error.message));
            if (goodsLayout != null && goodsLayout.getChildCount() > 0) {
                goodsLayout.removeAllViews();
            }
            virtualListLayout.removeAllViews();
            fillOrder();
        }
        else {
            super.initUnexpectedLayout(unexpected, Utils.errorImg(error.mStatus),
                    Utils.error(error.mStatus, this, error.message));
        }
    }
}
