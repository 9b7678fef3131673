/*
 * Returns a single text, so each category row shows only its name and the other three slots are
 * hidden.
 */
package com.quamelia.adapter;

import android.content.Context;

import com.quamelia.beans.ZhiWeiInfo;

import java.util.List;

/**
 * 分类列表：一行一个名称。
 */
public class ZWLBAdapter extends LieBiaoAdapter<ZhiWeiInfo> {

	public ZWLBAdapter(List<ZhiWeiInfo> list, Context context) {
		super(list, context);
	}

	@Override
	protected String[] hang(ZhiWeiInfo item) {
		return new String[] { item.getCategoryname() };
	}
}
