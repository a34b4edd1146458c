/*
 * Holds fully qualified class names as plain String constants for activities, a download service
 * and several list adapters, spread over the common, communication, hotel, sell, news and car
 * packages. They are strings rather than class literals, so the compiler never checks that a named
 * class exists. Moving or renaming a class therefore needs the matching string changed by hand. As
 * static final String compile-time constants, the values are copied into every class that reads
 * them, so a changed value only reaches those callers once they are recompiled.
 */
package com.evvovio.appplatform.application;

/**
 * Only static constants live here: nothing is computed or mutable, and no instance is needed to
 * read a value. Each value is the package path followed by the simple class name. For example,
 * LOGIN_ACTIVITY holds com.evvovio.appplatform.communication.ui.member.LoginActivity, one package
 * level deeper than most entries. Most values sit in common.ui, hotel.ui, sell.ui or news.ui, but
 * a few sit elsewhere: car.ui, common.map, communication.ui.member and communication.ui.message.
 */
public class AppClassRefVars {

	/** 主页界面 */
	public static final String MAIN_ACTIVITY = "com.evvovio.appplatform.common.ui.MainActivity";
	/**
	 * Sits in the same common.ui package as MAIN_ACTIVITY but names a different class,
	 * HomeActivity, so the two constants are not interchangeable.
	 */
	public static final String HOME_ACTIVITY = "com.evvovio.appplatform.common.ui.HomeActivity";

	/** 登录界面 */
	public static final String LOGIN_ACTIVITY = "com.evvovio.appplatform.communication.ui.member.LoginActivity";

	/**
	 * Names OnLineMessageActivity under communication.ui.message. MESSAGE_ACTIVITY_CLASS further
	 * down names a different class, news.ui.MessageActivity, so the two message entries refer to
	 * separate classes.
	 */
	public static final String ONLINEMESSAGE_ACTIVITY = "com.evvovio.appplatform.communication.ui.message.OnLineMessageActivity";
	/** 文件下载service */
	public static final String DOWNLOAD_SERVICE = "com.evvovio.appplatform.common.service.DownLoadService";
	
	/** 二次登录界面 */
	public static final String COMMON_USERLOGIN = "com.evvovio.appplatform.common.ui.UserLogin";
	/** 自定义布局 */
	public static final String CUSTOM_CHILDVIEW_ACTIVITY = "com.evvovio.appplatform.common.ui.CustomChildViewActivity";
	
	/** 积分提现界面 */
	public static final String DRAWOUT_ACTIVITY = "com.evvovio.appplatform.common.ui.DrawOutActivity";

	/** 账户余额界面 */
	public static final String ACCOUNT_BALANCE_ACTIVITY = "com.evvovio.appplatform.common.ui.AccountBalanceActivity";

	/** 提现界面 */
	public static final String GET_PAY_DETAILACTIVITY = "com.evvovio.appplatform.common.ui.GetPayDetailActivity";

	/** 商家折扣 */
	public static final String MERCHANTS_ACTIVITY = "com.evvovio.appplatform.common.ui.MerchantsActivity";

	/** 设置密码界面 */
	public static final String SETPASSWORD_ACTIVITY = "com.evvovio.appplatform.common.ui.SetPasswordActivity";
	/** 搜索界面 */
	public static final String SEARCH_ACTIVITY = "com.evvovio.appplatform.common.ui.SearchActivity";

	/**用户中心*/
	public static final String USERCENTER_ACTIVITY = "com.evvovio.appplatform.common.ui.UserCenterActivity";
	/**二维码识别*/
	public static final String CAPTURE_ACTIVITY = "com.evvovio.appplatform.common.ui.CaptureActivity";

	/** 摇一摇 */
	public static final String SHOP_ACTIVITY_SHAKE = "com.evvovio.appplatform.common.ui.ShakeActivity";
	/**
	 * Has no doc comment of its own. Its value ends in the simple name Circle, without the
	 * Activity suffix that most other entries carry, so the string has to be kept exactly as
	 * written to name that class.
	 */
	public static final String SHOP_ACTIVITY_CIRCLE = "com.evvovio.appplatform.common.ui.Circle";

	/** 刮刮卡 */
	public static final String SHOP_ACTIVITY_SCRATCH = "com.evvovio.appplatform.common.ui.ScratchActivity";

	/** 砸金蛋 */
	public static final String SHOP_ACTIVITY_SMASHGOLDEGG = "com.evvovio.appplatform.common.ui.SmashGoldEggActivity";

	/** 会员注册界面 */
	public static final String USERREGIST_ACTIVITY = "com.evvovio.appplatform.common.ui.UserRegistActivity";
	
	/** 宾馆首页 ***/
	public static final String HOTEL_MORE = "com.evvovio.appplatform.hotel.ui.HotelSearchActivity";
	
	/** 宾馆简单预订列表 **/
	public static final String HOTEL_SIMPLE = "com.evvovio.appplatform.hotel.ui.HotelSimpleRoomListActivity";
	
	/** 宾馆地图 **/
	public static final String HOTELMAP_ACTIVITY = "com.evvovio.appplatform.hotel.ui.HotelMapActivity";

