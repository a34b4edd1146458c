// Stub of the shop's PHP API server (not available): a small working server for tests and the start command.
package com.evvovio.stubserver;

/** A failed API call: answered with this HTTP status and {"message": message}. */
public class ApiException extends Exception {
	public final int status;

	public ApiException(int status, String message) {
		super(message);
		this.status = status;
	}
}
