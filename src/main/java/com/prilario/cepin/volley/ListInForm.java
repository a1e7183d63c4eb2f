/*
 * Wraps a JSON object and turns the value under a given key into an object of a given class with
 * Gson.
 */
package com.prilario.cepin.volley;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 一次请求返回的JSON对象，按键取出其中的实体
 */
public class ListInForm {
	private final JsonObject json;

	public ListInForm(JsonObject json) {
		this.json = json;
	}

	/** 键不存在或为null时返回null */
	public <T> T getForm(String key, Class<T> cls) {
		JsonElement element = json.get(key);
		// A missing key and an explicit JSON null both give null.
		if (element == null || element.isJsonNull()) {
			return null;
		}
		// A new Gson on each call converts the element into cls.
		return new Gson().fromJson(element, cls);
	}
}
