/*
 * Lets the user pick a publish-date filter from a list fetched from the server. The request is
 * sent on a background thread, the handler installs the returned rows, and a tap stores the pick
 * in static fields before switching the hosting BaseGroupActivity to SearchJobsActivity. Unlike
 * the district and job pickers, the tap and back paths have no result mode, so this screen must
 * run inside a BaseGroupActivity.
 */
package com.quamelia.activity.zhiwei;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quamelia.activity.BaseAty;
import com.quamelia.activity.R;
import com.quamelia.activity.SearchJobsActivity;
import com.quamelia.adapter.BaseGroupActivity;
import com.quamelia.adapter.ZWLBAdapter;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.ZhiWeiInfo;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布日期
 */
public class FBRQActivity extends BaseAty {

	private ListView fbrq_listView;
	private ImageButton fanhui_button;
	private TextView title_TextView;
	/**
	 * Static, so the chosen id and label survive between visits; fbri_ID starts null and xianshi
	 * holds a preset string until a row is picked.
	 */
	public static String fbri_ID;
	private List<ZhiWeiInfo> lists = new ArrayList<ZhiWeiInfo>();
	public static String xianshi="\u4e0d\u9650";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		fbrq_listView = (ListView) findViewById(R.id.zhiwei_list);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);

		title_TextView = (TextView) findViewById(R.id.title_text);
		title_TextView.setText("请选择发布日期");
		// When from_where is "JobIntentAty" the dialog uses this activity, otherwise the parent.
		mProgressDialog = new ProgressDialog(
				"JobIntentAty".equals(getIntent().getStringExtra("from_where")) ? FBRQActivity.this
						: getParent());
		// The request carries the current static fbri_ID, so on a first visit it sends null unless
		// something has assigned the field, and afterwards the id picked last time.
		String body = RequestFactory.FBRQ(fbri_ID);
		String url = "http://www.hrportal.example//android/classify.php?categorytype=settr";
		Log.i("JobLog", body);
		RequestRunnableList runnable = new RequestRunnableList(body, handler,
				url);
		Thread thread = new Thread(runnable);
		thread.start();
		showProgressBar(true, "正在加载数据，请稍候");

		fbrq_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// lists holds the rows given to the adapter, so the position selects the matching
				// bean.
				ZhiWeiInfo info = lists.get(position);
				xianshi = info.getCategoryname();
				fbri_ID = info.getId();

				
					// getParent() must be a BaseGroupActivity, or the cast throws; the intent
					// carries nothing, and the pick is read through the static fields.
					Intent intent = new Intent(FBRQActivity.this,
							SearchJobsActivity.class);
					((BaseGroupActivity) getParent()).switchActivity(
							"SearchJobsActivity", intent, R.anim.right_in,
							R.anim.left_out);
				
				
			}
		});

		// 返回键
		fanhui_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			

				// Back always goes through the group; there is no standalone finish path here.
				BaseGroupActivity parent = (BaseGroupActivity) getParent();
				parent.back();

			}
		});

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				String Json = (String) msg.obj;
				// The same parser as the district reply is used for this category list.
				List<Object> list = JsonToBean.DiQuFromJson(Json,
						ZhiWeiInfo.class);
				// On "1" the rows at index 2 replace lists; otherwise the message at index 1 is
				// shown through shibai.
				if ("1".equals(list.get(0).toString())) {
					showProgressBar(false, "加载完成");
					lists = (List<ZhiWeiInfo>) list.get(2);
					ZWLBAdapter adapter = new ZWLBAdapter(lists, FBRQActivity.this);
					fbrq_listView.setAdapter(adapter);
				} else {
					shibai(list.get(1).toString());
				}

				break;
			case 404:
				break;

			default:
				// Any code besides 200 and 404 reports a timeout.
				shibai("链接超时");
				break;
			}

		}
	};

}
