/*
 * Checks that the launcher shows each of the five entry labels somewhere in its view tree.
 * containsAll ignores order and extra texts, and the full text list becomes the failure message.
 */
package com.quamelia;

import static org.junit.Assert.assertTrue;

import com.quamelia.activity.MemberCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherShowsEveryEntry() throws Exception {
		MemberCenterActivity launcher = Zhan.launcher("", "");
		List<String> texts = Zhan.texts(launcher.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(List.of("搜索职位", "搜索简历", "最新简历", "高级人才", "职场资讯")));
	}
}
