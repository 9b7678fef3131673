package com.quamelia.activity.jianli;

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
import com.quamelia.adapter.BaseGroupActivity;
import com.quamelia.adapter.ZWLBAdapter;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.ZhiWeiInfo;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索简历的地区大类：选中的留在 gzdq_ID，然后打开它的地区小类。
 */
public class GZDQActivity extends BaseAty {
	public static String gzdq_ID;// 工作地区id
	private ListView zhiwei_listView;
	private List<ZhiWeiInfo> lists = new ArrayList<ZhiWeiInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		zhiwei_listView = (ListView) findViewById(R.id.zhiwei_list);
		((TextView) findViewById(R.id.title_text)).setText("请选择地区大类");
		mProgressDialog = new ProgressDialog(getParent());
		String url = "http://www.recruit.example//android/classify.php?categorytype=district";
		new Thread(new RequestRunnableList(RequestFactory.DiQuSouSuo(""), handler, url)).start();
		showProgressBar(true, "正在加载数据，请稍候");
		zhiwei_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				ZhiWeiInfo info = lists.get(arg2);
				gzdq_ID = info.getId();
				Intent intent = new Intent(GZDQActivity.this, XGZDQActivity.class);
				intent.putExtra("id", info);
				((BaseGroupActivity) getParent()).switchActivity("XGZDQActivity", intent,
						R.anim.right_in, R.anim.left_out);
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
				List<Object> list = JsonToBean.DiQuFromJson((String) msg.obj, ZhiWeiInfo.class);
				if ("1".equals(list.get(0).toString())) {
					showProgressBar(false, "加载完成");
					lists = (List<ZhiWeiInfo>) list.get(2);
					zhiwei_listView.setAdapter(new ZWLBAdapter(lists, GZDQActivity.this));
				}
			}
		}
	};
}
