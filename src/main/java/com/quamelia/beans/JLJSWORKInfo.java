/*
 * Holds one work entry of a resume as four text fields with getters only; each field starts as the
 * empty string, not null.
 */
package com.quamelia.beans;

/**
 * 简历的一段工作经历。
 */
public class JLJSWORKInfo {
	private String strTime = "";
	private String companyname = "";
	private String jobs = "";
	private String achievements = "";

	public String getStrTime() {
		return strTime;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getJobs() {
		return jobs;
	}

	public String getAchievements() {
		return achievements;
	}
}
