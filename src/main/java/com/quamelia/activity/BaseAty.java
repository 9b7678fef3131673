/*
 * Gives the pick screens one shared progress dialog and a failure path that closes the dialog and
 * shows the reason as a toast.
 */
package com.quamelia.activity;

import android.app.ProgressDialog;

import com.quamelia.utils.SuperActivity;

/**
 * 选择页的基类：子类先设 mProgressDialog（在页面组里用父页面作 Context），再用 showProgressBar 显示或关闭它。
 */
public class BaseAty extends SuperActivity {
	protected ProgressDialog mProgressDialog;

	protected void showProgressBar(boolean show, String message) {
		if (show) {
			mProgressDialog.setMessage(message);
			mProgressDialog.show();
		} else {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 加载失败：关闭进度条，提示原因。
	 */
	protected void shibai(String info) {
		// When the dialog is closed its message is not set, so only the toast shows info.
		showProgressBar(false, info);
		ShowToast(this, info);
	}
}
