/*
 * One entry of the education array in a resume detail reply, filled by reflection with the field
 * names used as JSON keys.
 */
package com.quamelia.beans;

/**
 * 简历的一段教育经历。
 */
public class JLJSEDUInfo {
	private String strTime = "";
	private String school = "";
	private String education_cn = "";
	private String speciality = "";

	public String getStrTime() {
		return strTime;
	}

	public String getSchool() {
		return school;
	}

	public String getEducation_cn() {
		return education_cn;
	}

	public String getSpeciality() {
		return speciality;
	}
}
