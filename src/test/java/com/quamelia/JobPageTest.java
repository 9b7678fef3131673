/*
 * Walks the job detail pages against the local site. The first test goes from a search result to
 * the job, then to its company, then to that company's job list, and back to a single job. The
 * second test checks that a company page opened with no extras shows the company of the job page
 * opened before it. The third checks the toast and the empty page for an unknown job id.
 */
package com.quamelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.quamelia.activity.R;
import com.quamelia.activity.SearchJobsActivity;
import com.quamelia.activity.Shake_zhiweijieshaoActivity;
import com.quamelia.activity.zhiwei.GSAllFourActivity;
import com.quamelia.activity.zhiwei.GSJSActivity;
import com.quamelia.activity.zhiwei.GSJSFourActivity;
import com.quamelia.activity.zhiwei.SSZWActivity;
import com.quamelia.activity.zhiwei.ZWJSActivity;
import com.quamelia.activity.zhiwei.ZWJSTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobPageTest {

	/**
	 * The pages fill their views after a network reply, so each check first waits until the given
	 * view has text.
	 */
	private static void waitForText(android.app.Activity page, int id) throws InterruptedException {
		Zhan.waitFor(() -> !Zhan.text(page, id).isEmpty());
	}

	@Test
	public void resultOpensJobThenCompanyThenItsJobs() throws Exception {
		// Each test here starts from the launcher with an empty user and password.
		Zhan.launcher("", "");
		Zhan.noJobChoices();
		// The results page is built directly rather than through the form, so the keyword goes in
		// through the static field on SearchJobsActivity.
		SearchJobsActivity.guanjianzi = "销售";
		SSZWActivity results = Robolectric.buildActivity(SSZWActivity.class).setup().get();
		ListView list = Zhan.rows(results, R.id.zhiwei_list, 3);
		// The first two texts of a result row are the job name and the company name.
		assertEquals(List.of("销售代表", "湘江商贸有限公司"), Zhan.row(list, 0).subList(0, 2));
		Zhan.click(list, 0);
		ZWJSTwoActivity job = Zhan.next(results, ZWJSTwoActivity.class);
		waitForText(job, R.id.zwmc);
		List<String> shown = Zhan.texts(job.getWindow().getDecorView());
		// containsAll looks through every text in the window, so neither order nor view ids
		// matter; the full list becomes the failure message.
		assertTrue(shown.toString(), shown.containsAll(List.of("销售代表", "湘江商贸有限公司", "株洲/天元区",
				"3000-5000", "高中", "不限", "开发与维护零售客户。")));

		job.findViewById(R.id.gsjs).performClick();
		GSJSFourActivity company = Zhan.next(job, GSJSFourActivity.class);
		waitForText(company, R.id.gongsimingcheng1);
		assertEquals("湘江商贸有限公司", Zhan.text(company, R.id.gongsimingcheng1));
		assertEquals("0731-22220002", Zhan.text(company, R.id.tel));

		company.findViewById(R.id.gssyzw).performClick();
		GSAllFourActivity jobs = Zhan.next(company, GSAllFourActivity.class);
		// The adapter count here is exactly four, so unlike the search results this list has no
		// load-more footer row.
		ListView all = Zhan.rows(jobs, R.id.zhiwei_list, 4);
		assertEquals(4, all.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals("湘江商贸有限公司", Zhan.row(all, i).get(1));
		}
		assertEquals("市场专员", Zhan.row(all, 2).get(0));
		// A row in the company's list opens Shake_zhiweijieshaoActivity, not the detail class that
		// search results open.
		Zhan.click(all, 2);
		Shake_zhiweijieshaoActivity other = Zhan.next(jobs, Shake_zhiweijieshaoActivity.class);
		waitForText(other, R.id.zwmc);
		assertEquals("市场专员", Zhan.text(other, R.id.zwmc));
		assertEquals("策划门店促销活动。", Zhan.text(other, R.id.zwms));
	}

	@Test
	public void everyCompanyPageReadsTheJobPagesCompany() throws Exception {
		Zhan.launcher("", "");
		ZWJSActivity job = Robolectric.buildActivity(ZWJSActivity.class,
				new Intent().putExtra("job_id", "11")).setup().get();
		waitForText(job, R.id.zwmc);
		// GSJSActivity gets no intent, so the company it shows depends on the job page opened just
		// before it.
		GSJSActivity company = Robolectric.buildActivity(GSJSActivity.class).setup().get();
		waitForText(company, R.id.gongsimingcheng1);
		assertEquals("岳麓财务咨询有限公司", Zhan.text(company, R.id.gongsimingcheng1));
	}

	@Test
	public void unknownJobLeavesThePageEmpty() throws Exception {
		Zhan.launcher("", "");
		// A share-style start passes the job as "id" with from_where set, instead of the "job_id"
		// extra used above.
		ZWJSActivity job = Robolectric.buildActivity(ZWJSActivity.class,
				new Intent().putExtra("from_where", "share").putExtra("id", "999")).setup().get();
		// The reply arrives asynchronously, so the test waits for any toast before reading its
		// text.
		Zhan.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("职位不存在", ShadowToast.getTextOfLatestToast());
		assertEquals("", Zhan.text(job, R.id.zwmc));
		// The page shows the toast and stays open with empty fields instead of finishing.
		assertFalse(job.isFinishing());
	}
}
