/*
 * Shared base for the pick screens inside the group. kaishi builds the list page, starts a
 * background request and shows the dialog, and the handler later fills the list or reports the
 * failure. Subclasses call kaishi from onCreate and implement xuanze, usually saving the pick in
 * statics and calling qiehuan to move on.
 */
package com.quamelia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamelia.adapter.BaseGroupActivity;
import com.quamelia.adapter.ZWLBAdapter;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.ZhiWeiInfo;
import com.quamelia.utils.RequestRunnableList;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面组里的分类选择页：列出 url 回复的分类，点一项交给 xuanze，返回键回到上一页。
 */
public abstract class XuanZeAty extends BaseAty {
	private ListView listView;
	/**
	 * Replaced as a whole on success, and the click listener reads this field, so tapped positions
	 * match the adapter built from the same list.
	 */
	private List<ZhiWeiInfo> lists = new ArrayList<ZhiWeiInfo>();

	protected void kaishi(String title, String url, String requestJson) {
		setContentView(R.layout.zhiwei_job);
		listView = (ListView) findViewById(R.id.zhiwei_list);
		((TextView) findViewById(R.id.title_text)).setText(title);
		mProgressDialog = new ProgressDialog(getParent());
		// The request runs on its own thread and reports back through handler, so the dialog shown
		// next stays up until handleMessage closes it.
		new Thread(new RequestRunnableList(requestJson, handler, url)).start();
		showProgressBar(true, "正在加载数据，请稍候");
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				xuanze(lists.get(arg2));
			}
		});
		findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((BaseGroupActivity) getParent()).back();
			}
		});
	}

	/**
	 * What a pick does.
	 */
	protected abstract void xuanze(ZhiWeiInfo info);

	/**
	 * Switches the group to cls under its own name, with the pick as extra "id" when one is given.
	 */
	protected void qiehuan(Class<?> cls, ZhiWeiInfo info) {
		Intent intent = new Intent(this, cls);
		if (info != null) {
			intent.putExtra("id", info);
		}
		((BaseGroupActivity) getParent()).switchActivity(cls.getSimpleName(), intent, R.anim.right_in,
				R.anim.left_out);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Code 200 means a reply arrived; any other code is reported as a timeout.
			if (msg.what == 200) {
				List<Object> list = JsonToBean.ZhiWeiFromJson((String) msg.obj, ZhiWeiInfo.class);
				if ("1".equals(list.get(0).toString())) {
					showProgressBar(false, "加载完成");
					lists = (List<ZhiWeiInfo>) list.get(2);
					listView.setAdapter(new ZWLBAdapter(lists, XuanZeAty.this));
				} else {
					shibai(list.get(1).toString());
				}
			} else {
				shibai("链接超时");
			}
		}
	};
}
