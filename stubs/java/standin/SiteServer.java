/*
 * Loads the JSON data file once, dates each job and resume by counting days_ago back from today,
 * copies each job's company name and uid onto it, then serves requests on one static HttpServer.
 * Thumbnail paths are read from the photo folder, and all other paths go through answer, which
 * runs under the instance lock so download lists and news click counts change one request at a
 * time. handle wraps answer's result in the status envelope.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Stands in for the recruitment site's server (www.jobsite.example and its other host names),
 * which can't be had here. It serves the site's web API on 127.0.0.1:80 from the data file
 * stubs/site-data.json: a POST with the form field req holding a JSON object, answered with
 * {"status":"1","info":"","data":...}, or status "0" with the reason in info. Replies escape
 * only quotes and control characters. Downloads and news views are kept in memory only.
 */
public class SiteServer {
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static HttpServer server;
	private final JsonObject data;
	private final Path photos;

	SiteServer(Path dir) throws IOException {
		data = JsonParser.parseString(Files.readString(dir.resolve("site-data.json"))).getAsJsonObject();
		photos = dir.resolve("photo");
		LocalDate today = LocalDate.now();
		for (String list : new String[] { "jobs", "resumes" }) {
			for (JsonElement e : data.getAsJsonArray(list)) {
				JsonObject o = e.getAsJsonObject();
				LocalDate day = today.minusDays(o.get("days_ago").getAsLong());
				o.addProperty("refreshtime", day.toString());
				o.addProperty("rtime", day.toEpochDay());
			}
		}
		for (JsonElement e : data.getAsJsonArray("jobs")) {
			JsonObject job = e.getAsJsonObject();
			JsonObject company = find("companies", job.get("company_id").getAsString());
			job.add("companyname", company.get("companyname"));
			job.add("uid", company.get("uid"));
		}
	}

