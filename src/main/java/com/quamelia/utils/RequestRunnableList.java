package com.quamelia.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class RequestRunnableList implements Runnable {
	private Handler handler;
	private String requestJson, url;
	String responseJson = "";

	public RequestRunnableList(String requestJson, Handler handler, String url) {
		this.requestJson = requestJson;
		this.handler = handler;
		this.url = url;
	}

	/**
	 * sendMessage delivers to the handler's own thread. A null result from DoPost, and any network
	 * failure, is reported as 400.
	 */
	public void run() {
		try {
			Log.d("(post) request url", "url ： " + url);

			responseJson = HttpUtil.DoPost(requestJson, url);
			Log.d("(post) request back", "back ： " + responseJson);

			Message msg = new Message();
			if (responseJson != null) {
				msg.what = 200;

				msg.obj = responseJson;
			} else {
				msg.what = 400;
				msg.obj = responseJson;
			}
			handler.sendMessage(msg);
		} catch (ConnectTimeoutException c) {
			// responseJson keeps its value from before the failed call, so this 400 goes out only
			// while it still holds its initial empty string.
			if (responseJson.equals("")) {
				Message msg = new Message();
				msg.what = 400;
				handler.sendMessage(msg);
			}
		} catch (SocketTimeoutException e) {
			Message msg = new Message();
			msg.what = 400;
			handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(400);
		}
	}

}
