/*
 * Filled by reflection from the resume object of a resume detail reply. QSSEARCHJIANLI fails the
 * whole parse if that object is missing.
 */
package com.quamelia.beans;

/**
 * 简历详情（resume-show.php 的 resume）。
 */
public class JLJSInfo {
	/**
	 * Every field is a String defaulting to "", including number-like ones such as age, height and
	 * click, because the parser fills String fields only.
	 */
	private String fullname = "";
	private String sex_cn = "";
	private String age = "";
	private String height = "";
	private String experience_cn = "";
	private String education_cn = "";
	private String click = "";
	private String householdaddress_cn = "";
	private String residence_cn = "";
	private String refreshtime = "";
	private String talent = "";
	private String nature_cn = "";
	private String district_cn = "";
	private String wage_cn = "";
	private String intention_jobs = "";
	private String trade_cn = "";
	private String specialty = "";
	/**
	 * Holds whatever the reply gives under photo_img; no image is loaded here.
	 */
	private String photo_img = "";


	/**
	 * The parser sets fields directly, so parsing needs no setters.
	 */
	public String getFullname() {
		return fullname;
	}

	public String getSex_cn() {
		return sex_cn;
	}

	public String getAge() {
		return age;
	}

	public String getHeight() {
		return height;
	}

	public String getExperience_cn() {
		return experience_cn;
	}

	public String getEducation_cn() {
		return education_cn;
	}

	public String getClick() {
		return click;
	}

	public String getHouseholdaddress_cn() {
		return householdaddress_cn;
	}

	public String getResidence_cn() {
		return residence_cn;
	}

	public String getRefreshtime() {
		return refreshtime;
	}

	public String getTalent() {
		return talent;
	}

	public String getNature_cn() {
		return nature_cn;
	}

	public String getDistrict_cn() {
		return district_cn;
	}

	public String getWage_cn() {
		return wage_cn;
	}

	public String getIntention_jobs() {
		return intention_jobs;
	}

	public String getTrade_cn() {
		return trade_cn;
	}

	public String getSpecialty() {
		return specialty;
	}

	public String getPhoto_img() {
		return photo_img;
	}
}
