/*
 * Saves a dynamic through DynamicDao. First it stamps the logged-in user's id on any dynamic that
 * arrives without one.
 */
package com.prilario.cepin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.prilario.cepin.db.dao.impl.DynamicDao;
import com.prilario.cepin.model.Dynamic;
import com.prilario.cepin.session.SessionManager;

/**
 * Keeps a dynamic on the device for the logged-in user (DynamicDao reads it back).
 */
public class DynamicStore {

	public static void save(Dynamic dynamic, Context context) {
		// Fills the user id only when it is missing and a user is logged in. Otherwise the dynamic
		// is saved as given.
		if (TextUtils.isEmpty(dynamic.getUserId()) && SessionManager.getInstance().isLogin(context)) {
			dynamic.setUserId(SessionManager.getInstance().getUserId(context));
		}
		new DynamicDao(context).save(dynamic);
	}
}
