/*
 * One row of a resume list, filled by reflection from an entry of the data array. The adapter
 * shows four of its fields; id is not displayed.
 */
package com.quamelia.beans;

/**
 * 简历列表中的一份简历。
 */
public class SSJLInfo {
	private String id = "";
	private String fullname = "";
	private String intention_jobs = "";
	private String education_cn = "";
	private String refreshtime = "";

	public String getId() {
		return id;
	}

	public String getFullname() {
		return fullname;
	}

	public String getIntention_jobs() {
		return intention_jobs;
	}

	public String getEducation_cn() {
		return education_cn;
	}

	public String getRefreshtime() {
		return refreshtime;
	}
}
