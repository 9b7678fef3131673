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

/**
 * Shows one news item. Its id is taken from XWLBActivity.xinwenid rather than from the intent.
 */
public class XWNRActivity extends Activity {

	private TextView textView,textView2, textView3,textView4,textView5;
	/**
	 * This is read once, when the instance is created, so XWLBActivity must set xinwenid before
	 * calling startActivity.
	 */
	private String xinwen_id = XWLBActivity.xinwenid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xwzxnr);
		textView = (TextView) findViewById(R.id.xwlbmc);
		textView2 = (TextView) findViewById(R.id.xwmc);
		textView3 = (TextView) findViewById(R.id.xwrq);
		textView5 = (TextView) findViewById(R.id.xwcs);
		textView4 = (TextView) findViewById(R.id.xwnr);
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
				// Unlike the list screens, index 2 here holds a single XWLBInfo, not a list.
				if ("1".equals(resArray.get(0).toString())) {
					XWLBInfo mInfo2=(XWLBInfo)resArray.get(2);
					textView.setText(mInfo2.getCategoryname());
					textView2.setText(mInfo2.getTitle());
					textView3.setText(mInfo2.getAddtime());
					// The body arrives as HTML and is rendered as styled text.
					textView4.setText(Html.fromHtml(mInfo2.getContent()));
					textView5.setText(mInfo2.getClick());
				} 
				break;
			default:
				break;
			}
		}
	};
}
