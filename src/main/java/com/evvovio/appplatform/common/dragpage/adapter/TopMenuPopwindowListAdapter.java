/*
 * Fills a popup menu list with category names taken from CubeData entries. Each row shows its text
 * in textColor on a columnColor background. Utils.addClickColor receives the whole list, the
 * position and both colours, and handles the press and selection colouring. Rows are reused
 * through a ViewHolder kept in the view's tag.
 */
package com.evvovio.appplatform.common.dragpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.common.dragpage.bean.CubeData;
import com.evvovio.appplatform.common.utils.Utils;

import java.util.List;

/**
 * List adapter
 */

public class TopMenuPopwindowListAdapter extends BaseAdapter {
	private List<CubeData> cateList;
	private Context context;
	/**
	 * textColor, columnColor and selectedColor are packed colour ints, passed straight to
	 * setTextColor and setBackgroundColor.
	 */
	private int textColor;
	private int columnColor;
	private int selectedColor;
	public TopMenuPopwindowListAdapter(Context context,
			List<CubeData> cateList, int textColor, int columnColor,int selectedColor) {
		this.context=context;
		this.cateList=cateList;
		this.textColor=textColor;
		this.columnColor=columnColor;
		this.selectedColor=selectedColor;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view never asks getView for a row in that
		// case.
		return cateList == null ? 0 : cateList.size();
	}

	@Override
	public Object getItem(int position) {
		return cateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.top_menu_popwindow_list_item, null);
			holder.itemName = (TextView) convertView
					.findViewById(R.id.list_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.itemName.setTextColor(textColor);
		// The name is decoded by CubeData.getName and then passed through Utils.subCateName before
		// it is shown.
		holder.itemName.setText(Utils.subCateName(cateList.get(position).getName()));
		// The background is reset on every bind, so a reused row does not carry over a colour left
		// from an earlier position.
		convertView.setBackgroundColor(this.columnColor);
		Utils.addClickColor(convertView, cateList,context,position,this.columnColor,this.selectedColor);
		return convertView;
	}

	class ViewHolder {
		private TextView itemName;// 分类名称
	}
}
