/*
 * Tests the app's network layer against the local SiteServer: HttpUtil.DoPost, the two request
 * runnables, the RequestFactory request builders and the JsonToBean parsers. Each test builds a
 * request with RequestFactory, posts it to a php path under SITE, and checks either the raw body,
 * the Messages a Handler receives, or the parsed list. The tests read each parsed list as status
 * at index 0, reason at index 1 and beans at index 2.
 */
package com.quamelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.SouSuoInfo;
import com.quamelia.beans.XWLBInfo;
import com.quamelia.beans.ZhiWeiInfo;
import com.quamelia.utils.HttpUtil;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnable;
import com.quamelia.utils.RequestRunnableList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.SiteServer;

/**
 * The app's request code against the stand-in site, and the site's filtering and paging.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteTest {
	/**
	 * The doubled slash is sent as it stands; SiteServer.handle collapses runs of slashes before
	 * it matches the path.
	 */
	private static final String SITE = "http://www.jobsite.example//android/";

	/**
	 * start() returns at once when a server is already running or port 80 is taken, so calling it
	 * before every test costs nothing after the first.
	 */
	@Before
	public void startSite() throws Exception {
		SiteServer.start();
	}

	/**
	 * Fails with the reason from index 1 unless the status at index 0 is "1", then returns the job
	 * names in the order the server sent them.
	 */
	private static List<String> names(String path, String request) throws Exception {
		List<Object> reply = JsonToBean.ZWSSFromJson(HttpUtil.DoPost(request, SITE + path), SouSuoInfo.class);
		assertEquals(reply.get(1).toString(), "1", reply.get(0));
		List<String> names = new ArrayList<String>();
		for (Object job : (List<?>) reply.get(2)) {
			names.add(((SouSuoInfo) job).getJobs_name());
		}
		return names;
	}

	@Test
	public void doPostGivesTheBodyOnlyFor200() throws Exception {
		String body = HttpUtil.DoPost(RequestFactory.ZWJS("1"), SITE + "jobs-show.php");
		assertTrue(body, body.startsWith("{\"status\":\"1\"") && body.contains("星辰网络科技有限公司"));
		// The server answers a missing thumbnail with 404, and DoPost gives null for that.
		assertNull(HttpUtil.DoPost("", "http://www.jobsite.example/data/photo/thumb/none.png"));
		// An unknown path still gets HTTP 200, but the body carries status "0".
		List<Object> unknown = JsonToBean.ZWJSFromJson(HttpUtil.DoPost(RequestFactory.ZWJS("1"), SITE + "nothing.php"), SouSuoInfo.class);
		assertEquals("0", unknown.get(0));
	}

	/**
	 * Each reply reaches the handler on the handler's own thread; a refused connection is a 400.
	 */
	@Test
	public void runnablesHandTheReplyOn() throws Exception {
		// Filled on the main looper and read by the test thread only after waitFor has idled that
		// looper.
		List<Message> got = new ArrayList<Message>();
		List<Thread> on = new ArrayList<Thread>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copied because the looper recycles the Message once handleMessage returns.
				got.add(Message.obtain(msg));
				on.add(Thread.currentThread());
			}
		};
		new RequestRunnableList(RequestFactory.GSJS("2"), handler, SITE + "company-show.php").run();
		// The 404 for the missing thumbnail reaches the handler as what 400.
		new RequestRunnableList("", handler, "http://www.jobsite.example/data/photo/thumb/none.png").run();
		// Run on its own thread, then joined, so its reply is the third message; the handler still
		// runs it on the main thread, as checked below.
		Thread worker = new Thread(new RequestRunnable(RequestFactory.GSJS("3"), handler, SITE + "company-show.php"));
		worker.start();
		worker.join();
		// Nothing listens on port 81, so the connection is refused and both runnables report 400.
		String refused = "http://www.jobsite.example:81/android/jobs.php";
		new RequestRunnable("", handler, refused).run();
		new RequestRunnableList("", handler, refused).run();
		// Posts from one thread to one handler keep their order, so got lines up with the calls
		// above.
		Zhan.waitFor(() -> got.size() == 5);
		assertEquals(200, got.get(0).what);
		assertTrue(got.get(0).obj.toString().contains("湘江商贸有限公司"));
		assertEquals(400, got.get(1).what);
		assertEquals(200, got.get(2).what);
		assertTrue(got.get(2).obj.toString().contains("岳麓财务咨询有限公司"));
		assertEquals(Looper.getMainLooper().getThread(), on.get(2));
		assertEquals(400, got.get(3).what);
		assertEquals(400, got.get(4).what);
	}

	@Test
	public void jobsFilterByDaysKeyAndCompany() throws Exception {
		assertEquals(List.of("Java开发工程师", "销售代表"), names("jobs.php",
				RequestFactory.SouSuo(0, 10, "", "1", "", "", "", "", "", "", "", "", "", "")));
		assertEquals(List.of("出纳", "财务实习生"), names("jobs.php",
				RequestFactory.SouSuo(0, 10, "", "", "", "", "", "", "", "", "", "3", "312", null)));
		// SiteServer treats "不限" as no filter, so only the key Java narrows the jobs.
		assertEquals(List.of("Java开发工程师", "高级Java工程师", "Java实习生"), names("jobs.php",
				RequestFactory.SouSuo(0, 10, "", "不限", "", "", "", "", "", "", "", "", "", "Java")));
		assertEquals(4, names("jobs.php", RequestFactory.GSall("1003")).size());
	}

	@Test
	public void newsOrderAndPaging() throws Exception {
		// The server sorts the whole filtered list first and then copies start..start+row, so this
		// page is the second and third items of the sorted list.
		List<Object> reply = JsonToBean.ZhiWeiFromJson(HttpUtil.DoPost(RequestFactory.XWZX("2", 1, 2), SITE + "news-list.php"), XWLBInfo.class);
		List<?> items = (List<?>) reply.get(2);
		assertEquals(2, items.size());
		assertEquals("职场指南第2期", ((XWLBInfo) items.get(0)).getTitle());
		assertEquals("职场指南第1期", ((XWLBInfo) items.get(1)).getTitle());
	}

	@Test
	public void classifyGivesChildrenOrWholeLists() throws Exception {
		// For district, SiteServer returns only the entries whose parentid equals the request's
		// id; other types such as QS_wage return the whole list.
		List<Object> cities = JsonToBean.DiQuFromJson(HttpUtil.DoPost(RequestFactory.ZiDiQuSouSuo("3"),
				"http://www.hrportal.example//android/classify.php?categorytype=district"), ZhiWeiInfo.class);
		assertEquals(2, ((List<?>) cities.get(2)).size());
		assertEquals("雨湖区", ((ZhiWeiInfo) ((List<?>) cities.get(2)).get(0)).getCategoryname());
		List<Object> wages = JsonToBean.DiQuFromJson(HttpUtil.DoPost(RequestFactory.HangYeSouSuo(),
				"http://www.recruit.example//android/classify.php?categorytype=QS_wage"), ZhiWeiInfo.class);
		assertEquals(4, ((List<?>) wages.get(2)).size());
		List<Object> none = JsonToBean.DiQuFromJson(HttpUtil.DoPost(RequestFactory.HangYeSouSuo(),
				"http://www.recruit.example//android/classify.php?categorytype=QS_none"), ZhiWeiInfo.class);
		// An unknown category type gives status "0".
		assertEquals("0", none.get(0));
	}
}
