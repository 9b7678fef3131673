/*
 * Returns only two texts, so each news row shows title and date while the two bottom slots are
 * hidden.
 */
package com.quamelia.adapter;

import android.content.Context;

import com.quamelia.beans.XWLBInfo;

import java.util.List;

/**
 * 资讯列表：标题、日期。
 */
public class XWLBAdapter extends LieBiaoAdapter<XWLBInfo> {

	public XWLBAdapter(List<XWLBInfo> list, Context context) {
		super(list, context);
	}

	@Override
	protected String[] hang(XWLBInfo item) {
		return new String[] { item.getTitle(), item.getAddtime() };
	}
}
