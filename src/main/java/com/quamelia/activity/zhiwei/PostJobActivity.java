package com.quamelia.activity.zhiwei;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
 * 职位大类：选中的留在 zwlb_ID 与 xianshi；“不限”清空职位类别并回到搜索表单，其它打开它的中类。
 */
public class PostJobActivity extends BaseAty {
	public static String zwlb_ID;// 职位大类id
	public static String xianshi = "不限";
	private ListView zhiwei_listView;
	private List<ZhiWeiInfo> lists = new ArrayList<ZhiWeiInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		zhiwei_listView = (ListView) findViewById(R.id.zhiwei_list);
		((TextView) findViewById(R.id.title_text)).setText("请选择职位大类");
		mProgressDialog = new ProgressDialog(getParent());
		String url = "http://www.recruit.example//android/classify.php?categorytype=jobs";
		new Thread(new RequestRunnableList(RequestFactory.ZhiWeiSouSuo(""), handler, url)).start();
		showProgressBar(true, "正在加载数据，请稍候");
		zhiwei_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				ZhiWeiInfo info = lists.get(arg2);
				xianshi = info.getCategoryname();
				zwlb_ID = info.getId();
				Intent intent = new Intent();
				BaseGroupActivity activity = (BaseGroupActivity) getParent();
				if ("不限".equals(info.getCategoryname())) {
					CitylevelActivity.zwlb_id = "";
					intent.setClass(PostJobActivity.this, SearchJobsActivity.class);
					activity.switchActivity("SearchJobsActivity", intent, R.anim.left_in, R.anim.right_out);
				} else {
					intent.setClass(PostJobActivity.this, PostJobCategoryActivity.class);
					intent.putExtra("id", info);
					activity.switchActivity("PostJobCategoryActivity", intent, R.anim.right_in, R.anim.left_out);
				}
			}
		});
		findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((BaseGroupActivity) getParent()).back();
			}
		});
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				List<Object> list = JsonToBean.ZhiWeiFromJson((String) msg.obj, ZhiWeiInfo.class);
				if ("1".equals(list.get(0).toString())) {
					showProgressBar(false, "加载完成");
					lists = (List<ZhiWeiInfo>) list.get(2);
					zhiwei_listView.setAdapter(new ZWLBAdapter(lists, PostJobActivity.this));
				}
			}
		}
	};
}
