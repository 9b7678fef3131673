/*
 * Entry screen holding the login fields and five buttons. Each click builds one Intent aimed at
 * BaseGroupActivity with the first page's class as extra FIRST, or retargets that Intent straight
 * at a list screen.
 */
package com.quamelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quamelia.activity.jianli.GJRCActivity;
import com.quamelia.activity.jianli.ZXJLActivity;
import com.quamelia.adapter.BaseGroupActivity;

/**
 * 会员中心（启动页）：用户名与密码，以及各部分的入口。
 */
public class MemberCenterActivity extends Activity implements View.OnClickListener {
	/**
	 * The resume pages read the user and password from these fields when they are built.
	 */
	public static EditText username, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_center);
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		for (int id : new int[] { R.id.sousuozhiwei, R.id.sousuojianli, R.id.zuixinjianli,
				R.id.gaojirencai, R.id.zhichangzixun }) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The intent starts out aimed at the group, and setClass in the later branches replaces
		// that target, so only the two search forms open inside the group.
		Intent intent = new Intent(this, BaseGroupActivity.class);
		if (v.getId() == R.id.sousuozhiwei) {
			intent.putExtra(BaseGroupActivity.FIRST, SearchJobsActivity.class);
		} else if (v.getId() == R.id.sousuojianli) {
			intent.putExtra(BaseGroupActivity.FIRST, SearchResumeActivity.class);
		} else if (v.getId() == R.id.zuixinjianli) {
			intent.setClass(this, ZXJLActivity.class);
		} else if (v.getId() == R.id.gaojirencai) {
			intent.setClass(this, GJRCActivity.class);
		} else {
			// Any other registered button, which here can only be zhichangzixun, opens the news
			// categories.
			intent.setClass(this, ZWZXActivity.class);
		}
		startActivity(intent);
	}
}
