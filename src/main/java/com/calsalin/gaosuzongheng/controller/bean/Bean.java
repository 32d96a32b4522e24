/*
 * Base class for beans mapped to and from JSON with fastjson. The static fromJSON overloads parse
 * text into a requested Bean subclass and return null when the text or the class is null. toString
 * returns the toJSONString output.
 */
package com.calsalin.gaosuzongheng.controller.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 可与JSON互相转换的对象的基类。
 * 
 *
 */
public class Bean {
	
	private static final String TAG = "Bean";
	/** {@link #fromJSON(String,Class)} */
	public static <T extends Bean> T fromJSON(JSONObject json, Class<T> clazz) {
		// Turns the object back into text and parses that text again; a null json throws here
		// rather than returning null.
		return fromJSON(json.toString(), clazz);
	}

	/**
	 * JSON反序列化为对象。
	 * @param json JOSN
	 * @param clazz 对象类型
	 * @return 反序列化得到的对象。入参错误得到null
	 */
	public static <T extends Bean> T fromJSON(String json, Class<T> clazz) {
		if (json != null && clazz != null) {
			return JSON.parseObject(json, clazz);
		} else {
			return null;
		}
	}

	/** @return JSON(String) */
	public final String toJSONString() {
		return JSON.toJSONString(this);
	}

	/** @return JSON(String) */
	@Override public String toString() {
		return toJSONString();
	}

}
