/*
 * Stand-in for the app's news API server, http://api.newsapp.example:88/, which is not to be had here.
 * A small in-process HTTP server: it answers the form POSTs the app sends, from its own data file
 * (news-data.json beside it) and from what was posted to it before, and each picture address the data
 * names as a plain picture of one colour. Tests and the start run it on
 * 127.0.0.1 and point the JVM at it with the http.proxyHost and http.proxyPort properties, so the app's
 * URL strings stay as they are.
 */
package example.newsapp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class NewsApiServer {

	/** Answers one path: the posted form in, the object to send back as JSON out. */
	public interface Route {
		Object answer(Map<String, String> form);
	}

	public static final String OK = "2002";
	public static final String FAILED = "2001";

	private static final Gson gson = new Gson();

	/** The data file, read once for each server. */
	protected final JsonObject data;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;

	public NewsApiServer() {
		InputStream in = NewsApiServer.class.getResourceAsStream("news-data.json");
		data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		// Each area of the API registers its paths here.
		NewsRoutes.register(this);
		ZssmRoutes.register(this);
		SubjectRoutes.register(this);
		pictures(data);
	}

	/** Serves each picture address (.jpg or .png) under e at its path, as a solid picture. */
	private void pictures(JsonElement e) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
				pictures(entry.getValue());
			}
		} else if (e.isJsonArray()) {
			for (JsonElement item : e.getAsJsonArray()) {
				pictures(item);
			}
		} else if (e.isJsonPrimitive() && e.getAsString().matches("http://.+\\.(jpg|png)")) {
			String address = e.getAsString();
			route(URI.create(address).getPath().substring(1), form -> picture(address));
		}
	}

	/** A 160x120 PNG of one colour, its hue taken from the address, so that pictures tell apart. */
	private static byte[] picture(String address) {
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((address.hashCode() * 0x9E3779B9 >>> 8) / (float) (1 << 24), 0.45f, 0.8f);
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/** Paths match without case, as the app spells some of them in two ways. */
	public void route(String path, Route route) {
		routes.put(path.toLowerCase(), route);
	}

	public NewsApiServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The paths asked for so far, in order. */
	public List<String> requests() {
		return new ArrayList<String>(requests);
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath().replaceFirst("^/+", "");
		requests.add(path);
		Map<String, String> form = parseForm(uri.getRawQuery());
		form.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
		Route route = routes.get(path.toLowerCase());
		int code = 200;
		byte[] body;
		if (route == null) {
			code = 404;
			body = "not found".getBytes(StandardCharsets.UTF_8);
		} else {
			Object answer;
			try {
				answer = route.answer(form);
			} catch (RuntimeException e) {
				answer = status(FAILED, String.valueOf(e.getMessage()));
			}
			body = answer instanceof byte[] ? (byte[]) answer
					: (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static Map<String, String> parseForm(String text) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		if (text == null || text.isEmpty()) {
			return form;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	// Answers in the shape the app's beans read: {"status": "2002", "msg": ..., "data": ...}.

	public static Map<String, Object> status(String status, String msg) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", status);
		answer.put("msg", msg);
		return answer;
	}

	public static Map<String, Object> ok(Object data) {
		Map<String, Object> answer = status(OK, "ok");
		answer.put("data", data);
		return answer;
	}

	/** One page of rows, by the form's pageNo (from 1) and pageSize (default 10). */
	public static JsonArray page(JsonArray rows, Map<String, String> form) {
		int pageNo = intParam(form, "pageNo", 1);
		int pageSize = intParam(form, "pageSize", 10);
		JsonArray page = new JsonArray();
		for (int i = (pageNo - 1) * pageSize; i >= 0 && i < rows.size() && i < pageNo * pageSize; i++) {
			page.add(rows.get(i));
		}
		return page;
	}

	/** The rows whose field has the given value (compared as text). */
	public static JsonArray where(JsonArray rows, String field, String value) {
		JsonArray found = new JsonArray();
		for (JsonElement row : rows) {
			JsonElement v = row.getAsJsonObject().get(field);
			if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
				found.add(row);
			}
		}
		return found;
	}

	public static int intParam(Map<String, String> form, String key, int fallback) {
		try {
			return Integer.parseInt(form.get(key));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	public JsonArray table(String name) {
		return data.getAsJsonArray(name);
	}

	/** Runs it on its own until stopped: java example.newsapp.NewsApiServer [port]. */
	public static void main(String[] args) throws IOException {
		NewsApiServer server = new NewsApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("news API stand-in on 127.0.0.1:" + server.port());
	}
}