	/** 宾馆地址导航 **/
	public static final String HOTELADDRESS_ACTIVITY = "com.evvovio.appplatform.hotel.ui.HotelAddressActivity";
	/** 宾馆订单详情 **/
	public static final String HOTELORDERDETAIL_ACTIVITY = "com.evvovio.appplatform.hotel.ui.HotelOrderDetailActivity";
	
	/** 宾馆订单 **/
	public static final String HOTEL_ORDER = "com.evvovio.appplatform.hotel.ui.HotelOrderActivity";

	/** 宾馆介绍 **/
	public static final String HOTELINTRODUCTION_ACTIVITY = "com.evvovio.appplatform.hotel.ui.HotelIntroductionActivity";

	/** 连锁介绍 **/
	public static final String HOTELCHAININTRODUCTION_ACTIVITY = "com.evvovio.appplatform.hotel.ui.HotelChainIntroductionActivity";
	
	
	/** 单人间 **/
	public static final String HOTELALONEROOM_ACTIVITY = "com.evvovio.appplatform.hotel.ui.HotelAloneRoomActivity";
	
	/** 预定界面 **/
	public static final String HOTELRESERVE_ACTIVITY = "com.evvovio.appplatform.hotel.ui.HotelReserveActivity";
	
	/**已点评订单列表**/
	public static final String HOTELCOMMONLIST_ACTIVITY = "com.evvovio.appplatform.hotel.ui.HotelCommonListActivity";
	
	/**
	 * 日期选择
	 */
	public static final String HOTELDATESELECTOR_ACTIVITY = "com.evvovio.appplatform.hotel.ui.HotelDateSelectorActivity";
	
	/** 宾馆服务设施 */
	public static final String HOTELSERVICE_ACTIVITY = "com.evvovio.appplatform.hotel.ui.HotelServiceActivity";
	
	/** 公司地图列表 */
	public static final String COMPANY_MAP_LIST = "com.evvovio.appplatform.sell.ui.CompanyMapActivity";
	
	/** 最新产品界面 */
	public static final String PRODUCT_GRID_VIEW = "com.evvovio.appplatform.common.ui.ProductGridViewActivity";
	
	/** 地址管理 */
	public static final String MGRADDRESS_ACTIVITY = "com.evvovio.appplatform.sell.ui.MGRAddressActivity";
	
	/** 选择快递 */
	public static final String CHOOSEEXPRESS_ACTIVITY = "com.evvovio.appplatform.sell.ui.ChooseExpressActivity";
	/** 信息中心Activity*/
	public static final String MESSAGE_ACTIVITY_CLASS = "com.evvovio.appplatform.news.ui.MessageActivity";
	/** 查看详情通用Activity*/
	public static final String FULLVIEW_ACTIVITY_CLASS = "com.evvovio.appplatform.news.ui.FullViewActivity";
	
	/** 翻页图片Activity*/
	public static final String VIEWPAGER_ACTIVITY = "com.evvovio.appplatform.news.ui.ViewPagerActivity";
	
	/** 文章图集详情模板1Activity*/
	public static final String ALBUMDETAIL_ACTIVITY_CLASS = "com.evvovio.appplatform.news.ui.AlbumDetailTemplateOneActivity";
	
	/** 微信文章详情模板1Activity*/
	public static final String ARTICLEDETAIL_ACTIVITY_CLASS = "com.evvovio.appplatform.news.ui.ArticleDetailActivity";
	
	/** 网页详情模板1Activity*/
	public static final String WEB_ACTIVITY_CLASS = "com.evvovio.appplatform.news.ui.WebActivity";
	
	/**  新浪新闻Activity*/
	public static final String SINANEWSLIST_ACTIVITY = "com.evvovio.appplatform.news.ui.SinaNewsListActivity";
	
	/**  微信列表Activity*/
	public static final String NEWS_COMMONLIST_ACTIVITY_CLASS = "com.evvovio.appplatform.news.ui.NewsCommonListActivity";
	
	/**  更多Activity*/
	public static final String MORE_ACTIVITY_CLASS = "com.evvovio.appplatform.news.ui.MoreActivity";
	
	/**  意见反馈Activity*/
	public static final String FEEDBACK_ACTIVITY = "com.evvovio.appplatform.news.ui.FeedbackActivity";
	
	/**  关于我们Activity*/
	public static final String ABOUTUS_ACTIVITY = "com.evvovio.appplatform.news.ui.AboutUsActivity";
	
	/** 商圈 */ 
	public static final String SHOP_ACTIVITY_CLASS = "com.evvovio.appplatform.sell.ui.ShopHomeActivity";
	/**秒杀活动*/
	public static final String SECKILL_ACTIVITY_CLASS = "com.evvovio.appplatform.sell.ui.SeckillActivity";
	/** 精选列表 */
	public static final String SELECTED_ACTIVITY_CLASS = "com.evvovio.appplatform.sell.ui.SelectedListActivity";
	/**团购活动*/
	public static final String TUAN_ACTIVITY_CLASS = "com.evvovio.appplatform.sell.ui.TuanActivity";
	/**积分换购*/
	public static final String SCOREPRODUCT_ACTIVITY_CLASS = "com.evvovio.appplatform.sell.ui.ScoreProductActivity";
	/**公用商品列表 */
	public static final String SELL_COMMONLIST_ACTIVITY_CLASS = "com.evvovio.appplatform.sell.ui.SellCommonListActivity";
	/** 商品类别详情 */
	public static final String CLASSIFY_ACTIVITY_CLASS = "com.evvovio.appplatform.sell.ui.GoodsClassifyActivity";
	/** 购物车列表 */
	public static final String SHOPPING_ACTIVITY_CLASS = "com.evvovio.appplatform.sell.ui.ShoppingCartActivity";
	
