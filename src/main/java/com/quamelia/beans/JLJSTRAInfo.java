/*
 * Holds one training entry of a resume as four text fields with getters only; each field starts as
 * the empty string, not null.
 */
package com.quamelia.beans;

/**
 * 简历的一段培训经历。
 */
public class JLJSTRAInfo {
	private String strTime = "";
	private String agency = "";
	private String course = "";
	private String description = "";

	public String getStrTime() {
		return strTime;
	}

	public String getAgency() {
		return agency;
	}

	public String getCourse() {
		return course;
	}

	public String getDescription() {
		return description;
	}
}
