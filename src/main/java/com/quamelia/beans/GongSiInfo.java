/*
 * Plain holder filled by JsonToBean through reflection. Each field name is a JSON key, so renaming
 * a field stops that field from being filled.
 */
package com.quamelia.beans;

/**
 * 公司详情（company-show.php）。
 */
public class GongSiInfo {
	/**
	 * The "" defaults also cover keys the reply sends as JSON null, because the parser skips
	 * those.
	 */
	private String uid = "";
	private String companyname = "";
	private String trade_cn = "";
	private String nature_cn = "";
	private String scale_cn = "";
	private String district_cn = "";
	private String contents = "";
	private String contact = "";
	private String telephone = "";
	private String email = "";
	private String website = "";
	private String address = "";


	/**
	 * There are only getters, because values are set by reflection alone.
	 */
	public String getUid() {
		return uid;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getTrade_cn() {
		return trade_cn;
	}

	public String getNature_cn() {
		return nature_cn;
	}

	public String getScale_cn() {
		return scale_cn;
	}

	public String getDistrict_cn() {
		return district_cn;
	}

	public String getContents() {
		return contents;
	}

	public String getContact() {
		return contact;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getEmail() {
		return email;
	}

	public String getWebsite() {
		return website;
	}

	public String getAddress() {
		return address;
	}
}
