/*
 * Fills all four slots of each row: job name as title, company below it, then district left and
 * refresh time right on the bottom line.
 */
package com.quamelia.adapter;

import android.content.Context;

import com.quamelia.beans.SouSuoInfo;

import java.util.List;

/**
 * 职位列表：职位名称、公司、地区、日期。
 */
public class SSZWAdapter extends LieBiaoAdapter<SouSuoInfo> {

	public SSZWAdapter(List<SouSuoInfo> list, Context context) {
		super(list, context);
	}

	@Override
	protected String[] hang(SouSuoInfo item) {
		return new String[] { item.getJobs_name(), item.getCompanyname(), item.getDistrict_cn(),
				item.getRefreshtime() };
	}
}
