/*
 * Shows the details of one goods promotion in a window stretched to fill the screen. It reads the
 * GoodsActivityDetail passed as the "goodsActivityDetail" intent extra, sets the name, time and
 * participation-rule text, and then inflates one item row per ActivityInfo into the info
 * container. Layouts, views and strings are looked up by name through ResourceUtil at run time. A
 * click on the close view, or a touch that no child view consumes, finishes the activity.
 */
package com.evvovio.appplatform.sell.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.bean.ActivityInfo;
import com.evvovio.appplatform.sell.bean.GoodsActivityDetail;

import java.util.List;

// 规则类型 ， 0 = none 不参与该活动   1 = all  全部参与该活动  2=specified 部分参与该活动
public class GoodsActivityDetailView extends BaseActivity {

	/**
	 * Rule codes compared with getContain(). Only 1 and 2 are tested, so 0 and any other value
	 * fall through to the "none" text.
	 */
	private static final int CONTAIN_NONE = 0;
	private static final int CONTAIN_ALL = 1;
	private static final int CONTAIN_SPECIFIED = 2; 
	
	private LinearLayout goodsActivityLayout;
	/**
	 * The looked-up ids are kept so onClick can tell the panel and the close button apart.
	 */
	private int goodsActivityLayoutID;
	private TextView goodsActivityClose;
	private int goodsActivityCloseId;
	private TextView goodsActivityName;
	private TextView goodsActivityTime; 
	private TextView goodsActivityContain; 
	private LinearLayout goodsActivityInfo;  
	
	private Context context;
	private GoodsActivityDetail goodsActivityDetail;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, and init runs last so every view it looks
		// up already exists.
		setContentView(ResourceUtil.getLayoutId(GoodsActivityDetailView.this, "goods_activity_detail_view"));
		Window win = this.getWindow();  
		win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		context = this;
		super.onCreate(savedInstanceState); 
		init(); 
	}

	private void init() {
		goodsActivityLayoutID = ResourceUtil.getId(context, "goods_activity_detail_layout");
		goodsActivityLayout = (LinearLayout)findViewById(goodsActivityLayoutID); 
		// Giving the panel a click listener makes it clickable, so touches inside it are consumed
		// here and do not reach onTouchEvent, which would close the screen.
		goodsActivityLayout.setOnClickListener(this);
		goodsActivityLayout.setSelected(true);  
		
		goodsActivityCloseId = ResourceUtil.getId(context, "goods_activity_detail_close");
		goodsActivityClose = (TextView)findViewById(goodsActivityCloseId); 
		goodsActivityClose.setOnClickListener(this); 
		
		goodsActivityName = (TextView)findViewById(ResourceUtil.getId(context, "goods_activity_name"));
		goodsActivityTime = (TextView)findViewById(ResourceUtil.getId(context, "goods_activity_time"));
		goodsActivityContain = (TextView)findViewById(ResourceUtil.getId(context, "goods_activity_contain"));
		goodsActivityInfo = (LinearLayout)findViewById(ResourceUtil.getId(context, "goods_activity_info")); 
		
		// The caller must put a GoodsActivityDetail under this key, because the lines below
		// dereference it without a null check.
		goodsActivityDetail = (GoodsActivityDetail)getIntent().getSerializableExtra("goodsActivityDetail");
		
		goodsActivityName.setText(goodsActivityDetail.getName());
		goodsActivityTime.setText(goodsActivityDetail.getActivitytime());
		
		int textID;

		// For example, contain 2 shows contain_specified, 1 shows contain_all, and 0 or anything
		// else shows contain_none.
		if( CONTAIN_SPECIFIED == goodsActivityDetail.getContain() ) {
			textID = ResourceUtil.getStringId(context, "contain_specified");
		}
		else if ( CONTAIN_ALL == goodsActivityDetail.getContain() ) { 
			textID = ResourceUtil.getStringId(context, "contain_all");
		}
		else { // CONTAIN_NONE
			textID = ResourceUtil.getStringId(context, "contain_none");
		}
		
		goodsActivityContain.setText(textID);
		
		List<ActivityInfo> activityInfo = goodsActivityDetail.getActinfo();
		// A null or empty list leaves the info container with no rows.
		if ( null != activityInfo && !activityInfo.isEmpty() ) {
			addActivityInfo(activityInfo);
		}
	}
	
	/**
	 * Builds one row per entry and appends them in list order. When there is more than one entry,
	 * the "activity_index" array must have at least as many items as the list.
	 */
	private void addActivityInfo( List<ActivityInfo> activityInfo ) {
		
		final String[] detailInfoIndex=this.getResources().getStringArray(ResourceUtil.getStringArrayId(GoodsActivityDetailView.this, "activity_index"));
		
		int size = activityInfo.size();
		
		for ( int i = 0; i < size; ++i ) {
			ActivityInfo activityData = activityInfo.get(i);
			// The row is inflated with no parent and is attached by addView at the end of the
			// loop.
			View view = LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId(GoodsActivityDetailView.this, "goods_activity_detail_item"), null);
			
			TextView activityCondition = (TextView)view.findViewById(ResourceUtil.getId(context, "goods_activity_condition"));
			TextView activityInformation = (TextView)view.findViewById(ResourceUtil.getId(context, "goods_activity_information"));
			LinearLayout rlPackage = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "goods_activity_pdlayout"));
			View rlPackageLine = view.findViewById(ResourceUtil.getId(context, "goods_activity_pdline"));
			TextView activityPackageCondition = (TextView)view.findViewById(ResourceUtil.getId(context, "goods_activity_packagecondition"));
			TextView activityPackageArea = (TextView)view.findViewById(ResourceUtil.getId(context, "goods_activity_packagearea"));
			TextView conditionNameTxt = (TextView)view.findViewById(ResourceUtil.getId(context, "goods_activity_condition_name"));

			view.setSelected(true);
			
			String indexCondition=getResources().getString(ResourceUtil.getStringId(context, "activity"));
			// With three entries, row 0 is titled "activity" + index[0], row 1 is titled
			// "activity" + index[1], and so on. A single entry gets the plain "activity" text.
			if(size>1){
				indexCondition +=detailInfoIndex[i];
			}
			conditionNameTxt.setText(indexCondition);
			activityCondition.setText(activityData.getCondition());
			activityInformation.setText(activityData.getInformation());
			
			String packageCondition = activityData.getPackagecondition();
			// A blank package condition hides both the package row and its divider line.
			if(Utils.isNotBlank(packageCondition)) {
				activityPackageCondition.setText(packageCondition); 
			}
			else {
				rlPackage.setVisibility(View.GONE);
				rlPackageLine.setVisibility(View.GONE);
			}
			activityPackageArea.setText(activityData.getPackagearea());
			
			goodsActivityInfo.addView(view);
		}
		
	}
	
	/**
	 * Activity.onTouchEvent only receives touches that no view consumed, so tapping outside the
	 * clickable panel closes the screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		// A click on the panel itself is swallowed and does nothing.
		if ( v.getId() == goodsActivityLayoutID ){
			
		}
		else if( v.getId() == goodsActivityCloseId) {
			finish();
		} 
	}
 }
