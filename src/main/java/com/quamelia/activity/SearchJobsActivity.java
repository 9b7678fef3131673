/*
 * Job search form whose state lives in static fields. Each pick screen writes its choice into its
 * own statics and then switches the group back here, and onCreate rebuilds the labels from those
 * statics because the group creates this screen anew. The keyword is kept in guanjianzi so it
 * survives that round trip.
 */
package com.quamelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quamelia.activity.zhiwei.CityActivity;
import com.quamelia.activity.zhiwei.CitylevelActivity;
import com.quamelia.activity.zhiwei.FBRQActivity;
import com.quamelia.activity.zhiwei.HYMCActivity;
import com.quamelia.activity.zhiwei.PostJobActivity;
import com.quamelia.activity.zhiwei.SSZWActivity;
import com.quamelia.activity.zhiwei.WorkAreaActivity;
import com.quamelia.adapter.BaseGroupActivity;

/**
 * 搜索职位的表单，在页面组里打开各选择页；选择页把所选留在它们的静态字段里，表单显示当前的选择。
 */
public class SearchJobsActivity extends Activity implements View.OnClickListener {
	/**
	 * Set from the edit box only when search is pressed, so text typed before opening a pick
	 * screen is lost when the form is rebuilt.
	 */
	public static String guanjianzi;// 关键字
	private EditText guanjianzi_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_jobs);
		xianshi(R.id.gzdq_text, WorkAreaActivity.xianshi, CityActivity.zixianshi, CityActivity.gzdq_id);
		xianshi(R.id.zwlb_text, PostJobActivity.xianshi, CitylevelActivity.zixianshi, CitylevelActivity.zwlb_id);
		xianshi(R.id.fbrq_text, FBRQActivity.xianshi, null, null);
		xianshi(R.id.hymc_text, HYMCActivity.xianshi, null, null);
		guanjianzi_edit = (EditText) findViewById(R.id.guanjianzi);
		guanjianzi_edit.setText(guanjianzi);
		for (int id : new int[] { R.id.rl_gzdq, R.id.rl_zwlb, R.id.rl_fbrq, R.id.rl_hymc, R.id.sousuo }) {
			findViewById(id).setOnClickListener(this);
		}
	}

	/**
	 * Shows the main choice, followed by the sub choice once one is picked.
	 */
	private void xianshi(int textId, String da, String xiao, String xiaoId) {
		// The sub choice counts only when its id is non-empty: xiaoId "" shows just da, while da
		// "B", xiao "A" and xiaoId "12" show "B A". Rows passed a null id never get a sub part.
		boolean you = xiaoId != null && xiaoId.length() > 0;
		((TextView) findViewById(textId)).setText(you ? da + " " + xiao : da);
	}

	@Override
	public void onClick(View v) {
		Class<?> cls;
		if (v.getId() == R.id.sousuo) {
			guanjianzi = guanjianzi_edit.getText().toString().trim();
			startActivity(new Intent(this, SSZWActivity.class));
			return;
		} else if (v.getId() == R.id.rl_gzdq) {
			cls = WorkAreaActivity.class;
		} else if (v.getId() == R.id.rl_zwlb) {
			cls = PostJobActivity.class;
		} else if (v.getId() == R.id.rl_fbrq) {
			cls = FBRQActivity.class;
		} else {
			cls = HYMCActivity.class;
		}
		((BaseGroupActivity) getParent()).switchActivity(cls.getSimpleName(), new Intent(this, cls),
				R.anim.right_in, R.anim.left_out);
	}
}
