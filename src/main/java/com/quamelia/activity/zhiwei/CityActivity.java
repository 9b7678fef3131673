/*
 * Lets the user pick a sub-district under the district passed in the "id" extra. onCreate posts
 * that district's id on a background thread, and the handler fills the list when the reply
 * arrives. A tap stores the pick in static fields, then either returns it as a result or, when
 * embedded in a BaseGroupActivity, switches that group to SearchJobsActivity. The "from_where"
 * extra equal to "JobIntentAty" selects the result mode for the dialog, the tap and the back
 * button alike.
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
 * 选择枚举城市
 *
 */
public class CityActivity extends BaseAty {

	private ListView listView_two;
	private ImageButton fanhui_button;
	private TextView title_TextView;
	private List<ZhiWeiInfo> lists = new ArrayList<ZhiWeiInfo>();
	/**
	 * Static, so the last chosen name and id outlive this screen and are shared by every instance;
	 * zixianshi keeps its preset string and gzdq_id stays null until a row is tapped.
	 */
	public static String zixianshi = "\u4e0d\u9650";
	public static String gzdq_id;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		listView_two = (ListView) findViewById(R.id.zhiwei_list);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);

		title_TextView = (TextView) findViewById(R.id.title_text);
		title_TextView.setText("请选择地区小类");

		// In result mode this activity owns its window, so the dialog is built on it; otherwise it
		// runs inside a group activity and the dialog is built on getParent().
		mProgressDialog = new ProgressDialog(
				"JobIntentAty".equals(getIntent().getStringExtra("from_where")) ? CityActivity.this
						: getParent());
		//获取上一个Activty传过来的bean
		ZhiWeiInfo result = (ZhiWeiInfo) getIntent().getSerializableExtra("id");
		// The caller must put a ZhiWeiInfo under "id"; if it is absent, result is null and getId
		// throws.
		String id = result.getId();
		String body = RequestFactory.ZiDiQuSouSuo(id);
		String url = "http://www.hrportal.example//android/classify.php?categorytype=district";
		Log.i("JobLog", body);
		// The request runs off the UI thread, and its outcome comes back to handler as a Message
		// whose what field holds the status code.
		RequestRunnableList runnable = new RequestRunnableList(body, handler,
				url);
		Thread thread = new Thread(runnable);
		thread.start();
		showProgressBar(true, "正在加载数据，请稍候");

		listView_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes lists, which the handler replaced with the same rows it gave
				// the adapter, so row and bean match.
				ZhiWeiInfo info = lists.get(position);
				zixianshi = info.getCategoryname();
				gzdq_id = info.getId();

				if ("JobIntentAty".equals(getIntent().getStringExtra(
						"from_where"))) {
					Log.d("NavLog", "if.......");
					Intent intent = new Intent();
					intent.putExtra("sub_city", zixianshi);
					intent.putExtra("sub_city_id", gzdq_id);
					// 大城市不变
					intent.putExtra(
							"city",
							((ZhiWeiInfo) getIntent().getSerializableExtra("id"))
									.getCategoryname());
					// The parent district's name and id are echoed back with the chosen
					// sub-district, so the caller receives both levels in one intent.
					intent.putExtra(
							"city_id",
							((ZhiWeiInfo) getIntent().getSerializableExtra("id"))
									.getId());
					
					// The layout id serves as the result code, so the caller has to test for that
					// same value.
					setResult(R.layout.zhiwei_job, intent);
					finish();
				} else {
					Log.d("NavLog", "else.......");
					// This intent carries no extras; in this mode the pick is left only in the
					// static zixianshi and gzdq_id.
					Intent intent = new Intent(CityActivity.this,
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
				// Back mirrors the tap: in result mode it finishes without setting a result, and
				// in embedded mode the group goes back.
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

	/**
	 * Built during construction on the main thread, so handleMessage runs there and may update
	 * views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only 200 carries a JSON body. Any failure closes the progress dialog and says why.
			switch (msg.what) {
			case 200:
				String Json = (String) msg.obj;
				List<Object> list = JsonToBean.DiQuFromJson(Json,
						ZhiWeiInfo.class);
				// Index 0 is the status, index 1 a message, index 2 the rows; e.g. ["1", msg, [a,
				// b]] shows two rows, while any other status passes the index 1 message to shibai.
				if ("1".equals(list.get(0).toString())) {
					showProgressBar(false, "加载完成");
					lists = (List<ZhiWeiInfo>) list.get(2);
					ZWLBAdapter adapter = new ZWLBAdapter(lists, CityActivity.this);
					listView_two.setAdapter(adapter);
				} else {
					shibai(list.get(1).toString());
				}

				break;
			case 404:
				break;

			// Any other code, such as 500, reports a connection timeout.
			default:
				shibai("链接超时");
				break;
			}

		}
	};
}
