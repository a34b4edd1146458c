// Stub of the shop's PHP API server (not available): a small working server for tests and the start command.
package com.evvovio.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.LinkedHashMap;
import java.util.Map;

/** The API actions of users and login. */
class UserApi {
	static void register(StubServer server) {
		// GET token, username, password (MD5 hex), version
		server.on("mall_loginV4", p -> {
			server.checkToken(p);
			ObjectNode user = byName(server, StubServer.param(p, "username"));
			if (user == null) {
				throw new ApiException(400, "The user does not exist");
			}
			if (!user.path("password").asText().equalsIgnoreCase(StubServer.param(p, "password"))) {
				throw new ApiException(400, "Wrong password");
			}
			Map<String, Object> result = new LinkedHashMap<>();
			if (user.path("isVerification").asInt() == 1) {
				result.put("isVerification", 1);
			} else {
				result.put("isVerification", 0);
				result.put("userInfo", userInfo(user));
			}
			return result;
		});
		// POST token, wechatid
		server.on("mallWechatLogin", p -> {
			server.checkToken(p);
			return wechatResult(server, StubServer.param(p, "wechatid"));
		});
		// POST token, unionid, needDefaultUser, nicename, headerImg
		server.on("mallWechatRegisterV2", p -> {
			server.checkToken(p);
			return wechatResult(server, StubServer.param(p, "unionid"));
		});
	}

	private static ObjectNode byName(StubServer server, String username) {
		for (JsonNode u : server.data().path("users")) {
			if (u.path("username").asText().equals(username)) {
				return (ObjectNode) u;
			}
		}
		return null;
	}

	/** The user as the app reads it: without the password. */
	private static ObjectNode userInfo(ObjectNode user) {
		ObjectNode info = user.deepCopy();
		info.remove("password");
		return info;
	}

	/** userstatus 1 with the user the WeChat id is bound to, 2 when it is not bound. */
	private static Map<String, Object> wechatResult(StubServer server, String wechatId) {
		Map<String, Object> result = new LinkedHashMap<>();
		for (JsonNode bind : server.data().path("wechat")) {
			ObjectNode user = server.user(bind.path("userid").asText());
			if (bind.path("wechatid").asText().equals(wechatId) && user != null) {
				result.put("userstatus", 1);
				result.put("userInfo", userInfo(user));
				return result;
			}
		}
		result.put("userstatus", 2);
		return result;
	}
}
