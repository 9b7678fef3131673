/*
 * Lists every job one company has posted. The company uid and display name come from static fields
 * of ZWJSThreeActivity, read when this screen is built. onCreate shows the name at once, then
 * starts a plain thread that runs RequestRunnableList with a GSall request. The reply reaches
 * handler, which parses it, replaces lists and binds a GSSYZWAdapter. Because the adapter wraps
 * that same list, list positions match lists indexes for the item click that opens
 * ZWJSTwoActivity.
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

public class GSAllThreeActivity extends Activity {
	private TextView title_TextView;// 标题
	/**
	 * Static; read again each time the screen opens.
	 */
	public static String xszwmc = ZWJSThreeActivity.xszwmc;
	private ImageButton fanhui_button;
	private TextView gsmc_text;
	private ListView zhiweiListView;
	/**
	 * Starts empty, and no adapter is set until a reply arrives, so no row can be clicked before
	 * data exists; the handler then swaps in the parsed list.
	 */
	private List<SouSuoInfo> lists = new ArrayList<SouSuoInfo>();
	/**
	 * Copied once when the activity object is constructed, so a later change to
	 * ZWJSThreeActivity.gongsi_uid does not reach this instance's request.
	 */
	public String gongsi_uid = ZWJSThreeActivity.gongsi_uid;
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views; only what 200 is acted on.
	 */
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
				// The parsed list holds the status at index 0 and the records at index 2; any
				// status but "1" leaves the list empty and the xszwmc name in place.
				if ("1".equals(ressouList.get(0).toString())) {
					lists = (List<SouSuoInfo>) ressouList.get(2);
					// With one or more records, the first record's company name replaces the
					// xszwmc text; an empty list keeps it.
					if (null != lists && lists.size() > 0) {
						gsmc_text.setText(lists.get(0).getCompanyname());
					}
					GSSYZWAdapter adapter = new GSSYZWAdapter(lists,
							GSAllThreeActivity.this);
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
		fanhui_button=(ImageButton) findViewById(R.id.fanhui);
		
		title_TextView = (TextView) findViewById(R.id.title_text);
		title_TextView.setText("该公司所有职位");
		xszwmc = ZWJSThreeActivity.xszwmc;
		gsmc_text.setText(xszwmc);
		 fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		zhiweiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent(GSAllThreeActivity.this,
						ZWJSTwoActivity.class);
				intent.putExtra("from_where", "all_jobs");
				// arg2 is the clicked position, which indexes lists directly because the adapter
				// was built from that same list.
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

		// The request runs off the main thread, and its result comes back only through handler.
		String url = "http://www.jobsite.example//android/jobs.php";
		String requestJson = RequestFactory.GSall(gongsi_uid);
		RequestRunnableList runnable = new RequestRunnableList(requestJson,
				handler, url);
		Thread thread = new Thread(runnable);
		thread.start();

	}

}
