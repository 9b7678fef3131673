/*
 * Loads the top-level list of districts and lets the user pick one to refine in CityActivity.
 * onCreate sends the request on a background thread, and handler fills the list on the main
 * thread. A click stores the pick in the static gzdq_ID and xianshi, then moves on. As in the job
 * category screen, the "from_where" extra selects either a standalone flow that waits for a result
 * or navigation inside a BaseGroupActivity parent.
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
import com.quamelia.adapter.BaseGroupActivity;
import com.quamelia.adapter.ZWLBAdapter;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.ZhiWeiInfo;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.ArrayList;
import java.util.List;

public class WorkAreaActivity extends BaseAty {

	private ListView diqu_listView;     //地区列表
	private ImageButton fanhui_button ;
	private List<ZhiWeiInfo> lists = new ArrayList<ZhiWeiInfo>();   //返回的select中包含的内容
	private TextView title_TextView;
	/**
	 * Static, so SSZWActivity can copy the picked district id into its search after this screen is
	 * gone.
	 */
	public static String gzdq_ID;  //工作地区id
	/**
	 * Also static, unlike the instance field of the same name in PostJobCategoryActivity; it holds
	 * "不限" until a pick is made.
	 */
	public static String xianshi = "不限"; //在显示条上显示的数据
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.zhiwei_job);
		
		diqu_listView = (ListView)findViewById(R.id.zhiwei_list);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		title_TextView = (TextView) findViewById(R.id.title_text);
		title_TextView.setText("请选择地区大类");

		mProgressDialog = "JobIntentAty".equals(getIntent().getStringExtra("from_where"))?new ProgressDialog(WorkAreaActivity.this):new ProgressDialog(getParent());
		
		// No parent id is passed here; the request is built with an empty string, and the picked
		// entry is handed to CityActivity for the next level.
		String string = RequestFactory.DiQuSouSuo("");
		String url = "http://www.recruit.example//android/classify.php?categorytype=district";
		Log.i("LJQ",string);
		RequestRunnableList requestRunnableList = new RequestRunnableList(string,handler,url);
		Thread thread = new Thread(requestRunnableList);
		thread.start();
		showProgressBar(true,"正在加载数据，请稍候");
		
		diqu_listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Positions match lists because handler builds the adapter from that same list.
				ZhiWeiInfo zhiWeiInfo = lists.get(arg2);
				
				xianshi = zhiWeiInfo.getCategoryname();//要显示的名称
				gzdq_ID = zhiWeiInfo.getId();
				
				Intent intent =new Intent();
				intent.setClass(WorkAreaActivity.this, CityActivity.class);
				intent.putExtra("id", zhiWeiInfo);
				if("JobIntentAty".equals(getIntent().getStringExtra("from_where"))){
					intent.putExtra("from_where", "JobIntentAty");
					// The result comes back to onActivityResult, which passes it on to this
					// screen's caller.
					WorkAreaActivity.this.startActivityForResult(intent, R.id.rlJobArea);
				}else{
					intent.putExtra("from_where", "SearchJobsActivity");
					((BaseGroupActivity)getParent()).switchActivity("CityActivity", intent, R.anim.right_in, R.anim.left_out);
				}
			}
			
		});
		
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
	
//处理任务
Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// Any what other than 200 counts as a failed request.
			switch (msg.what) {
			case 200:
				String obj =(String) msg.obj;
				List<Object> ToBean =  JsonToBean.DiQuFromJson(obj, ZhiWeiInfo.class);
				// Slot 0 holds the status compared with "1", slot 1 the failure message and slot 2
				// the districts.
				if("1".equals(ToBean.get(0).toString())){
					showProgressBar(false,"加载完成");
					lists=(List<ZhiWeiInfo>) ToBean.get(2);
					ZWLBAdapter adapter = new ZWLBAdapter(lists,WorkAreaActivity.this);
					diqu_listView.setAdapter(adapter);
				}else{
					shibai(ToBean.get(1).toString());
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
		// Only a zhiwei_job result with data ends this screen; otherwise the district list stays
		// open for another pick.
		if(resultCode == R.layout.zhiwei_job && data != null){
			setResult(R.layout.zhiwei_job,data);
			finish();
		}
	}

}
