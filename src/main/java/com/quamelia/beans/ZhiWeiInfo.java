/*
 * Holds one picker entry, an id and a category name, both defaulting to "". It is Serializable so
 * PickerResultTest can pass it as an Intent extra.
 */
package com.quamelia.beans;

import java.io.Serializable;

/**
 * 一个分类项（职位类别、地区、发布日期、行业等）：JSON 的 id 与 categoryname。
 */
public class ZhiWeiInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id = "";
	private String categoryname = "";

	public String getId() {
		return id;
	}

	public String getCategoryname() {
		return categoryname;
	}
}
