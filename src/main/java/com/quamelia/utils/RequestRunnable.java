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
	 * handleMessage is called directly, so the handler code runs on this worker thread. A 200 may
	 * carry a null obj when the server status was not 200. Other IOExceptions send no message.
	 */
	public void run(){
		try{
		    String requestJsons=HttpUtil.DoPost(requestJson, url);
			Message msg=new Message();
			msg.what=200;
			msg.obj=requestJsons;
			handler.handleMessage(msg);
		}catch(ConnectTimeoutException c){
			Message msg=new Message();
			msg.what=400;
			handler.handleMessage(msg);
		}catch (SocketTimeoutException e) {
			Message msg=new Message();
			msg.what=400;
			handler.handleMessage(msg);
		}catch (IOException e) {
			e.printStackTrace();
		}
	}

}
