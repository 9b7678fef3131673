/*
 * Lets the user pick a job sub-category under the category passed in the "id" extra. The category
 * id is posted on a background thread, and the handler swaps in the returned rows and their
 * adapter. A tap saves the pick in static fields; in result mode it hands the whole chain back to
 * the caller, and otherwise it switches the hosting BaseGroupActivity to SearchJobsActivity. The
 * "from_where" extra picks the mode for the dialog, the tap and back.
 */
package com.quamelia.activity.zhiwei;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * 职位小类
 * 
 */
public class CitylevelActivity extends BaseAty {
	private ListView listView_two;
	private ImageButton fanhui_button;
	private TextView title_TextView;
	private List<ZhiWeiInfo> lists = new ArrayList<ZhiWeiInfo>();
	/**
	 * Static, so the latest pick stays readable after this screen finishes; zixianshi starts with
	 * a preset string, zwlb_id starts null.
	 */
	public static String zixianshi="\u4e0d\u9650";
	public static String zwlb_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		listView_two = (ListView) findViewById(R.id.zhiwei_list);
		title_TextView = (TextView) findViewById(R.id.title_text);
		title_TextView.setText("请选择职位小类");
		
		// A standalone instance hosts the dialog itself; an embedded one builds it on the parent
		// group activity.
		mProgressDialog = new ProgressDialog(
				"JobIntentAty".equals(getIntent().getStringExtra("from_where")) ? CitylevelActivity.this
						: getParent());
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		// A ZhiWeiInfo under "id" is required; without it getId throws on null.
		ZhiWeiInfo result = (ZhiWeiInfo) getIntent().getSerializableExtra("id");
		String id = result.getId();
		String body = RequestFactory.ZiZhiWeiSouSuo(id);
		String url = "http://www.hrportal.example//android/classify.php?categorytype=jobs";
		RequestRunnableList runnable = new RequestRunnableList(body, handler,
				url);
		Thread thread = new Thread(runnable);
		thread.start();
		showProgressBar(true, "正在加载数据，请稍候");

		listView_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// lists is the row list the adapter was built from, so the tapped position maps to
				// the right bean.
				ZhiWeiInfo info = lists.get(position);
				zixianshi = info.getCategoryname();
				 zwlb_id = info.getId();
				 
				if ("JobIntentAty".equals(getIntent().getStringExtra(
						"from_where"))) {
					
					Intent intent = new Intent();
					intent.putExtra("s_sub_position", zixianshi);
					intent.putExtra("s_sub_position_id", zwlb_id);
					// The incoming category becomes sub_position, one level above the tapped row.
					intent.putExtra(
							"sub_position",
							((ZhiWeiInfo) getIntent().getSerializableExtra("id"))
									.getCategoryname());
					intent.putExtra(
							"sub_position_id",
							((ZhiWeiInfo) getIntent().getSerializableExtra("id"))
									.getId());
					// position and position_id are passed through unchanged from the incoming
					// intent, so the caller gets three levels: the top level it sent, the category
					// in "id", and the tapped sub-category.
					intent.putExtra(
							"position",
							getIntent().getStringExtra("position"));
					intent.putExtra(
							"position_id",
							getIntent().getStringExtra("position_id"));
					
					// The result code is the layout id, so the receiving side must check for that
					// number.
					setResult(R.layout.zhiwei_job, intent);
					finish();
					
				} else {

					// No extras are set; the choice travels only through the static zixianshi and
					// zwlb_id.
					Intent intent = new Intent(CitylevelActivity.this,
							SearchJobsActivity.class);
					((BaseGroupActivity) getParent()).switchActivity(
							"SearchJobsActivity", intent, R.anim.right_in,
							R.anim.left_out);
				}
				
				
			}
		});

		// 返回键
		fanhui_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A standalone instance finishes with no result; an embedded one lets the group
				// pop back.
				if ("JobIntentAty".equals(getIntent().getStringExtra(
						"from_where"))) {
					finish();
				} else {
					BaseGroupActivity parent = (BaseGroupActivity) getParent();
					parent.back();
				}

			}
		});

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only 200 carries a JSON body. Any failure closes the progress dialog and says why.
			switch (msg.what) {
			case 200:
				String Json = (String) msg.obj;
				List<Object> list = JsonToBean.ZhiWeiFromJson(Json,
						ZhiWeiInfo.class);
				// Status "1" at index 0 means rows at index 2; e.g. ["0", msg] skips the list and
				// shows msg from index 1 via shibai.
				if ("1".equals(list.get(0).toString())) {
					showProgressBar(false, "加载完成");
					lists = (List<ZhiWeiInfo>) list.get(2);
					ZWLBAdapter adapter = new ZWLBAdapter(lists,
							CitylevelActivity.this);
					listView_two.setAdapter(adapter);
				} else {
					shibai(list.get(1).toString());
				}

				break;
			case 404:
				break;

			default:
				// Codes other than 200 and 404 are reported as a connection timeout.
				shibai("链接超时");
				break;
			}

		}
	};
}
