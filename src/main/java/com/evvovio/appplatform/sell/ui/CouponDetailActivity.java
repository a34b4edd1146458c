/*
 * Shows one StoreCoupon, passed in the intent extras under "StoreCoupon", in a window stretched to
 * full size. init picks the type label and condition text from the coupon type code and fills in
 * the title and last-use date. The close button, or a touch that no view handles, finishes the
 * activity.
 */
package com.evvovio.appplatform.sell.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.sell.bean.StoreCoupon;

import java.text.DecimalFormat;

public class CouponDetailActivity extends BaseActivity {
	/**
	 * Codes compared against getCouponType to choose the label and condition format: reduction
	 * with a minimum spend, direct reduction, or discount.
	 */
	private static final String COUPON_TYPE_REDUCTION = "1";
	private static final String COUPON_TYPE_DIRECT_REDUCTION = "2";
	private static final String COUPON_TYPE_DISCOUNT = "3";
	private TextView goodsActivityClose;
	private LinearLayout goodsActivityLayout;
	private Context context;
	private TextView couponDesc;
	private TextView couponCondition;
	private TextView couponEndTime;
	private TextView couponType;
	private StoreCoupon item;
	private int goodsActivityCloseId;
	private int goodsActivityLayoutID;
	
	private void init() {
		goodsActivityCloseId = ResourceUtil.getId(context, "goods_activity_detail_close");
		goodsActivityClose = (TextView) findViewById(goodsActivityCloseId);
		
		goodsActivityLayoutID = ResourceUtil.getId(context, "goods_activity_detail_layout");
		goodsActivityLayout = (LinearLayout) findViewById(goodsActivityLayoutID);
		// The content layout is clickable, so touches on it are consumed and never reach
		// onTouchEvent; only touches outside it close the screen.
		goodsActivityLayout.setOnClickListener(this);
		goodsActivityLayout.setSelected(true);
		goodsActivityClose.setOnClickListener(this);
		
		couponType=(TextView)findViewById(ResourceUtil.getId(context, "coupon_type"));
		couponDesc = (TextView) findViewById(ResourceUtil.getId(context, "coupon_desc"));
		couponCondition=(TextView)findViewById(ResourceUtil.getId(context, "coupon_condition"));
		couponEndTime=(TextView)findViewById(ResourceUtil.getId(context, "coupon_end_time"));
		
		// Formats amounts with at least one integer digit and exactly two decimals, for example 5
		// as "5.00" and 0.5 as "0.50".
		DecimalFormat df = new DecimalFormat("##0.00");
		item=(StoreCoupon)getIntent().getExtras().get("StoreCoupon");
		if (item != null) {
			// The discount amount is passed to the string format unformatted, while both reduction
			// types go through df. An unrecognised code leaves the type and condition text as in
			// the layout, but the title and date are still set.
			if (item.getCouponType().equals(COUPON_TYPE_DISCOUNT)) {//折扣券
				couponType.setText(ResourceUtil.getStringId(context, "discount_coupons"));
				couponCondition.setText(context.getString(ResourceUtil.getStringId(context, "coupon_discount"),item.getAmount()));
			}else if (item.getCouponType().equals(COUPON_TYPE_REDUCTION)) {//满减券
				couponType.setText(ResourceUtil.getStringId(context, "full_cut_coupons"));
				couponCondition.setText(context.getString(ResourceUtil.getStringId(context, "coupon_restrictions"), df.format(item.getMin_amount())));
			}else if (item.getCouponType().equals(COUPON_TYPE_DIRECT_REDUCTION)) {//直减券
				couponType.setText(ResourceUtil.getStringId(context, "cut_coupons"));
				couponCondition.setText(context.getString(ResourceUtil.getStringId(context, "coupon_direct_restrictions"), df.format(item.getAmount())));
			}
			couponDesc.setText(item.getTitle());
			couponEndTime.setText(item.getLastuseDate());
		}
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Clicks on the content layout are deliberately ignored here; registering it only makes
		// the layout absorb touches.
		if(v.getId() == goodsActivityLayoutID) {
			
		}else if (v.getId() == goodsActivityCloseId) {
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(ResourceUtil.getLayoutId(this,"coupon_detail_activity"));
		// Stretches the window to full size so that touches around the content land in this
		// activity and can close it.
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		context = this;
		super.onCreate(savedInstanceState);
		init();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
}
