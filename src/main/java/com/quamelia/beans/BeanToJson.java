package com.quamelia.beans;

import org.json.JSONObject;

import java.util.Map;

/**
 * 把请求参数写成 JSON 字符串。
 */
public class BeanToJson {

	/**
	 * The map as one JSON object: null values stay null, numbers stay numbers.
	 */
	public static String CreateJsonString(Map<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
