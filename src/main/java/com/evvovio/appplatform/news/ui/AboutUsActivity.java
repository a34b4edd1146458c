/*
 * Shows the about-us introduction in a WebView. onCreate sets the layout, then init prepares the
 * title bar, the shared HTTP client and the WebView, and requestData shows a progress indicator
 * and sends a GET carrying the app token. The cache and success callbacks hide the progress and
 * pass the result to response, which rewrites paragraph tags to a CSS indent and loads the HTML;
 * the error callback hides the progress and shows a toast. MyWebViewClient sends tel: links to the
 * dialer and opens other links in the same WebView, and the lifecycle methods pause, resume and
 * destroy the WebView along with the activity.
 */
package com.evvovio.appplatform.news.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.news.bean.AboutUsResult;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class AboutUsActivity extends BaseActivity implements
		Response.CacheListener<Object>, Response.Listener<Object>,
		Response.ErrorListener {

	/**
	 * Shared client from the application, set in init and used by requestData.
	 */
	private VolleyHttpClient volleyHttpClient;
	private WebView webAboutUs;

	// html标签
	private final static String LABEL_P1 = "<p>　　";
	/**
	 * Replacement opening tag: indents each paragraph's first line by two font widths through CSS
	 * instead of literal characters.
	 */
	private final static String LABEL_P2 = "<p style=\"text-indent: 2em\">";
	private final static String LABEL_P3 = "<p>";

	/**
	 * 初始化视图
	 */
	private void init() {
		super.setLeftButton();
		super.setTitleText(ResourceUtil.getStringId(this,
				"more_aboutus"));
		this.volleyHttpClient = BaseApplication.getInstance()
				.getVolleyHttpClient();
		// init runs after onCreate has set the layout, so this lookup finds the WebView; zoom and
		// JavaScript are enabled before any content loads.
		this.webAboutUs = (WebView) findViewById(ResourceUtil.getId(this,
				"aboutus"));
		WebSettings webSettings = webAboutUs.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webAboutUs.setWebViewClient(new MyWebViewClient());
	}

	/**
	 * 请求数据
	 */
	private void requestData() {
		super.showProgress();
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getAboutUs");
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", BaseApplication.getInstance().getmToken());
		// The activity is passed for all three listener roles, so results come back through
		// onCacheResponse, onResponse or onErrorResponse.
		volleyHttpClient.get(url, AboutUsResult.class, this, this, this, params);
	}

	/**
	 * 处理结果
	 * 
	 * @param o
	 */
	private void response(Object o) {
		String content = ((AboutUsResult) o).getIntroduction();
		// A null or empty introduction leaves the WebView unchanged; the caller has already hidden
		// the progress.
		if (!TextUtils.isEmpty(content)) {
			webAboutUs.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			// P1 must be swapped before P3. P1 itself begins with "<p>", so doing the generic swap
			// first would leave its full-width indent spaces in front of the new text-indent
			// style. replaceAll reads LABEL_P3 as a regex, and "<p>" has no metacharacters, so it
			// matches literally.
			content = content.replace(LABEL_P1, LABEL_P2).replaceAll(LABEL_P3,
					LABEL_P2);
			// The rewritten HTML is loaded from a string rather than from a URL, with no base URL
			// and no history URL.
			webAboutUs.loadDataWithBaseURL(null, content, "text/html", "UTF-8",
					null);
		}
	}

	////////////////////////////////////////////////////////////////////////////
	/**
	 * 网页交互
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (Utils.isNotBlank(url) && url.startsWith("tel:")) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(url));
				if (Intent.ACTION_DIAL.equals(intent.getAction())
						|| intent.getComponent() != null) {
					startActivity(intent);
				}
			} else {
				view.loadUrl(url);
			}
			// Returning true tells the WebView not to load the URL itself, because both branches
			// have already handled it.
			return true;
		}

	}

	/**
	 * 请求的回调
	 */
	@Override
	public void onResponse(Object response) {
		super.cancelProgress();
		response(response);
	}

	/**
	 * 请求的错误回调
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		super.cancelProgress();
		super.showToast(Utils.error(error.mStatus, this, error.message));
	}

	@Override
	public void onCacheResponse(Object cacheResponse) {
		super.cancelProgress();
		// A cached copy is rendered the same way as a fresh one; if both arrive, the later one
		// replaces the page.
		response(cacheResponse);
	}

	/**
	 * 获取相关信息
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(ResourceUtil.getLayoutId(this,
				"activity_aboutus"));
		super.onCreate(savedInstanceState);
		init();
		// The request starts only after init has created the client and the WebView it relies on.
		requestData();
	}

	@Override
	protected void onDestroy() {
		if (webAboutUs != null) {
			webAboutUs.removeAllViews();
			// Child views are removed before the WebView is destroyed, and both happen before the
			// base class is torn down.
			webAboutUs.destroy();
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		if (webAboutUs != null) {
			webAboutUs.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webAboutUs != null) {
			webAboutUs.onResume();
		}
	}

}
