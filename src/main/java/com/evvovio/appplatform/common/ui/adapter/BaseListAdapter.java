/*
 * Base for list adapters. Subclasses supply refreshData, and the base holds at most one progress
 * dialog at a time.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.BaseAdapter;

import com.cwwic.hbfcjj.R;

import java.util.List;

/**
 * 列表适配器基类：刷新数据与请求时的进度框
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private ProgressDialog progressDialog;

    /**
     * 用新数据替换列表
     */
    public abstract void refreshData(List<T> datas);

    public void showProgress(Context context) {
        showProgress(R.string.loading, false, context);
    }

    public void showProgress(int message, boolean cancelable, Context context) {
        // Any earlier dialog is dismissed first, so repeated calls never stack dialogs.
        cancelProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(message));
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void cancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared after dismissing, so the next showProgress builds a new dialog on the context it
        // is given.
        progressDialog = null;
    }
}
