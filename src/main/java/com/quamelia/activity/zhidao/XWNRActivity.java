/*
 * Shows one news item. At creation it reads the id that XWLBActivity left in its static xinwenid
 * and requests that item on a worker thread. The handler then fills the five text views from the
 * reply. Nothing is written when the status is not "1" or the message is not 200.
 */
package com.quamelia.activity.zhidao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.quamelia.activity.R;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.XWLBInfo;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.List;

public class XWNRActivity extends Activity {

	private TextView xwlbmc_text,xwmc_text, xwrq_text,xwnr_text,xwcs_text;
	/**
	 * Read at construction, so XWLBActivity must set xinwenid before starting this activity.
	 */
	private String xinwen_id = XWLBActivity.xinwenid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xwzxnr);
		xwlbmc_text = (TextView) findViewById(R.id.xwlbmc);
		xwmc_text = (TextView) findViewById(R.id.xwmc);
		xwrq_text = (TextView) findViewById(R.id.xwrq);
		xwcs_text = (TextView) findViewById(R.id.xwcs);
		xwnr_text = (TextView) findViewById(R.id.xwnr);
		String RequestJson = RequestFactory.ZWJS(xinwen_id);
		String URL = "http://www.jobsite.example//android/news-show.php";
		RequestRunnableList rr = new RequestRunnableList(RequestJson, handler,
				URL);
		Thread thread = new Thread(rr);
		thread.start();
	}

	// 接受数据
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				String resJson = (String) msg.obj;
				List<Object> resArray = JsonToBean.ZWJSFromJson(resJson,XWLBInfo.class);
				if ("1".equals(resArray.get(0).toString())) {
					XWLBInfo xwlbInfo=(XWLBInfo)resArray.get(2);
					xwlbmc_text.setText(xwlbInfo.getCategoryname());
					xwmc_text.setText(xwlbInfo.getTitle());
					xwrq_text.setText(xwlbInfo.getAddtime());
					// The content is parsed as HTML, so its markup is shown as styled text rather
					// than as raw tags.
					xwnr_text.setText(Html.fromHtml(xwlbInfo.getContent()));
					xwcs_text.setText(xwlbInfo.getClick());
				} 
				break;
			default:
				break;
			}
		}
	};
}
