// Stub of the shop's PHP API server (not available): a small working server for tests and the start command.
package com.evvovio.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

/**
 * The API actions of the shopping cart. Data: "mall_goods" (goods with their stock and their specs,
 * each spec with its price and stock) and "carts" (lines: userid, goodsId, specId "0" for none,
 * goodsNum).
 */
class CartApi {
	static void register(StubServer server) {
		// the user's cart lines, one page; a line whose stock can't cover its quantity has state 1
		server.on("mall_getShoppingCart", p -> {
			String userId = user(server, p);
			int size = Integer.parseInt(p.getOrDefault("pageRecords", "8"));
			int page = Integer.parseInt(p.getOrDefault("currentPage", "1"));
			ArrayNode list = JsonNodeFactory.instance.arrayNode();
			int n = 0;
			for (JsonNode line : server.data().path("carts")) {
				if (!line.path("userid").asText().equals(userId) || n++ < (page - 1) * size || list.size() >= size) {
					continue;
				}
				JsonNode goods = goods(server, line.path("goodsId").asText());
				JsonNode spec = spec(goods, line.path("specId").asText());
				ObjectNode item = list.addObject();
				for (String f : new String[] {"id", "name", "imgUrl", "nowPrice", "marketPrice", "integration", "is_shopping"}) {
					item.set(f, goods.get(f));
				}
				item.put("goodsNum", line.path("goodsNum").asInt());
				item.put("state", stock(goods, spec) < line.path("goodsNum").asInt() ? 1 : 0);
				ObjectNode specs = item.putObject("specs");
				if (spec != null) {
					specs.setAll((ObjectNode) spec);
					specs.put("goods_id", goods.path("id").asText());
				}
			}
			ObjectNode result = JsonNodeFactory.instance.objectNode();
			result.set("goodsList", list);
			return result;
		});
		// operating "delete": removes the line (goodsId, spec_id)
		server.on("mall_usedShoppiungCart", p -> {
			String userId = user(server, p);
			if (!"delete".equals(StubServer.param(p, "operating"))) {
				throw new ApiException(400, "unknown operating " + p.get("operating"));
			}
			line(server, userId, StubServer.param(p, "goodsId"), StubServer.param(p, "spec_id"), true);
			return Map.of();
		});
		// stores the quantity when the stock allows it
		server.on("mall_checkCartGoods", p -> {
			String userId = user(server, p);
			ObjectNode line = line(server, userId, StubServer.param(p, "goodsId"), StubServer.param(p, "specId"), false);
			JsonNode goods = goods(server, line.path("goodsId").asText());
			int stock = stock(goods, spec(goods, line.path("specId").asText()));
			int num;
			try {
				num = Integer.parseInt(StubServer.param(p, "goodsNum"));
			} catch (NumberFormatException e) {
				throw new ApiException(400, "Invalid quantity");
			}
			if (num < 1) {
				throw new ApiException(400, "Invalid quantity");
			}
			if (num > stock) {
				throw new ApiException(400, "Only " + stock + " left in stock");
			}
			line.put("goodsNum", num);
			return Map.of("goodsId", goods.path("id").asText(), "goodsStockNum", stock);
		});
	}

	private static String user(StubServer server, Map<String, String> p) throws ApiException {
		server.checkToken(p);
		String userId = StubServer.param(p, "user_id");
		if (server.user(userId) == null) {
			throw new ApiException(403, "unknown user");
		}
		return userId;
	}

	private static JsonNode goods(StubServer server, String id) throws ApiException {
		for (JsonNode g : server.data().path("mall_goods")) {
			if (g.path("id").asText().equals(id)) {
				return g;
			}
		}
		throw new ApiException(404, "no goods " + id);
	}

	/** The goods' spec with this id, or null for "0" (no spec). */
	private static JsonNode spec(JsonNode goods, String specId) throws ApiException {
		if ("0".equals(specId)) {
			return null;
		}
		for (JsonNode s : goods.path("specs")) {
			if (s.path("spec_id").asText().equals(specId)) {
				return s;
			}
		}
		throw new ApiException(404, "no spec " + specId);
	}

	private static int stock(JsonNode goods, JsonNode spec) {
		return (spec != null ? spec : goods).path("stock").asInt();
	}

	/** The user's cart line, removed when asked. */
	private static ObjectNode line(StubServer server, String userId, String goodsId, String specId, boolean remove)
			throws ApiException {
		ArrayNode carts = (ArrayNode) server.data().path("carts");
		for (int i = 0; i < carts.size(); i++) {
			JsonNode line = carts.get(i);
			if (line.path("userid").asText().equals(userId) && line.path("goodsId").asText().equals(goodsId)
					&& line.path("specId").asText().equals(specId)) {
				if (remove) {
					carts.remove(i);
				}
				return (ObjectNode) line;
			}
		}
		throw new ApiException(404, "These goods are not in the cart");
	}
}
