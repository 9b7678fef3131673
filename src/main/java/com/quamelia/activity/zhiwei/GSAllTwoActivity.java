/*
 * Lists every job one company has posted, reached either from a map search or from
 * ZWJSTwoActivity. onCreate shows the company name from ZWJSTwoActivity.xszwmc and takes the
 * company uid from the intent or from ZWJSTwoActivity's static field. It then starts a thread that
 * runs RequestRunnableList with a GSall request. handler parses the reply, replaces lists and
 * binds a GSSYZWAdapter, and tapping a row opens ZWJSTwoActivity for that job.
 */
package com.quamelia.activity.zhiwei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quamelia.activity.R;
import com.quamelia.adapter.GSSYZWAdapter;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.SouSuoInfo;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.ArrayList;
import java.util.List;

public class GSAllTwoActivity extends Activity {
	private TextView title_TextView;// 标题
	/**
	 * Initialized when the class loads and read again in onCreate, so each opening shows the
	 * current value.
	 */
	public static String xszwmc = ZWJSTwoActivity.xszwmc;
	private ImageButton fanhui_button;
	private TextView gsmc_text;
	/**
	 * Set in onCreate before the request is built; it is the only input passed to
	 * RequestFactory.GSall.
	 */
	public String gongsi_uid;
	private ListView zhiweiListView;
	private String mFromWhere;
	private List<SouSuoInfo> lists = new ArrayList<SouSuoInfo>();
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				// 连接成功
				String responseJson = (String) msg.obj;
				List<Object> ressouList = JsonToBean
						.ZWSSFromJson(responseJson, SouSuoInfo.class);
				// Index 0 of the parsed list is the status and index 2 holds the records; any
				// status but "1" leaves the list empty and the name unchanged.
				if ("1".equals(ressouList.get(0).toString())) {
					lists = (List<SouSuoInfo>) ressouList.get(2);
					if (null != lists && lists.size() > 0) {
						// The first record's company name replaces the xszwmc text; with no
						// records the earlier text stays.
						gsmc_text.setText(lists.get(0).getCompanyname());
					}
					GSSYZWAdapter adapter = new GSSYZWAdapter(lists,
							GSAllTwoActivity.this);
					zhiweiListView.setAdapter(adapter);
				}

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		zhiweiListView = (ListView) findViewById(R.id.zhiwei_list);
		gsmc_text = (TextView) findViewById(R.id.allgongsimingcheng);
		gsmc_text.setVisibility(View.VISIBLE);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);

		title_TextView = (TextView) findViewById(R.id.title_text);
		title_TextView.setText("该公司所有职位");
		xszwmc = ZWJSTwoActivity.xszwmc;
		gsmc_text.setText(xszwmc);
		Intent intent = getIntent();
		mFromWhere = intent.getStringExtra("from_where");
		// Example: from_where "map_search" with uid extra "42" requests uid 42; any other value,
		// or a missing extra, uses ZWJSTwoActivity.gongsi_uid.
		if ("map_search".equals(mFromWhere)) {
			gongsi_uid = intent.getStringExtra("uid");
		} else {
			gongsi_uid = ZWJSTwoActivity.gongsi_uid;
		}

		zhiweiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent(GSAllTwoActivity.this,
						ZWJSTwoActivity.class);
				intent.putExtra("from_where", "all_jobs");
				// The extra carries the id of the record at the clicked position, which lines up
				// with lists because the adapter wraps that same list.
				intent.putExtra("job_id", lists.get(arg2).getId());
				startActivity(intent);
			}
		});
		fanhui_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String url = "http://www.jobsite.example//android/jobs.php";
		String requestJson = RequestFactory.GSall(gongsi_uid);
		RequestRunnableList runnable = new RequestRunnableList(requestJson,
				handler, url);
		Thread thread = new Thread(runnable);
		thread.start();

	}

}
