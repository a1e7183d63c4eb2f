/*
 * Loads the hot city list, turns each region into its name and uses that one list in three places:
 * it is appended to the application's city list, stored as the activity's cities and shown in the
 * flow view. A false status or a network error shows a toast and leaves the earlier cities in
 * place.
 */
package com.prilario.cepin.activity.base;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.ArrayList;

/**
 * Loads the hot cities, keeps their names in the application and shows them as chips.
 */
class RegionListTask extends GsonRequest<ReturnDataList<Region>> {
	final ChangeCityActivity activity;

	RegionListTask(ChangeCityActivity activity, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getHotCityListUrl();
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.showToast(new VolleyErrorHelper(activity, error).getMessage());
	}

	@Override
	protected void onSuccess(ReturnDataList<Region> response) {
		if (response.isStatus()) {
			// The names keep the order of the regions in the response.
			ArrayList<String> names = new ArrayList<String>();
			for (Region region : response.getData()) {
				names.add(region.getRegionName());
			}
			((CepinApplication) activity.getApplication()).getCityList().addAll(names);
			// cities and the flow view get the same list object, so their contents always line up.
			activity.cities = names;
			activity.flowView.setItems(names);
		} else {
			activity.showToast(response.getErrorMessage());
		}
	}
}
