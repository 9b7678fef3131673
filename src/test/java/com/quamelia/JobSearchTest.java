/*
 * Drives the job search form inside BaseGroupActivity, the container that the launcher's search
 * entry starts. Each picker screen there replaces the group's current child activity. The tests
 * pick area, category, date and industry, then search and read the result names. Others cover
 * paging through the load-more footer, keypad selection, the timeout toast when SiteServer is
 * stopped, back navigation between pickers, and a search with no match.
 */
package com.quamelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.quamelia.activity.MemberCenterActivity;
import com.quamelia.activity.R;
import com.quamelia.activity.SearchJobsActivity;
import com.quamelia.activity.zhiwei.SSZWActivity;
import com.quamelia.adapter.BaseGroupActivity;
import com.quamelia.beans.SouSuoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class JobSearchTest {
	/**
	 * Every lookup goes through screen(), which reads the group's current child, so it always sees
	 * whichever screen the last click brought up.
	 */
	private BaseGroupActivity group;

	@Before
	public void openSearchFromLauncher() throws Exception {
		Zhan.noJobChoices();
		MemberCenterActivity launcher = Zhan.launcher("", "");
		launcher.findViewById(R.id.sousuozhiwei).performClick();
		// Under Robolectric the launcher's click only records the intent, so the group is built
		// from that intent by hand.
		Intent intent = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity();
		group = Robolectric.buildActivity(BaseGroupActivity.class, intent).setup().get();
	}

	private Activity screen() {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Taps the form's row, then the picker rows named, each on the screen it leads to.
	 */
	private void pick(int rowId, String... names) throws Exception {
		screen().findViewById(rowId).performClick();
		for (String name : names) {
			Activity picker = screen();
			ListView list = Zhan.rows(picker, R.id.zhiwei_list, 1);
			// The loop keeps the last matching row. If no row matches, the assertion names the
			// missing entry and the picker class.
			int at = -1;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (Zhan.row(list, i).get(0).equals(name)) {
					at = i;
				}
			}
			assertTrue(name + " in " + picker.getLocalClassName(), at >= 0);
			Zhan.click(list, at);
		}
		// After the last pick the group must be showing the form again.
		assertTrue(screen() instanceof SearchJobsActivity);
	}

	private List<String> search(String keyword) throws Exception {
		((android.widget.EditText) screen().findViewById(R.id.guanjianzi)).setText(keyword);
		screen().findViewById(R.id.sousuo).performClick();
		SSZWActivity results = Zhan.next(group, SSZWActivity.class);
		ListView list = (ListView) results.findViewById(R.id.zhiwei_list);
		// The page shows one of two outcomes, the no-result text (visibility 0 is View.VISIBLE) or
		// a set adapter, so the wait accepts either.
		Zhan.waitFor(() -> results.findViewById(R.id.null_xinwen).getVisibility() == 0 || list.getAdapter() != null);
		List<String> names = new ArrayList<String>();
		if (list.getAdapter() == null) {
			assertEquals("亲，没你想要的职位", Zhan.text(results, R.id.null_xinwen));
			return names;
		}
		// Footer views are excluded so only real result rows are named.
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			names.add(Zhan.row(list, i).get(0));
		}
		return names;
	}

	@Test
	public void areaAndCategoryNarrowTheResults() throws Exception {
		pick(R.id.rl_gzdq, "长沙", "岳麓区");
		// The area row joins the city and the district with a space.
		assertEquals("长沙 岳麓区", Zhan.text(screen(), R.id.gzdq_text));
		pick(R.id.rl_zwlb, "计算机/互联网", "软件开发", "Java开发工程师");
		// The category row shows the top category and the third-level name, leaving out the middle
		// level.
		assertEquals("计算机/互联网 Java开发工程师", Zhan.text(screen(), R.id.zwlb_text));
		assertEquals(List.of("Java开发工程师", "高级Java工程师"), search(""));
	}

	@Test
	public void plainSearchPagesTenAtATime() throws Exception {
		// Searching with the form untouched returns every job.
		screen().findViewById(R.id.sousuo).performClick();
		SSZWActivity results = Zhan.next(group, SSZWActivity.class);
		ListView list = Zhan.rows(results, R.id.zhiwei_list, 10);
		// The adapter count includes the one footer row, so 11 means ten jobs.
		assertEquals(10, list.getAdapter().getCount() - 1);
		results.findViewById(R.id.loadMoreButton).performClick();
		Zhan.rows(results, R.id.zhiwei_list, 14);
		// The second page adds four more jobs, so index 13 is the last real row.
		assertEquals(14, list.getAdapter().getCount() - 1);
		assertEquals("财务实习生", Zhan.row(list, 13).get(0));
		// With the keypad, down past the last row stops there: the footer is no row.
		Zhan.keys(list, 16, KeyEvent.KEYCODE_DPAD_CENTER);
		// The keypad selection is read back through the static SSZWActivity.zhiw_ID, which must
		// hold the id of row 13.
		assertEquals(((SouSuoInfo) list.getAdapter().getItem(13)).getId(), SSZWActivity.zhiw_ID);
	}

	@Test
	public void pickerSaysWhenTheSiteIsDown() throws Exception {
		// The finally block restarts SiteServer so that later tests still have a site to reach.
		SiteServer.stop();
		try {
			screen().findViewById(R.id.rl_fbrq).performClick();
			Zhan.waitFor(() -> ShadowToast.getLatestToast() != null);
			assertEquals("链接超时", ShadowToast.getTextOfLatestToast());
			// After the timeout the loading dialog must be dismissed, not left on screen.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			SiteServer.start();
		}
	}

	@Test
	public void unlimitedCategoryDateAndIndustryAreSent() throws Exception {
		// Choosing the unlimited entry at the second level ends the category pick without a third
		// level.
		pick(R.id.rl_zwlb, "销售/市场", "不限");
		// With the unlimited entry chosen, the row shows only the top category.
		assertEquals("销售/市场", Zhan.text(screen(), R.id.zwlb_text));
		pick(R.id.rl_fbrq, "近一周");
		assertEquals("近一周", Zhan.text(screen(), R.id.fbrq_text));
		pick(R.id.rl_hymc, "贸易/零售");
		assertEquals("贸易/零售", Zhan.text(screen(), R.id.hymc_text));
		assertEquals(List.of("销售代表", "销售经理"), search(""));
	}

	@Test
	public void backReturnsToTheScreenBefore() throws Exception {
		screen().findViewById(R.id.rl_gzdq).performClick();
		Zhan.click(Zhan.rows(screen(), R.id.zhiwei_list, 1), 0);
		// The click opens the district list, and rows is used here only to wait until that list
		// has loaded.
		Zhan.rows(screen(), R.id.zhiwei_list, 1);
		screen().findViewById(R.id.fanhui).performClick();
		// The first back returns to the top-level area picker, which is recognized by its title.
		assertEquals("请选择地区大类", Zhan.text(screen(), R.id.title_text));
		screen().findViewById(R.id.fanhui).performClick();
		assertTrue(screen() instanceof SearchJobsActivity);
		// The second back reaches the form, and the group itself must stay open.
		assertTrue(!group.isFinishing());
	}

	@Test
	public void searchThatMatchesNothing() throws Exception {
		// A keyword with no match yields the no-result text and an empty list.
		assertEquals(List.of(), search("潜水教练"));
	}
}
