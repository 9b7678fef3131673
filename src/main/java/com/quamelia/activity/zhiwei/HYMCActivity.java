/*
 * Trade pick screen: loads the trades into the shared list and, after a pick, returns the group to
 * the job search form.
 */
package com.quamelia.activity.zhiwei;

import android.os.Bundle;

import com.quamelia.activity.SearchJobsActivity;
import com.quamelia.activity.XuanZeAty;
import com.quamelia.beans.ZhiWeiInfo;
import com.quamelia.utils.RequestFactory;

/**
 * 行业：选中的留在 hymc_ID 与 xianshi，然后回到搜索表单。
 */
public class HYMCActivity extends XuanZeAty {
	public static String hymc_ID;// 行业id
	public static String xianshi = "不限";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		kaishi("请选择行业", "http://www.recruit.example//android/classify.php?categorytype=trade",
				RequestFactory.HangYeSouSuo());
	}

	@Override
	protected void xuanze(ZhiWeiInfo info) {
		xianshi = info.getCategoryname();
		hymc_ID = info.getId();
		// No extra is passed; the form rebuilds its trade label from xianshi when it is created
		// again.
		qiehuan(SearchJobsActivity.class, null);
	}
}
