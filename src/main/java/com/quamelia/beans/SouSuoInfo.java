/*
 * Holds one job from a search reply or a job page as string fields with getters only. Nothing in
 * the class sets the fields, so their values come from outside it. BeansTest shows JsonToBean
 * filling them: a numeric JSON id such as 7 comes out as "7", and a JSON null comes out as an
 * empty string.
 */
package com.quamelia.beans;

/**
 * 职位搜索结果中的一个职位，也是职位详情（jobs-show.php）的内容。
 */
public class SouSuoInfo {
	/**
	 * Every field starts as the empty string, so a field the reply lacks reads back as "" rather
	 * than null.
	 */
	private String id = "";
	private String jobs_name = "";
	private String companyname = "";
	private String company_id = "";
	private String uid = "";
	private String district_cn = "";
	private String refreshtime = "";
	private String wage_cn = "";
	private String education_cn = "";
	private String experience_cn = "";
	private String contents = "";

	public String getId() {
		return id;
	}

	public String getJobs_name() {
		return jobs_name;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getCompany_id() {
		return company_id;
	}

	public String getUid() {
		return uid;
	}

	public String getDistrict_cn() {
		return district_cn;
	}

	public String getRefreshtime() {
		return refreshtime;
	}

	public String getWage_cn() {
		return wage_cn;
	}

	public String getEducation_cn() {
		return education_cn;
	}

	public String getExperience_cn() {
		return experience_cn;
	}

	public String getContents() {
		return contents;
	}
}
