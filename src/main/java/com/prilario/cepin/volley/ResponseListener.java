/*
 * Holds a java.lang.reflect.Type built from a raw class and its type arguments, for use in Gson
 * parsing.
 */
package com.prilario.cepin.volley;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 请求返回结果的类型，如 new ResponseListener(ReturnData.class, Resume.class) 表示 ReturnData&lt;Resume&gt;
 * */
public class ResponseListener<T> {
	private final Type type;

	public ResponseListener(Class<?> rawType, Class<?>... typeArguments) {
		// For example, (ReturnData.class, Resume.class) gives the type ReturnData<Resume>, and
		// Gson uses it to fill the generic Data field with Resume objects.
		this.type = TypeToken.getParameterized(rawType, typeArguments).getType();
	}

	public Type getType() {
		return type;
	}
}
