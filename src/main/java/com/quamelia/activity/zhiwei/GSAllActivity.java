/*
 * Shows every job posted by one company and opens a job's details on tap. The company uid is read
 * from ZWJSActivity's static field when each instance is created, so that field must be set before
 * this screen starts. The request runs on a background thread; on success the handler sets the
 * list and shows the company name taken from the first returned row.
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

public class GSAllActivity extends Activity {
	private ListView zhiweiListView;
	private ImageButton fanhui_button;
	private TextView title_TextView;
	private TextView gsmc_text;
	private List<SouSuoInfo> lists = new ArrayList<SouSuoInfo>();
	/**
	 * Static, so it copies ZWJSActivity.xszwmc only once, when this class is first loaded, not on
	 * each launch.
	 */
	public static String xszwmc=ZWJSActivity.xszwmc;
	/**
	 * An instance field, so it takes ZWJSActivity.gongsi_uid again for each new activity.
	 */
	public String gongsi_uid = ZWJSActivity.gongsi_uid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);

		zhiweiListView = (ListView) findViewById(R.id.zhiwei_list);
		gsmc_text = (TextView) findViewById(R.id.allgongsimingcheng);
		// The company-name header is hidden in the shared layout and made visible only on this
		// screen.
		gsmc_text.setVisibility(View.VISIBLE);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		title_TextView = (TextView) findViewById(R.id.title_text);
		title_TextView.setText("该公司所有职位");

		zhiweiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// ZWJSTwoActivity receives the job id and the "all_jobs" marker to know where it
				// was opened from.
				Intent intent = new Intent(GSAllActivity.this, ZWJSTwoActivity.class);
				intent.putExtra("from_where", "all_jobs");
				intent.putExtra("job_id", lists.get(position).getId());
				startActivity(intent);

			}
		});

		fanhui_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});

		// The request is sent only after the listeners are set; until the reply arrives the list
		// has no adapter, so no tap can occur.
		String url = "http://www.hrportal.example//android/jobs.php";
		
		String requestJson = RequestFactory.GSall(gongsi_uid);
		RequestRunnableList runnable = new RequestRunnableList(requestJson, handler, url);
		Thread thread = new Thread(runnable);
		thread.start();

	}

	// Json数据处理
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// No progress dialog is shown, and neither a non-200 code nor a status other than "1"
			// changes the screen, so a failed load leaves an empty list.
			case 200:
				String Json = (String) msg.obj;
				List<Object> list = JsonToBean.ZWSSFromJson(Json,
						SouSuoInfo.class);
				if ("1".equals(list.get(0).toString())) {
					List<SouSuoInfo> lists = (List<SouSuoInfo>) list.get(2);
					GSAllActivity.this.lists = lists;
					// The header is filled from the first row's company name; with no rows it
					// stays blank.
					if (GSAllActivity.this.lists != null && !GSAllActivity.this.lists.isEmpty()) {
						gsmc_text.setText(GSAllActivity.this.lists.get(0).getCompanyname());
					}
					// The adapter takes the same list object that was just stored in the field, so
					// tap positions index the displayed rows.
					GSSYZWAdapter adapter = new GSSYZWAdapter(lists, GSAllActivity.this);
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
