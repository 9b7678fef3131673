/*
 * Posts a JSON string and returns the reply body as text. DoPost sends the string as the single
 * URL-encoded form field req, using a client from getHttpClient. On status 200 it reads the whole
 * body as UTF-8; on any other status it logs the code and returns null. The finally block shuts
 * the client down after the response is handled. RequestRunnable and RequestRunnableList call it
 * and turn its result or exception into a Handler message.
 */
package com.quamelia.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtil {
	
	
	public static String DoPost(String requestJson,String url) throws IOException{
		HttpClient hc=getHttpClient();
		BasicNameValuePair bnvp=new BasicNameValuePair("req",requestJson);
		List<NameValuePair>  values= new ArrayList<NameValuePair>();
		values.add(bnvp);
		// UTF-8 is given so that non-ASCII text in the JSON is percent-encoded as UTF-8 bytes.
		HttpEntity requestHttpEntity = new UrlEncodedFormEntity(values, "UTF-8");
		HttpPost httppost = new HttpPost(url);
		httppost.setEntity(requestHttpEntity );
		HttpResponse  response=hc.execute(httppost);
		try{
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				InputStream is= response.getEntity().getContent();
				StringBuffer sb=new StringBuffer();
				InputStreamReader isr=new InputStreamReader(is,"UTF-8");
				// Each read fills up to 3*1024 = 3072 chars, so a 7000-char body takes reads of
				// 3072, 3072 and 856 before read returns -1.
				char ch[]=new char[3*1024];
				int len=0;
				while((len=isr.read(ch,0,ch.length))!=-1){
					sb.append(ch,0,len);
				}
				// Only the escaped slash "\/" becomes '/'; other escapes are left for the JSON parser.
				return new String(sb).replace("\\/", "/");
			}else{//若果请求码不为200；做出相应的处理
				Log.d("get back info fail!","code is :"+response.getStatusLine().getStatusCode());
			}
			return null;
		}finally{
			// 用完即关闭连接
			hc.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * A new client is made on each call, and shut down after it, with a 3000 ms connect timeout
	 * and a 5000 ms read timeout.
	 */
	private static HttpClient getHttpClient(){
	HttpParams httpParams=new BasicHttpParams();
	/*
	 * 初始化连接超时和读取超时时间
	 */
	HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
	HttpConnectionParams.setSoTimeout(httpParams, 5000);//结果返回时间
	
	DefaultHttpClient hc=new DefaultHttpClient(httpParams);
	return hc;
	}
}
