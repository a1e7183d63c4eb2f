// A stand-in for the app's backend (not the real service): SMS fast login and the bind endpoints of StubServer.
package com.prilario.cepin;

import static com.prilario.cepin.StubServer.empty;
import static com.prilario.cepin.StubServer.need;
import static com.prilario.cepin.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Random;

/**
 * Codes "sent by SMS" are kept with AccountRoutes' under the seed key "smsCodes" (mobile -> code) and read back with
 * AccountRoutes.smsCode(mobile), as the user reads the SMS. A code is used up by the login or registration that checks it.
 *
 *   /User/SendFastLoginCode     mobile (a user's Mobile): a new 6-digit code for it
 *   /User/CheckFastLoginCode    userName (mobile), vCode: the code is the one sent
 *   /User/FastLogin             userName, vCode: LoginBin of that user (as /User/Login), the code is used up; a
 *                               userName that is a third-party uid (ThirdUid without "openid") logs that user in
 *   /User/BindAccount           account (or name), password; verifycode when given (sent to that mobile); uId, type
 *                               of the third-party login in use: binds that third-party account to this user
 *                               (ThirdType, ThirdUid); LoginBin
 *   /User/SendRegisterBindCode  name (a mobile): a new code for it
 *   /User/RegisterAndBind       name (mobile), password (6-16), verifyCode: a new user with that Mobile; LoginBin
 *   /User/BindMobileAndLogin    auth, mobile (nobody's yet), verifyCode: the user's Mobile; LoginBin
 */
final class LoginBindRoutes {

	private final StubServer server;
	private final Random random = new Random();

	LoginBindRoutes(StubServer server) {
		this.server = server;
		server.route("/User/SendFastLoginCode", this::sendFastLoginCode);
		server.route("/User/CheckFastLoginCode", this::checkFastLoginCode);
		server.route("/User/FastLogin", this::fastLogin);
		server.route("/User/BindAccount", this::bindAccount);
		server.route("/User/SendRegisterBindCode", this::sendRegisterCode);
		server.route("/User/RegisterAndBind", this::registerAndBind);
		server.route("/User/BindMobileAndLogin", this::bindMobile);
	}

	private static JsonObject codes(StubServer server) {
		return server.data("smsCodes").getAsJsonObject();
	}

	private JsonElement sendCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes(server).addProperty(mobile, code);
		return new JsonPrimitive("");
	}

	private void checkCode(String mobile, String code) throws StubServer.Fail {
		JsonElement sent = codes(server).get(mobile);
		if (sent == null || !sent.getAsString().equals(code))
			throw new StubServer.Fail(0, "验证码错误");
	}

	private JsonObject userByMobile(String mobile) {
		return server.find(u -> mobile.equals(str(u, "Mobile")));
	}

	/** The login as /User/Login answers it: a new token for this user. */
	private JsonElement login(JsonObject user) {
		return server.loginBin(user);
	}

	private JsonElement sendFastLoginCode(Map<String, String> p) throws StubServer.Fail {
		String mobile = need(p, "mobile", "请输入手机号");
		if (userByMobile(mobile) == null)
			throw new StubServer.Fail(0, "该手机号还没有注册");
		return sendCode(mobile);
	}

	private JsonElement checkFastLoginCode(Map<String, String> p) throws StubServer.Fail {
		checkCode(need(p, "userName", "请输入账号"), need(p, "vCode", "请输入验证码"));
		return new JsonPrimitive("");
	}

	private JsonElement fastLogin(Map<String, String> p) throws StubServer.Fail {
		String mobile = need(p, "userName", "请输入账号");
		JsonObject user = userByMobile(mobile);
		if (user == null) {
			// the third-party buttons of the same screen send the platform's uid (without "openid") here
			user = server.find(u -> !empty(str(u, "ThirdUid")) && mobile.equals(str(u, "ThirdUid").replace("openid", "")));
			if (user == null)
				throw new StubServer.Fail(0, "该手机号还没有注册");
			return login(user);
		}
		checkCode(mobile, need(p, "vCode", "请输入验证码"));
		codes(server).remove(mobile);
		return login(user);
	}

	private JsonElement bindAccount(Map<String, String> p) throws StubServer.Fail {
		String account = p.containsKey("account") ? p.get("account") : p.get("name");
		if (empty(account))
			throw new StubServer.Fail(0, "请输入账号");
		String password = need(p, "password", "请输入密码");
		JsonObject user = server.find(u -> account.equals(str(u, "Account")) || account.equals(str(u, "Mobile"))
				|| account.equalsIgnoreCase(str(u, "Email")));
		if (user == null || !password.equals(str(user, "Password")))
			throw new StubServer.Fail(0, "账号或密码错误");
		if (p.containsKey("verifycode")) {
			checkCode(account, p.get("verifycode"));
			codes(server).remove(account);
		}
		String uid = p.get("uId"), type = p.get("type");
		if (!empty(uid) && !empty(type)) {
			user.addProperty("ThirdType", type);
			user.addProperty("ThirdUid", uid);
		}
		return login(user);
	}

	private JsonElement sendRegisterCode(Map<String, String> p) throws StubServer.Fail {
		return sendCode(need(p, "name", "手机号码不能为空"));
	}

	private JsonElement registerAndBind(Map<String, String> p) throws StubServer.Fail {
		String mobile = need(p, "name", "手机号码不能为空");
		String password = need(p, "password", "密码不能为空");
		checkCode(mobile, need(p, "verifyCode", "验证码不能为空"));
		if (userByMobile(mobile) != null)
			throw new StubServer.Fail(0, "该手机号已注册");
		JsonArray users = server.data("users").getAsJsonArray();
		int id = 10000;
		for (JsonElement u : users)
			id = Math.max(id, Integer.parseInt(str(u.getAsJsonObject(), "UserId")));
		JsonObject user = new JsonObject();
		user.addProperty("UserId", String.valueOf(id + 1));
		user.addProperty("Account", mobile);
		user.addProperty("Mobile", mobile);
		user.addProperty("Password", password);
		user.addProperty("UserName", mobile);
		users.add(user);
		codes(server).remove(mobile);
		return login(user);
	}

	private JsonElement bindMobile(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String mobile = need(p, "mobile", "手机号码不能为空");
		checkCode(mobile, need(p, "verifyCode", "验证码不能为空"));
		if (userByMobile(mobile) != null)
			throw new StubServer.Fail(0, "该手机号已注册");
		user.addProperty("Mobile", mobile);
		codes(server).remove(mobile);
		return login(user);
	}
}
