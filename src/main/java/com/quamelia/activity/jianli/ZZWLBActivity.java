/*
 * Fetches the subcategory list on a worker thread at creation, fills the list once the handler
 * gets a successful reply, and routes each tap according to the "from_where" extra. Taps index
 * list_jobs_categoty, which only the handler fills, so the list must load before a tap can do
 * anything. The tapped name and id are kept in xianshi and the static zwlb_ID. When launched from
 * JobIntentAty, a result coming back from the next level passes through onActivityResult to this
 * screen's caller unchanged.
 */
package com.quamelia.activity.jianli;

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
import com.quamelia.activity.SearchResumeActivity;
import com.quamelia.adapter.BaseGroupActivity;
import com.quamelia.adapter.ZWLBAdapter;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.ZhiWeiInfo;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the subcategories of the job category passed in the "id" extra. Choosing "不限" returns to
 * SearchResumeActivity, and any other choice opens XZWLBActivity. Both screens run inside the
 * parent BaseGroupActivity; from JobIntentAty the choice is returned as a result instead.
 */
public class ZZWLBActivity extends BaseAty {
	private ListView lv_jobs_categoty;
	private List<ZhiWeiInfo> list_jobs_categoty = new ArrayList<ZhiWeiInfo>();
	private TextView title_TextView;
	private ImageButton fanhui_button;
	public  String xianshi="不限";
	/**
	 * Static, so the id of the last tapped entry stays here after this screen closes.
	 */
	public static String zwlb_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);

		lv_jobs_categoty = (ListView) findViewById(R.id.zhiwei_list);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		title_TextView = (TextView) findViewById(R.id.title_text);
		title_TextView.setText("请选择职位中类");

		// set progress dialog
				mProgressDialog = new ProgressDialog("JobIntentAty"
						.equals(getIntent().getStringExtra("from_where")) ? this
						: getParent());
		// The "id" extra must hold a ZhiWeiInfo. Its id names the parent category whose
		// subcategories are requested, and the same object is read again on each tap to report the
		// parent.
		ZhiWeiInfo result= (ZhiWeiInfo) getIntent().getSerializableExtra("id");
		String id=result.getId();
		String RequestJson = RequestFactory.ZhiWeiSouSuo(id);
		String URL = "http://www.jobsite.example//android/classify.php?categorytype=jobs";
		// The request runs on its own thread, and the handler below processes a what-200 message
		// that carries the reply JSON string in obj.
		RequestRunnableList rr = new RequestRunnableList(RequestJson, handler,
				URL);
		Thread thread = new Thread(rr);
		thread.start();
		showProgressBar(true, "正在加载数据，请稍候");
		lv_jobs_categoty
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// arg2 is the position
						ZhiWeiInfo zhiWeiInfo = list_jobs_categoty.get(arg2);
						// The tap is recorded before branching, so on the JobIntentAty path
						// sub_position and sub_position_id carry this entry's name and id.
						xianshi=zhiWeiInfo.getCategoryname();
					    zwlb_ID=zhiWeiInfo.getId();
						Intent intent = new Intent();
						if ("不限".equals(zhiWeiInfo.getCategoryname())) {
							// Choosing "不限" sets XZWLBActivity's static id to the empty string,
							// discarding any value an earlier visit left there.
							XZWLBActivity.zwlb_id="";
							if ("JobIntentAty".equals(getIntent().getStringExtra("from_where"))) {
								// From JobIntentAty the category comes back as the result.
								intent.putExtra("position",((ZhiWeiInfo)getIntent().getSerializableExtra("id")).getCategoryname());
								intent.putExtra("position_id",((ZhiWeiInfo)getIntent().getSerializableExtra("id")).getId());
								intent.putExtra("sub_position", xianshi);
								intent.putExtra("sub_position_id", zwlb_ID);
								// R.layout.zhiwei_job serves as the result code, and
								// onActivityResult below matches the same value when results come
								// back from the next level.
								setResult(R.layout.zhiwei_job, intent);
								finish();
							} else {
								intent.setClass(ZZWLBActivity.this, SearchResumeActivity.class);
								
								((BaseGroupActivity) ZZWLBActivity.this.getParent())
								.switchActivity("ZZWLBActivity", intent,
										R.anim.left_in, R.anim.right_out);
							}
						} else {
							intent.setClass(ZZWLBActivity.this, XZWLBActivity.class);
							intent.putExtra("id", zhiWeiInfo);
							// Both levels go forward: the tapped entry goes as "id" and the parent
							// goes as position and position_id.
							intent.putExtra("position",((ZhiWeiInfo)getIntent().getSerializableExtra("id")).getCategoryname());
							intent.putExtra("position_id",((ZhiWeiInfo)getIntent().getSerializableExtra("id")).getId());
							if ("JobIntentAty".equals(getIntent().getStringExtra("from_where"))) {
								// The result comes back through onActivityResult, which forwards it.
								intent.putExtra("from_where", "JobIntentAty");
								// onActivityResult ignores this request code and checks only the
								// result code.
								startActivityForResult(intent, R.id.rlJobArea);
							} else {
								((BaseGroupActivity) ZZWLBActivity.this.getParent())
								.switchActivity("XZWLBActivity", intent,
										R.anim.right_in, R.anim.left_out);
							}
						}				
						}
				});


		fanhui_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Launched from JobIntentAty, the screen stands alone and just finishes. Inside
				// the group, going back is handed to BaseGroupActivity.
				if ("JobIntentAty".equals(getIntent().getStringExtra(
						"from_where"))) {
					finish();
				} else {
					BaseGroupActivity baseGroupActivity = (BaseGroupActivity) getParent();
					baseGroupActivity.back();
				}
			}
		});
	}

	// 接受数据
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any what other than 200 goes to shibai with the message "链接超时".
			switch (msg.what) {
			case 200:
				String resString = (String) msg.obj;
				List<Object> list=JsonToBean.ZhiWeiFromJson(resString,ZhiWeiInfo.class);
				// Index 0 holds the status and index 2 holds the list. Only status "1" replaces
				// the list; any failure dismisses the dialog and says why.
				if ("1".equals(list.get(0).toString())) {
					showProgressBar(false, "加载完成");
				   // 接收数据，填入集合
				   list_jobs_categoty = (List<ZhiWeiInfo>) list.get(2);
					ZWLBAdapter adapter = new ZWLBAdapter(list_jobs_categoty,
							ZZWLBActivity.this);
					lv_jobs_categoty.setAdapter(adapter);
				}else{
					shibai(list.get(1).toString());
				}
				break;
			default:
				shibai("链接超时");
				break;
			}
		}

	};

	// 接受返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode,resultCode, data);
	    // Only a result that carries code R.layout.zhiwei_job and non-null data is relayed. This
	    // screen sets the same result and finishes, so the choice from the next level reaches
	    // whoever started this screen.
	    if(resultCode==R.layout.zhiwei_job && data!=null){
	        setResult(R.layout.zhiwei_job,data);
	        finish();
	    }
	}
}
