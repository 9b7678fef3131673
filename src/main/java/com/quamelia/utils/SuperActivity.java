/*
 * Base Activity with helpers for its subclasses. It stores a network check once in onCreate, shows
 * short toasts, keeps one progress dialog at a time, and starts another activity from a given
 * context.
 */
package com.quamelia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

public class SuperActivity extends Activity {
	/**
	 * Set only in onCreate, so it keeps the state from creation time; call isOnLine for a fresh
	 * answer.
	 */
	public boolean isOnline;
	private ProgressDialog progressDialog = null;
	private Dialog dialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isOnline = isOnLine();
	}
	
	public boolean isOnLine() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// True whenever an active network is reported, without checking that it is actually
		// connected.
		return (info != null);
	}

	public void ShowToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Each call first closes the dialog shown before, so CloseProgressDialog dismisses the one
	 * left.
	 */
	public void ShowProgressDialog(Context context, String msg) {
		CloseProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public void CloseProgressDialog() {
		// Guards the first call, before any dialog has been made.
		if (null != progressDialog) {
			progressDialog.dismiss();// 关闭dialog
		}
	}
	
	public void StartIntent(Context context,Class<?> cls){
		Intent i = new Intent(context,cls);
		// Started from the given context, not from this activity.
		context.startActivity(i);
	}

	
	
}
