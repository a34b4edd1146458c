/*
 * Full-screen cubic panorama viewer built on a PanoramaGL view. Panorama data comes from an intent
 * extra or, when that is absent, from a server request by id. The face images then download one at
 * a time through ImageLoader: each completion appends its bitmap and requests the next position,
 * until the count reaches the panorama's image number and loadPanorama maps the first six bitmaps
 * to the cube faces. initView inflates the title, description and error overlay only once, when
 * the GL context is created or on an error, and showTitle fills in the texts once both the overlay
 * and the data exist. A non-cancelable progress dialog opened in onCreate is dismissed on GL
 * context creation or on an error.
 */
package com.evvovio.appplatform.news.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.panoramagl.PLCubicPanorama;
import com.panoramagl.PLImage;
import com.panoramagl.PLView;
import com.panoramagl.enumeration.PLCubeFaceOrientation;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.news.bean.Panoramic;
import com.evvovio.appplatform.news.bean.PanoramicDetailResult;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * 全景图
 */
public class FullViewActivity extends PLView implements ImageLoadingListener, Response.Listener<Object>, Response.CacheListener<Object>, Response.ErrorListener {

	private ImageLoader imageLoader;
	private TextView mTvTitle, mTvDesc;
	private Button mTitleLeft;
	private Panoramic panoramic;
	private TextView tip;

	private RelativeLayout errorLayout, titleLayout;
	private LinearLayout bottomDesc;
	/**
	 * Face bitmaps in download order; each index equals the position it was requested for, because
	 * the next download starts only after the previous one completes.
	 */
	private final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Position of the face being downloaded; it starts at 0, matching the first face.
	 */
	private int currentLoadingPosition;
	private final static int PANORAMIC_IMG0 = 0;
	private final static int PANORAMIC_IMG1 = 1;
	private final static int PANORAMIC_IMG2 = 2;
	private final static int PANORAMIC_IMG3 = 3;
	private final static int PANORAMIC_IMG4 = 4;
	private final static int PANORAMIC_IMG5 = 5;

	/** 摄像机转动灵敏度 */
	private static final int CAMERAROTATESENSITIVITY = 100;
	private int panoramicId;
	private Context context;
	/**
	 * Set after the first cached result; later network results are then ignored, and request
	 * errors no longer show the error overlay.
	 */
	private boolean hasCache = false;
	private Dialog progressDialog;

