/*
 * Shows a pick-list of classification values fetched from the server, where the "from_where"
 * intent extra selects the category, the title and where the choice goes. onCreate starts the
 * request on a worker thread and shows a progress dialog. The handler parses the reply on the main
 * thread and fills the list. A tap stores the choice in the static fields, then either returns it
 * to the caller with setResult or switches the parent group to the search screen. onDestroy resets
 * those statics.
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

public class GZJYActivity extends BaseAty {
	/**
	 * Static so the chosen label outlives this instance; it holds "不限" until a tap and is reset on
	 * destroy.
	 */
	public static String xianshi="不限";
	public static String gzjy_ID;
	private ListView jingyan_listView;
	private ImageButton fanhui_button;
	private TextView title_TextView;
	/**
	 * Only a default, because onCreate always reassigns it from the source.
	 */
	private String mRequestUrl = "http://www.recruit.example//android/classify.php?categorytype=QS_experience";
	private String mFromWhere;

	/**
	 * Empty until a successful reply; item clicks index into it by position.
	 */
	private List<ZhiWeiInfo> lists = new ArrayList<ZhiWeiInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		if (getIntent() != null){
			// Stays null when the extra is absent, which sends every later branch to its fallback.
			mFromWhere = getIntent().getStringExtra("from_where");
		}
		//这里做了判断，如果是创建简历时选择相关选项，进度条盖在当前aty之上，如果是其它地方比如搜索简历时选择相关选项，
		//进度条盖在父aty之上。
		if("workexperience".equals(mFromWhere) || "education".equals(mFromWhere) 
				|| "JobProperty".equals(mFromWhere) || "JobWage".equals(mFromWhere) 
				|| "qiyexingzhi".equals(mFromWhere) || "qiyeguimo".equals(mFromWhere)){
			mProgressDialog = new ProgressDialog(this);
		}else {
			// For any other source, including null, the dialog is attached to the hosting group
			// activity.
			mProgressDialog = new ProgressDialog(getParent());
		}
		jingyan_listView = (ListView) findViewById(R.id.zhiwei_list);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		title_TextView = (TextView) findViewById(R.id.title_text);
		//根据前一页面的标记，请求不同url，显示相应的title
		if(mFromWhere != null && "education".equals(mFromWhere)){
			mRequestUrl = "http://www.recruit.example//android/classify.php?categorytype=QS_education";
			title_TextView.setText("请选择学历");
		}else if(mFromWhere != null && "JobProperty".equals(mFromWhere)){
			mRequestUrl = "http://www.recruit.example//android/classify.php?categorytype=QS_jobs_nature";
			title_TextView.setText("请选择工作性质");
		}else if(mFromWhere != null && "JobWage".equals(mFromWhere)){
			mRequestUrl = "http://www.recruit.example//android/classify.php?categorytype=QS_wage";
			title_TextView.setText("请选择期望工资");
		}else if(mFromWhere != null && "qiyexingzhi".equals(mFromWhere)){
			mRequestUrl = "http://www.recruit.example//android/classify.php?categorytype=QS_company_type";
			title_TextView.setText("请选择期企业性质");
		}else if(mFromWhere != null && "qiyeguimo".equals(mFromWhere)){
			mRequestUrl = "http://www.recruit.example//android/classify.php?categorytype=QS_scale";
			title_TextView.setText("请选择期公司规模");
		}else {
			mRequestUrl = "http://www.recruit.example//android/classify.php?categorytype=QS_experience";
			title_TextView.setText("请选择工作经验");
		}
		// 获取请求json参数
		String requestJson = RequestFactory.HangYeSouSuo();
		Log.i("LJQ", requestJson);
		// The runnable reports back through handler, which treats what 200 as success and any
		// other value as a failure.
		RequestRunnableList mRequestRunnable = new RequestRunnableList(
				requestJson, handler, mRequestUrl);
		Thread mThread = new Thread(mRequestRunnable);
		mThread.start();
		//显示进度条
		showProgressBar(true, "正在加载数据，请稍候");
		jingyan_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// arg2 is the row position, valid because the adapter was built from this same
				// list.
				ZhiWeiInfo info = lists.get(arg2);
				xianshi=info.getCategoryname();
				gzjy_ID = info.getId();
				//根据不同的来源，将数据返回到相应的aty中
				if ("workexperience".equals(mFromWhere) || "education".equals(mFromWhere) 
						|| "JobProperty".equals(mFromWhere) || "JobWage".equals(mFromWhere) 
						|| "qiyexingzhi".equals(mFromWhere) || "qiyeguimo".equals(mFromWhere)){
					Intent mIntent = new Intent();
					mIntent.putExtra("item_select", xianshi);
					mIntent.putExtra("item_select_id", gzjy_ID);
					// The result code is a layout id, so the calling screen must compare against
					// that same value.
					setResult(R.layout.resume_base_info_aty,mIntent);
					finish();
				}else{
					//最终会将所选数据和id置空，以便显示“不限”
					Intent intent = new Intent(GZJYActivity.this,SearchResumeActivity.class);
					((BaseGroupActivity) getParent()).switchActivity("SearchResumeActivity", intent,R.anim.right_in, R.anim.left_out);
				}
			}
		});
		fanhui_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//根据不同来源 采取不同的返回操作：不在页面组里时直接关闭
				if("BaseInfoAty".equals(getIntent().getStringExtra("from_where")) || getParent() == null){
					finish();
				}else {
					BaseGroupActivity activity = (BaseGroupActivity) getParent();
					activity.back();
				}
			}
		});
	}
	/**
	 * Created during construction on the main thread, so handleMessage can touch the views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 请求成功
			case 200:
				String result = (String) msg.obj;
				List<Object> list_of_list = JsonToBean.DiQuFromJson(result,
						ZhiWeiInfo.class);
				// Element 0 is the status and element 2 the item list; on any other status the
				// dialog closes with the reason and the list stays empty.
				if ("1".equals(list_of_list.get(0).toString())) {

					showProgressBar(false,"加载完成");
					
					// Replaced rather than appended, so positions match the new adapter.
					lists = (List<ZhiWeiInfo>) list_of_list.get(2);
					
					ZWLBAdapter adapter = new ZWLBAdapter(lists,GZJYActivity.this);
					jingyan_listView.setAdapter(adapter);

				}else{
					shibai(list_of_list.get(1).toString());
				}
				break;
			default:
				// Any non-200 message is shown as a timeout.
				shibai("链接超时");
				break;
			}
		}
	};
	@Override
	protected void onDestroy() {
		// Restores the defaults so the next opening shows "不限" with no id.
		xianshi="不限";
		gzjy_ID = null;
		super.onDestroy();
	}
}
