/*
 * Parses a list of cached response bodies, each a whole ReturnDataList, and concatenates their
 * Data lists in input order.
 */
package com.prilario.cepin.utils;

import com.google.gson.Gson;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses cached list responses (each a whole ReturnDataList body) and joins their items.
 */
public class JsonListParser<T> {

	public List<T> parse(List<String> jsons, ResponseListener type) {
		List<T> result = new ArrayList<T>();
		// A null input gives an empty list.
		if (jsons == null) {
			return result;
		}
		Gson gson = new Gson();
		for (String json : jsons) {
			// type must describe a ReturnDataList of T. A null string parses to null, and a
			// malformed one makes Gson throw and ends the whole parse.
			ReturnDataList<T> data = gson.fromJson(json, type.getType());
			// Bodies without Data add nothing.
			if (data != null && data.getData() != null) {
				result.addAll(data.getData());
			}
		}
		return result;
	}
}
