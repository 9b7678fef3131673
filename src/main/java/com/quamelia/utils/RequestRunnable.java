package com.quamelia.utils;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Http请求的工作者线程
 */
public class RequestRunnable implements Runnable {
	private Handler handler;
    private String requestJson,url;
	public RequestRunnable(String requestJson,Handler handler,String url){
		this.requestJson=requestJson;
		this.handler=handler;
		this.url = url;
	}
	/**
	 * sendMessage delivers to the handler's own thread. A 200 may carry a null obj when the server
	 * status was not 200. Any other network failure is reported as 400.
	 */
	public void run(){
		try{
		    String responseJson=HttpUtil.DoPost(requestJson, url);
			Message msg=new Message();
			msg.what=200;
			msg.obj=responseJson;
			handler.sendMessage(msg);
		}catch(ConnectTimeoutException c){
			Message msg=new Message();
			msg.what=400;
			handler.sendMessage(msg);
		}catch (SocketTimeoutException e) {
			Message msg=new Message();
			msg.what=400;
			handler.sendMessage(msg);
		}catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(400);
		}
	}

}
