/*
 * Reuses the latest-resume list screen, changing only the request built for each page and the
 * detail screen it opens.
 */
package com.quamelia.activity.jianli;

import com.quamelia.utils.RequestFactory;

/**
 * 高级人才：talent 为 2 的简历，打开的是 JLJSGJActivity。
 */
public class GJRCActivity extends ZXJLActivity {

	@Override
	protected String qingqiu(int start, int row) {
		return RequestFactory.GJRC(start, row);
	}

	@Override
	protected Class<?> xiangqing() {
		return JLJSGJActivity.class;
	}
}
