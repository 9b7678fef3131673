/*
 * Holds one news item as string fields, used both for a list row and for the item's full content;
 * each field defaults to "" and is only read here.
 */
package com.quamelia.beans;

/**
 * 一条资讯：列表项与资讯内容（news-show.php）。
 */
public class XWLBInfo {
	private String id = "";
	private String categoryname = "";
	private String title = "";
	private String addtime = "";
	private String content = "";
	/**
	 * The click count is kept as text; ListsTest parses the shown value as an integer.
	 */
	private String click = "";

	public String getId() {
		return id;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public String getTitle() {
		return title;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getContent() {
		return content;
	}

	public String getClick() {
		return click;
	}
}