	/**
	 * 初始化控件
	 */
	private void initView() {
		// The overlay is added once; a later error reuses it.
		if (titleLayout != null) {
			return;
		}
		// Inflated without a parent and added on top of the panorama surface as a full-screen
		// overlay.
		View view = getLayoutInflater().inflate(
				ResourceUtil.getLayoutId(context,
						"activity_news_full_view"), null);
		titleLayout = (RelativeLayout) view.findViewById(ResourceUtil.getId(context, "title_layout"));
		this.mTitleLeft = (Button) view.findViewById(ResourceUtil.getId(context, "btn_title_left"));
		this.mTvTitle = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_title"));
		this.mTvDesc = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_desc"));
		this.errorLayout = (RelativeLayout) view.findViewById(ResourceUtil.getId(context, "error_tip"));
		this.tip = (TextView) view.findViewById(ResourceUtil.getId(context, "empty_title"));
		this.bottomDesc = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "bottom_desc"));
		mTitleLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// Needs titleLayout and mTvTitle, so it must run after the lookups above.
		setTitleBackground();
		
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 加载全景图
	 */
	private void loadPanorama() {
		GL10 gl = getCurrentGL();
		// The view stays blocked while the faces are assigned and is unblocked once the panorama
		// has been set.
		setBlocked(true);
		PLCubicPanorama panorama = new PLCubicPanorama();
		// Bitmap index maps to face as 0 front, 1 back, 2 left, 3 right, 4 up and 5 down, the same
		// order loadingImage requests them in.
		panorama.setImage(gl, PLImage.imageWithBitmap(bitmaps.get(PANORAMIC_IMG0), false),
				PLCubeFaceOrientation.PLCubeFaceOrientationFront);
		panorama.setImage(gl, PLImage.imageWithBitmap(bitmaps.get(PANORAMIC_IMG1), false),
				PLCubeFaceOrientation.PLCubeFaceOrientationBack);
		panorama.setImage(gl, PLImage.imageWithBitmap(bitmaps.get(PANORAMIC_IMG2), false),
				PLCubeFaceOrientation.PLCubeFaceOrientationLeft);
		panorama.setImage(gl, PLImage.imageWithBitmap(bitmaps.get(PANORAMIC_IMG3), false),
				PLCubeFaceOrientation.PLCubeFaceOrientationRight);
		panorama.setImage(gl, PLImage.imageWithBitmap(bitmaps.get(PANORAMIC_IMG4), false),
				PLCubeFaceOrientation.PLCubeFaceOrientationUp);
		panorama.setImage(gl, PLImage.imageWithBitmap(bitmaps.get(PANORAMIC_IMG5), false),
				PLCubeFaceOrientation.PLCubeFaceOrientationDown);
		reset();
		setPanorama(panorama);
		setBlocked(false);
		getCamera().setRotateSensitivity(CAMERAROTATESENSITIVITY);
	}

	/**
	 * 处理结果
	 * 
	 * @param o
	 */
	private void response(Object o) {
		this.panoramic = ((PanoramicDetailResult) o).getPanora();
		// The GL surface may already exist, with its overlay still untitled.
		showTitle();
		// Starts the download chain at the first face; onLoadingComplete moves it forward.
		loadingImage(PANORAMIC_IMG0);
	}

	/**
	 * 加载图片
	 * 
	 * @param position
	 */
	public void loadingImage(int position) {
		// Each face URL is the application's host URL joined with that face's relative path; an
		// empty path starts no download.
		switch (position) {
		case PANORAMIC_IMG0:
			if (!TextUtils.isEmpty(panoramic.getFront())) {
				imageLoader.loadImage(BaseApplication.getInstance().getmHostUrl()
						+ panoramic.getFront(), this);

			}
			break;
		case PANORAMIC_IMG1:
			if (!TextUtils.isEmpty(panoramic.getBehind())) {
				imageLoader.loadImage(BaseApplication.getInstance().getmHostUrl()
						+ panoramic.getBehind(), this);

			}
			break;
		case PANORAMIC_IMG2:
			if (!TextUtils.isEmpty(panoramic.getLeft())) {
				imageLoader.loadImage(BaseApplication.getInstance().getmHostUrl()
						+ panoramic.getLeft(), this);

			}
			break;
		case PANORAMIC_IMG3:
			if (!TextUtils.isEmpty(panoramic.getRight())) {
				imageLoader.loadImage(BaseApplication.getInstance().getmHostUrl()
						+ panoramic.getRight(), this);

			}
			break;
		case PANORAMIC_IMG4:
			if (!TextUtils.isEmpty(panoramic.getTop())) {
				imageLoader.loadImage(BaseApplication.getInstance().getmHostUrl()
						+ panoramic.getTop(), this);

			}
			break;
		case PANORAMIC_IMG5:
			if (!TextUtils.isEmpty(panoramic.getBottom())) {
				imageLoader.loadImage(BaseApplication.getInstance().getmHostUrl()
						+ panoramic.getBottom(), this);
			}
			break;
		}
	}

	////////////////////////////////////////////////////////////////////////////
	/**
	 * 请求的回调
	 */
	@Override
	public void onResponse(Object response) {
		if (!hasCache) {
			response(response);
		}
	}

	/**
	 * 请求的缓存回调
	 */
	@Override
	public void onCacheResponse(Object cacheResponse) {
		// hasCache is set only after the cached result has started its downloads, so a network
		// result that arrives later is skipped and does not start a second chain into the same
		// bitmap list.
		response(cacheResponse);
		hasCache = true;
	}

	/**
	 * 请求的错误回调
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		progressDialog.dismiss();
		initView();
		// When a cached panorama is already loading, a request error only dismisses the dialog and
		// builds the overlay, leaving the error tip hidden.
		if (!hasCache) {
			errorLayout.setVisibility(View.VISIBLE);
			tip.setText(getString(ResourceUtil.getStringId(
					context, "create_fullview_error")));
			bottomDesc.setVisibility(View.GONE);
		}
	}

	/**
	 * ImageLoader下载全景图
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Example with an image count of 6: after the first bitmap the size is 1, so position 1
		// (back) is requested next; after the sixth bitmap the size equals 6 and the cube is
		// built.
		bitmaps.add(loadedImage);
		if (bitmaps.size() == panoramic.getImageNum()) {
			loadPanorama();

		} else {
			currentLoadingPosition = currentLoadingPosition + 1;
			loadingImage(currentLoadingPosition);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed face shows the error tip and hides the description whether or not a cached
		// result exists.
		progressDialog.dismiss();
		initView();
		errorLayout.setVisibility(View.VISIBLE);
		tip.setText(getString(ResourceUtil.getStringId(
				context, "create_fullview_error")));
		bottomDesc.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	/**
	 * 获取相关信息
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().setmContext(this);
		BaseApplication.getInstance().addCurrentActivity(this);

		this.context = this;
		imageLoader = BaseApplication.getInstance().getImageLoader();
		// The memory cache is cleared here and again in onDestroy, so bitmaps from an earlier
		// visit are dropped before the downloads start.
		imageLoader.clearMemoryCache();
		
		this.panoramic = (Panoramic) getIntent().getSerializableExtra(
				"panoramic");
		// 加载进度
		progressDialog = new Dialog(this, ResourceUtil.getStyleId(
				context, "DialogStyle"));
		progressDialog.setContentView(ResourceUtil.getLayoutId(context,
				"common_dialog_layout"));
		// The user cannot cancel the dialog; only GL context creation or an error path dismisses
		// it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		// 未传入全景数据时向服务器请求
		if (panoramic == null) {
			// A missing id defaults to -1, which is still sent as the panoraId parameter.
			this.panoramicId = getIntent().getIntExtra("panoramicId", -1);
			String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getThePanorama");
			Map<String, String> params = new HashMap<String, String>();
			params.put("panoraId", String.valueOf(panoramicId));
			params.put("token",
					getString(ResourceUtil.getStringId(context,
							"Token")));
			VolleyHttpClient volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
			volleyHttpClient.get(url, PanoramicDetailResult.class, this, this, this, params);
		} else {
			// With panorama data taken from the intent, the downloads start at once and no request
			// is sent.
			loadingImage(PANORAMIC_IMG0);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.clearMemoryCache();
		// Removes the activity that onCreate registered with the application.
		BaseApplication.getInstance().remove(this.getActivity());
	}

	@Override
	protected void onGLContextCreated(GL10 gl) {
		super.onGLContextCreated(gl);
		progressDialog.dismiss();
		// Builds the overlay over the GL surface; showTitle then fills it in if the panorama data
		// has already arrived.
		initView();
		// Without a panorama yet, the server's answer sets the texts.
		showTitle();
	}

	/**
	 * Shows the panorama's title and description on the overlay once both exist: the GL surface
	 * and the server's answer may come in either order.
	 */
	private void showTitle() {
		if (mTvTitle != null && panoramic != null) {
			mTvTitle.setText(panoramic.getTitle());
			mTvDesc.setText(panoramic.getDescribe());
		}
	}

	public void setTitleBackground() {
		ThemeStyle themeStyle = BaseApplication.getInstance().getThemeStyle();
		// A missing theme or an empty colour string leaves the layout's own colours in place.
		if (themeStyle != null) {
			if (!TextUtils.isEmpty(themeStyle.getTitlebgcolor())) {
				titleLayout.setBackgroundColor(Utils.getSimpleColor(themeStyle.getTitlebgcolor()));
			}

			if (!TextUtils.isEmpty(themeStyle.getTitlefontcolor())) {
				mTvTitle.setTextColor(Utils.getSimpleColor(themeStyle.getTitlefontcolor()));
			}

		}
	}
}
