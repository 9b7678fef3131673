/*
 * Each picker sets its choice as string extras, names together with ids, on its result. A picker
 * with a deeper level starts the next one for a result with request code R.id.rlJobArea. When the
 * child returns, the parent copies the child's result into its own and finishes with the same
 * result code, R.layout.zhiwei_job. The education field of the resume form instead returns
 * R.layout.resume_base_info_aty with item_select and item_select_id.
 */
package com.quamelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.quamelia.activity.R;
import com.quamelia.activity.jianli.GZJYActivity;
import com.quamelia.activity.jianli.XGZDQActivity;
import com.quamelia.activity.jianli.XZWLBActivity;
import com.quamelia.activity.jianli.ZWLBActivity;
import com.quamelia.activity.jianli.ZZWLBActivity;
import com.quamelia.activity.zhiwei.CityActivity;
import com.quamelia.activity.zhiwei.CitylevelActivity;
import com.quamelia.activity.zhiwei.PostJobCategoryActivity;
import com.quamelia.activity.zhiwei.WorkAreaActivity;
import com.quamelia.beans.JsonToBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.Serializable;
import java.util.List;

/**
 * The pickers as an outside caller starts them for a result (from_where JobIntentAty, or a
 * resume form field for GZJYActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class PickerResultTest {

	/**
	 * The launcher runs first, then the picker is built with from_where set to JobIntentAty on top
	 * of the extras the caller supplied.
	 */
	private static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
		Zhan.launcher("", "");
		return Robolectric.buildActivity(cls, intent.putExtra("from_where", "JobIntentAty")).setup().get();
	}

	/**
	 * Clicks the row named, on a list that has loaded.
	 */
	private static void pick(Activity screen, String name) throws Exception {
		ListView list = Zhan.rows(screen, R.id.zhiwei_list, 1);
		int at = 0;
		// Unlike JobSearchTest's pick, this stops at the first row whose first text matches.
		while (!Zhan.row(list, at).get(0).equals(name)) {
			at++;
		}
		Zhan.click(list, at);
	}

	/**
	 * Starts what screen started for a result.
	 */
	private static <T extends Activity> T opened(Activity screen, Class<T> cls) {
		// This takes the recorded start for a result and checks both its class and its request
		// code. It then builds the child from that exact intent so the child receives the parent's
		// extras.
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(cls.getName(), started.intent.getComponent().getClassName());
		assertEquals(R.id.rlJobArea, started.requestCode);
		return Robolectric.buildActivity(cls, started.intent).setup().get();
	}

	/**
	 * Hands the result of next, which has finished, back to screen, which passes it on.
	 */
	private static Intent handedBack(Activity screen, Activity next) {
		assertTrue(next.isFinishing());
		assertEquals(R.layout.zhiwei_job, shadowOf(next).getResultCode());
		// receiveResult matches next's starting intent to a recorded start for the request code,
		// then delivers next's result code and intent to screen's onActivityResult.
		shadowOf(screen).receiveResult(next.getIntent(), shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
		// The parent must forward the child's result code unchanged and finish.
		assertTrue(screen.isFinishing());
		assertEquals(R.layout.zhiwei_job, shadowOf(screen).getResultCode());
		return shadowOf(screen).getResultIntent();
	}

	/**
	 * Starts what screen started for a result, picks name there, and hands its result back.
	 */
	private static Intent pickInNext(Activity screen, Class<? extends Activity> cls, String name) throws Exception {
		Activity next = opened(screen, cls);
		pick(next, name);
		return handedBack(screen, next);
	}

	/**
	 * ZhiWeiInfo has no setters, so a filled bean is made by parsing a one-item reply whose index
	 * 2 holds the bean list.
	 */
	private static Serializable category(String id, String name) {
		String json = "{\"status\":\"1\",\"data\":[{\"id\":\"" + id + "\",\"categoryname\":\"" + name + "\"}]}";
		return (Serializable) ((java.util.List<?>) JsonToBean.ZhiWeiFromJson(json, com.quamelia.beans.ZhiWeiInfo.class).get(2)).get(0);
	}

	@Test
	public void areaThenCityIsReturned() throws Exception {
		WorkAreaActivity area = start(WorkAreaActivity.class, new Intent());
		pick(area, "株洲");
		// The area picker passes the chosen city on to CityActivity, which lists its districts.
		Intent result = pickInNext(area, CityActivity.class, "荷塘区");
		// The first pick is returned as city and city_id, and the district as sub_city and
		// sub_city_id.
		assertEquals("株洲", result.getStringExtra("city"));
		assertEquals("2", result.getStringExtra("city_id"));
		assertEquals("荷塘区", result.getStringExtra("sub_city"));
		assertEquals("202", result.getStringExtra("sub_city_id"));
	}

	@Test
	public void categoryThenSubcategoryIsReturned() throws Exception {
		// The top category reaches the mid-level picker as a Serializable ZhiWeiInfo under the
		// "id" extra.
		PostJobCategoryActivity mid = start(PostJobCategoryActivity.class,
				new Intent().putExtra("id", category("1", "计算机/互联网")));
		pick(mid, "软件开发");
		Intent result = pickInNext(mid, CitylevelActivity.class, "Android开发工程师");
		// The result carries all three levels, each as a name and an id.
		assertEquals("计算机/互联网", result.getStringExtra("position"));
		assertEquals("1", result.getStringExtra("position_id"));
		assertEquals("软件开发", result.getStringExtra("sub_position"));
		assertEquals("11", result.getStringExtra("sub_position_id"));
		assertEquals("Android开发工程师", result.getStringExtra("s_sub_position"));
		assertEquals("112", result.getStringExtra("s_sub_position_id"));
	}

	@Test
	public void unlimitedSubcategoryIsReturned() throws Exception {
		PostJobCategoryActivity mid = start(PostJobCategoryActivity.class,
				new Intent().putExtra("id", category("2", "销售/市场")));
		// Picking the unlimited entry makes mid finish with a result itself, without starting a
		// third level, and sub_position_id comes back empty.
		pick(mid, "不限");
		Intent result = shadowOf(mid).getResultIntent();
		assertEquals(R.layout.zhiwei_job, shadowOf(mid).getResultCode());
		assertEquals("销售/市场", result.getStringExtra("position"));
		assertEquals("不限", result.getStringExtra("sub_position"));
		assertEquals("", result.getStringExtra("sub_position_id"));
	}

	@Test
	public void resumeSubcategoryIsReturned() throws Exception {
		// XZWLBActivity gets the mid-level category as a bean and the top level as plain position
		// and position_id extras, which it copies into its result.
		XZWLBActivity small = start(XZWLBActivity.class, new Intent().putExtra("id", category("21", "销售"))
				.putExtra("position", "销售/市场").putExtra("position_id", "2"));
		pick(small, "销售经理");
		Intent result = shadowOf(small).getResultIntent();
		assertEquals(R.layout.zhiwei_job, shadowOf(small).getResultCode());
		assertEquals("销售经理", result.getStringExtra("s_sub_position"));
		assertEquals("212", result.getStringExtra("s_sub_position_id"));
		// sub_position_id comes from the bean passed in, not from the picked row.
		assertEquals("21", result.getStringExtra("sub_position_id"));
		assertEquals("销售/市场", result.getStringExtra("position"));
	}

	@Test
	public void resumeCategoryChainIsReturned() throws Exception {
		ZWLBActivity top = start(ZWLBActivity.class, new Intent());
		pick(top, "销售/市场");
		// In the resume chain ZWLBActivity starts ZZWLBActivity, which starts XZWLBActivity, and
		// each level hands its result up.
		ZZWLBActivity mid = opened(top, ZZWLBActivity.class);
		pick(mid, "销售");
		pickInNext(mid, XZWLBActivity.class, "销售经理");
		// mid has already forwarded XZWLBActivity's result, so handing mid's result to top
		// completes the chain.
		Intent result = handedBack(top, mid);
		assertEquals("2", result.getStringExtra("position_id"));
		assertEquals("销售", result.getStringExtra("sub_position"));
		assertEquals("销售经理", result.getStringExtra("s_sub_position"));

		// ZZWLBActivity started directly with a category finishes by itself when the unlimited
		// entry is picked.
		ZZWLBActivity unlimited = start(ZZWLBActivity.class, new Intent().putExtra("id", category("2", "销售/市场")));
		pick(unlimited, "不限");
		assertEquals("销售/市场", shadowOf(unlimited).getResultIntent().getStringExtra("position"));
		assertEquals("不限", shadowOf(unlimited).getResultIntent().getStringExtra("sub_position"));
	}

	@Test
	public void resumeDistrictIsReturned() throws Exception {
		XGZDQActivity district = start(XGZDQActivity.class, new Intent().putExtra("id", category("2", "株洲")));
		pick(district, "荷塘区");
		assertEquals(R.layout.zhiwei_job, shadowOf(district).getResultCode());
		assertEquals("株洲", shadowOf(district).getResultIntent().getStringExtra("city"));
		assertEquals("202", shadowOf(district).getResultIntent().getStringExtra("sub_city_id"));
	}

	@Test
	public void backClosesAPickerStartedForAResult() throws Exception {
		// GZJYActivity is built without start, so its from_where is "education" rather than
		// JobIntentAty.
		List<Activity> pickers = List.of(start(ZWLBActivity.class, new Intent()),
				start(XZWLBActivity.class, new Intent().putExtra("id", category("21", "销售"))),
				start(XGZDQActivity.class, new Intent().putExtra("id", category("2", "株洲"))),
				Robolectric.buildActivity(GZJYActivity.class, new Intent().putExtra("from_where", "education")).setup().get());
		for (Activity picker : pickers) {
			picker.findViewById(R.id.fanhui).performClick();
			assertTrue(picker.getLocalClassName(), picker.isFinishing());
		}
	}

	@Test
	public void resumeFormFieldGetsItsList() throws Exception {
		Zhan.launcher("", "");
		// from_where "education" decides both the title and the list this picker shows.
		GZJYActivity education = Robolectric.buildActivity(GZJYActivity.class,
				new Intent().putExtra("from_where", "education")).setup().get();
		assertEquals("请选择学历", Zhan.text(education, R.id.title_text));
		pick(education, "本科");
		// This picker answers the resume form, so its result code is
		// R.layout.resume_base_info_aty.
		assertEquals(R.layout.resume_base_info_aty, shadowOf(education).getResultCode());
		assertEquals("本科", shadowOf(education).getResultIntent().getStringExtra("item_select"));
		assertEquals("3", shadowOf(education).getResultIntent().getStringExtra("item_select_id"));
	}
}