	/** 未完成订单列表 ***/
	public static final String ORDER_ACTIVITY_CLASS = "com.evvovio.appplatform.sell.ui.OrderActivity";
	/** 已完结订单列表 ***/
	public static final String ORDER_ADAPTER = "com.evvovio.appplatform.sell.ui.adapter.OrderAdapter";
	
	/** 退货退款列表 ***/
	public static final String REFUND_ADAPTER = "com.evvovio.appplatform.sell.ui.adapter.RefundAdapter";
	
	/** 商品评论列表 */
	public static final String SHOPCOMMENT_ADAPTER = "com.evvovio.appplatform.sell.ui.adapter.ShopCommentAdapter";
	
	/**
	 * Has no doc comment and names AddOrderActivity in sell.ui. The ORDER_ADAPTER, REFUND_ADAPTER
	 * and SHOPCOMMENT_ADAPTER values just above name adapter classes in sell.ui.adapter, even
	 * though their comments describe lists. REGION_LISTVIEW_ADAPTER below is another adapter, in
	 * common.ui.adapter, and GOODS_ACTIVITY_DETAIL_VIEW names a class ending in View. Code that
	 * expects every value here to be an activity would meet these exceptions.
	 */
	public static final String ORDER_ADDORDERACTIVITY = "com.evvovio.appplatform.sell.ui.AddOrderActivity";
	
	/**商圈商品详情 */
	public static final String PRODUCTDETAIL_ACTIVITY = "com.evvovio.appplatform.sell.ui.ProductDetailActivity";
	
	/**订单详情页面*/
	public static final String ORDERDETAIL_ACTIVITY = "com.evvovio.appplatform.sell.ui.OrderDetailActivity";
	
	/** 行政区域 */
	public static final String REGION_LISTVIEW_ADAPTER = "com.evvovio.appplatform.common.ui.adapter.RegionListViewAdapter";
	
	/**退货退款详情*/
	public static final String REFUNDDETAIL_ACTIVITY = "com.evvovio.appplatform.sell.ui.RefundDetailActivity";
	
	/**申请详情*/
	public static final String APPLYDETAIL_ACTIVITY = "com.evvovio.appplatform.sell.ui.ApplyDetailActivity";
	
	/**商品评论详情页面*/
	public static final String GOODSCOMMENT_ACTIVITY = "com.evvovio.appplatform.sell.ui.GoodsCommentActivity";
	/**验证详情*/
	public static final String VERIFY_ACTIVITY = "com.evvovio.appplatform.sell.ui.VerifyActivity";
	/**物流详情*/
	public static final String LOGISTICS_ACTIVITY = "com.evvovio.appplatform.sell.ui.LogisticsActivity";
	
	/**公司详情*/
	public static final String COMPANYINFO_ACTIVITY = "com.evvovio.appplatform.sell.ui.CompanyInfoActivity";
	/**优惠券详情*/
	public static final String COUPONDETAIL_ACTIVITY = "com.evvovio.appplatform.sell.ui.CouponDetailActivity";
	/** 活动列表 */
	public static final String GOODS_ACTIVITY_DETAIL_VIEW = "com.evvovio.appplatform.sell.ui.GoodsActivityDetailView";
	/** 团购活动订单 */
	public static final String GROUPONSUMMARY_ACTIVITY = "com.evvovio.appplatform.sell.ui.GrouponSummaryActivity";
	
	/** 小区详情 */
	public static final String COMPANYGOODSDETAIL_ACTIVITY = "com.evvovio.appplatform.common.ui.CompanyGoodsDetailActivity";
	
	/** 小区详情--小区询价*/
	public static final String COMPANYGOODSPRICEASK_ACTIVITY = "com.evvovio.appplatform.common.ui.CompanyGoodsPriceAskActivity";
	
	/**基站提供维修服务的界面 **/
	public static final String SERVICE_ACTIVITY_CLASS = "com.evvovio.appplatform.car.ui.ServiceOrderActivity";

	/**基站提供救援的界面 **/
	public static final String ASSISTANT_ACTIVITY_CLASS = "com.evvovio.appplatform.car.ui.AssistantActivity";
	
	/**导航的界面 **/
	public static final String MAPNAVIGATION_ACTIVITY = "com.evvovio.appplatform.car.ui.MapNavigationActivity";
	
	/**选择地址导航的界面 **/
	public static final String COMMONMAPNAVIGATION_ACTIVITY = "com.evvovio.appplatform.common.map.CommonMapNavigationActivity";

}
