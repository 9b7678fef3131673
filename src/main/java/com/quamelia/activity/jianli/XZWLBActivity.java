/*
 * Lets the user pick a job subcategory under the category in the "id" extra. A worker thread
 * fetches the subcategories, a main-thread handler fills the list, and a tap stores the pick in
 * static fields. Started from JobIntentAty, it finishes with a result that also carries the
 * "position" pair it was given. Otherwise it switches its BaseGroupActivity parent to
 * SearchResumeActivity.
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
 * 修改职位类别
 * 
 */
public class XZWLBActivity extends BaseAty {

	/**
	 * Id of the last picked subcategory, static so it lasts past this screen. ZWLBActivity clears
	 * it to "" when "不限" is chosen there.
	 */
	public static String zwlb_id;
	/**
	 * Name of the last pick; it holds "不限" until one is made.
	 */
	public static String zixianshi="不限";
	private ListView listView_two;
	private ImageButton fanhui_button;
	private TextView title_TextView;
	private List<ZhiWeiInfo> lists=new ArrayList<ZhiWeiInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		listView_two=(ListView) findViewById(R.id.zhiwei_list);
		fanhui_button=(ImageButton) findViewById(R.id.fanhui);
		title_TextView=(TextView) findViewById(R.id.title_text);
		title_TextView.setText("请选择职位小类");
		// The dialog is built on this activity when it was started for a result, and otherwise on
		// the group parent that hosts it.
		mProgressDialog=new ProgressDialog("JobIntentAty".equals(getIntent().getStringExtra("from_where"))?this:(getParent()));
		// The caller must put a ZhiWeiInfo under "id"; its id selects which subcategories the
		// request asks for.
		ZhiWeiInfo zwInfo =(ZhiWeiInfo) getIntent().getSerializableExtra("id");
		String id=zwInfo.getId();
		String string=RequestFactory.ZiZhiWeiSouSuo(id);
		String url="http://www.recruit-portal.example//android/classify.php?categorytype=jobs";
		Log.i("LJQ", string);
		RequestRunnableList runnableList=new RequestRunnableList(string, handler, url);
		Thread thread=new Thread(runnableList);
		thread.start();
		// Stays open until a response arrives; a failed one closes it and says why.
		showProgressBar(true, "正在加载数据，请稍候");
		listView_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				ZhiWeiInfo info=lists.get(arg2);
				zixianshi=info.getCategoryname();
				zwlb_id=info.getId();
				if("JobIntentAty".equals(getIntent().getStringExtra("from_where"))){
					Intent intent=new Intent();
					// Three name and id pairs go back: s_sub_position is the tapped subcategory,
					// and sub_position is the category from the "id" extra.
					intent.putExtra("s_sub_position", zixianshi);
					intent.putExtra("s_sub_position_id", zwlb_id);
					intent.putExtra("sub_position", ((ZhiWeiInfo) getIntent().getSerializableExtra("id")).getCategoryname());
					intent.putExtra("sub_position_id", ((ZhiWeiInfo) getIntent().getSerializableExtra("id")).getId());
					/*提交上一个Activity的职位大小类ID*/
					intent.putExtra("position", getIntent().getStringExtra("position"));
					intent.putExtra("position_id", getIntent().getStringExtra("position_id"));
					// The layout id is the result code; ZWLBActivity.onActivityResult checks for
					// it before passing the data on.
					setResult(R.layout.zhiwei_job, intent);
					finish();
				}
				else{
					Intent intent=new Intent(XZWLBActivity.this,SearchResumeActivity.class);
					((BaseGroupActivity)getParent()).switchActivity("SearchResumeActivity", intent, R.anim.right_in, R.anim.left_out);
				}
			}
		});
		fanhui_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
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
	 * Created on the main thread, so its messages are handled there and may touch views. Any what
	 * other than 200 is reported as a timeout.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				String resString=(String)msg.obj;
				// Index 0 of the parsed result is the status, index 1 the message and index 2 the
				// list. The new list replaces lists, so taps map to the rows shown.
				List<Object> list=JsonToBean.ZhiWeiFromJson(resString, ZhiWeiInfo.class);
				if ("1".equals(list.get(0).toString())){
					showProgressBar(false, "加载完成");
					lists=(List<ZhiWeiInfo>)list.get(2);
					ZWLBAdapter adapter=new ZWLBAdapter(lists, XZWLBActivity.this);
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
