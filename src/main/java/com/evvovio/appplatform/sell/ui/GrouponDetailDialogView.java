/*
 * A compound view that inflates its own layout and lets the user step a quantity with minus and
 * plus buttons. setData fixes the starting value and the upper bound, and getCurrentNum returns
 * the trimmed text.
 */
package com.evvovio.appplatform.sell.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.common.utils.Utils;

/**
 * 数量选择：减、数量、加（1 到 max）
 */
public class GrouponDetailDialogView extends LinearLayout implements View.OnClickListener {
	private final EditText numEdit;
	/**
	 * Until setData runs, max is 0, so plus never raises the number.
	 */
	private int max;

	public GrouponDetailDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.groupon_detail_dialog_view, this, true);
		numEdit = (EditText) findViewById(R.id.num_edit);
		findViewById(R.id.num_minus).setOnClickListener(this);
		findViewById(R.id.num_plus).setOnClickListener(this);
	}

	/**
	 * current is shown as given, without clamping it to the range 1 to max.
	 */
	public void setData(int current, int max) {
		this.max = max;
		numEdit.setText(String.valueOf(current));
	}

	public String getCurrentNum() {
		return numEdit.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		int num = Utils.parseInt(getCurrentNum());
		// Each tap re-parses the text, so typed edits count. For example, with max 3, plus on 3
		// leaves 3 and minus on 1 leaves 1.
		if (v.getId() == R.id.num_minus && num > 1) {
			num--;
		} else if (v.getId() == R.id.num_plus && num < max) {
			num++;
		}
		numEdit.setText(String.valueOf(num));
	}
}
