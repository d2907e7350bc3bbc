package com.obtalor.gamecenter.sdk.offline.testing;

import android.content.Context;

import com.fxlib.util.android.FAProperty;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The game server for tests, on a free loopback port that the SDK's server_url setting is pointed
 * at: records each request and answers like stubs/server (its data files, else an echo of the
 * params), unless a test set a reply for that name.
 */
public class FakeServer {
	private static FakeServer instance;
	public final List<Request> requests = new CopyOnWriteArrayList<Request>();
	private final Map<String, String> replies = new ConcurrentHashMap<String, String>();
	private HttpServer server;

	public static class Request {
		public String path;
		public String body;
		public Map<String, String> params = new HashMap<String, String>();
	}

	public static synchronized FakeServer get() {
		if (instance == null) {
			instance = new FakeServer();
			try {
				HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
				instance.server = server;
				server.createContext("/", instance::handle);
				server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
					Thread thread = new Thread(r);
					thread.setDaemon(true);
					return thread;
				}));
				server.start();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return instance;
	}

	/** Points the SDK's server_url setting (gamecenter/config.txt) at this server. */
	public void pointSdkAtMe(Context context) {
		try {
			Properties config = FAProperty.getProperty(context, "gamecenter/config.txt");
			config.setProperty("server_url", "http://127.0.0.1:" + server.getAddress().getPort());
			Field field = Utils.class.getDeclaredField("config");
			field.setAccessible(true);
			field.set(null, config);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void reset() {
		requests.clear();
		replies.clear();
	}

	/** Answers requests whose path ends in /name with body (null: an empty body). */
	public void reply(String name, String body) {
		replies.put(name, body == null ? "" : body);
	}

	public List<Request> requests(String name) {
		List<Request> found = new ArrayList<Request>();
		for (Request request : requests) {
			if (request.path.endsWith("/" + name)) {
				found.add(request);
			}
		}
		return found;
	}

	private void handle(HttpExchange exchange) {
		try {
			Request request = new Request();
			request.path = exchange.getRequestURI().getPath();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			byte[] buffer = new byte[4096];
			for (int len; (len = in.read(buffer)) != -1;) {
				body.write(buffer, 0, len);
			}
			request.body = body.toString("UTF-8");
			if (!request.body.startsWith("{")) {
				for (String pair : request.body.split("&")) {
					String[] kv = pair.split("=", 2);
					request.params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				}
			}
			requests.add(request);
			String name = request.path.substring(request.path.lastIndexOf('/') + 1);
			String reply = replies.get(name);
			Path data = Paths.get("stubs/server/data", name + ".json");
			if (reply == null) {
				reply = Files.exists(data) ? new String(Files.readAllBytes(data), "UTF-8")
						: "{\"status\":1,\"msg\":\"ok\",\"data\":" + new JSONObject(request.params) + "}";
			}
			byte[] bytes = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}
}
