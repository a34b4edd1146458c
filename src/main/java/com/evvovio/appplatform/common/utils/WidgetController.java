/*
 * Static helpers that measure a view's natural size and replace its layout params to place it by
 * margins or absolute coordinates. The margin setters wrap the result in
 * RelativeLayout.LayoutParams, while setLayoutHW and setViewHeightWidth build
 * AbsoluteLayout.LayoutParams.
 */
package com.evvovio.appplatform.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;

public class WidgetController {
	// view 的尺寸，位置

	public static int getHeight(View view) {
		// UNSPECIFIED specs with size 0 let the view report the size it wants free of parent
		// limits, so this works before the view has been laid out; the view's stored measured size
		// is overwritten.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		return view.getMeasuredHeight();
	}

	public static int getWidth(View view) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		return view.getMeasuredWidth();
	}

	public static void setLayout(View view, int x, int y) {
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
				view.getLayoutParams());
		// The right and bottom margins are set to x plus width and y plus height; x 10, y 20,
		// width 100, height 50 gives margins 10, 20, 110, 70.
		margin.setMargins(x, y, x + margin.width, y + margin.height);
		ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}

	// 设置 view 的 高, 宽, x,y 坐标
	public static void setLayoutHW(View view, int x, int y, int width, int height) {
		AbsoluteLayout.LayoutParams layout = new AbsoluteLayout.LayoutParams(
				width, height, x, y);
		view.setLayoutParams(layout);
		view.requestLayout();
	}

	// 设置大小和位置
	public static void setRelativeLayoutHW(View view, int x, int y, int width,
			int height) {

		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
				view.getLayoutParams());
		// Width and height are stored first so the right and bottom margins below use the new
		// size.
		margin.height = height;
		margin.width = width;
		margin.setMargins(x, y, x + margin.width, y + margin.height);
		ViewGroup.LayoutParams layout = new RelativeLayout.LayoutParams(margin);
		view.setLayoutParams(layout);
		view.requestLayout();
	}

	public static void setLayoutX(View view, int x) {
		ViewGroup.MarginLayoutParams margin = copyMargins(view.getLayoutParams());
		margin.setMargins(x, margin.topMargin, x + margin.width,
				margin.bottomMargin);
		ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}

	public static void setLayoutY(View view, int y) {
		ViewGroup.MarginLayoutParams margin = copyMargins(view.getLayoutParams());
		margin.setMargins(margin.leftMargin, y, margin.rightMargin, y
				+ margin.height);
		ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}

	// The MarginLayoutParams copy keeps the view's margins; the plain LayoutParams one sets them to 0.
	private static ViewGroup.MarginLayoutParams copyMargins(ViewGroup.LayoutParams params) {
		return params instanceof ViewGroup.MarginLayoutParams
				? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params)
				: new ViewGroup.MarginLayoutParams(params);
	}

	/**
	 * The array is read as width, height, x, y and needs at least four entries.
	 */
	public static void setViewHeightWidth(View view, final int[] wh) {
		AbsoluteLayout.LayoutParams layout = new AbsoluteLayout.LayoutParams(
				wh[0], wh[1], wh[2], wh[3]);
		view.setLayoutParams(layout);
		view.requestLayout();
	}

}
