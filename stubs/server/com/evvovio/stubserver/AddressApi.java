// Stub of the shop's PHP API server (not available): a small working server for tests and the start command.
package com.evvovio.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.Map;

/** The API actions of delivery addresses ("addresses" in data/addresses.json, each with its userid). */
class AddressApi {
	static void register(StubServer server) {
		// mall_userAddress: user_id, token, operating; "delete" takes addressId
		server.on("mall_userAddress", p -> {
			server.checkToken(p);
			String userId = StubServer.param(p, "user_id");
			if (server.user(userId) == null) {
				throw new ApiException(404, "no user " + userId);
			}
			String operating = StubServer.param(p, "operating");
			if (operating.equals("delete")) {
				return delete(server, userId, StubServer.param(p, "addressId"));
			}
			throw new ApiException(400, "unknown operating " + operating);
		});
	}

	private static Object delete(StubServer server, String userId, String addressId) throws ApiException {
		ArrayNode addresses = server.data().withArray("addresses");
		for (int i = 0; i < addresses.size(); i++) {
			JsonNode a = addresses.get(i);
			if (a.path("address_id").asText().equals(addressId) && a.path("userid").asText().equals(userId)) {
				addresses.remove(i);
				return Map.of("message", "deleted");
			}
		}
		throw new ApiException(404, "no address " + addressId);
	}
}
