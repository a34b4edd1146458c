// Stand-in for the maker's HTTP framework (not served by any registry): a small HTTP client that
// fetches JSON on a background thread, parses it with Jackson into the class the caller names and
// delivers results and errors on the main thread. get() keeps the last good answer of each
// request in memory and hands it to the CacheListener before the network answer.
package com.evvovio.framework.cachefoundation.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

@SuppressWarnings({"unchecked", "rawtypes"})
public class VolleyHttpClient {
	private static final int TIMEOUT_MS = 10000;

	private final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
			.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true)
			.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
	private final Map<String, String> cache = new ConcurrentHashMap<String, String>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Executor executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "VolleyHttpClient");
			t.setDaemon(true);
			return t;
		}
	});

	public VolleyHttpClient(Context context) {
	}

	public void get(String url, Class<?> cls, Response.CacheListener<?> cacheListener,
			Response.Listener<?> listener, Response.ErrorListener errorListener, Map<String, String> params) {
		request(withQuery(url, params), null, cls, listener, cacheListener, errorListener, true);
	}

	public void getWithoutCache(String url, Class<?> cls, Object unused, Response.Listener<?> listener,
			Response.CacheListener<?> cacheListener, Response.ErrorListener errorListener, Map<String, String> params) {
		request(withQuery(url, params), null, cls, listener, null, errorListener, false);
	}

	public void post(String url, Class<?> cls, Object unused, Map<String, String> params,
			Response.Listener<?> listener, Response.CacheListener<?> cacheListener,
			Response.ErrorListener errorListener, boolean unusedFlag) {
		request(url, encode(params), cls, listener, null, errorListener, false);
	}

	/** Clears the cache. */
	public void recycle() {
		cache.clear();
	}

	private void request(final String url, final String body, final Class<?> cls, final Response.Listener listener,
			final Response.CacheListener cacheListener, final Response.ErrorListener errorListener, final boolean useCache) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String cached = useCache ? cache.get(url) : null;
				if (cached != null && cacheListener != null) {
					try {
						final Object obj = mapper.readValue(cached, cls);
						deliver(new Runnable() {
							public void run() { cacheListener.onCacheResponse(obj); }
						});
					} catch (IOException ignored) {
					}
				}
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT_MS);
					conn.setReadTimeout(TIMEOUT_MS);
					if (body != null) {
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					int status = conn.getResponseCode();
					String text = read(status == 200 ? conn.getInputStream() : conn.getErrorStream());
					if (status != 200) {
						String message = conn.getResponseMessage();
						try {
							JsonNode node = mapper.readTree(text);
							if (node != null && node.hasNonNull("message")) {
								message = node.get("message").asText();
							}
						} catch (IOException ignored) {
						}
						fail(errorListener, new VolleyError(status, message));
						return;
					}
					final Object obj = mapper.readValue(text, cls);
					if (useCache) {
						cache.put(url, text);
					}
					if (listener != null) {
						deliver(new Runnable() {
							public void run() { listener.onResponse(obj); }
						});
					}
				} catch (IOException e) {
					fail(errorListener, new VolleyError(0, e.toString()));
				}
			}
		});
	}

	private void fail(final Response.ErrorListener errorListener, final VolleyError error) {
		if (errorListener != null) {
			deliver(new Runnable() {
				public void run() { errorListener.onErrorResponse(error); }
			});
		}
	}

	private void deliver(Runnable r) {
		mainHandler.post(r);
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}

	private static String withQuery(String url, Map<String, String> params) {
		String query = encode(params);
		if (query.length() == 0) {
			return url;
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
	}

	private static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		try {
			// Sorted, so that the same params always give the same cache key.
			for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = e.getValue() == null ? "" : e.getValue();
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
