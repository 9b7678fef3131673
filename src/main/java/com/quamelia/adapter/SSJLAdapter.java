/*
 * Fills all four slots, so every part of a resume row is visible: name as title, intended job
 * below it, then education left and refresh time right on the bottom line.
 */
package com.quamelia.adapter;

import android.content.Context;

import com.quamelia.beans.SSJLInfo;

import java.util.List;

/**
 * 简历列表：姓名、意向职位、学历、日期。
 */
public class SSJLAdapter extends LieBiaoAdapter<SSJLInfo> {

	public SSJLAdapter(List<SSJLInfo> list, Context context) {
		super(list, context);
	}

	@Override
	protected String[] hang(SSJLInfo item) {
		return new String[] { item.getFullname(), item.getIntention_jobs(), item.getEducation_cn(),
				item.getRefreshtime() };
	}
}
