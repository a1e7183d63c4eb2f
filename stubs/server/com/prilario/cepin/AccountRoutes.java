// A stand-in for the app's backend (not the real service): the account endpoints, on the users of seed.json.
package com.prilario.cepin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

/**
 * Register, SMS codes, forgotten and changed passwords, profile, avatar, bound mobile and email. No SMS or mail leaves
 * this machine: a code "sent" to a mobile is a new random 6-digit code, kept per mobile in the seed key "smsCodes"
 * (seed/account.json, so reset() forgets it), printed on stderr ("StubServer: SMS to <mobile>: <code>") and readable
 * with smsCode(mobile); the endpoints that take a code check it against that one and use it up.
 *
 *   /User/SendMobileValidateSms          Account (a mobile), type 1 = register (refused when the mobile has an
 *                                        account); without type: a code for binding that mobile
 *   /User/Register_ForThird              Account, Validatecode, Password, inviteCode: a new user; LoginBin
 *   /User/SendForgotPasswordMsg          Account (account, mobile or email), ForgotType 1 = code to the user's mobile,
 *                                        0 = a mail to the user's email (Message says so)
 *   /User/ForgotPassword_ForThird        Account, validateCode, Password: the user's new password
 *   /User/Edit_ForThird                  auth, RealName, UserName
 *   /User/UploadUserImg                  auth, upFile (multipart): stored and served at the user's new PhotoUrl
 *   /User/EditMobile                     auth, Mobile, ValidateCode
 *   /User/EditEmail                      auth, Email: stored, not yet verified
 *   /ThridEdition/User/UpdatePassword    auth, oldPassword, password
 */
public final class AccountRoutes {

	private static final String PHOTO_HOST = "http://app3.api-host.example";
	private final StubServer server;
	private final SecureRandom random = new SecureRandom();

	AccountRoutes(StubServer server) {
		this.server = server;
		server.route("/User/SendMobileValidateSms", this::sendMobileCode);
		server.route("/User/Register_ForThird", this::register);
		server.route("/User/SendForgotPasswordMsg", this::sendForgotMessage);
		server.route("/User/ForgotPassword_ForThird", this::resetPassword);
		server.route("/User/Edit_ForThird", this::edit);
		server.route("/User/UploadUserImg", this::uploadImage);
		server.route("/User/EditMobile", this::editMobile);
		server.route("/User/EditEmail", this::editEmail);
		server.route("/ThridEdition/User/UpdatePassword", this::updatePassword);
	}

	/** The code last sent to this mobile and not yet used, or null. */
	public static String smsCode(String mobile) {
		StubServer server = StubServer.get();
		synchronized (server) {
			JsonObject codes = codes(server);
			return codes.has(mobile) ? codes.get(mobile).getAsString() : null;
		}
	}

	private static JsonObject codes(StubServer server) {
		return server.data("smsCodes").getAsJsonObject();
	}