	/**
	 * Starts the server once in this JVM, from the folder that -Dstubs.dir names (else stubs).
	 * A server already bound to port 80 serves the same data, so that one is used.
	 */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		final SiteServer site = new SiteServer(Paths.get(System.getProperty("stubs.dir", "stubs")));
		try {
			// On a BindException the field server stays null, so each later start() reads the data
			// file again and tries to bind again.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		} catch (BindException e) {
			return;
		}
		server.createContext("/", exchange -> {
			try {
				site.handle(exchange);
			} catch (RuntimeException e) {
				site.send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
			}
		});
		server.setExecutor(Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "site-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	/**
	 * Stops the server, as a site that is down; start() brings it back.
	 */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String uri = exchange.getRequestURI().toString();
		int q = uri.indexOf('?');
		String path = (q < 0 ? uri : uri.substring(0, q)).replaceAll("/+", "/");
		String query = q < 0 ? "" : uri.substring(q + 1);
		if (path.startsWith("/data/photo/thumb/")) {
			Path file = photos.resolve(path.substring("/data/photo/thumb/".length())).normalize();
			if (file.startsWith(photos) && Files.isRegularFile(file)) {
				send(exchange, 200, "image/png", Files.readAllBytes(file));
			} else {
				send(exchange, 404, "text/plain", new byte[0]);
			}
			return;
		}
		JsonObject req = request(exchange);
		Object reply;
		synchronized (this) {
			reply = answer(path, query, req);
		}
		JsonObject body = new JsonObject();
		if (reply instanceof String) {
			body.addProperty("status", "0");
			body.addProperty("info", (String) reply);
		} else {
			body.addProperty("status", "1");
			body.addProperty("info", "");
			body.add("data", (JsonElement) reply);
		}
		send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The reply's data, or a String: the reason for status 0.
	 */
	private Object answer(String path, String query, JsonObject req) {
		switch (path) {
		case "/android/classify.php":
			String type = query.replaceFirst("^.*categorytype=([^&]*).*$", "$1");
			JsonArray all = data.getAsJsonObject("classify").getAsJsonArray(type);
			if (all == null) {
				return "没有这个分类：" + type;
			}
			if (!type.equals("jobs") && !type.equals("district")) {
				return all;
			}
			JsonArray children = new JsonArray();
			for (JsonElement e : all) {
				if (e.getAsJsonObject().get("parentid").getAsString().equals(str(req, "id"))) {
					children.add(e);
				}
			}
			return children;
		case "/android/jobs.php":
			List<JsonObject> jobs = filter(data.getAsJsonArray("jobs"), req,
					"uid", "trade", "district", "sdistrict", "category", "subclass");
			String settr = str(req, "settr");
			if (!settr.isEmpty() && !settr.equals("不限")) {
				// settr is a day limit on days_ago: "3" keeps jobs from the last three days. A
				// value that is not a number throws NumberFormatException, which the handler turns
				// into an HTTP 500 text reply.
				jobs.removeIf(j -> j.get("days_ago").getAsLong() > Long.parseLong(settr));
			}
			keep(jobs, str(req, "key"), "jobs_name", "companyname");
			return page(jobs, req);
		case "/android/jobs-show.php":
			return one("jobs", req, "职位不存在");
		case "/android/company-show.php":
			return one("companies", req, "公司不存在");
		case "/android/news-list.php":
			return page(filter(data.getAsJsonArray("news"), req, "type_id"), req);
		case "/android/news-show.php":
			Object item = one("news", req, "资讯不存在");
			if (item instanceof JsonObject) {
				JsonObject news = (JsonObject) item;
				news.addProperty("click", String.valueOf(news.get("click").getAsInt() + 1));
			}
			return item;
		case "/android/resume.php":
			List<JsonObject> resumes = filter(data.getAsJsonArray("resumes"), req,
					"talent", "experience", "district", "sdistrict", "category", "subclass");
			keep(resumes, str(req, "key"), "fullname", "intention_jobs");
			JsonArray rows = page(resumes, req);
			for (JsonElement e : rows) {
				for (String part : new String[] { "contact", "education", "work", "training" }) {
					e.getAsJsonObject().remove(part);
				}
			}
			return rows;
		case "/android/resume-show.php":
			Object found = one("resumes", req, "简历不存在");
			if (!(found instanceof JsonObject)) {
				return found;
			}
			JsonObject resume = (JsonObject) found;
			JsonObject show = new JsonObject();
			for (String part : new String[] { "education", "work", "training" }) {
				if (resume.has(part)) {
					show.add(part, resume.get(part));
				}
			}
			JsonObject user = user(req);
			if (user != null && user.getAsJsonArray("downloads").contains(resume.get("id"))) {
				show.add("contact", resume.get("contact"));
			}
			JsonObject base = resume.deepCopy();
			for (String part : new String[] { "contact", "education", "work", "training" }) {
				base.remove(part);
			}
			show.add("resume", base);
			return show;
		case "/android/plus/user_download_resume.php":
			JsonObject downloader = user(req);
			if (downloader == null) {
				return "用户名或密码错误";
			}
			Object wanted = one("resumes", req, "简历不存在");
			if (!(wanted instanceof JsonObject)) {
				return wanted;
			}
			JsonElement id = ((JsonObject) wanted).get("id");
			if (!downloader.getAsJsonArray("downloads").contains(id)) {
				downloader.getAsJsonArray("downloads").add(id);
			}
			return GSON.toJsonTree("下载成功，可以查看联系方式了");
		default:
			return "没有这个接口：" + path;
		}
	}

	private JsonObject request(HttpExchange exchange) throws IOException {
		String form;
		try (InputStream in = exchange.getRequestBody()) {
			form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		for (String field : form.split("&")) {
			if (field.startsWith("req=")) {
				JsonElement req = JsonParser.parseString(URLDecoder.decode(field.substring(4), StandardCharsets.UTF_8));
				if (req.isJsonObject()) {
					return req.getAsJsonObject();
				}
			}
		}
		return new JsonObject();
	}

	/**
	 * A string value of req, "" when missing or null.
	 */
	private static String str(JsonObject req, String key) {
		JsonElement e = req.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private JsonObject find(String list, String id) {
		for (JsonElement e : data.getAsJsonArray(list)) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private Object one(String list, JsonObject req, String missing) {
		JsonObject found = find(list, str(req, "id"));
		return found == null ? missing : found;
	}

	private JsonObject user(JsonObject req) {
		for (JsonElement e : data.getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject();
			if (u.get("username").getAsString().equals(str(req, "username"))
					&& u.get("userpwd").getAsString().equals(str(req, "userpwd"))) {
				return u;
			}
		}
		return null;
	}

	/**
	 * The records whose fields equal req's values for keys; an empty or 不限 value is no filter.
	 */
	private static List<JsonObject> filter(JsonArray all, JsonObject req, String... keys) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		next: for (JsonElement e : all) {
			for (String key : keys) {
				String value = str(req, key);
				JsonElement v = e.getAsJsonObject().get(key);
				if (!value.isEmpty() && !value.equals("不限") && (v == null || !v.getAsString().equals(value))) {
					continue next;
				}
			}
			found.add(e.getAsJsonObject());
		}
		return found;
	}

	/**
	 * Keeps the records that hold key in one of the fields; an empty key keeps all.
	 */
	private static void keep(List<JsonObject> list, String key, String... fields) {
		if (key.isEmpty()) {
			return;
		}
		list.removeIf(o -> {
			for (String f : fields) {
				if (o.get(f).getAsString().contains(key)) {
					return false;
				}
			}
			return true;
		});
	}

	/**
	 * Orders by req's displayorder ("field>asc" or "field>desc"; numbers as numbers) and takes
	 * row records from start (all when row is missing).
	 */
	private static JsonArray page(List<JsonObject> list, JsonObject req) {
		String[] order = str(req, "displayorder").split(">");
		if (order.length == 2 && !list.isEmpty() && list.get(0).has(order[0])) {
			String field = order[0];
			Comparator<JsonObject> by = (a, b) -> {
				String x = a.get(field).getAsString(), y = b.get(field).getAsString();
				return x.matches("-?\\d+") && y.matches("-?\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
			};
			list.sort(order[1].equals("desc") ? by.reversed() : by);
		}
		int start = req.has("start") ? req.get("start").getAsInt() : 0;
		int row = req.has("row") ? req.get("row").getAsInt() : list.size();
		JsonArray page = new JsonArray();
		// With 12 records, start 10 and row 5, indexes 10 and 11 are taken. The deep copies mean
		// that removing parts from the rows, as resume.php does, leaves the loaded data unchanged.
		for (int i = Math.max(start, 0); i < Math.min(list.size(), start + row); i++) {
			page.add(list.get(i).deepCopy());
		}
		return page;
	}

	private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
