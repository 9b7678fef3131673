/*
 * Resume search results. Each page's request fills the experience, district, sub-district,
 * category and sub-category slots from the pick screens' statics and leaves the other slots empty.
 */
package com.quamelia.activity.jianli;

import com.quamelia.utils.RequestFactory;

/**
 * 搜索简历的结果：按搜索表单的职位类别、地区与工作经验，打开的是简历详情 JLJSActivity。
 */
public class SSJLActivity extends ZXJLActivity {

	@Override
	protected String qingqiu(int start, int row) {
		return RequestFactory.SouSuo(start, row, "", "", "", "", "", GZJYActivity.gzjy_ID, "",
				GZDQActivity.gzdq_ID, XGZDQActivity.gzdq_id, ZWLBActivity.zwlb_ID,
				XZWLBActivity.zwlb_id, "");
	}

	@Override
	protected Class<?> xiangqing() {
		return JLJSActivity.class;
	}
}
