/*
 * Lets the user pick a subdistrict under the district passed in the "id" extra. onCreate fetches
 * the subdistricts on a worker thread, handler fills the list on the main thread, and a tap stores
 * the pick in the two static fields. How the pick leaves depends on the "from_where" extra: from
 * JobIntentAty the screen finishes with a result, otherwise it works through its BaseGroupActivity
 * parent.
 */
package com.quamelia.activity.jianli;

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
 * 修改工作地区
 * 
 */
public class XGZDQActivity extends BaseAty {

	/**
	 * Name of the last picked subdistrict. It is static, so it outlives this screen and any class
	 * can read it, and it holds "不限" until a pick is made.
	 */
	public static String zixianshi="不限";
	/**
	 * Id of the last picked subdistrict, set together with zixianshi; null until the first pick.
	 */
	public static String gzdq_id;
	private ListView listView_two;
	private ImageButton fanhui_button;
	private TextView title_TextView;
	/**
	 * Starts empty and is replaced by the parsed response, so the click listener's position lookup
	 * reads the same list the adapter shows.
	 */
	private List<ZhiWeiInfo> lists=new ArrayList<ZhiWeiInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		listView_two=(ListView) findViewById(R.id.zhiwei_list);
		fanhui_button=(ImageButton) findViewById(R.id.fanhui);
		title_TextView=(TextView) findViewById(R.id.title_text);
		title_TextView.setText("请选择地区小类");
		// The dialog is built on this activity when it was started on its own, and on the group
		// parent when it is embedded.
		mProgressDialog=new ProgressDialog("JobIntentAty".equals(getIntent().getStringExtra("from_where"))?this:(getParent()));
		// The caller must put a ZhiWeiInfo under "id"; its id chooses which subdistricts the
		// request asks for.
		ZhiWeiInfo zwInfo =(ZhiWeiInfo) getIntent().getSerializableExtra("id");
		String id=zwInfo.getId();
		String string=RequestFactory.ZiDiQuSouSuo(id);
		String url="http://www.recruit-portal.example//android/classify.php?categorytype=district";
		Log.i("LJQ", string);
		// The runnable does the network work off the main thread and posts the response to
		// handler.
		RequestRunnableList runnableList=new RequestRunnableList(string, handler, url);
		Thread thread=new Thread(runnableList);
		thread.start();
		listView_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				ZhiWeiInfo info=lists.get(arg2);
				zixianshi=info.getCategoryname();
				gzdq_id=info.getId();
				// From JobIntentAty the pick and its city are returned as the result; otherwise the
				// screen is switched inside the parent group rather than started.
				if("JobIntentAty".equals(getIntent().getStringExtra("from_where"))){
					Intent intent=new Intent();
					intent.putExtra("sub_city", zixianshi);
					intent.putExtra("sub_city_id", gzdq_id);
					intent.putExtra("city", zwInfo.getCategoryname());
					intent.putExtra("city_id", zwInfo.getId());
					// The layout id doubles as the result code, which the caller compares against.
					// Both the picked subdistrict and the parent district from the "id" extra go
					// back.
					setResult(R.layout.zhiwei_job, intent);
					finish();
				}else{
					Intent intent=new Intent(XGZDQActivity.this,SearchResumeActivity.class);
					((BaseGroupActivity)getParent()).switchActivity("SearchResumeActivity", intent, R.anim.right_in, R.anim.left_out);
				}
			}
		});
		fanhui_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The same "from_where" test picks how to leave: a started activity finishes, and
				// an embedded one asks its group to go back.
				if("JobIntentAty".equals(getIntent().getStringExtra("from_where"))){
					finish();
				}else{
					BaseGroupActivity activity=(BaseGroupActivity) getParent();
					activity.back();
				}
			}
		});
	}
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views. Any what other
	 * than 200 is a failure, told to the user.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				String resString=(String)msg.obj;
				// Status "1" at index 0 puts the list at index 2 into the view; any other status
				// shows the message at index 1.
				List<Object> list=JsonToBean.DiQuFromJson(resString, ZhiWeiInfo.class);
				if ("1".equals(list.get(0).toString())){
					showProgressBar(false, "加载完成");
					lists=(List<ZhiWeiInfo>)list.get(2);
					ZWLBAdapter adapter=new ZWLBAdapter(lists, XGZDQActivity.this);
					listView_two.setAdapter(adapter);
				}else{
					shibai(list.get(1).toString());
				}
				break;

			default:
				shibai("链接超时");
				break;
			}
		};
	};
}
