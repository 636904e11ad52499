/*
 * Stand-in for the game's server (version check, app wall list, save user): not the real service.
 * It serves, per app, the config and app wall rows it holds (loaded from stubs/gameapi/data.json,
 * changeable by tests) and keeps the users that are sent to it.
 */
package gameapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameApiServer {
	public static final String DATA_FILE = "stubs/gameapi/data.json";

	private final HttpServer server;
	private final Map<String, JSONObject> configs = new ConcurrentHashMap<String, JSONObject>();
	private final Map<String, JSONArray> appWalls = new ConcurrentHashMap<String, JSONArray>();
	private final Map<String, Map<String, String>> users = new ConcurrentHashMap<String, Map<String, String>>();

	public GameApiServer(int port) throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
		JSONObject config = data.getJSONObject("config");
		for (Iterator<String> apps = config.keys(); apps.hasNext();) {
			String app = apps.next();
			configs.put(app, config.getJSONObject(app));
		}
		JSONObject walls = data.getJSONObject("appwalls");
		for (Iterator<String> apps = walls.keys(); apps.hasNext();) {
			String app = apps.next();
			appWalls.put(app, walls.getJSONArray(app));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/gameapi/", this::handle);
		server.start();
	}

	public static GameApiServer start(int port) throws IOException, JSONException {
		return new GameApiServer(port);
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/gameapi";
	}

	public void stop() {
		server.stop(0);
	}

	/** The reply of version/check for the app: {"version":{...},"adswitch":{...}}. */
	public JSONObject getConfig(String app) {
		return configs.get(app);
	}

	public void setConfig(String app, JSONObject config) {
		configs.put(app, config);
	}

	public JSONArray getAppWalls(String app) {
		return appWalls.get(app);
	}

	public void setAppWalls(String app, JSONArray rows) {
		appWalls.put(app, rows);
	}

	/** The users sent to saveMobileuser, by uuid, each with all its parameters. */
	public Map<String, Map<String, String>> getUsers() {
		return users;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String app = params.get("app");
		String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
		int status = 200;
		String reply;
		try {
			if (path.equals("/gameapi/version/check") && app != null && configs.containsKey(app)) {
				reply = configs.get(app).toString();
			} else if (path.equals("/gameapi/appwall/list")) {
				JSONArray rows = app == null ? null : appWalls.get(app);
				reply = new JSONObject().put("list", rows == null ? new JSONArray() : rows).toString();
			} else if (path.equals("/gameapi/saveMobileuser") && params.get("uuid") != null) {
				users.put(params.get("uuid"), params);
				reply = new JSONObject().put("result", 1).toString();
			} else {
				status = 404;
				reply = new JSONObject().put("result", 0).toString();
			}
		} catch (JSONException e) {
			status = 500;
			reply = "{}";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws Exception {
		GameApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.url());
	}
}
