/*
 * Loads the main job categories into the shared pick list. xianshi is the text the search form
 * shows for the category row.
 */
package com.quamelia.activity.zhiwei;

import android.os.Bundle;

import com.quamelia.activity.SearchJobsActivity;
import com.quamelia.activity.XuanZeAty;
import com.quamelia.beans.ZhiWeiInfo;
import com.quamelia.utils.RequestFactory;

/**
 * 职位大类：选中的留在 zwlb_ID 与 xianshi；“不限”清空职位类别并回到搜索表单，其它打开它的中类。
 */
public class PostJobActivity extends XuanZeAty {
	public static String zwlb_ID;// 职位大类id
	public static String xianshi = "不限";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		kaishi("请选择职位大类", "http://www.recruit.example//android/classify.php?categorytype=jobs",
				RequestFactory.ZhiWeiSouSuo(""));
	}

	@Override
	protected void xuanze(ZhiWeiInfo info) {
		xianshi = info.getCategoryname();
		zwlb_ID = info.getId();
		if ("不限".equals(info.getCategoryname())) {
			// Clearing the sub id makes the form show only the main label and drops any sub
			// category left from an earlier pick.
			CitylevelActivity.zwlb_id = "";
			qiehuan(SearchJobsActivity.class, null);
		} else {
			qiehuan(PostJobCategoryActivity.class, info);
		}
	}
}
