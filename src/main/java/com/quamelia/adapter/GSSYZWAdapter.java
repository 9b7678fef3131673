/*
 * Adds nothing to SSZWAdapter, so its rows look and behave like job search results.
 */
package com.quamelia.adapter;

import android.content.Context;

import com.quamelia.beans.SouSuoInfo;

import java.util.List;

/**
 * 公司所有职位的列表：与职位搜索结果相同的行。
 */
public class GSSYZWAdapter extends SSZWAdapter {

	public GSSYZWAdapter(List<SouSuoInfo> list, Context context) {
		super(list, context);
	}
}
