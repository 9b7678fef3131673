/*
 * Covers the list screens reached from the launcher: latest resumes, senior talents and news by
 * type. The latest-resume and news lists show ten rows first, and their footer button adds the
 * next page. firstTexts reads the first text of each row and skips footer views. Tests also open
 * an item and check its detail page, including a download that reveals the contact number, and a
 * news type with no items.
 */
package com.quamelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quamelia.activity.MemberCenterActivity;
import com.quamelia.activity.R;
import com.quamelia.activity.ZWZXActivity;
import com.quamelia.activity.jianli.GJRCActivity;
import com.quamelia.activity.jianli.JLJSActivity;
import com.quamelia.activity.jianli.JLJSGJActivity;
import com.quamelia.activity.jianli.JLJSZXActivity;
import com.quamelia.activity.jianli.ZXJLActivity;
import com.quamelia.activity.zhidao.XWLBActivity;
import com.quamelia.activity.zhidao.XWNRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	/**
	 * Footer views are subtracted so the load-more row is not read as an entry.
	 */
	private static List<String> firstTexts(ListView list) {
		List<String> found = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			found.add(Zhan.row(list, i).get(0));
		}
		return found;
	}

	/**
	 * Clicks the footer button, then waits through Zhan.rows on the same list id until it holds
	 * the new total.
	 */
	private static void loadMore(android.app.Activity screen, ListView list, int rows) throws Exception {
		screen.findViewById(R.id.loadMoreButton).performClick();
		Zhan.rows(screen, list.getId(), rows);
	}

	@Test
	public void latestResumesPageAndOpenTheRightOne() throws Exception {
		MemberCenterActivity launcher = Zhan.launcher("", "");
		launcher.findViewById(R.id.zuixinjianli).performClick();
		ZXJLActivity latest = Zhan.next(launcher, ZXJLActivity.class);
		ListView list = Zhan.rows(latest, R.id.ssjianli_list, 10);
		assertEquals(List.of("刘洋", "张伟", "吴倩", "李娜", "赵敏", "王强", "孙丽", "陈静", "郑浩", "杨帆"), firstTexts(list));
		// Thirteen rows in all means the second page holds three resumes.
		loadMore(latest, list, 13);
		assertEquals(List.of("周杰", "马超", "胡婷"), firstTexts(list).subList(10, 13));
		// With the keypad, down past the last row stops there (the footer is no row), then one up.
		Zhan.keys(list, 14, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
		// Down stops at index 12 and one up lands on index 11, the middle row of the second page.
		// The page opened is JLJSZXActivity, used here through its JLJSActivity type.
		JLJSActivity page = Zhan.next(latest, JLJSZXActivity.class);
		Zhan.waitFor(() -> !Zhan.text(page, R.id.xingming).isEmpty());
		assertEquals("马超", Zhan.text(page, R.id.xingming));
		assertEquals("网络管理员", Zhan.text(page, R.id.qwgw));
	}

	@Test
	public void seniorTalentsOnlyAndDownloadShowsContact() throws Exception {
		// Downloading needs a logged-in user, so this launcher gets credentials.
		MemberCenterActivity launcher = Zhan.launcher("hr_xingchen", "xc2026");
		launcher.findViewById(R.id.gaojirencai).performClick();
		GJRCActivity senior = Zhan.next(launcher, GJRCActivity.class);
		// The senior list holds only four resumes.
		ListView list = Zhan.rows(senior, R.id.ssjianli_list, 4);
		assertEquals(List.of("张伟", "王强", "周杰", "孙丽"), firstTexts(list));
		Zhan.click(list, 2);
		JLJSGJActivity page = Zhan.next(senior, JLJSGJActivity.class);
		Zhan.waitFor(() -> !Zhan.text(page, R.id.xingming).isEmpty());
		assertEquals("周杰", Zhan.text(page, R.id.xingming));
		// The test waits for any toast and does not check its text. It then expects the page to
		// have started a fresh copy of itself that shows the telephone.
		page.findViewById(R.id.xiazaibun).performClick();
		Zhan.waitFor(() -> ShadowToast.getLatestToast() != null);
		JLJSGJActivity again = Zhan.next(page, JLJSGJActivity.class);
		Zhan.waitFor(() -> !Zhan.text(again, R.id.telephone).isEmpty());
		assertEquals("13800000008", Zhan.text(again, R.id.telephone));
	}

	/**
	 * The type list's adapter items are the type names themselves, so the match uses getItem
	 * rather than row texts.
	 */
	private static XWLBActivity newsType(String name) throws Exception {
		MemberCenterActivity launcher = Zhan.launcher("", "");
		launcher.findViewById(R.id.zhichangzixun).performClick();
		ZWZXActivity types = Zhan.next(launcher, ZWZXActivity.class);
		ListView list = Zhan.rows(types, R.id.zhiwei_list, 4);
		int at = 0;
		// The loop has no bound and relies on the name being present in the list.
		while (!list.getAdapter().getItem(at).equals(name)) {
			at++;
		}
		Zhan.click(list, at);
		return Zhan.next(types, XWLBActivity.class);
	}

	@Test
	public void newsTypeListsPagesAndShowsAnItem() throws Exception {
		XWLBActivity news = newsType("行业新闻");
		// The list screen's title is the chosen type name.
		assertEquals("行业新闻", Zhan.text(news, R.id.title_text));
		ListView list = Zhan.rows(news, R.id.zhiwei_list, 10);
		// Items are listed newest first, and twelve items in all leave two for the second page.
		assertEquals("行业新闻第12期", Zhan.row(list, 0).get(0));
		loadMore(news, list, 12);
		assertEquals(List.of("行业新闻第2期", "行业新闻第1期"), firstTexts(list).subList(10, 12));
		Zhan.click(list, 0);
		XWNRActivity item = Zhan.next(news, XWNRActivity.class);
		Zhan.waitFor(() -> !Zhan.text(item, R.id.xwnr).isEmpty());
		// trim drops whitespace around the rendered body before comparing.
		assertEquals("这是行业新闻第12期的正文。", Zhan.text(item, R.id.xwnr).trim());
		assertEquals("行业新闻", Zhan.text(item, R.id.xwlbmc));
		assertEquals("2026-12-13", Zhan.text(item, R.id.xwrq));
		assertTrue(Integer.parseInt(Zhan.text(item, R.id.xwcs)) > 60);
	}

	@Test
	public void emptyNewsTypeShowsItsTextAndScrolls() throws Exception {
		XWLBActivity news = newsType("招聘会");
		// An empty type shows the no-result text instead of setting rows; visibility 0 is
		// View.VISIBLE.
		Zhan.waitFor(() -> news.findViewById(R.id.null_xinwen).getVisibility() == 0);
		assertEquals("亲，没你要你的内容", Zhan.text(news, R.id.null_xinwen));
		// An idle scroll state is delivered by hand on the empty list; the test passes if the
		// handler returns without throwing.
		news.onScrollStateChanged((AbsListView) news.findViewById(R.id.zhiwei_list), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
