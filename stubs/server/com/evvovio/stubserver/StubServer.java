// Stub of the shop's PHP API server (not available): a small working server for tests and the start command.
package com.evvovio.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves /index.php?g=Api&m=<module>&a=<action> by dispatching on the action to the handlers
 * that the area classes register, and /images/<name> from stubs/server/images. The data is
 * loaded from stubs/server/data/*.json into one in-memory tree that the handlers change.
 */
public class StubServer {
	public interface Handler {
		Object handle(Map<String, String> params) throws ApiException;
	}

	/** One request that reached /index.php. */
	public record Request(String action, Map<String, String> params) {
	}

	private static final Map<Integer, StubServer> RUNNING = new LinkedHashMap<>();

	private final ObjectMapper mapper = new ObjectMapper();
	private final Map<String, Handler> handlers = new HashMap<>();
	private final List<Request> requests = new ArrayList<>();
	private final File root = new File("stubs/server").isDirectory() ? new File("stubs/server") : new File("../stubs/server");
	private final int port;
	private HttpServer http;
	private ObjectNode data;

	private StubServer(int port) {
		this.port = port;
		UserApi.register(this);
		NewsApi.register(this);
		StoreApi.register(this);
		OrderApi.register(this);
		CartApi.register(this);
		AddressApi.register(this);
	}

	/** Starts a server on 127.0.0.1:port, or returns the one already running on that port. */
	public static synchronized StubServer start(int port) {
		StubServer server = RUNNING.get(port);
		if (server == null) {
			server = new StubServer(port);
			server.reset();
			try {
				server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			server.http.createContext("/", server::serve);
			server.http.start();
			RUNNING.put(port, server);
		}
		return server;
	}

	/** The running server (the last started), or null. */
	public static synchronized StubServer get() {
		StubServer last = null;
		for (StubServer s : RUNNING.values()) {
			last = s;
		}
		return last;
	}

	public void stop() {
		synchronized (StubServer.class) {
			RUNNING.remove(port);
		}
		http.stop(0);
	}

	/** Reloads the data files and forgets the recorded requests. */
	public synchronized void reset() {
		ObjectNode fresh = mapper.createObjectNode();
		File[] files = new File(root, "data").listFiles((dir, name) -> name.endsWith(".json"));
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				try {
					fresh.setAll((ObjectNode) mapper.readTree(f));
				} catch (IOException e) {
					throw new IllegalStateException(f + ": " + e, e);
				}
			}
		}
		data = fresh;
		requests.clear();
	}

	public synchronized ObjectNode data() {
		return data;
	}

	public synchronized void on(String action, Handler h) {
		handlers.put(action, h);
	}

	public synchronized List<Request> requests() {
		return new ArrayList<>(requests);
	}

	/** The params of the last request for the action, or null. */
	public synchronized Map<String, String> lastRequest(String action) {
		for (int i = requests.size() - 1; i >= 0; i--) {
			if (requests.get(i).action().equals(action)) {
				return requests.get(i).params();
			}
		}
		return null;
	}

	/** The element of the users array with this userid, or null. */
	public synchronized ObjectNode user(String userId) {
		for (JsonNode u : data.path("users")) {
			if (u.path("userid").asText().equals(userId)) {
				return (ObjectNode) u;
			}
		}
		return null;
	}

	public synchronized void checkToken(Map<String, String> p) throws ApiException {
		if (p.get("token") == null || !p.get("token").equals(data.path("token").asText())) {
			throw new ApiException(403, "token error");
		}
	}

	/** A required param. */
	public static String param(Map<String, String> p, String name) throws ApiException {
		String v = p.get(name);
		if (v == null) {
			throw new ApiException(400, "missing " + name);
		}
		return v;
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/images/")) {
				File f = new File(root, "images/" + path.substring("/images/".length()));
				if (f.isFile()) {
					send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
				} else {
					sendJson(ex, 404, Map.of("message", "no image " + f.getName()));
				}
				return;
			}
			if (!path.equals("/index.php")) {
				sendJson(ex, 404, Map.of("message", "not found " + path));
				return;
			}
			Map<String, String> params = new LinkedHashMap<>();
			parse(ex.getRequestURI().getRawQuery(), params);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			String action = params.get("a");
			int status = 200;
			byte[] body;
			// One request at a time; the answer is turned into JSON before the tree can change again.
			synchronized (this) {
				requests.add(new Request(action, params));
				Handler h = handlers.get(action);
				Object result;
				if (h == null) {
					status = 404;
					result = Map.of("message", "unknown action " + action);
				} else {
					try {
						result = h.handle(params);
					} catch (ApiException e) {
						status = e.status;
						result = Map.of("message", e.getMessage());
					} catch (RuntimeException e) {
						e.printStackTrace();
						status = 500;
						result = Map.of("message", e.toString());
					}
				}
				body = mapper.writeValueAsBytes(result);
			}
			send(ex, status, "application/json; charset=utf-8", body);
		} finally {
			ex.close();
		}
	}

	private static void parse(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
		send(ex, status, "application/json; charset=utf-8", mapper.writeValueAsBytes(body));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
