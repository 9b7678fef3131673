/*
 * Checks the JSON-to-bean conversion and the request builders directly, without any screen. Each
 * parsed reply is a list whose first two entries are the status and info strings. A list reply
 * puts its bean list at index 2. A resume reply always has seven entries: the resume at index 2,
 * then the education, work and training lists, then the contact. A failed status, null input,
 * non-JSON text, or a resume reply with no resume object gives status "0".
 */
package com.quamelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quamelia.beans.JLJSCONTACTInfo;
import com.quamelia.beans.JLJSEDUInfo;
import com.quamelia.beans.JLJSInfo;
import com.quamelia.beans.JLJSTRAInfo;
import com.quamelia.beans.JLJSWORKInfo;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.SouSuoInfo;
import com.quamelia.utils.RequestFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {

	/**
	 * Wraps a data object in a status-1 envelope so each resume case only has to spell out its
	 * data.
	 */
	private static List<Object> resume(String data) {
		// The classes go in as resume, education, training, work, contact, yet the reply holds
		// work at index 4 and training at index 5.
		return JsonToBean.QSSEARCHJIANLI("{\"status\":\"1\",\"info\":\"\",\"data\":" + data + "}", JLJSInfo.class,
				JLJSEDUInfo.class, JLJSTRAInfo.class, JLJSWORKInfo.class, JLJSCONTACTInfo.class);
	}

	@Test
	public void listReplyGivesBeansWithEmptyMissingFields() {
		// The first item's id is a JSON number and the second item's company name is JSON null;
		// both must come out as strings.
		List<Object> reply = JsonToBean.ZWSSFromJson("{\"status\":\"1\",\"info\":\"ok\",\"data\":"
				+ "[{\"id\":7,\"jobs_name\":\"会计\"},{\"id\":\"8\",\"companyname\":null}]}", SouSuoInfo.class);
		assertEquals("1", reply.get(0));
		assertEquals("ok", reply.get(1));
		List<?> jobs = (List<?>) reply.get(2);
		assertEquals(2, jobs.size());
		assertEquals("7", ((SouSuoInfo) jobs.get(0)).getId());
		assertEquals("会计", ((SouSuoInfo) jobs.get(0)).getJobs_name());
		assertEquals("", ((SouSuoInfo) jobs.get(1)).getCompanyname());
	}

	@Test
	public void resumeReplyWithAndWithoutItsLists() {
		List<Object> full = resume("{\"resume\":{\"fullname\":\"张伟\"},\"education\":[{\"school\":\"中南大学\"}],"
				+ "\"work\":[{\"jobs\":\"工程师\"}],\"training\":[{\"course\":\"Spring\"}],\"contact\":{\"telephone\":\"138\"}}");
		assertEquals(7, full.size());
		assertEquals("张伟", ((JLJSInfo) full.get(2)).getFullname());
		assertEquals("中南大学", ((JLJSEDUInfo) ((List<?>) full.get(3)).get(0)).getSchool());
		assertEquals("工程师", ((JLJSWORKInfo) ((List<?>) full.get(4)).get(0)).getJobs());
		assertEquals("Spring", ((JLJSTRAInfo) ((List<?>) full.get(5)).get(0)).getCourse());
		assertEquals("138", ((JLJSCONTACTInfo) full.get(6)).getTelephone());

		// An empty education array and absent keys give null entries, not empty lists, at indexes
		// 3 to 6.
		List<Object> bare = resume("{\"resume\":{\"fullname\":\"杨帆\"},\"education\":[]}");
		assertEquals("杨帆", ((JLJSInfo) bare.get(2)).getFullname());
		for (int i = 3; i < 7; i++) {
			assertNull(bare.get(i));
		}
	}

	@Test
	public void failedAndNonJsonRepliesGiveStatusZero() {
		List<Object> failed = JsonToBean.shuaxin("{\"status\":\"0\",\"info\":\"用户名或密码错误\"}");
		assertEquals("0", failed.get(0));
		assertEquals("用户名或密码错误", failed.get(1));
		assertEquals("0", JsonToBean.ZWJSFromJson(null, SouSuoInfo.class).get(0));
		assertEquals("0", JsonToBean.DiQuFromJson("<html>", SouSuoInfo.class).get(0));
		// With no resume object the status is "0", but the list still has seven entries, so
		// callers can index it without checking its size.
		List<Object> noResume = resume("{\"education\":[]}");
		assertEquals("0", noResume.get(0));
		assertEquals(7, noResume.size());
	}

	@Test
	public void requestRulesThatDiffer() throws Exception {
		// start must stay a number rather than a string. sdistrict must be present with a JSON
		// null value, while for settr isNull also accepts a missing key.
		JSONObject search = new JSONObject(RequestFactory.SouSuo(10, 10, "", null, "", "", "", "", "", "1", null, "", "", null));
		assertEquals(10, search.get("start"));
		assertTrue(search.isNull("settr"));
		assertTrue(search.has("sdistrict") && search.isNull("sdistrict"));
		assertEquals("1", search.get("district"));
		// jid is sent as the given string and rid as the given number.
		JSONObject send = new JSONObject(RequestFactory.toudijianli("u", "p", "12", 34));
		assertEquals("12", send.get("jid"));
		assertEquals(34, send.get("rid"));
		// Registration sends the password under "password" and must not add a "userpwd" key.
		JSONObject register = new JSONObject(RequestFactory.zhuce("u", "secret", "e@x", "1"));
		assertEquals("secret", register.get("password"));
		assertTrue(!register.has("userpwd"));
	}
}
