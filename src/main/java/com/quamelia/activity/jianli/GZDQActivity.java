/*
 * Loads the district categories into the shared pick list; a tap saves the id and opens the
 * sub-district screen with the pick as extra "id".
 */
package com.quamelia.activity.jianli;

import android.os.Bundle;

import com.quamelia.activity.XuanZeAty;
import com.quamelia.beans.ZhiWeiInfo;
import com.quamelia.utils.RequestFactory;

/**
 * 搜索简历的地区大类：选中的留在 gzdq_ID，然后打开它的地区小类。
 */
public class GZDQActivity extends XuanZeAty {
	public static String gzdq_ID;// 工作地区id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		kaishi("请选择地区大类", "http://www.recruit.example//android/classify.php?categorytype=district",
				RequestFactory.DiQuSouSuo(""));
	}

	@Override
	protected void xuanze(ZhiWeiInfo info) {
		// SSJLActivity reads this id when it builds the search request.
		gzdq_ID = info.getId();
		qiehuan(XGZDQActivity.class, info);
	}
}
