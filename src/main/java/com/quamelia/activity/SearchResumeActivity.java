/*
 * Resume search form. onCreate rebuilds its three labels from the pick screens' static fields,
 * each label row switches the parent group to its pick screen under the class's simple name, and
 * search opens the results screen outside the group.
 */
package com.quamelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quamelia.activity.jianli.GZDQActivity;
import com.quamelia.activity.jianli.GZJYActivity;
import com.quamelia.activity.jianli.SSJLActivity;
import com.quamelia.activity.jianli.XGZDQActivity;
import com.quamelia.activity.jianli.XZWLBActivity;
import com.quamelia.activity.jianli.ZWLBActivity;
import com.quamelia.adapter.BaseGroupActivity;

/**
 * 搜索简历的表单：职位类别、工作地区、工作经验，各自在页面组里选择。
 */
public class SearchResumeActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_resume);
		String zwlb = ZWLBActivity.xianshi;
		// The sub category name is appended only when its id is non-empty; for example, main "X"
		// and sub "Y" with id "5" give "X Y".
		if (XZWLBActivity.zwlb_id != null && XZWLBActivity.zwlb_id.length() > 0) {
			zwlb += " " + XZWLBActivity.zixianshi;
		}
		((TextView) findViewById(R.id.zwlb_text)).setText(zwlb);
		((TextView) findViewById(R.id.gzdq_text)).setText(XGZDQActivity.zixianshi);
		((TextView) findViewById(R.id.gzjy_text)).setText(GZJYActivity.xianshi);
		for (int id : new int[] { R.id.rl_zwlb, R.id.rl_gzdq, R.id.rl_gzjy, R.id.sousuo }) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sousuo) {
			startActivity(new Intent(this, SSJLActivity.class));
			return;
		}
		// Any id other than the two rows and search, which here can only be rl_gzjy, picks the
		// experience screen.
		Class<?> cls = v.getId() == R.id.rl_zwlb ? ZWLBActivity.class
				: v.getId() == R.id.rl_gzdq ? GZDQActivity.class : GZJYActivity.class;
		((BaseGroupActivity) getParent()).switchActivity(cls.getSimpleName(), new Intent(this, cls),
				R.anim.right_in, R.anim.left_out);
	}
}
