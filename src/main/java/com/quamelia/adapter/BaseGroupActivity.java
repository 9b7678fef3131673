package com.quamelia.adapter;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.quamelia.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在一个窗口里依次显示几个页面（搜索表单与它的选择页）。启动它的 Intent 用 FIRST 指明第一个页面的类。
 */
@SuppressWarnings("deprecation")
public class BaseGroupActivity extends ActivityGroup {
	public static final String FIRST = "first";
	private FrameLayout container;
	/**
	 * The ids shown, oldest first; the last is on screen.
	 */
	private List<String> ids = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new FrameLayout(this);
		setContentView(container);
		Class<?> first = (Class<?>) getIntent().getSerializableExtra(FIRST);
		switchActivity(first.getSimpleName(), new Intent(this, first), R.anim.right_in, R.anim.left_out);
	}

	/**
	 * Shows the screen of intent under id, made anew. Coming back to an id shown before drops the
	 * screens shown after it.
	 */
	public void switchActivity(String id, Intent intent, int inAnim, int outAnim) {
		if (container.getChildCount() > 0) {
			container.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(this, outAnim));
		}
		int i = ids.indexOf(id);
		if (i >= 0) {
			ids.subList(i, ids.size()).clear();
		}
		ids.add(id);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		View view = getLocalActivityManager().startActivity(id, intent).getDecorView();
		container.removeAllViews();
		container.addView(view);
		view.startAnimation(AnimationUtils.loadAnimation(this, inAnim));
	}

	/**
	 * Goes back to the screen shown before, or finishes at the first.
	 */
	public void back() {
		ids.remove(ids.size() - 1);
		if (ids.isEmpty()) {
			finish();
			return;
		}
		String id = ids.remove(ids.size() - 1);
		switchActivity(id, getLocalActivityManager().getActivity(id).getIntent(), R.anim.left_in, R.anim.right_out);
	}
}
