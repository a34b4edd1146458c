/*
 * Gathers what belongs to one order (amounts, status codes, payment and shipping data, buyer
 * contact, goods lines and related objects) in a serializable bean. It also extends BaseResponse,
 * so it can travel as a response on its own or nested inside another result. Every accessor stores
 * or returns its field as is. Nothing here computes or validates the amounts and statuses, or
 * keeps them consistent with each other.
 */
package com.evvovio.appplatform.common.bean;

import com.evvovio.appplatform.sell.bean.GoodsActivityInfo;
import com.evvovio.framework.vo.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class OrderDetail extends BaseResponse implements Serializable {

	private String add_time; //下单时间
	private String address; //收货地址
	/**
	 * The money values balanceamount, coupon_price, discount, goods_amount, order_amount,
	 * payamount and shipping_fee are separate doubles. Setting goods_amount to 100.0 and
	 * shipping_fee to 10.0 leaves order_amount at whatever was last set, or 0.0 if it never was.
	 */
	private double balanceamount;
	private String best_time;
	private String consignee;
	private double coupon_price;
	private double discount;
	private String email;
	/**
	 * evaluation_status is kept as a String, unlike order_status and shipping_status, which are
	 * int codes.
	 */
	private String evaluation_status;
	private String extension_code;
	/**
	 * goodsList and virtuallist start null, not empty, so callers must handle null before
	 * iterating.
	 */
	private List<GoodsItem> goodsList;
	private double goods_amount; //商品金额
	/**
	 * integral is an int while integral_money is a String, and the class never converts one into
	 * the other.
	 */
	private int integral;
	private String integral_money;
	private String invoice_no;
	private String mobile;
	private double order_amount; //应付金额
	private String order_id; //订单ID
	private String order_sn; //订单编号
	/**
	 * order_status and shipping_status are raw int codes that default to 0. Their meanings are not
	 * defined in this class, and an unset status reads as 0.
	 */
	private int order_status; //订单状态
	private String pay_name; //支付方式如微信支付
	private String pay_note;
	/**
	 * pay_time, add_time and shipping_time are plain text; no date parsing happens here.
	 */
	private String pay_time;
	private double payamount;
	private String postscript; //订单备注
	/**
	 * proactivity, tuiObj and the two lists are object references held directly; what they contain
	 * is defined by their own classes.
	 */
	private GoodsActivityInfo proactivity;
	private double shipping_fee;
	private String shipping_key;
	private String shipping_name; //配送方式
	private int shipping_status;   //配送状态
	private String shipping_time;
	private String tel;
	private String to_buyer;
	private int tuiKuan;
	private TuiObjDeliveryAddress  tuiObj;
	private List<VirtualExpensing>  virtuallist;
	private String zipcode;
	private boolean is;
	
	
	
	
	public String getAdd_time() {
		return add_time;
	}
	public String getAddress() {
		return address;
	}
	public double getBalanceamount() {
		return balanceamount;
	}
	public String getBest_time() {
		return best_time;
	}
	public String getConsignee() {
		return consignee;
	}
	public double getCoupon_price() {
		return coupon_price;
	}
	public double getDiscount() {
		return discount;
	}
	public String getEmail() {
		return email;
	}
	public String getEvaluation_status() {
		return evaluation_status;
	}
	public String getExtension_code() {
		return extension_code;
	}
	/**
	 * Returns the stored list itself, so a caller that adds or removes items changes this order's
	 * list.
	 */
	public List<GoodsItem> getGoodsList() {
		return goodsList;
	}
	public double getGoods_amount() {
		return goods_amount;
	}
	public int getIntegral() {
		return integral;
	}
	public String getIntegral_money() {
		return integral_money;
	}
	public String getInvoice_no() {
		return invoice_no;
	}
	public String getMobile() {
		return mobile;
	}
	public double getOrder_amount() {
		return order_amount;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public int getOrder_status() {
		return order_status;
	}
	public String getPay_name() {
		return pay_name;
	}
	public String getPay_note() {
		return pay_note;
	}
	public String getPay_time() {
		return pay_time;
	}
	public double getPayamount() {
		return payamount;
	}
	public String getPostscript() {
		return postscript;
	}
	public GoodsActivityInfo getProactivity() {
		return proactivity;
	}
	public double getShipping_fee() {
		return shipping_fee;
	}
	public String getShipping_key() {
		return shipping_key;
	}
	public String getShipping_name() {
		return shipping_name;
	}
	public int getShipping_status() {
		return shipping_status;
	}
	public String getShipping_time() {
		return shipping_time;
	}
	public String getTel() {
		return tel;
	}
	public String getTo_buyer() {
		return to_buyer;
	}
	public int getTuiKuan() {
		return tuiKuan;
	}
	public TuiObjDeliveryAddress getTuiObj() {
		return tuiObj;
	}
	/**
	 * Like getGoodsList, returns the live list reference rather than a copy.
	 */
	public List<VirtualExpensing> getVirtuallist() {
		return virtuallist;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBalanceamount(double balanceamount) {
		this.balanceamount = balanceamount;
	}
	public void setBest_time(String best_time) {
		this.best_time = best_time;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public void setCoupon_price(double coupon_price) {
		this.coupon_price = coupon_price;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEvaluation_status(String evaluation_status) {
		this.evaluation_status = evaluation_status;
	}
	public void setExtension_code(String extension_code) {
		this.extension_code = extension_code;
	}
	/**
	 * Keeps the caller's list reference without copying, so later changes the caller makes to that
	 * list show up here.
	 */
	public void setGoodsList(List<GoodsItem> goodsList) {
		this.goodsList = goodsList;
	}
	public void setGoods_amount(double goods_amount) {
		this.goods_amount = goods_amount;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public void setIntegral_money(String integral_money) {
		this.integral_money = integral_money;
	}
	public void setInvoice_no(String invoice_no) {
		this.invoice_no = invoice_no;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setOrder_amount(double order_amount) {
		this.order_amount = order_amount;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public void setOrder_status(int order_status) {
		// Accepts any int, with no check against the previous status.
		this.order_status = order_status;
	}
	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}
	public void setPay_note(String pay_note) {
		this.pay_note = pay_note;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public void setPayamount(double payamount) {
		this.payamount = payamount;
	}
	public void setPostscript(String postscript) {
		this.postscript = postscript;
	}
	public void setProactivity(GoodsActivityInfo proactivity) {
		this.proactivity = proactivity;
	}
	public void setShipping_fee(double shipping_fee) {
		this.shipping_fee = shipping_fee;
	}
	public void setShipping_key(String shipping_key) {
		this.shipping_key = shipping_key;
	}
	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}
	public void setShipping_status(int shipping_status) {
		// Accepts any int, with no check that the new shipping status follows the earlier one.
		this.shipping_status = shipping_status;
	}
	public void setShipping_time(String shipping_time) {
		this.shipping_time = shipping_time;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setTo_buyer(String to_buyer) {
		this.to_buyer = to_buyer;
	}
	public void setTuiKuan(int tuiKuan) {
		this.tuiKuan = tuiKuan;
	}
	public void setTuiObj(TuiObjDeliveryAddress tuiObj) {
		this.tuiObj = tuiObj;
	}
	/**
	 * As with setGoodsList, the given list is stored by reference.
	 */
	public void setVirtuallist(List<VirtualExpensing> virtuallist) {
		this.virtuallist = virtuallist;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
