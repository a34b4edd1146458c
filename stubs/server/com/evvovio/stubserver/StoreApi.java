// Stub of the shop's PHP API server (not available): a small working server for tests and the start command.
package com.evvovio.stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

/** The API actions of stores and categories. */
class StoreApi {
	static void register(StubServer server) {
		// the stores with their contact data and map coordinates
		server.on("getCompanyInfo", p -> {
			server.checkToken(p);
			return Map.of("info", server.data().path("stores"));
		});
		// the categories under catId ("0": the top level), each with its subtree in "child"
		server.on("mall_getcategorylistV2", p -> {
			server.checkToken(p);
			String catId = StubServer.param(p, "catId");
			JsonNode list = catId.equals("0") ? server.data().path("categories")
					: find(server.data().path("categories"), catId);
			if (list == null) {
				throw new ApiException(404, "no category " + catId);
			}
			return Map.of("cateslist", list);
		});
	}

	/** The children of the category with this id, searched through the whole tree, or null. */
	private static JsonNode find(JsonNode categories, String id) {
		for (JsonNode c : categories) {
			if (c.path("id").asText().equals(id)) {
				return c.path("child");
			}
			JsonNode below = find(c.path("child"), id);
			if (below != null) {
				return below;
			}
		}
		return null;
	}
}
