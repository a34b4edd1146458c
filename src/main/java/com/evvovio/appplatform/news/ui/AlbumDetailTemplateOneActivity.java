/*
 * Shows an album's photos in a staggered grid. initViews takes the application-wide photo list; if
 * it is empty and an album id was passed, requestPhoto fetches the album, otherwise the list is
 * shown at once. The cache and network callbacks store the photos and the animation type and
 * publish the photos to the shared list, and the network result is ignored once a cached one has
 * been shown. showPhotos sets the column count from the orientation, then fills the grid or shows
 * an empty-content layout. Errors show a toast, then either an error layout or the cached photos
 * again.
 */
package com.evvovio.appplatform.news.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Photo;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.StaggeredScrollView;
import com.evvovio.appplatform.news.bean.AlbumDetailResult;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图集详情模板1
 */
public class AlbumDetailTemplateOneActivity extends BaseActivity
		implements Response.CacheListener<Object>,
		Response.Listener<Object>, Response.ErrorListener {
	private List<Photo> datas = new ArrayList<Photo>();
	private String title;
	private String type;
	private StaggeredScrollView scrollView;
	/**
	 * Set by onCacheResponse; once true, onResponse ignores the network result and errors
	 * redisplay the cached photos.
	 */
	private boolean haveCache = false;
	private int albumId;

	protected FrameLayout unexpected;

	private void initViews() {
		super.setLeftButton();
		this.title = getIntent().getStringExtra("albumname");
		super.setTitleText(title);
		scrollView = (StaggeredScrollView) findViewById(ResourceUtil
				.getId(this, "my_scroll_view"));
		scrollView.requestLayout();
		unexpected = (FrameLayout) findViewById(ResourceUtil.getId(this,
				"unexpected_layout"));

		this.datas = BaseApplication.getInstance().getPhotos();
		// -1 means no album id was passed, so no request can be made.
		this.albumId = getIntent().getIntExtra("albumId", -1);

		super.showProgress(true);
		// Example: albumId 12 with no shared photos sends a request; albumId -1 shows whatever
		// list is present, and a null or empty list gets the empty-content layout.
		if (albumId != -1 && (datas == null || datas.isEmpty())) {
			requestPhoto();
		} else {
			// The animation type comes from the intent only on this path; the callbacks take it
			// from the server's album instead.
			this.type = getIntent().getStringExtra("albumtype");
			showPhotos(datas);
		}
	}

	@Override
	public void onCacheResponse(Object cacheResponse) {
		haveCache = true;
		this.datas = ((AlbumDetailResult) cacheResponse).getAlbum()
				.getAlbumImgs();
		this.type = ((AlbumDetailResult) cacheResponse).getAlbum().getAnimType();
		// Publishing the list lets this screen reuse it after a rotation without a new request,
		// because initViews skips the request when the shared list is not empty.
		BaseApplication.getInstance().setPhotos(this.datas);
		showPhotos(datas);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(ResourceUtil.getLayoutId(this,
				"activity_news_photo_album_style_one"));
		super.onCreate(savedInstanceState);
		this.datas = (List<Photo>) getLastNonConfigurationInstance();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared photo list so the next album screen does not reuse this album's
		// photos; a rotation keeps it for the screen that replaces this one.
		if (!isChangingConfigurations()) {
			BaseApplication.getInstance().setPhotos(null);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		cancelProgress();
		// A null error gets only the weak-network toast, without the unexpected layout.
		if (error == null) {
			showToast(ResourceUtil.getStringId(this,"weak_net"));
		} else {
			showToast(Utils.error(error.mStatus, this, error.message));
			if (!haveCache) {
				super.initUnexpectedLayout(unexpected,
						Utils.errorImg(error.mStatus),
						Utils.error(error.mStatus, this, error.message));
			} else {
				showPhotos(datas);
			}
		}
	}

	@Override
	public void onResponse(Object response) {
		if (!haveCache) {
			this.datas = ((AlbumDetailResult) response).getAlbum().getAlbumImgs();
			this.type = ((AlbumDetailResult) response).getAlbum().getAnimType();
			BaseApplication.getInstance().setPhotos(this.datas);
			showPhotos(datas);
		}
	}

	public void showPhotos(List<Photo> photos) {
		if (photos != null && !photos.isEmpty()) {
			// Landscape uses three columns and portrait two; any other orientation keeps the
			// view's current column count.
			int screen = getResources().getConfiguration().orientation;
			if (screen == Configuration.ORIENTATION_LANDSCAPE) {
				scrollView.setCols(3);
			} else if (screen == Configuration.ORIENTATION_PORTRAIT) {
				scrollView.setCols(2);
			}

			scrollView.setPhotos(photos, this.type);
			scrollView.requestLayout();
			cancelProgress();
		} else {
			cancelProgress();
			super.initUnexpectedLayout(unexpected,
					ResourceUtil.getDrawableId(this, "empty_content"),
					getString(ResourceUtil.getStringId(this,
							"album_photo_empty")));
		}
	}

	public void requestPhoto() {
		String url = Utils.createServerUrl("/index.php?g=Api&m=WapIndex&a=getTheAlbumV3");
		Map<String, String> params = new HashMap<String, String>();
		params.put("albumId", String.valueOf(albumId));
		VolleyHttpClient volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		volleyHttpClient.get(url, AlbumDetailResult.class, this, this, this, params);
	}
}
