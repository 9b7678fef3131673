/*
 * Shows the top-level job categories and routes the pick. onCreate fetches the categories on a
 * worker thread and handler shows them. A tap either ends the choice at "不限" or opens
 * ZZWLBActivity for the subcategories of the tapped item. Started from JobIntentAty, the pick is
 * returned as a result, and a result from the subcategory screen is passed through
 * onActivityResult; otherwise screens are switched inside the BaseGroupActivity parent.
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

public class ZWLBActivity extends BaseAty {

	/**
	 * Id of the last picked category, static so it outlives this screen.
	 */
	public static String zwlb_ID;
	/**
	 * Name of the last picked category; it holds "不限" until a pick is made.
	 */
	public static String xianshi="不限";
	private ListView zhiwei_listView;
	private ImageButton fanhui_button;
	private TextView title_TextView;
	private List<ZhiWeiInfo> lists=new ArrayList<ZhiWeiInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		zhiwei_listView=(ListView) findViewById(R.id.zhiwei_list);
		fanhui_button=(ImageButton) findViewById(R.id.fanhui);
		title_TextView=(TextView) findViewById(R.id.title_text);
		title_TextView.setText("请选择职位大类");
		// The dialog belongs to this activity when it was started for a result, and to the hosting
		// group parent otherwise.
		mProgressDialog=new ProgressDialog("JobIntentAty".equals(getIntent().getStringExtra("from_where"))?this:(getParent()));
		// An empty id asks for the top-level categories; the subcategory screens pass their
		// parent's id instead.
		String string=RequestFactory.ZhiWeiSouSuo("");
		String url="http://www.recruit-portal.example//android/classify.php?categorytype=jobs";
		Log.i("LJQ", string);
		RequestRunnableList runnableList=new RequestRunnableList(string, handler, url);
		Thread thread=new Thread(runnableList);
		thread.start();
		showProgressBar(true, "正在加载数据，请稍候");
		zhiwei_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// lists is the list the adapter shows, so the tapped position indexes it directly.
				ZhiWeiInfo info=lists.get(arg2);
				xianshi=info.getCategoryname();
				zwlb_ID=info.getId();
				// Created before the branch; each branch fills it with its own target or extras.
				Intent intent=new Intent();
				BaseGroupActivity activity=(BaseGroupActivity) getParent();
				// Choosing "不限" clears any previously picked subcategory id and goes straight back
				// to SearchResumeActivity, with the backward animation pair; from JobIntentAty it
				// is returned as the result.
				if ("不限".equals(info.getCategoryname())){
					XZWLBActivity.zwlb_id="";
					if("JobIntentAty".equals(getIntent().getStringExtra("from_where"))){
						intent.putExtra("position", xianshi);
						intent.putExtra("position_id", zwlb_ID);
						setResult(R.layout.zhiwei_job, intent);
						finish();
					}else{
						intent.setClass(ZWLBActivity.this, SearchResumeActivity.class);
						activity.switchActivity("XZWLBActivity", intent, R.anim.left_in, R.anim.right_out);
					}
				}else{
					intent.setClass(ZWLBActivity.this, ZZWLBActivity.class);
					// The whole tapped item goes along as the "id" extra, which the next screen
					// reads as the parent category.
					intent.putExtra("id", info);
					if("JobIntentAty".equals(getIntent().getStringExtra("from_where"))){
						// The result comes back through onActivityResult, which forwards it.
						intent.putExtra("from_where", "JobIntentAty");
						// R.id.rlJobArea serves only as the request code; onActivityResult checks
						// the result code instead.
						startActivityForResult(intent, R.id.rlJobArea);
					}else{
						activity.switchActivity("ZZWLBActivity", intent, R.anim.right_in, R.anim.left_out);
					}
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
	 * Runs on the main thread where it was created; anything but 200 is shown as a timeout.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				String resString=(String)msg.obj;
				// Index 0 is the status ("1" means success) and index 2 is the category list.
				// Other statuses close the dialog and say why.
				List<Object> list=JsonToBean.ZhiWeiFromJson(resString, ZhiWeiInfo.class);
				if ("1".equals(list.get(0).toString())){
					showProgressBar(false, "加载完成");
					// The new list replaces lists, so positions in later taps match the rows
					// shown.
					lists=(List<ZhiWeiInfo>)list.get(2);
					ZWLBAdapter adapter=new ZWLBAdapter(lists, ZWLBActivity.this);
					zhiwei_listView.setAdapter(adapter);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as a back press that returns no data, leaves this screen open so
		// another category can be chosen.
		super.onActivityResult(requestCode, resultCode, data);
		// A finished pick (the layout id as result code) is passed up to the caller.
		if(resultCode==R.layout.zhiwei_job && data!=null){
			setResult(R.layout.zhiwei_job,data);
			finish();
		}
	}
}