	private void sendCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes(server).addProperty(mobile, code);
		System.err.println("StubServer: SMS to " + mobile + ": " + code);
	}

	/** Uses up the code sent to this mobile, or fails when it is not the one sent. */
	private void checkCode(String mobile, String code) throws StubServer.Fail {
		JsonObject codes = codes(server);
		if (StubServer.empty(code) || !codes.has(mobile) || !codes.get(mobile).getAsString().equals(code.trim()))
			throw new StubServer.Fail(0, "验证码错误");
		codes.remove(mobile);
	}

	private JsonObject byAccount(String account) {
		return server.find(u -> account.equals(StubServer.str(u, "Account")) || account.equals(StubServer.str(u, "Mobile"))
				|| account.equalsIgnoreCase(StubServer.str(u, "Email")));
	}

	private static String mobile(Map<String, String> p, String key) throws StubServer.Fail {
		String mobile = StubServer.need(p, key, "请输入手机号").trim();
		if (!mobile.matches("1\\d{10}"))
			throw new StubServer.Fail(0, "手机号码不正确");
		return mobile;
	}

	private static String password(Map<String, String> p, String key) throws StubServer.Fail {
		String password = StubServer.need(p, key, "请输入密码");
		if (password.length() < 6 || password.length() > 16)
			throw new StubServer.Fail(0, "请输入6-16位密码");
		return password;
	}

	private JsonElement sendMobileCode(Map<String, String> p) throws StubServer.Fail {
		String mobile = mobile(p, "Account");
		if ("1".equals(p.get("type")) && byAccount(mobile) != null)
			throw new StubServer.Fail(0, "账号已存在");
		sendCode(mobile);
		server.message("短信验证码已发送");
		return new JsonPrimitive("");
	}

	private JsonElement register(Map<String, String> p) throws StubServer.Fail {
		String mobile = mobile(p, "Account");
		String password = password(p, "Password");
		if (byAccount(mobile) != null)
			throw new StubServer.Fail(0, "账号已存在");
		checkCode(mobile, p.get("Validatecode"));
		JsonObject user = server.newUser();
		user.addProperty("Account", mobile);
		user.addProperty("Password", password);
		user.addProperty("Mobile", mobile);
		user.addProperty("UserName", mobile.substring(0, 3) + "****" + mobile.substring(7));
		user.addProperty("InviteCode", p.getOrDefault("inviteCode", ""));
		user.addProperty("ComeFrom", p.getOrDefault("comeFrom", ""));
		return server.loginBin(user);
	}

	private JsonElement sendForgotMessage(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = byAccount(StubServer.need(p, "Account", "请输入账号").trim());
		if (user == null)
			throw new StubServer.Fail(0, "该账号不存在");
		if ("0".equals(p.get("ForgotType"))) {
			if (StubServer.empty(StubServer.str(user, "Email")))
				throw new StubServer.Fail(0, "该账号没有绑定邮箱");
			server.message("重置密码的邮件已发送至" + StubServer.str(user, "Email") + "，请查收");
		} else {
			if (StubServer.empty(StubServer.str(user, "Mobile")))
				throw new StubServer.Fail(0, "该账号没有绑定手机");
			sendCode(StubServer.str(user, "Mobile"));
			server.message("短信验证码已发送");
		}
		return new JsonPrimitive("");
	}

	private JsonElement resetPassword(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = byAccount(StubServer.need(p, "Account", "请输入账号").trim());
		if (user == null)
			throw new StubServer.Fail(0, "该账号不存在");
		String password = password(p, "Password");
		checkCode(StubServer.str(user, "Mobile"), p.get("validateCode"));
		user.addProperty("Password", password);
		server.message("密码修改成功");
		return new JsonPrimitive("");
	}

	private JsonElement edit(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		user.addProperty("RealName", StubServer.need(p, "RealName", "请输入真实姓名"));
		user.addProperty("UserName", StubServer.need(p, "UserName", "请输入昵称"));
		server.message("保存成功");
		return new JsonPrimitive("");
	}

	private JsonElement uploadImage(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String file = StubServer.need(p, "upFile", "请选择图片");
		String path = "/Images/upload/avatar_" + StubServer.str(user, "UserId") + "_" + System.currentTimeMillis() + ".jpg";
		server.file(path, file.getBytes(ISO_8859_1));
		user.addProperty("PhotoUrl", PHOTO_HOST + path);
		server.message("上传成功");
		return new JsonPrimitive(PHOTO_HOST + path);
	}

	private JsonElement editMobile(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String mobile = mobile(p, "Mobile");
		JsonObject owner = byAccount(mobile);
		if (owner != null && owner != user)
			throw new StubServer.Fail(0, "该手机号已被其他账号使用");
		checkCode(mobile, p.get("ValidateCode"));
		user.addProperty("Mobile", mobile);
		server.message("手机绑定成功");
		return new JsonPrimitive("");
	}

	private JsonElement editEmail(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String email = StubServer.need(p, "Email", "请输入邮箱").trim();
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
			throw new StubServer.Fail(0, "邮箱格式不正确");
		JsonObject owner = byAccount(email);
		if (owner != null && owner != user)
			throw new StubServer.Fail(0, "该邮箱已被其他账号使用");
		user.addProperty("Email", email);
		user.addProperty("IsHasEmailVerify", false);
		server.message("邮箱绑定成功");
		return new JsonPrimitive("");
	}

	private JsonElement updatePassword(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		if (!StubServer.str(user, "Password").equals(p.get("oldPassword")))
			throw new StubServer.Fail(0, "旧密码错误");
		user.addProperty("Password", password(p, "password"));
		server.message("密码修改成功");
		return new JsonPrimitive("");
	}
}
