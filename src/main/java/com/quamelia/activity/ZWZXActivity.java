/*
 * Lists news categories from two parallel string arrays. On a tap it stores the id and name at
 * that position in statics, then opens the news list.
 */
package com.quamelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quamelia.activity.zhidao.XWLBActivity;

/**
 * 职场资讯：资讯的分类，点一个分类打开它的资讯列表。
 */
public class ZWZXActivity extends Activity {
	public static String xwzx_type_ID;// 资讯分类id
	public static String zwzx_type_mc;// 资讯分类名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		((TextView) findViewById(R.id.title_text)).setText("职场资讯");
		final String[] mc = getResources().getStringArray(R.array.xwzx_type_mc);
		// Must match mc in length and order, because the same position indexes both arrays.
		final String[] ids = getResources().getStringArray(R.array.xwzx_type_id);
		ListView listView = (ListView) findViewById(R.id.zhiwei_list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mc));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Set before startActivity so the list screen sees this pick; a later tap
				// overwrites it.
				xwzx_type_ID = ids[position];
				zwzx_type_mc = mc[position];
				startActivity(new Intent(ZWZXActivity.this, XWLBActivity.class));
			}
		});
		findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
