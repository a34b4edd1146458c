/*
 * Shows stores on a Baidu map and the device's own position. initViews fetches the store list over
 * Volley, and initMapview creates the map and a location client. The network and cache callbacks
 * both feed response, which calls initLocation to place one marker per store and zoom to fit them,
 * then attaches the marker click handler. Clicking a marker opens a popup and centres the map on
 * it; tapping the popup opens CompanyInfoActivity with that store. Location updates start in
 * initMapview and onResume and stop in onPause and onDestroy.
 */
package com.evvovio.appplatform.sell.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.sell.bean.CompanyItem;
import com.evvovio.appplatform.sell.bean.CompanyListResult;
import com.evvovio.appplatform.sell.utils.Utils;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyMapActivity extends Activity implements Response.Listener<Object>,Response.CacheListener<Object>,Response.ErrorListener,BaiduMap.OnMapClickListener {
	/**
	 * Shared HTTP client taken from BaseApplication in initViews and used by requestCompanyList.
	 */
	public VolleyHttpClient volleyHttpClient;
	private MapView mMapView;
	private ThemeStyle themeStyle;
	private BaiduMap mBaiduMap;
	private RelativeLayout mTopLayout;
	private TextView mTitleText;
	private Button mBack;
	private List<CompanyItem> comItemList;
	private Context context;
	private LinearLayout homeLayout;
	/**
	 * Most recent own-location fix, written by MyLocationListener on each update.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Only the first location fix recentres the map; later fixes only move the my-location
	 * indicator.
	 */
	private boolean isFirstLoc = true;
	private LocationClient mLocClient;
	/**
	 * Tags passed to response() to mark whether a result came from the network or from the cache;
	 * both are processed the same way.
	 */
	private static final int RESPONSE_TYPE = 1;
	private static final int CACHE_TYPE = 2;

	/**
	 * 将View绘制为Bitmap
	 * 
	 * @param v
	 * @return Bitmap
	 */
	public static Bitmap getBitmapFromView(View v) {
		// UNSPECIFIED specs let the view take its natural size. It is then laid out at the origin
		// at that size so that its drawing cache can be built and returned as a bitmap.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.buildDrawingCache();
		return v.getDrawingCache();
	}

	/* 在地图上标注门店位置 */
	private void initLocation(List<CompanyItem> companyLists) {
		// Returning here also skips setListener, so markers placed later would have no click
		// handler unless this method runs again with the map ready.
		if (mMapView == null || mBaiduMap == null) {
			return;
		}
		// A null or empty list leaves existing markers untouched and goes straight to attaching
		// the click listener.
		if (companyLists != null && companyLists.size() != 0) {
			try {
				// Clearing first means each call replaces the earlier markers instead of adding
				// duplicates.
				mBaiduMap.clear();
				BitmapDescriptor gcoding = BitmapDescriptorFactory
						.fromResource(ResourceUtil.getDrawableId(context,
								"icon_gcoding"));
				LatLngBounds.Builder builder = new LatLngBounds.Builder();

				// Each marker carries its CompanyItem in an extra bundle under "company", which
				// the marker click handler in setListener reads back.
				for (CompanyItem cm : companyLists) {

					// A store with a malformed coordinate gets no marker; the others still do.
					double mbLatitude;
					double mbLongitude;
					try {
						mbLatitude = Double.parseDouble(cm.getLatitude());
						mbLongitude = Double.parseDouble(cm.getLongitude());
					} catch (NumberFormatException e) {
						continue;
					}
					LatLng location = new LatLng(mbLatitude, mbLongitude);

					MarkerOptions option = new MarkerOptions().icon(gcoding)
							.position(location).title(cm.getName());
					Marker marker = (Marker) mBaiduMap.addOverlay(option);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("company", cm);
					marker.setExtraInfo(mBundle);
					builder.include(location);
				}
				// The bounds cover every marker that was placed, so the map zooms to show all
				// parsed stores at once.
				LatLngBounds bounds = builder.build();
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLngBounds(bounds);
				mBaiduMap.setMapStatus(mapStatusUpdate);
			} catch (Exception e) {
				// On any failure while placing markers or zooming, the map reference is fetched
				// again from the MapView and the error is logged.
				mBaiduMap = mMapView.getMap();
				e.printStackTrace();
			}
		}
		setListener();
	}

	/* 通过百度地图API加载地图 */
	private void initMapview() {

		// Enables the my-location layer that MyLocationListener feeds. The client asks for GPS,
		// returns bd09ll (Baidu latitude/longitude) coordinates and first updates every 100 ms.
		// onResume follows onCreate and replaces this with a ten-minute interval almost at once.
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);

		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(new MyLocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(100);
		mLocClient.setLocOption(option);
		mLocClient.start();

	}

	private void initViews() {

		// Theme colours are applied only when a ThemeStyle exists and the colour string is
		// non-empty; otherwise the layout's own colours stay.
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();

		mTopLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context,
				"common_title_layout"));
		mTitleText = (TextView) findViewById(ResourceUtil.getId(context,
				"tv_title"));
		mBack = (Button) findViewById(ResourceUtil.getId(context,
				"btn_title_left"));

		homeLayout = (LinearLayout) this.findViewById(ResourceUtil.getId(
				context, "home_layout"));
		mMapView = (MapView) findViewById(ResourceUtil.getId(context,
				"bmapsView"));

		comItemList = new ArrayList<CompanyItem>();
		// The request starts before initMapview creates mBaiduMap; initLocation checks for the map
		// and returns early if it is still missing.
		requestCompanyList(); // 获取经纬度列表
		mTitleText.setText(ResourceUtil
				.getStringId(context, "sell_store_list"));
		if (themeStyle != null
				&& !TextUtils.isEmpty(themeStyle.getTitlebgcolor())) {
			mTopLayout.setBackgroundColor(Utils.getSimpleColor(themeStyle
					.getTitlebgcolor()));
		}
		if (themeStyle != null
				&& !TextUtils.isEmpty(themeStyle.getTitlefontcolor())) {
			mTitleText.setTextColor(Utils.getSimpleColor(themeStyle
					.getTitlefontcolor()));
		}

		mBack.setVisibility(View.VISIBLE);
		mTitleText.setVisibility(View.VISIBLE);

		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CompanyMapActivity.this.finish();
			}
		});
	}

	/* 将点击点移到中心位置 */
	private void moveToCenter(double mbLatitude, double mbLongitude) {
		// Animates rather than jumps to the tapped store's position, keeping the current zoom.
		LatLng latLng = new LatLng(mbLatitude, mbLongitude);
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
		mBaiduMap.animateMapStatus(msu);
	}

	/* 获取门店位置经纬度列表 */
	private void requestCompanyList() {
		// The session token from BaseApplication goes as a request parameter. This activity is
		// registered as the response, cache and error listener, so results arrive in onResponse,
		// onCacheResponse or onErrorResponse.
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCompanyInfo");
		Map<String, String> extraParams = new HashMap<String, String>();
		extraParams.put("token", BaseApplication.getInstance().getmToken());
		volleyHttpClient.getWithoutCache(url, CompanyListResult.class, null,
				this, this, this, extraParams);
	}

	private void response(int type, Object companyResult) {
		CompanyListResult comListResult = null;
		if (RESPONSE_TYPE == type) {
			comListResult = (CompanyListResult) companyResult;
		} else {
			comListResult = (CompanyListResult) companyResult;
		}
		// The same store list is kept here, handed to ShopHomeActivity for reuse, and passed to
		// initLocation for the markers.
		comItemList = comListResult.getInfo();
		ShopHomeActivity.setComItemList(comListResult.getInfo());// 将经纬度列表保存在ShopHomeActivity
		initLocation(comListResult.getInfo());
	}

	private void setListener() {
		// The parses here reuse the strings that initLocation already parsed successfully before
		// adding the marker, so they do not throw for markers created there. Returning true marks
		// the click as handled.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {

				Bundle mBundle = marker.getExtraInfo();
				CompanyItem companyItem = (CompanyItem) mBundle
						.get("company");
				double mbLatitude = Double
						.parseDouble(companyItem.getLatitude());
				double mbLongitude = Double.parseDouble(companyItem
						.getLongitude());
				popupInfo(companyItem);
				moveToCenter(mbLatitude, mbLongitude);
				return true;
			}
		});

	}

	/**
	 * The scan span is 60 * 10 * 1000 = 600000 ms, ten minutes. It is applied in onResume before
	 * the client starts, so it overrides the 100 ms interval set in initMapview.
	 */
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(60 * 10 * 1000);// 每隔10分钟定位一次
		mLocClient.setLocOption(option);
	}


	@Override
	public void onCacheResponse(Object response) {
		response(CACHE_TYPE, response);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		BaseApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView or Android throws, which fixes the
		// order of these two calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(context, "activity_daohang"));
		BaseApplication.getInstance().setmContext(this);
		BaseApplication.getInstance().addCurrentActivity(this);
		initViews();
		initMapview();
	}

	@Override
	protected void onDestroy() {
		// Turns off the location layer and destroys the map before stopping the location client
		// and unregistering the activity from BaseApplication.
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		super.onDestroy();
		mLocClient.stop();
		BaseApplication.getInstance().remove(this);
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

	@Override
	public void onMapClick(LatLng arg0) {
		// Tapping empty map space hides any info window shown on the map.
		if (mBaiduMap != null) {
			mBaiduMap.hideInfoWindow();
		}
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		// Returning false leaves POI taps to the map's default handling.
		return false;
	}

	@Override
	protected void onPause() {
		// Location updates stop while the activity is paused; onResume sets the options again and
		// restarts them.
		mMapView.onPause();
		super.onPause();
		mLocClient.stop();

	}

	@Override
	public void onResponse(Object response) {
		response(RESPONSE_TYPE, response);
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
		setLocationOption();
		mLocClient.start();
	}

	/**
	 * Builds a full-width popup showing the store's name, phone and address. It dismisses on an
	 * outside touch and sits centred over homeLayout, raised by 50 px, or by 31 px when the screen
	 * is 480 px wide; the negative y offset moves it up. The popup is returned to the caller.
	 */
	public PopupWindow popupInfo(final CompanyItem companyItem) {
		LayoutInflater layoutInflate = LayoutInflater.from(this);
		View popupWindowView = layoutInflate.inflate(ResourceUtil.getLayoutId(
				context, "popup_view"), null);
		final PopupWindow popupWindow = new PopupWindow(popupWindowView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView popupNameText = (TextView) popupWindowView
				.findViewById(ResourceUtil.getId(context, "name"));
		TextView popupDetailText = (TextView) popupWindowView
				.findViewById(ResourceUtil.getId(context, "content"));
		popupNameText.setTextColor(Color.WHITE);
		popupNameText.setText(companyItem.getName());
		popupDetailText.setText(CompanyMapActivity.this
				.getString(ResourceUtil
						.getStringId(context, "mobilephone"))
				+ companyItem.getTel()
				+ "\n"
				+ CompanyMapActivity.this.getString(ResourceUtil
						.getStringId(context, "address"))
				+ companyItem.getAddress());// popupWindowView中的TextView显示内容
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setFocusable(true);
		int offsetY = 50;
		if (480 == BaseApplication.getInstance().getScreenWidth())
			offsetY = 31;
		popupWindow.showAtLocation(homeLayout, Gravity.CENTER, 0, -offsetY);

		// Tapping the popup passes the store under "company_info", the key CompanyInfoActivity
		// reads, and dismisses the popup whether or not an intent could be built.
		popupWindowView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = Utils
						.intentEPortal(
								CompanyMapActivity.this,
								"com.evvovio.appplatform.sell.ui.CompanyInfoActivity");
				if (intent != null) {
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("company_info", companyItem);
					intent.putExtras(mBundle);
					CompanyMapActivity.this.startActivity(intent);
				}
				popupWindow.dismiss();
			}
		});
		return popupWindow;

	}

	// 定位SDK监听函数
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Stores the fix, then feeds the my-location layer with the fix's accuracy radius and
			// a fixed direction of 100. If setting the data throws, the map reference is fetched
			// again from the MapView.
			if (location == null) {
				return;
			}
			longitude = location.getLongitude();
			latitude = location.getLatitude();
			// map view 销毁后不再处理新接收的位置
			if (location == null || mMapView == null) {
				return;
			}
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(100)
					.latitude(latitude).longitude(longitude).build();
			if (locData == null || mBaiduMap == null || mMapView == null) {
				return;
			}
			try {
				mBaiduMap.setMyLocationData(locData);
			} catch (Exception e) {
				mBaiduMap = mMapView.getMap();
				e.printStackTrace();
			}
			// Only the first fix centres the map, so later periodic fixes do not pull the view
			// away from where the user has panned.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
		}
	}
}
