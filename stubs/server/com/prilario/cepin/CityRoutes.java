// A stand-in for the app's backend (not the real service): the hot cities of the city picker.
package com.prilario.cepin;

import com.google.gson.JsonElement;

import java.util.Map;

/**
 *   /Common/GetHotCityList    the hot cities of seed/city.json (key "hotCities"), as db/model/Region
 */
final class CityRoutes {

	private final StubServer server;

	CityRoutes(StubServer server) {
		this.server = server;
		server.route("/Common/GetHotCityList", this::hotCities);
	}

	private JsonElement hotCities(Map<String, String> p) {
		return server.data("hotCities").deepCopy();
	}
}
