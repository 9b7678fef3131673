/*
 * Shows all jobs of one company and opens a job description on tap. The company uid comes from the
 * "uid" extra when from_where is "all", and otherwise from ZWJSFourActivity's static field. The
 * header first shows ZWJSFourActivity.xszwmc, then the handler replaces it with the company name
 * of the first returned row once the background request succeeds.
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
import com.quamelia.activity.Shake_zhiweijieshaoActivity;
import com.quamelia.adapter.GSSYZWAdapter;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.SouSuoInfo;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.ArrayList;
import java.util.List;

public class GSAllFourActivity extends Activity {
	private ListView zhiweiListView;
	private ImageButton fanhui_button;
	private TextView title_TextView;
	private TextView gsmc_text;
	private List<SouSuoInfo> lists = new ArrayList<SouSuoInfo>();
	/**
	 * Static; copied again on each launch.
	 */
	public static String xszwmc = ZWJSFourActivity.xszwmc;
	public String gongsi_uid;
	/**
	 * The launching intent's from_where value, which selects where the company uid is read from.
	 */
	public String mfromwhere;
	public String gongsi_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);

		mfromwhere = getIntent().getStringExtra("from_where");
		// E.g. from_where "all" with uid "17" requests that company; any other value, or none,
		// falls back to ZWJSFourActivity.gongsi_uid.
		if ("all".equals(mfromwhere)) {
			gongsi_uid = getIntent().getStringExtra("uid");
		} else {
			gongsi_uid = ZWJSFourActivity.gongsi_uid;

		}
		zhiweiListView = (ListView) findViewById(R.id.zhiwei_list);
		gsmc_text = (TextView) findViewById(R.id.allgongsimingcheng);
		gsmc_text.setVisibility(View.VISIBLE);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		title_TextView = (TextView) findViewById(R.id.title_text);
		title_TextView.setText("该公司所有职位");

		// Reassigned here so each launch picks up the current value instead of the one read when
		// the class was loaded.
		xszwmc = ZWJSFourActivity.xszwmc;
		gsmc_text.setText(xszwmc);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		zhiweiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// lists holds the rows the adapter displays, so position picks the tapped job.
				SouSuoInfo souSuoInfo = lists.get(position);
				Intent intent = new Intent(GSAllFourActivity.this,
						Shake_zhiweijieshaoActivity.class);
				// The detail screen gets the job id and the "share" marker.
				intent.putExtra("from_where", "share");
				intent.putExtra("id", souSuoInfo.getId());
				startActivity(intent);
			}
		});

		fanhui_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String url = "http://www.hrportal.example//android/jobs.php";
		// The uid chosen above is turned into the request body; the request runs on its own thread
		// and answers through handler.
		String requestJson = RequestFactory.GSall(gongsi_uid);
		RequestRunnableList runnable = new RequestRunnableList(requestJson,
				handler, url);
		Thread thread = new Thread(runnable);
		thread.start();

	}

	// Json数据处理
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:

				String Json = (String) msg.obj;
				List<Object> list = JsonToBean.ZWSSFromJson(Json,
						SouSuoInfo.class);
				// Only status "1" installs rows; other statuses and codes leave the list empty and
				// show no message.
				if ("1".equals(list.get(0).toString())) {
					List<SouSuoInfo> lists = (List<SouSuoInfo>) list.get(2);
					GSAllFourActivity.this.lists = lists;
					// With at least one row the header switches to that row's company name; with
					// none it keeps the xszwmc text set in onCreate.
					if (GSAllFourActivity.this.lists != null && !GSAllFourActivity.this.lists.isEmpty()) {
						gsmc_text.setText(GSAllFourActivity.this.lists.get(0).getCompanyname());
					}
					GSSYZWAdapter adapter = new GSSYZWAdapter(lists,
							GSAllFourActivity.this);
					zhiweiListView.setAdapter(adapter);
				}

				break;
			case 404:
				break;

			default:
				break;
			}

		}

	};
}
