/*
 * Exercises resume search and the resume page. The first test covers the search form in
 * BaseGroupActivity with its category, area and experience pickers, the result row, the page's
 * fields and photo, a download that reveals the contact row, and dialing it. The other tests open
 * JLJSActivity directly, passing the resume id through the static SSJLActivity.jianli_ID or
 * through from_where and resume_id extras. They check the login rules for downloads and the hiding
 * of empty sections.
 */
package com.quamelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.quamelia.activity.MemberCenterActivity;
import com.quamelia.activity.R;
import com.quamelia.activity.SearchResumeActivity;
import com.quamelia.activity.jianli.GZDQActivity;
import com.quamelia.activity.jianli.GZJYActivity;
import com.quamelia.activity.jianli.JLJSActivity;
import com.quamelia.activity.jianli.SSJLActivity;
import com.quamelia.activity.jianli.XGZDQActivity;
import com.quamelia.activity.jianli.XZWLBActivity;
import com.quamelia.activity.jianli.ZWLBActivity;
import com.quamelia.adapter.BaseGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The stand-in keeps downloads for the whole run: each test that downloads takes a resume of
 * its own (here 1, 3 and 7; the senior list test takes 8).
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

	private static Activity screen(BaseGroupActivity group) {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Works like JobSearchTest's pick, except that the last pick must return the group to
	 * SearchResumeActivity.
	 */
	private static void pick(BaseGroupActivity group, int rowId, String... names) throws Exception {
		screen(group).findViewById(rowId).performClick();
		for (String name : names) {
			ListView list = Zhan.rows(screen(group), R.id.zhiwei_list, 1);
			int at = 0;
			while (!Zhan.row(list, at).get(0).equals(name)) {
				at++;
			}
			Zhan.click(list, at);
		}
		assertTrue(screen(group) instanceof SearchResumeActivity);
	}

	/**
	 * Takes the page that from started and waits until the name is filled, which marks the reply
	 * as shown.
	 */
	private static JLJSActivity page(Activity from, Class<? extends JLJSActivity> cls) throws Exception {
		JLJSActivity page = Zhan.next(from, cls);
		Zhan.waitFor(() -> !Zhan.text(page, R.id.xingming).isEmpty());
		return page;
	}

	private static void download(JLJSActivity page, String toast) throws Exception {
		// Clearing earlier toasts keeps an old one from ending the wait.
		ShadowToast.reset();
		page.findViewById(R.id.xiazaibun).performClick();
		Zhan.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchByEveryPickerThenDownloadAndDial() throws Exception {
		// The pickers keep their choices in static fields, so these are set to a known start
		// before the form opens.
		ZWLBActivity.xianshi = "不限";
		ZWLBActivity.zwlb_ID = XZWLBActivity.zwlb_id = GZDQActivity.gzdq_ID = XGZDQActivity.gzdq_id = null;
		MemberCenterActivity launcher = Zhan.launcher("hr_xingchen", "xc2026");
		launcher.findViewById(R.id.sousuojianli).performClick();
		BaseGroupActivity group = Robolectric.buildActivity(BaseGroupActivity.class,
				shadowOf(launcher).getNextStartedActivity()).setup().get();
		pick(group, R.id.rl_zwlb, "计算机/互联网", "软件开发", "Java开发工程师");
		assertEquals("计算机/互联网 Java开发工程师", Zhan.text(screen(group), R.id.zwlb_text));
		pick(group, R.id.rl_gzdq, "长沙", "岳麓区");
		// Unlike the job search form, the resume form's area row shows only the district.
		assertEquals("岳麓区", Zhan.text(screen(group), R.id.gzdq_text));
		pick(group, R.id.rl_gzjy, "3-5年");
		assertEquals("3-5年", Zhan.text(screen(group), R.id.gzjy_text));
		screen(group).findViewById(R.id.sousuo).performClick();
		SSJLActivity results = Zhan.next(group, SSJLActivity.class);
		ListView list = Zhan.rows(results, R.id.ssjianli_list, 1);
		// The adapter count includes the footer, so a count of 2 means exactly one resume matched.
		assertEquals(1, list.getAdapter().getCount() - 1);
		// The first three texts of a row are the name, the wanted post and the education.
		assertEquals(List.of("张伟", "Java开发工程师", "本科"), Zhan.row(list, 0).subList(0, 3));

		Zhan.click(list, 0);
		JLJSActivity page = page(results, JLJSActivity.class);
		assertEquals("175CM", Zhan.text(page, R.id.shengao));
		assertEquals("中南大学", Zhan.text(page, R.id.xuexiao));
		assertEquals("Java工程师", Zhan.text(page, R.id.cszw));
		assertEquals("Spring框架", Zhan.text(page, R.id.perxunkecheng));
		assertEquals("高级", Zhan.text(page, R.id.jianlidengji));
		ImageView photo = (ImageView) page.findViewById(R.id.imgPhoto);
		// The photo arrives after a separate load, so the test waits for a drawable.
		Zhan.waitFor(() -> photo.getDrawable() != null);
		// The contact row stays hidden until the resume is downloaded.
		assertEquals(View.GONE, page.findViewById(R.id.telephonelayout).getVisibility());

		download(page, "下载成功，可以查看联系方式了");
		// A successful download starts a fresh copy of the page, and that copy shows the contact
		// row.
		JLJSActivity again = page(page, JLJSActivity.class);
		assertEquals(View.VISIBLE, again.findViewById(R.id.telephonelayout).getVisibility());
		assertEquals("13800000001", Zhan.text(again, R.id.telephone));
		again.findViewById(R.id.imgViewDailing).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dial icon asks for confirmation first. After the positive button the main looper is
		// idled so posted work runs before the dial intent is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent dial = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000001", dial.getDataString());
	}

	/**
	 * Logs in with the given user, then passes the resume id only through the static field, since
	 * the page is built with no extras.
	 */
	private static JLJSActivity resume(String id, String user, String pwd) throws Exception {
		Zhan.launcher(user, pwd);
		SSJLActivity.jianli_ID = id;
		JLJSActivity page = Robolectric.buildActivity(JLJSActivity.class).setup().get();
		Zhan.waitFor(() -> !Zhan.text(page, R.id.xingming).isEmpty());
		return page;
	}

	@Test
	public void downloadNeedsAUserAndTheRightPassword() throws Exception {
		JLJSActivity page = resume("7", "", "");
		assertEquals(View.VISIBLE, page.findViewById(R.id.xiazaibun).getVisibility());
		// With no user the page checks the login itself, so the toast is read right after the
		// click without waiting for a reply.
		page.findViewById(R.id.xiazaibun).performClick();
		assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
		download(resume("7", "hr_xingchen", "wrong"), "用户名或密码错误");
		// A failed download leaves the contact row hidden when the resume is opened again.
		assertEquals(View.GONE, resume("7", "hr_xingchen", "wrong").findViewById(R.id.telephonelayout).getVisibility());
	}

	@Test
	public void pageOpenedWithAnIdReopensThatResumeAfterDownload() throws Exception {
		Zhan.launcher("hr_xingchen", "xc2026");
		// The static id points at a different resume than the extra. The reopened page must show
		// the same name, so the reopen keeps the id from the extra.
		SSJLActivity.jianli_ID = "6";
		JLJSActivity page = Robolectric.buildActivity(JLJSActivity.class,
				new Intent().putExtra("from_where", "rck").putExtra("resume_id", "3")).setup().get();
		Zhan.waitFor(() -> !Zhan.text(page, R.id.xingming).isEmpty());
		String name = Zhan.text(page, R.id.xingming);
		download(page, "下载成功，可以查看联系方式了");
		JLJSActivity again = page(page, JLJSActivity.class);
		assertEquals(name, Zhan.text(again, R.id.xingming));
		assertEquals(View.VISIBLE, again.findViewById(R.id.telephonelayout).getVisibility());
	}

	@Test
	public void resumeWithoutListsHidesThem() throws Exception {
		// This resume's reply has no lists, so the education, work and job description sections
		// are hidden while the contact section stays visible.
		JLJSActivity page = resume("6", "", "");
		assertEquals("杨帆", Zhan.text(page, R.id.xingming));
		assertEquals(View.GONE, page.findViewById(R.id.ll_jyjl).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.ll_gzjl).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.ll_zwms).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.lxfs).getVisibility());
	}
}
