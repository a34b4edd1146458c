/*
 * Shows a three-column category browser for the category given by the "parentId" extra. The cached
 * answer and the network answer both pass through response, then filledData, then
 * setCommonAdapter. That chain fills the left column with the returned categories, the middle
 * column with the children of the left entry at leftPosition, and the right column with the
 * children of that middle entry at midPosition. The three adapters are built once by reflection
 * and refreshed afterwards. listShow and listShowTwo move the selection in the left and middle
 * columns, and open SellCommonListActivity instead when the chosen category has no children. An
 * empty answer shows an empty-state page, and a failed request shows a toast.
 */
package com.evvovio.appplatform.sell.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.bean.CategoryResult;
import com.evvovio.appplatform.sell.bean.ShopCategory;
import com.evvovio.appplatform.sell.ui.adapter.FirstListAdapter;
import com.evvovio.appplatform.sell.ui.adapter.SecondListAdapter;
import com.evvovio.appplatform.sell.ui.adapter.ThirdListAdapter;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsClassifyActivity extends BaseActivity implements
		Response.Listener<Object>, Response.CacheListener<Object>, Response.ErrorListener, AdapterView.OnItemClickListener {
	private Context context;
	/**
	 * These values tag where an answer came from, and each source appends into its own list below.
	 */
	private static final int TYPE_CACHE = 1;
	private static final int TYPE_NET = 2;
	
	private String topTitle;
	private FrameLayout unexpectedLayout;
	/**
	 * The frames wrapping the three columns; flTwo and flThree are hidden whenever their column
	 * has nothing to show.
	 */
	private FrameLayout flOne,flTwo,flThree;
	// 中间listview
	private ListView secondList;
	// 左边listview
	private ListView firstList;
	// 右边listview
	private ListView thirdList;
	
	private SecondListAdapter secondListAdapter;
	private FirstListAdapter firstListAdapter;
	private ThirdListAdapter thirdListAdapter;
	
	private VolleyHttpClient volleyHttpClient;
	
	private List<ShopCategory> leftCateList = new ArrayList<ShopCategory>();
    private List<ShopCategory> midCateList = new ArrayList<ShopCategory>();
    private List<ShopCategory> rightCateList = new ArrayList<ShopCategory>();
	
	/**
	 * Each answer is appended with addAll and the lists are never cleared, so a second answer from
	 * the same source is added after the first. Whichever source answered last decides which list
	 * the left column shows.
	 */
	private final List<?> generalListServer = new ArrayList<ShopCategory>();
	private final List<?> generalListCache = new ArrayList<ShopCategory>();
	
	
	/**
	 * leftPosition indexes leftCateList and midPosition indexes midCateList. Both start at 0, so
	 * the first load shows the first left category's children and that child's children.
	 */
	private int leftPosition=0;
	private int midPosition=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initView must run before initControl, because the request callbacks use the views it
		// looks up.
		setContentView(ResourceUtil.getLayoutId(GoodsClassifyActivity.this, "activity_goods_classify"));
		super.onCreate(savedInstanceState);
		context = this;
		initView();
		initControl();
	}

	public void initView() {
		super.setLeftButton();
		topTitle = getString(ResourceUtil.getStringId(context, "more_classify"));
		super.setTitleText(topTitle);
		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		unexpectedLayout = $(ResourceUtil.getId(context, "home_unexpected_layout"));
		
		flOne=$(ResourceUtil.getId(context, "fl_one"));
		flTwo=$(ResourceUtil.getId(context, "fl_two"));
		flThree=$(ResourceUtil.getId(context, "fl_three"));
		firstList=$(ResourceUtil.getId(context, "listview"));
	    secondList=$(ResourceUtil.getId(context, "listview_two"));
	    thirdList=$(ResourceUtil.getId(context, "listview_three")); 
	}
	    

	private void initControl() {
    	
		requestDataSource();
    }

	public void requestDataSource() {
		super.showProgress();
		Map<String, String> params = new HashMap<String, String>();
		String url = Utils
				.createServerUrl("/index.php?g=Api&m=Shops&a=mall_getcategorylistV2");
		params.put("token", BaseApplication.getInstance().getmToken());
		// catId falls back to 0 when the intent has no "parentId" extra.
		params.put("catId", String.valueOf(getIntent().getIntExtra("parentId", 0)));
		// This activity serves as all three listeners, so cache, success and error callbacks all
		// land in the methods below.
		volleyHttpClient.get(url, CategoryResult.class,
				this, this, this, params);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	public void onResponse(Object response) {
		super.cancelProgress();
		response(response, TYPE_NET);
	}

	@SuppressWarnings("rawtypes")
	public void response(Object response, int type) {
		// The answer must be a CategoryResult. The string id is the text shown if the category
		// list comes back empty.
		filledData(((CategoryResult) response).getCateslist(),
				FirstListAdapter.class,
				SecondListAdapter.class,
				ThirdListAdapter.class,type, ResourceUtil.getStringId(context, "classify_empty"));
	}

	@SuppressWarnings("rawtypes")
	private void filledData(final List<?> categories, Class<?> leftAdapterClass,Class<?> midAdapterClass, Class<?> rightAdapterClass,int type, int id) {
		// categories must not be null, since isEmpty is called on it directly.
		if (categories.isEmpty()) {
			setUnexpectedView(ResourceUtil.getDrawableId(context, "empty_content"),getString(id));
		} else {
			super.cancelProgress();
			// A later non-empty answer replaces an earlier empty page
			flOne.setVisibility(View.VISIBLE);
			unexpectedLayout.setVisibility(View.GONE);
			setCommonAdapter(type, categories, leftAdapterClass, midAdapterClass,rightAdapterClass);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void setCommonAdapter(int type, final List categories,
			Class leftAdapterClass, Class midAdapterClass, Class rightAdapterClass) {
		Constructor ct;
		switch (type) {
		// Worked example with both positions at 0: the middle column gets left[0]'s children, and
		// the right column gets the children of mid[0].
		case TYPE_CACHE:
			if (generalListCache != null) {
				generalListCache.addAll(categories);
			}
			leftCateList=(List<ShopCategory>) generalListCache;
	        if(leftCateList!=null&&!leftCateList.isEmpty()){
				// leftPosition and midPosition must still be valid indexes in the new data, or
				// get() throws.
				midCateList=leftCateList.get(leftPosition).getChild(); 
				if(midCateList!=null&&!midCateList.isEmpty()){
					rightCateList=midCateList.get(midPosition).getChild();
				}
			}
			break;
		case TYPE_NET:
			if (generalListServer != null) {
				generalListServer.addAll(categories);
			}
			leftCateList=(List<ShopCategory>) generalListServer;
	        if(leftCateList!=null&&!leftCateList.isEmpty()){
				midCateList=leftCateList.get(leftPosition).getChild(); 
				if(midCateList!=null&&!midCateList.isEmpty()){
					rightCateList=midCateList.get(midPosition).getChild();
				}
			}
			break;
		}
		 // Each adapter class must declare a (Context, List) constructor. If it does not, the
		 // exception is printed and the adapter field stays null.
		 if (firstListAdapter == null) {
			 try {
				 ct = leftAdapterClass.getDeclaredConstructor(Context.class, List.class); 
				 
				 firstListAdapter = (FirstListAdapter) ct.newInstance(this, leftCateList); 
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			 
			 firstList.setAdapter(firstListAdapter); 
			
		} else {
			// Later answers reuse the existing adapter and hand it the new list.
			firstListAdapter.refreshData(leftCateList);
		}
		if (secondListAdapter == null) {
			try {
				ct = midAdapterClass.getDeclaredConstructor(Context.class, List.class);
				secondListAdapter = (SecondListAdapter) ct.newInstance(this, midCateList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			secondList.setAdapter(secondListAdapter);
		} else {
			secondListAdapter.refreshData(midCateList);
		}
		if (thirdListAdapter == null) {
			try {
				ct = rightAdapterClass.getDeclaredConstructor(Context.class, List.class);
				thirdListAdapter = (ThirdListAdapter) ct.newInstance(this,rightCateList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			thirdList.setAdapter(thirdListAdapter);
		} else {
			thirdListAdapter.refreshData(rightCateList);
		}
	}
    

	/**
	 * Hides only the left column frame, then lets the base class fill the unexpected layout with
	 * the image and message.
	 */
	private void setUnexpectedView(int resid, String errorString) {
		flOne.setVisibility(View.GONE);
		super.initUnexpectedLayout(unexpectedLayout, resid, errorString);
	}

	 @Override
	 public void onCacheResponse(Object response) {
		super.cancelProgress();
		response(response, TYPE_CACHE);
	}

	  @Override
	  public void onErrorResponse(VolleyError error) {
			super.cancelProgress();
			if (error == null) {
				showToast(ResourceUtil.getStringId(context, "weak_net"));
			} else {
				showToast(Utils.error(error.mStatus, GoodsClassifyActivity.this,error.message));
			}
		}
    /**
     * Makes the left entry at position the current one and sets it as the title. This only works
     * after a non-empty answer has created the adapters, and the entry's child list must not be
     * null.
     */
    public void listShow(int position) {
		leftPosition = position; 
		topTitle = leftCateList.get(leftPosition).getName();
		super.setTitleText(topTitle);//title
		
		
		midCateList = leftCateList.get(leftPosition).getChild(); // 表列的类目
		
    	// The right column restarts from the first middle child, and so does midPosition, which
    	// a later answer reads in this left category's children.
    	midPosition = 0;
    	if (!midCateList.isEmpty())
		{
			 rightCateList  = midCateList.get(0).getChild(); 
		}		
		if (!midCateList.isEmpty()) {
			
		    // If a marked row exists, its mark is hidden and the first row's mark is shown, so the
		    // first middle entry appears selected after the switch.
		    if (null != secondListAdapter.lastMark) {  
				secondListAdapter.lastMark.setVisibility(View.GONE);
				secondListAdapter.firstRowMark.setVisibility(View.VISIBLE);
			}
			secondListAdapter.refreshData(midCateList); 
			flTwo.setVisibility(View.VISIBLE);
			
			// For example, if left[2] has children and its first child has none, the middle column
			// shows them and the right column is hidden.
			if (!rightCateList.isEmpty()) {
				if (null != thirdListAdapter.lastMark) {  
					thirdListAdapter .lastMark.setVisibility(View.GONE);
					thirdListAdapter.firstRowMark.setVisibility(View.VISIBLE);
				}
				thirdListAdapter.refreshData( rightCateList);  
				flThree.setVisibility(View.VISIBLE);
			} else {
				flThree.setVisibility(View.GONE);
			}
		}else {
			flTwo.setVisibility(View.GONE);
			flThree.setVisibility(View.GONE);
			firstListAdapter.hadLine=true;
			Intent intent = Utils.intentEPortal(this,"com.evvovio.appplatform.sell.ui.SellCommonListActivity");
			if (intent != null) {
				intent.putExtra("searchbean",leftCateList.get(position).getId());
				intent.putExtra("common_listview_type", 18);
				intent.putExtra("parentname", leftCateList.get(position).getName());
				startActivity(intent);
			}
		}  
	}
    
    /**
     * Selects the middle entry at position and shows its children in the right column. It requires
     * midCateList to hold that position and thirdListAdapter to exist.
     */
    public void listShowTwo(int position) {
		midPosition = position; 
		rightCateList = midCateList.get(midPosition).getChild(); // 表列的类目 
		
		if (!rightCateList.isEmpty()) {
			if (null != thirdListAdapter.lastMark) {  
				thirdListAdapter.lastMark.setVisibility(View.GONE);
				thirdListAdapter.firstRowMark.setVisibility(View.VISIBLE);
			}
			 flThree.setVisibility(View.VISIBLE);
			 thirdListAdapter.refreshData( rightCateList);  
		}else {
			// A middle category with no children opens the common list screen the same way
			// listShow does for the left column.
			flThree.setVisibility(View.GONE);
			
			Intent intent = Utils.intentEPortal(this,"com.evvovio.appplatform.sell.ui.SellCommonListActivity");
			if (intent != null) {
				intent.putExtra("searchbean",midCateList.get(position).getId());
				intent.putExtra("common_listview_type", 18);
				intent.putExtra("parentname", midCateList.get(position).getName()); 
				startActivity(intent);
			}
		}

	}
}
