// Stub of the shop's PHP API server (not available): a small working server for tests and the start command.
package com.evvovio.stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

/** The API actions of albums, panoramas and about-us. */
class NewsApi {
	static void register(StubServer server) {
		// the album with its photos (in the stored order; the app sorts them by sortNum)
		server.on("getTheAlbumV3", p -> Map.of("album",
				find(server.data().path("albums"), "albumId", StubServer.param(p, "albumId"), "no such album")));
		server.on("getThePanorama", p -> {
			server.checkToken(p);
			return Map.of("panora",
					find(server.data().path("panoramas"), "panoraId", StubServer.param(p, "panoraId"), "no such panorama"));
		});
		server.on("getAboutUs", p -> {
			server.checkToken(p);
			return Map.of("introduction", server.data().path("aboutUs").asText());
		});
	}

	private static JsonNode find(JsonNode list, String key, String id, String missing) throws ApiException {
		for (JsonNode item : list) {
			if (item.path(key).asText().equals(id)) {
				return item;
			}
		}
		throw new ApiException(404, missing);
	}
}
