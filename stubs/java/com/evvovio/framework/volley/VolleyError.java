// Stand-in for the maker's HTTP framework (not served by any registry): a failed request.
package com.evvovio.framework.volley;

public class VolleyError extends Exception {
	/** The HTTP status; 0 when no connection could be made or the body could not be parsed. */
	public int mStatus;
	/** The JSON body's "message" field, or the exception text. */
	public String message;

	public VolleyError(int status, String message) {
		super(message);
		this.mStatus = status;
		this.message = message;
	}
}
