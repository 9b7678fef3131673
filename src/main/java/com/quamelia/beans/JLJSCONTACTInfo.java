/*
 * Filled by reflection from the contact object of a resume detail reply; its field names are the
 * JSON keys.
 */
package com.quamelia.beans;

/**
 * 简历的联系方式，下载过该简历的用户才能看到。
 */
public class JLJSCONTACTInfo {
	private String fullname = "";
	private String telephone = "";
	private String email = "";

	public String getFullname() {
		return fullname;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getEmail() {
		return email;
	}
}
