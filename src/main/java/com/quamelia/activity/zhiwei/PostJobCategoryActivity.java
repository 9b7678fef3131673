/*
 * Loads the sub-categories of a job category chosen on the previous screen and lets the user pick
 * one. onCreate reads the parent ZhiWeiInfo from the "id" extra and sends a request on a
 * background thread. handler fills the list when the reply arrives on the main thread. The
 * "from_where" extra picks one of two flows: with "JobIntentAty" this screen runs on its own and
 * returns its choice through setResult, otherwise it lives inside a BaseGroupActivity parent and
 * moves on with switchActivity. The pick is kept in xianshi and in the static zwlb_ID, which other
 * screens can read.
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

public class PostJobCategoryActivity extends BaseAty{
	
	
	private ListView lv_jobs_categoty ;     
	private ImageButton fanhui_button ;
	private List<ZhiWeiInfo> list_jobs_categoty = new ArrayList<ZhiWeiInfo>();   
	private TextView title_TextView;
	/**
	 * Static, so it outlives this instance; each item click overwrites it, and backing out leaves
	 * it as it was.
	 */
	public static String zwlb_ID ;           //职位类别id
	/**
	 * Name of the last clicked entry; it starts as "不限" so it has a value before any click.
	 */
	public String xianshi = "不限";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.zhiwei_job);
		lv_jobs_categoty = (ListView)findViewById(R.id.zhiwei_list);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		title_TextView = (TextView) findViewById(R.id.title_text);
		title_TextView.setText("请选择职位中类");

		// mProgressDialog is inherited from BaseAty. In the standalone flow this activity is the
		// dialog's context; inside the group the parent activity is.
		mProgressDialog = "JobIntentAty".equals(getIntent().getStringExtra("from_where"))?new ProgressDialog(PostJobCategoryActivity.this):new ProgressDialog(getParent());
		
		// The caller must pass a ZhiWeiInfo under "id"; without it, getId() throws a
		// NullPointerException.
		ZhiWeiInfo zhiWeiInfo = (ZhiWeiInfo) getIntent().getSerializableExtra("id");
		String id = zhiWeiInfo.getId();
		String string = RequestFactory.ZhiWeiSouSuo(id);
		String url = "http://www.recruit.example//android/classify.php?categorytype=jobs";
		// The request runs off the main thread and reports back through handler, which closes the
		// progress dialog shown next when the status is "1".
		RequestRunnableList requestRunnableList = new RequestRunnableList(string,handler,url);
		Thread thread = new Thread(requestRunnableList);
		thread.start();
		showProgressBar(true,"正在加载数据，请稍候");
		
		lv_jobs_categoty.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked position in list_jobs_categoty, the same list given to the
				// adapter; until the reply arrives there are no rows to click.
				ZhiWeiInfo zhiWeiInfo = list_jobs_categoty.get(arg2);
				xianshi = zhiWeiInfo.getCategoryname();
				zwlb_ID = zhiWeiInfo.getId();
				
				Intent intent =new Intent();
				// The "不限" entry ends the selection here; any other entry opens CitylevelActivity
				// to refine it further.
				if("不限".equals(zhiWeiInfo.getCategoryname())){
					//判断是执位区域还是职位搜索（不限）
					if("JobIntentAty".equals(getIntent().getStringExtra("from_where"))){

						// The parent category comes from this screen's own "id" extra. The result
						// therefore carries both levels: position/position_id for the parent and
						// sub_position/sub_position_id for this pick.
						intent.putExtra("position", ((ZhiWeiInfo)getIntent().getSerializableExtra("id")).getCategoryname());
						intent.putExtra("position_id", ((ZhiWeiInfo)getIntent().getSerializableExtra("id")).getId());
						intent.putExtra("sub_position", xianshi);//要显示的
						intent.putExtra("sub_position_id", zwlb_ID);//实传的
						// The layout id doubles as the result code, and onActivityResult below
						// tests for the same value.
						setResult(R.layout.zhiwei_job,intent);
						finish();
					}else{
						// SSZWActivity sends CitylevelActivity.zwlb_id with its search, so
						// clearing it leaves only the zwlb_ID set above.
						CitylevelActivity.zwlb_id = "";
						intent.setClass(PostJobCategoryActivity.this, SearchJobsActivity.class);
						((BaseGroupActivity)getParent()).switchActivity("CitylevelActivity", intent, R.anim.left_in, R.anim.right_out);
					}
				}else{
					intent.setClass(PostJobCategoryActivity.this,CitylevelActivity.class);
					intent.putExtra("id", zhiWeiInfo);
					intent.putExtra("position", ((ZhiWeiInfo)getIntent().getSerializableExtra("id")).getCategoryname());
					intent.putExtra("position_id", ((ZhiWeiInfo)getIntent().getSerializableExtra("id")).getId());
					if("JobIntentAty".equals(getIntent().getStringExtra("from_where"))){
						intent.putExtra("from_where", "JobIntentAty");
						// R.id.rlJobArea is the request code. When the child returns with the
						// zhiwei_job code, onActivityResult passes its data up.
						PostJobCategoryActivity.this.startActivityForResult(intent, R.id.rlJobArea);
					}else{
						intent.putExtra("from_where", "SearchJobsActivity");
						((BaseGroupActivity)getParent()).switchActivity("CitylevelActivity", intent, R.anim.right_in, R.anim.left_out);
					}
				}
			}
			
		});
		// Back closes the activity in the standalone flow and asks the group parent to go back
		// otherwise, the same split the item clicks use.
		fanhui_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				if("JobIntentAty".equals(getIntent().getStringExtra("from_where"))){
					finish();
				}else{
					BaseGroupActivity baseGroupActivity = (BaseGroupActivity)getParent();
					baseGroupActivity.back();
				}
			}
		});
		
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any what other than 200 is handled as a failed request.
			switch (msg.what) {
			case 200:	
				String obj = (String) msg.obj;
				List<Object> ToBeans = JsonToBean.ZhiWeiFromJson(obj, ZhiWeiInfo.class);
				// The parsed list holds the status in slot 0 (compared with "1"), the failure
				// message in slot 1 and the categories in slot 2.
				if("1".equals(ToBeans.get(0).toString())){
					showProgressBar(false,"加载完成");
					list_jobs_categoty=(List<ZhiWeiInfo>) ToBeans.get(2);
					ZWLBAdapter adapter = new ZWLBAdapter(list_jobs_categoty,PostJobCategoryActivity.this);
					lv_jobs_categoty.setAdapter(adapter);
					
				}else{
					shibai(ToBeans.get(1).toString());
				}
				break;

			default:
				shibai("链接超时");
				break;
			}
			
		}
		
		
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result is passed up only when it has the zhiwei_job code and data. Otherwise this
		// screen stays open for another pick.
		if(resultCode == R.layout.zhiwei_job && data != null){
			setResult(R.layout.zhiwei_job,data);
			finish();
		}
	}
}
