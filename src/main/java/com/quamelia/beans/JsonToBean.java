/*
 * Every public method goes through parse, which reads status and info and converts data by the
 * requested class. A null class keeps the raw JSONObject, String.class gives text, and other
 * classes give a bean or a list of beans. Any exception becomes a fixed failure triple, so indexes
 * 0 to 2 always exist.
 */
package com.quamelia.beans;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 解析站点的回复 {"status":"1","info":"...","data":...}。每个方法返回 [status, info, data]：
 * 不是 JSON 的回复（如超时后的 null）得到 status "0"。Bean 的字段名就是 JSON 的键，缺少的键读作 ""。
 */
public class JsonToBean {

	//地区列表
	public static List<Object> DiQuFromJson(String json, Class<?> cls) {
		return parse(json, cls, true);
	}

	//职位类别等分类列表
	public static List<Object> ZhiWeiFromJson(String json, Class<?> cls) {
		return parse(json, cls, true);
	}

	//职位、简历等搜索结果列表
	public static List<Object> ZWSSFromJson(String json, Class<?> cls) {
		return parse(json, cls, true);
	}

	//单个对象的详情
	public static List<Object> ZWJSFromJson(String json, Class<?> cls) {
		return parse(json, cls, false);
	}

	/**
	 * 简历详情：[status, info, 简历, 教育经历, 工作经历, 培训经历, 联系方式]，没有的部分为 null。
	 */
	public static List<Object> QSSEARCHJIANLI(String json, Class<?> resume, Class<?> edu,
			Class<?> tra, Class<?> work, Class<?> contact) {
		List<Object> result = parse(json, null, false);
		// set returns the raw object while blanking slot 2, so a failed or non-object reply leaves
		// every detail slot null.
		JSONObject data = (JSONObject) result.set(2, null);
		result.addAll(Arrays.asList(null, null, null, null));
		if (data != null) {
			try {
				result.set(2, toBean(data.getJSONObject("resume"), resume));
				result.set(3, toList(data.optJSONArray("education"), edu));
				result.set(4, toList(data.optJSONArray("work"), work));
				result.set(5, toList(data.optJSONArray("training"), tra));
				JSONObject c = data.optJSONObject("contact");
				result.set(6, c == null ? null : toBean(c, contact));
			} catch (JSONException e) {
				// Rerunning on "" fails to parse and yields status "0", the format-error message
				// and seven slots.
				return QSSEARCHJIANLI("", resume, edu, tra, work, contact);
			}
		}
		return result;
	}

	//下载简历等操作的结果：data 是一句提示
	public static List<Object> shuaxin(String json) {
		return parse(json, String.class, false);
	}

	private static List<Object> parse(String json, Class<?> cls, boolean list) {
		List<Object> result = new ArrayList<Object>();
		try {
			JSONObject root = new JSONObject(json);
			result.add(root.optString("status", "0"));
			result.add(root.optString("info"));
			Object data = root.opt("data");
			if (!"1".equals(result.get(0))) {
				result.add(null);
			} else if (cls == null) {
				result.add(data instanceof JSONObject ? data : null);
			} else if (cls == String.class) {
				result.add(data == null ? "" : data.toString());
			} else if (list) {
				List<Object> beans = toList(root.optJSONArray("data"), cls);
				result.add(beans == null ? new ArrayList<Object>() : beans);
			} else {
				// A data value that is not an object throws ClassCastException here, and a missing
				// one throws NullPointerException in toBean; the catch below handles both.
				result.add(toBean((JSONObject) data, cls));
			}
			return result;
		} catch (Exception e) {
			return failed(json);
		}
	}

	private static List<Object> failed(String json) {
		// A null reply, as after a timeout, gives the network message; any other unparseable reply
		// gives the format message.
		String info = json == null ? "网络连接失败" : "数据格式错误";
		return new ArrayList<Object>(Arrays.asList("0", info, null));
	}

	private static List<Object> toList(JSONArray array, Class<?> cls) throws JSONException {
		// Returns null rather than an empty list; parse swaps in an empty list, while
		// QSSEARCHJIANLI keeps the null.
		if (array == null || array.length() == 0) {
			return null;
		}
		List<Object> beans = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			beans.add(toBean(array.getJSONObject(i), cls));
		}
		return beans;
	}

	private static Object toBean(JSONObject json, Class<?> cls) throws JSONException {
		try {
			Object bean = cls.newInstance();
			for (Field field : cls.getDeclaredFields()) {
				// Only non-static String fields are filled; keys that are absent or JSON null
				// leave the field's default.
				if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())
						&& json.has(field.getName()) && !json.isNull(field.getName())) {
					field.setAccessible(true);
					field.set(bean, json.getString(field.getName()));
				}
			}
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new JSONException(e.toString());
		}
	}
}
