// Stand-in for the maker's HTTP framework (not served by any registry): the listener types
// through which VolleyHttpClient hands over results.
package com.evvovio.framework.volley;

public class Response {
	public interface Listener<T> {
		void onResponse(T response);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}

	public interface CacheListener<T> {
		void onCacheResponse(T response);
	}
}
