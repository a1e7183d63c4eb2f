// A stand-in for the app's backend (not the real service): a small HTTP + HTTPS server in the test JVM, state in memory.
package com.prilario.cepin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The app's server, played on this machine. The test JVM runs with -Djdk.net.hosts.file=stubs/server/hosts, which maps
 * every host of the code's URLs to 127.0.0.1; this serves http on 80 and https on 443 (a certificate for those hosts is
 * made with the JDK's keytool at start and becomes this JVM's trusted default). Routes by path (any host, any case).
 * Ports 80 and 443 relay each connection to one plain HTTP server on a free port (relay()), %-escaping what the request
 * line's target holds raw (non-ASCII bytes, spaces: the app does not encode a query's values) as a real server takes it.
 * Params: query string (decoded as UTF-8, leniently) and form body (charset from Content-Type),
 * or multipart/form-data (a file part's bytes as ISO-8859-1 chars). An endpoint may set the answer's Message (message())
 * and keep an uploaded file to be served at a path (file()).
 * Answers in GsonRequest's envelope {"Status","ErrorCode","ErrorMessage","Message","Url","Data"}, Data keyed by the
 * app's model field names. State lives in memory, loaded from seed.json and seed/*.json beside the hosts file; images (*.png, *.jpg)
 * are drawn on request, sized by a WxH in the name (e.g. /Images/start_720x1280.png).
 *
 * Test API:
 *   StubServer.start()      starts it, once per JVM (later calls return the running one; a new Robolectric class loader
 *                           takes over the bound sockets with fresh state), returns it. StubServer.get() = start().
 *   reset()                 state back to seed.json; forgets issued tokens, device reports and recorded requests
 *   requests(), requests(path), last(path)   requests received (method, host, path, params), oldest first
 *   expireTokens()          every issued token becomes unknown: auth endpoints then answer ErrorCode 1000
 *   user(key)               stored user (live JsonObject) by Account, Mobile or UserId; devices(): OpenApp reports
 *
 * Endpoints (auth = userId+tokenId of a login, names in any case: none given -> Status false "你还没有登录...";
 * unknown, expired or another user's token -> ErrorCode 1000, after which the app logs in again and repeats):
 *   /Common/OpenApp                       UUID, openRefer: stores the device report; Data ""
 *   /Common/GetAdvertisementList          type (placement: 1 start screen, 2 recommend banner): adverts of it
 *   /User/Login                           account (Account, Mobile or Email), password: LoginBin with a new TokenId
 *   /User/ThirdPartLogin                  uId, type, userName, inviteCode: finds or creates that user; LoginBin
 *   /User/Get                             auth: User
 *   /Common/CollectionStatus              auth: RecordStatus counted from the user's deliveries, messages, collections
 *   /ThridEdition/User/UpdateAppDeviceToken  auth, appDeviceToken: stored on the user (empty at log out); Data ""
 * The endpoints of the other areas stand in their own classes beside this one, each adding its routes with route()
 * (the other account endpoints: AccountRoutes); a route may set the envelope's Url with answerUrl(), and web pages,
 * answered as text/html, are added with page().
 * Any other path: HTTP 404 with Status false, and a "StubServer: no route" line on stderr.
 */
public final class StubServer {

	/** One request received. */
	public static final class Call {
		public final String method, host, path;
		/** Query and form params, keys in any case. */
		public final Map<String, String> params;

		Call(String method, String host, String path, Map<String, String> params) {
			this.method = method;
			this.host = host;
			this.path = path;
			this.params = Collections.unmodifiableMap(params);
		}

		@Override
		public String toString() {
			return method + " " + host + path + " " + params;
		}
	}

	/** A failed answer: Status false, with this ErrorCode and ErrorMessage. */
	static final class Fail extends Exception {
		private static final long serialVersionUID = 1L;
		final int code;

		Fail(int code, String message) {
			super(message, null, false, false);
			this.code = code;
		}
	}

	interface Route {
		JsonElement answer(Map<String, String> p) throws Fail;
	}

	/** System-property slot holding the bound servers, so Robolectric's class loaders share one pair of sockets. */
	private static final String SOCKETS = "stub.server.sockets";
	private static final String NOT_LOGGED_IN = "你还没有登录，请先登录才能使用此功能";
	private static StubServer instance;

	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, Route> pages = new HashMap<>(); // web pages: answer is a string of HTML
	private String answerUrl; // the envelope's Url, set by the route answering
	private final List<Call> requests = new CopyOnWriteArrayList<>();
	private final Map<String, String> tokens = new HashMap<>(); // TokenId -> UserId
	private final Map<String, byte[]> files = new HashMap<>(); // uploaded files by lower-case path
	private String message; // the Message of the answer being made
	private JsonObject data; // seed.json and seed/*.json, as edited since reset()
	private JsonArray users;
	private JsonObject adverts; // placement type -> adverts
	private JsonArray devices;

	private StubServer() {
		routes.put("/common/openapp", this::openApp);
		routes.put("/common/getadvertisementlist", this::advertisementList);
		routes.put("/user/login", this::login);
		routes.put("/user/thirdpartlogin", this::thirdPartLogin);
		routes.put("/user/get", this::getUser);
		routes.put("/common/collectionstatus", this::collectionStatus);
		routes.put("/thridedition/user/updateappdevicetoken", this::updateDeviceToken);
		reset();
		new PositionRoutes(this);
		new LoginBindRoutes(this);
		new CityRoutes(this);
		new InviteRoutes(this);
		new AccountRoutes(this);
		new NewsRoutes(this);
		new CampusRoutes(this);
		new SubscribeRoutes(this);
		new ExamCenterRoutes(this);
		new PlatformRoutes(this);
		new OldAppRoutes(this);
		new ResumeRoutes(this);
		new CompanyRoutes(this);
		new ExamRoutes(this);
	}

	/** Adds an endpoint (path in any case); the endpoints of each area of the app stand in their own file here. */
	void route(String path, Route route) {
		routes.put(path.toLowerCase(Locale.ROOT), route);
	}

	/** Adds a web page (path in any case): the route answers its HTML as a string, sent as text/html. */
	void page(String path, Route page) {
		pages.put(path.toLowerCase(Locale.ROOT), page);
	}

	/** Sets the Url of the envelope that the route now answering makes (empty otherwise). */
	void answerUrl(String url) {
		answerUrl = url;
	}

	public static synchronized StubServer start() {
		if (instance == null) {
			StubServer server = new StubServer();
			HttpServer[] sockets = (HttpServer[]) System.getProperties().get(SOCKETS);
			if (sockets == null) {
				sockets = open();
				System.getProperties().put(SOCKETS, sockets);
			}
			for (HttpServer socket : sockets) {
				try {
					socket.removeContext("/");
				} catch (IllegalArgumentException none) {
				}
				socket.createContext("/", server::handle);
			}
			instance = server;
		}
		return instance;
	}

	public static StubServer get() {
		return start();
	}

	public synchronized StubServer reset() {
		data = new JsonObject();
		List<File> files = new ArrayList<>(Collections.singletonList(new File(dir(), "seed.json")));
		File[] more = new File(dir(), "seed").listFiles((d, name) -> name.endsWith(".json"));
		if (more != null)
			files.addAll(Arrays.asList(more));
		for (File file : files)
			try (Reader in = Files.newBufferedReader(file.toPath(), UTF_8)) {
				for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet())
					data.add(e.getKey(), e.getValue());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		users = data.getAsJsonArray("users");
		adverts = data.getAsJsonObject("adverts");
		devices = new JsonArray();
		tokens.clear();
		files.clear();
		requests.clear();
		return this;
	}

	public List<Call> requests() {
		return new ArrayList<>(requests);
	}

	public List<Call> requests(String path) {
		List<Call> found = new ArrayList<>();
		for (Call call : requests)
			if (call.path.equalsIgnoreCase(path))
				found.add(call);
		return found;
	}

	/** The latest request to this path, or null. */
	public Call last(String path) {
		List<Call> found = requests(path);
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	public synchronized void expireTokens() {
		tokens.clear();
	}

	public synchronized JsonObject user(String key) {
		return find(u -> key.equals(str(u, "Account")) || key.equals(str(u, "Mobile")) || key.equals(str(u, "UserId")));
	}

	public synchronized JsonArray devices() {
		return devices.deepCopy();
	}

	/** Serves these bytes at this path (an upload the app made); dropped at reset(). */
	synchronized void file(String path, byte[] bytes) {
		files.put(path.toLowerCase(Locale.ROOT), bytes);
	}

	/** The Message of the answer (successful or failed) that the running endpoint makes ("" otherwise). */
	void message(String text) {
		message = text;
	}

	/** The live seed data under this top-level key (from seed.json or a file of seed/), as edited since reset(). */
	synchronized JsonElement data(String key) {
		return data.get(key);
	}

	// ---- endpoints

	private JsonElement openApp(Map<String, String> p) throws Fail {
		JsonObject report = new JsonObject();
		report.addProperty("UUID", need(p, "UUID", "设备号不能为空"));
		report.addProperty("OpenRefer", p.getOrDefault("openRefer", ""));
		report.addProperty("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		devices.add(report);
		return new JsonPrimitive("");
	}

	private JsonElement advertisementList(Map<String, String> p) {
		String type = p.get("type");
		JsonArray list = new JsonArray();
		for (Map.Entry<String, JsonElement> placement : adverts.entrySet())
			if (empty(type) || placement.getKey().equals(type))
				list.addAll(placement.getValue().getAsJsonArray().deepCopy());
		return list;
	}

	private JsonElement login(Map<String, String> p) throws Fail {
		String account = need(p, "account", "请输入账号");
		String password = need(p, "password", "请输入密码");
		JsonObject user = find(u -> account.equals(str(u, "Account")) || account.equals(str(u, "Mobile"))
				|| account.equalsIgnoreCase(str(u, "Email")));
		if (user == null || !password.equals(str(user, "Password")))
			throw new Fail(0, "账号或密码错误");
		return loginBin(user);
	}

	private JsonElement thirdPartLogin(Map<String, String> p) throws Fail {
		String uid = need(p, "uId", "第三方账号不能为空");
		String type = need(p, "type", "登录方式不能为空");
		JsonObject user = find(u -> type.equalsIgnoreCase(str(u, "ThirdType")) && uid.equals(str(u, "ThirdUid")));
		if (user == null) {
			user = newUser();
			user.addProperty("UserName", p.getOrDefault("userName", ""));
			user.addProperty("ThirdType", type);
			user.addProperty("ThirdUid", uid);
			user.addProperty("InviteCode", p.getOrDefault("inviteCode", ""));
		}
		return loginBin(user);
	}

	/** A new stored user with the next UserId. */
	JsonObject newUser() {
		int id = 10000;
		for (JsonElement u : users)
			id = Math.max(id, Integer.parseInt(str(u.getAsJsonObject(), "UserId")));
		JsonObject user = new JsonObject();
		user.addProperty("UserId", String.valueOf(id + 1));
		users.add(user);
		return user;
	}

	private JsonElement getUser(Map<String, String> p) throws Fail {
		return pick(auth(p), "Account", "UserName", "Mobile", "Gender", "BirthDate", "PhotoUrl", "PersonalitySignature",
				"RealName", "Email", "SchoolId", "School", "MajorKey", "Major");
	}

	private JsonElement collectionStatus(Map<String, String> p) throws Fail {
		JsonObject user = auth(p);
		int unread = 0;
		for (JsonElement message : list(user, "Messages"))
			if (!bool(message.getAsJsonObject(), "IsRead"))
				unread++;
		JsonObject status = new JsonObject();
		status.addProperty("ApplyPositionCount", list(user, "Delivered").size());
		status.addProperty("MessageUnReadCount", unread);
		status.addProperty("CollPositionCount", list(user, "CollectedPositions").size());
		status.addProperty("CollFairCount", list(user, "CollectedFairs").size());
		status.addProperty("CollCompanyCount", list(user, "CollectedCompanies").size());
		return status;
	}

	private JsonElement updateDeviceToken(Map<String, String> p) throws Fail {
		JsonObject user = auth(p);
		user.addProperty("AppDeviceToken", p.getOrDefault("appDeviceToken", ""));
		return new JsonPrimitive("");
	}

	// ---- state helpers

	JsonObject auth(Map<String, String> p) throws Fail {
		String userId = p.get("userId"), token = p.get("tokenId");
		if (empty(userId) || empty(token))
			throw new Fail(0, NOT_LOGGED_IN);
		if (!userId.equals(tokens.get(token)))
			throw new Fail(1000, "登录已过期，请重新登录");
		return find(u -> userId.equals(str(u, "UserId")));
	}

	/** Issues a new token for this user and answers as model/LoginBin. */
	JsonObject loginBin(JsonObject user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, str(user, "UserId"));
		user.addProperty("LastActiveTime", new SimpleDateFormat("yy/MM/dd HH:mm:ss").format(new Date()));
		JsonObject bin = pick(user, "UserId", "UserName", "RealName", "LastActiveTime", "PhotoUrl", "PersonalitySignature",
				"Email", "IsHasEmailVerify");
		bin.addProperty("TokenId", token);
		bin.addProperty("ExpiresIn", 7777440);
		bin.addProperty("ResumeCount", list(user, "Resumes").size());
		bin.addProperty("Moblie", str(user, "Mobile"));
		return bin;
	}

	JsonObject find(Predicate<JsonObject> test) {
		for (JsonElement u : users)
			if (test.test(u.getAsJsonObject()))
				return u.getAsJsonObject();
		return null;
	}

	static String need(Map<String, String> p, String key, String error) throws Fail {
		String value = p.get(key);
		if (empty(value))
			throw new Fail(0, error);
		return value;
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	static boolean bool(JsonObject o, String key) {
		return o.has(key) && o.get(key).getAsBoolean();
	}

	/** The array under key, made empty if missing (so later writes land in the user). */
	static JsonArray list(JsonObject o, String key) {
		if (!o.has(key))
			o.add(key, new JsonArray());
		return o.getAsJsonArray(key);
	}

	static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String key : keys)
			if (from.has(key))
				o.add(key, from.get(key).deepCopy());
		return o;
	}

	// ---- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			decode(ex.getRequestURI().getRawQuery(), UTF_8, false, params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = ex.getRequestBody().readAllBytes();
			if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))
				decode(new String(body, ISO_8859_1), charset(type), true, params);
			else if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data"))
				multipart(body, type, params);
			requests.add(new Call(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Host"), path, params));

			String key = path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
			if (key.matches(".*\\.(png|jpe?g|gif)")) {
				byte[] uploaded;
				synchronized (this) {
					uploaded = files.get(key);
				}
				send(ex, 200, uploaded != null ? "image/jpeg" : "image/png", uploaded != null ? uploaded : image(path));
				return;
			}
			Route page = pages.get(key);
			if (page != null) {
				try {
					synchronized (this) {
						send(ex, 200, "text/html; charset=utf-8", page.answer(params).getAsString());
					}
				} catch (Fail fail) {
					send(ex, 404, "text/html; charset=utf-8", "<html><body>" + fail.getMessage() + "</body></html>");
				}
				return;
			}
			Route route = routes.get(key);
			JsonObject answer;
			if (route == null) {
				System.err.println("StubServer: no route for " + ex.getRequestMethod() + " " + path);
				send(ex, 404, "application/json; charset=utf-8", envelope(false, 0, "接口不存在", null));
				return;
			}
			try {
				synchronized (this) {
					message = "";
					answerUrl = "";
					answer = envelope(true, 0, "", route.answer(params));
					answer.addProperty("Message", message);
					answer.addProperty("Url", answerUrl);
				}
			} catch (Fail fail) {
				answer = envelope(false, fail.code, fail.getMessage(), null);
				answer.addProperty("Message", message);
			}
			send(ex, 200, "application/json; charset=utf-8", answer);
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=utf-8", envelope(false, 0, "服务器错误", null));
		} finally {
			ex.close();
		}
	}

	private static JsonObject envelope(boolean status, int code, String error, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("Status", status);
		o.addProperty("ErrorCode", code);
		o.addProperty("ErrorMessage", error);
		o.addProperty("Message", "");
		o.addProperty("Url", "");
		if (data != null)
			o.add("Data", data);
		return o;
	}

	private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
		byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Connection", "close"); // one request per relayed connection
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	private static Charset charset(String contentType) {
		Matcher m = Pattern.compile("charset=\"?([\\w.:-]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
		try {
			return m.find() ? Charset.forName(m.group(1)) : UTF_8;
		} catch (IllegalArgumentException unknown) {
			return UTF_8;
		}
	}

	/** k=v&k2=v2 pairs into out; %XX decoded where well-formed, anything else kept as sent. */
	private static void decode(String raw, Charset charset, boolean plusIsSpace, Map<String, String> out) {
		if (raw == null)
			return;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = unescape(eq < 0 ? pair : pair.substring(0, eq), charset, plusIsSpace);
			if (!key.isEmpty())
				out.put(key, eq < 0 ? "" : unescape(pair.substring(eq + 1), charset, plusIsSpace));
		}
	}

	/** multipart/form-data parts into out: text as sent (charset of the part, UTF-8 otherwise), a file's bytes as ISO-8859-1 chars. */
	private static void multipart(byte[] body, String contentType, Map<String, String> out) {
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
		if (!b.find())
			return;
		String all = new String(body, ISO_8859_1), delimiter = "--" + b.group(1);
		for (String part : all.split(Pattern.quote(delimiter))) {
			int end = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
			if (!name.find())
				continue;
			String head = part.substring(0, end), value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
			Matcher type = Pattern.compile("Content-Type:(.*)", Pattern.CASE_INSENSITIVE).matcher(head);
			boolean file = head.contains("filename=");
			out.put(name.group(1), file ? value : new String(value.getBytes(ISO_8859_1), type.find() ? charset(type.group(1)) : UTF_8));
		}
	}

	private static String unescape(String s, Charset charset, boolean plusIsSpace) {
		byte[] in = s.getBytes(s.chars().allMatch(c -> c < 256) ? ISO_8859_1 : UTF_8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < in.length; i++) {
			int hi = i + 2 < in.length ? Character.digit(in[i + 1], 16) : -1;
			int lo = i + 2 < in.length ? Character.digit(in[i + 2], 16) : -1;
			if (in[i] == '%' && hi >= 0 && lo >= 0) {
				out.write(hi * 16 + lo);
				i += 2;
			} else {
				out.write(in[i] == '+' && plusIsSpace ? ' ' : in[i]);
			}
		}
		return new String(out.toByteArray(), charset);
	}

	/** A plain PNG, sized by the first WxH in the path (200x200 otherwise), its colour taken from the path. */
	private static byte[] image(String path) throws IOException {
		Matcher m = Pattern.compile("(\\d{1,4})x(\\d{1,4})").matcher(path);
		boolean sized = m.find();
		int w = sized ? Math.max(1, Integer.parseInt(m.group(1))) : 200;
		int h = sized ? Math.max(1, Integer.parseInt(m.group(2))) : 200;
		int[] pixels = new int[w * h];
		Arrays.fill(pixels, 0x5bc4bb ^ (path.hashCode() & 0x3f3f3f));
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		img.setRGB(0, 0, w, h, pixels, 0, w);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---- start-up

	/** The folder of the hosts file named by -Djdk.net.hosts.file (stubs/server otherwise). */
	private static File dir() {
		String hosts = System.getProperty("jdk.net.hosts.file");
		return hosts != null ? new File(hosts).getAbsoluteFile().getParentFile() : new File("stubs/server");
	}

	private static HttpServer[] open() {
		try {
			List<String> hosts = new ArrayList<>();
			for (String line : Files.readAllLines(new File(dir(), "hosts").toPath())) {
				String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
				hosts.addAll(Arrays.asList(words).subList(Math.min(1, words.length), words.length));
			}
			SSLContext[] ssl = certificate(hosts);
			InetAddress local = InetAddress.getByName("127.0.0.1");
			HttpServer http = HttpServer.create(new InetSocketAddress(local, 0), 50);
			ServerSocket[] fronts = { new ServerSocket(80, 50, local),
					ssl[0].getServerSocketFactory().createServerSocket(443, 50, local) };
			java.util.concurrent.ExecutorService pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			});
			http.setExecutor(pool);
			// started from a daemon thread, so its dispatcher thread is a daemon too and lets the JVM end
			Thread starter = new Thread(http::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
			for (ServerSocket front : fronts)
				pool.execute(() -> {
					try {
						while (true) {
							Socket client = front.accept();
							pool.execute(() -> relay(client, http.getAddress()));
						}
					} catch (IOException closed) {
					}
				});
			SSLContext.setDefault(ssl[1]);
			HttpsURLConnection.setDefaultSSLSocketFactory(ssl[1].getSocketFactory());
			return new HttpServer[] { http };
		} catch (Exception e) {
			throw new IllegalStateException("StubServer did not start: " + e, e);
		}
	}

	/**
	 * Passes one connection of port 80 or 443 on to the server, its request line's target %-escaped where it holds raw
	 * bytes that com.sun.net.httpserver refuses with 400 (non-ASCII, spaces, quotes...), and asks for one request only.
	 */
	private static void relay(Socket client, InetSocketAddress to) {
		try (Socket c = client; Socket server = new Socket(to.getAddress(), to.getPort())) {
			InputStream in = new BufferedInputStream(client.getInputStream());
			OutputStream out = server.getOutputStream();
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0 && b != '\n';)
				line.write(b);
			String head = new String(line.toByteArray(), ISO_8859_1).trim();
			int from = head.indexOf(' ') + 1, end = head.lastIndexOf(' ');
			StringBuilder target = new StringBuilder();
			for (char ch : head.substring(from, Math.max(from, end)).toCharArray())
				target.append(ch <= ' ' || ch > '~' || "\"<>\\^`{|}".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
			out.write((head.substring(0, from) + target + head.substring(Math.max(from, end)) + "\r\nConnection: close\r\n")
					.getBytes(ISO_8859_1));
			Thread up = new Thread(() -> {
				try {
					in.transferTo(out);
				} catch (IOException closed) {
				}
			});
			up.setDaemon(true);
			up.start();
			server.getInputStream().transferTo(client.getOutputStream());
		} catch (IOException gone) {
		}
	}

	/** [server context with a new self-signed certificate for these hosts, client context trusting it]. */
	private static SSLContext[] certificate(List<String> hosts) throws Exception {
		File store = File.createTempFile("stub-server", ".p12");
		store.delete();
		store.deleteOnExit();
		StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
		for (String host : hosts)
			san.append(",dns:").append(host);
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
				"-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=stub server", "-ext", san.toString(), "-storetype", "PKCS12", "-keystore", store.getPath(),
				"-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
		String said = new String(keytool.getInputStream().readAllBytes());
		if (keytool.waitFor() != 0)
			throw new IOException("keytool: " + said);
		char[] pass = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, pass);
		SSLContext server = SSLContext.getInstance("TLS");
		server.init(kmf.getKeyManagers(), null, null);

		KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
		trusted.load(null, null);
		trusted.setCertificateEntry("stub", keys.getCertificate("stub"));
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trusted);
		SSLContext client = SSLContext.getInstance("TLS");
		client.init(null, tmf.getTrustManagers(), null);
		return new SSLContext[] { server, client };
	}
}
