// Stub of the shop's PHP API server (not available): a small working server for tests and the start command.
package com.evvovio.stubserver;

import static com.evvovio.stubserver.StubServer.param;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The API actions of orders, balance and payment. Orders live in data "orders" (order_status 0 unpaid,
 * 1 paid, 2 cancelled; shipping_status 0 not shipped, 1 shipped, 2 received); a user's balance is
 * "balance" in data "users"; the part of an unpaid order already taken from the balance is its
 * "balanceamount".
 */
class OrderApi {
	private static final JsonNodeFactory JSON = JsonNodeFactory.instance;
	private static final Map<String, String> PAY_NAMES = Map.of("1", "Alipay", "2", "WeChat Pay");

	static void register(StubServer server) {
		server.on("mallOrderlistV2", p -> list(server, p));
		server.on("mall_getOrderDetailV5", p -> {
			server.checkToken(p);
			return detail(order(server, param(p, "userid"), param(p, "orderid")));
		});
		server.on("mall_getAccountBalance", p -> {
			server.checkToken(p);
			ObjectNode result = JSON.objectNode();
			result.putObject("accountbalance").put("totalbalance", user(server, param(p, "userid")).path("balance").asDouble());
			result.put("salespromotion", "Top up 100, get 10 free");
			return result;
		});
		server.on("mall_orderInfoVerificationV4", p -> detail(verify(server, p)));
		server.on("mall_orderInfoVerificationWXV3", p -> {
			ObjectNode result = detail(verify(server, p));
			ObjectNode wx = result.putObject("wxorder");
			wx.put("appid", "wx3e9b4d27f3a1c0de");
			wx.put("mchid", "1230000109");
			wx.put("perpayid", "wx20240520" + param(p, "orderId"));
			wx.put("noncestr", Long.toHexString(System.nanoTime()));
			wx.put("tradetype", "APP");
			wx.put("deviceinfo", p.get("deviceinfo"));
			return result;
		});
		server.on("mall_setOrderPayedV2", p -> {
			server.checkToken(p);
			ObjectNode order = unpaid(order(server, param(p, "user_id"), param(p, "order_id")));
			markPaid(order, PAY_NAMES.getOrDefault(param(p, "payType"), "Online"));
			return Map.of("message", "ok");
		});
		server.on("setOrderCancel", p -> {
			server.checkToken(p);
			ObjectNode user = user(server, param(p, "userid"));
			ObjectNode order = unpaid(order(server, param(p, "userid"), param(p, "orderid")));
			user.put("balance", money(user.path("balance").asDouble() + order.path("balanceamount").asDouble()));
			order.put("balanceamount", 0.0);
			order.put("order_status", 2);
			return Map.of("message", "ok");
		});
		server.on("mall_setOrderOpera", p -> {
			server.checkToken(p);
			ObjectNode order = order(server, param(p, "user_id"), param(p, "order_id"));
			if (!"receipt".equals(param(p, "operating"))) {
				throw new ApiException(400, "unknown operation");
			}
			int status = order.path("order_status").asInt(); // paid (1) or out for delivery (7)
			if ((status != 1 && status != 7) || order.path("shipping_status").asInt() != 1) {
				throw new ApiException(400, "the order has not been shipped");
			}
			order.put("shipping_status", 2);
			return Map.of("message", "ok");
		});
	}

	/** One page of the user's orders of a tab: bepaid (unpaid), uponreceipt (paid, not received), other. */
	private static Object list(StubServer server, Map<String, String> p) throws ApiException {
		server.checkToken(p);
		String userId = param(p, "user_id");
		String type = param(p, "orderType");
		int page = Math.max(1, Integer.parseInt(p.getOrDefault("currentPage", "1")));
		int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageRecords", "8")));
		List<JsonNode> found = new ArrayList<>();
		for (JsonNode o : server.data().path("orders")) {
			int status = o.path("order_status").asInt();
			boolean awaitingReceipt = (status == 1 || status == 7) && o.path("shipping_status").asInt() < 2;
			boolean match = switch (type) {
				case "bepaid" -> status == 0;
				case "uponreceipt" -> awaitingReceipt;
				case "other" -> status != 0 && !awaitingReceipt;
				default -> throw new ApiException(400, "unknown orderType " + type);
			};
			if (match && o.path("user_id").asText().equals(userId)) {
				found.add(o);
			}
		}
		found.sort((a, b) -> b.path("add_time").asText().compareTo(a.path("add_time").asText()));
		ObjectNode result = JSON.objectNode();
		ArrayNode rows = result.putArray("orderList");
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			JsonNode o = found.get(i);
			rows.addObject().put("orderId", o.path("order_id").asText()).put("orderSn", o.path("order_sn").asText())
					.put("orderStatus", o.path("order_status").asInt()).put("shippingStatus", o.path("shipping_status").asInt())
					.put("orderAmount", o.path("order_amount").asDouble());
		}
		result.putObject("pageinfo").put("currentPage", page).put("pageRecords", size)
				.put("totalPages", Math.max(1, (found.size() + size - 1) / size)).put("totalRecords", found.size());
		return result;
	}

	/**
	 * Takes balancepay from the user's balance for an unpaid order (a part taken earlier is given back
	 * first); when it covers the whole amount the order is paid.
	 */
	private static ObjectNode verify(StubServer server, Map<String, String> p) throws ApiException {
		server.checkToken(p);
		ObjectNode user = user(server, param(p, "userId"));
		ObjectNode order = unpaid(order(server, param(p, "userId"), param(p, "orderId")));
		double pay;
		try {
			pay = money(Double.parseDouble(param(p, "balancepay")));
		} catch (NumberFormatException e) {
			throw new ApiException(400, "bad balancepay");
		}
		double amount = order.path("order_amount").asDouble();
		double balance = money(user.path("balance").asDouble() + order.path("balanceamount").asDouble());
		if (pay < 0 || pay > amount) {
			throw new ApiException(400, "The balance part must be between 0 and the order amount");
		}
		if (pay > balance) {
			throw new ApiException(400, "Insufficient balance");
		}
		user.put("balance", money(balance - pay));
		order.put("balanceamount", pay);
		if (pay == amount) {
			markPaid(order, "Balance");
		}
		return order;
	}

	private static ObjectNode detail(ObjectNode order) {
		ObjectNode result = JSON.objectNode();
		result.set("detail", order);
		return result;
	}

	private static ObjectNode user(StubServer server, String userId) throws ApiException {
		ObjectNode user = server.user(userId);
		if (user == null) {
			throw new ApiException(404, "no such user");
		}
		return user;
	}

	private static ObjectNode order(StubServer server, String userId, String orderId) throws ApiException {
		for (JsonNode o : server.data().path("orders")) {
			if (o.path("order_id").asText().equals(orderId) && o.path("user_id").asText().equals(userId)) {
				return (ObjectNode) o;
			}
		}
		throw new ApiException(404, "no such order");
	}

	private static ObjectNode unpaid(ObjectNode order) throws ApiException {
		if (order.path("order_status").asInt() != 0) {
			throw new ApiException(400, "The order is not awaiting payment");
		}
		return order;
	}

	private static void markPaid(ObjectNode order, String payName) {
		order.put("order_status", 1);
		order.put("pay_name", payName);
		order.put("pay_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
	}

	private static double money(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
}
