// Stub of the shop's PHP API server (not available): a small working server for tests and the start command.
package com.evvovio.stubserver;

/** The API actions of stores and categories. */
class StoreApi {
	static void register(StubServer server) {
	}
}
