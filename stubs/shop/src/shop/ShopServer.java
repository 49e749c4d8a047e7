package shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import shop.ShopState.*;

/**
 * Stand-in for the shop's back-end, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers every call the app makes (form POSTs, JSON replies) from the state in {@link #state},
 * keeps a session per client through the SHOPSESSION cookie, serves the pictures under /img/ and,
 * under /pay/, the payment gateway's stand-in page ({@link GatewayPage}).
 */
public class ShopServer {
	public final ShopState state;
	private final HttpServer server;
	private final String base;
	private final GatewayPage gateway = new GatewayPage();
	private final Map<String, Function<Req, Object>> api = new HashMap<>();
	private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	/** A request's form and query parameters and its session. */
	static class Req {
		final Map<String, String> params = new HashMap<>();
		Session session;

		/** The parameter, trimmed; "" when it is missing or the text "null". */
		String p(String name) {
			String v = params.get(name);
			return v == null || v.equals("null") ? "" : v.trim();
		}

		int num(String name, int fallback) {
			try {
				return Integer.parseInt(p(name));
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
	}

	private ShopServer(ShopState state) throws IOException {
		this.state = state;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		base = "http://127.0.0.1:" + getPort();
		server.createContext("/", this::serve);
		route();
	}

	/** Starts a server on 127.0.0.1 at a free port, with fresh state from the seed. */
	public static ShopServer start() throws IOException {
		ShopServer s = new ShopServer(ShopState.load());
		s.server.start();
		return s;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Lets the payment gateway's stand-in report this order paid, and marks the order paid. */
	public void setPaid(String orderNo) {
		synchronized (state) {
			gateway.setPaid(orderNo);
			Order o = ShopState.find(state.orders, x -> x.orderNo.equals(orderNo));
			if (o != null && (o.status.equals("unpaid") || o.status.equals("cod"))) {
				o.status = o.status.equals("unpaid") ? "paid" : "shipped";
			}
		}
	}

	private void route() {
		api.put("/indexPage/getAll.html", this::index);
		api.put("/product/productCategory.html", this::categories);
		api.put("/login.html", this::login);
		api.put("/register/submit.html", this::register);
		api.put("/account/appUser.html", this::profile);
		api.put("/account/updateAppUser.html", this::updateProfile);
		api.put("/account/shippingAddress.html", this::addresses);
		api.put("/account/saveShippingAddress.html", this::saveAddress);
		api.put("/account/deleteShippingAddress.html", this::deleteAddress);
		api.put("/product/productById.html", this::product);
		api.put("/account/changePassword.html", this::changePassword);
		api.put("/cart/shoppingcart.html", this::cartLines);
		api.put("/cart/deleteCartProduct.html", this::deleteCartLine);
		api.put("/cart/changeCartProductCount.html", this::changeCartCount);
		api.put("/account/addWishList.html", this::addWish);
		api.put("/account/wishList.html", this::wishList);
		api.put("/account/dellWishList.html", this::deleteWish);
		api.put("/account/myOrders.html", this::orders);
		api.put("/account/myGiftCard.html", this::giftCards);
		api.put("/cart/addCart.html", this::addCart);
		api.put("/product/search.html", this::search);
		api.put("/order/checkout.html", this::checkout);
		api.put("/order/saveGiftCertificateData.html", this::applyGiftCard);
		api.put("/order/saveConsignee.html", this::saveConsignee);
		api.put("/brand/search.html", this::brands);
		api.put("/product/daliySaleList.html", r -> obj("offPublishTime", String.valueOf(saleLeft()), "list", goods(daily())));
		api.put("/product/wholesaleList.html", r -> catalog(r, tagged("wholesale")));
		api.put("/product/newArrivals.html", r -> catalog(r, newArrivals()));
		api.put("/loginOut.html", this::logout);
		api.put("/order/placeOrder.html", this::placeOrder);
		api.put("/order/savePaymentMethod.html", this::savePaymentMethod);
		api.put("/order/checkoutSucc.html", this::paymentForm);
		api.put("/account/orderDetail.html", this::orderDetail);
		api.put("/order/salesOrderCancel.html", this::cancelOrder);
		api.put("/order/salesOrderConfirm.html", this::confirmOrder);
		api.put("/product/getSkuInfo.html", this::skuInfo);
		api.put("/product/clickAndShip.html", r -> obj("productList", goods(page(tagged("ship"), r))));
	}

	// ---- HTTP ----

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			if (path.startsWith("/img/")) {
				image(ex, path);
				return;
			}
			Req r = new Req();
			parse(ex.getRequestURI().getRawQuery(), r.params);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), r.params);
			synchronized (state) {
				r.session = session(ex);
				if (path.startsWith("/pay/")) {
					send(ex, "text/html", payPage(path, r));
					return;
				}
				Function<Req, Object> handler = api.get(path);
				Object reply = handler == null ? err("404", "No such service: " + path) : handler.apply(r);
				send(ex, "application/json", gson.toJson(reply));
			}
		} catch (RuntimeException e) {
			send(ex, "application/json", gson.toJson(err("500", String.valueOf(e))));
		} finally {
			ex.close();
		}
	}

	private static void parse(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			into.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private Session session(HttpExchange ex) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
			for (String cookie : header.split(";")) {
				String[] kv = cookie.trim().split("=", 2);
				if (kv[0].equals("SHOPSESSION") && kv.length == 2 && state.sessions.containsKey(kv[1])) {
					return state.sessions.get(kv[1]);
				}
			}
		}
		Session s = new Session();
		s.id = UUID.randomUUID().toString().replace("-", "");
		state.sessions.put(s.id, s);
		ex.getResponseHeaders().add("Set-Cookie", "SHOPSESSION=" + s.id + "; Path=/");
		return s;
	}

	private static void send(HttpExchange ex, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	/** /img/x.png, and /img/x-gallery.png (a colour's swatch) as the same picture. */
	private void image(HttpExchange ex, String path) throws IOException {
		String name = path.substring(5).replace("-gallery", "");
		InputStream in = name.matches("[a-z0-9]+\\.png") ? ShopServer.class.getResourceAsStream("/shop/img/" + name) : null;
		if (in == null) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		try (in) {
			byte[] bytes = in.readAllBytes();
			ex.getResponseHeaders().set("Content-Type", "image/png");
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
		}
	}

	/** The gateway's form target /pay/gateway.html (orderRef posted) and /pay/{orderNo}/{success,fail,cancel}.html. */
	private String payPage(String path, Req r) {
		String[] parts = path.split("/");
		String orderNo = (parts.length == 4 ? parts[2] : r.p("orderRef")).replaceAll("[^A-Za-z0-9]", "");
		Order o = ShopState.find(state.orders, x -> x.orderNo.equals(orderNo));
		return gateway.render(orderNo, o == null ? null : ShopState.money(o.totals.total));
	}

	// ---- replies ----

	static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	static Map<String, Object> err(String code, String msg) {
		return obj("code", code, "msg", msg);
	}

	static Map<String, Object> ok(String msg) {
		return err("200", msg);
	}

	static Map<String, Object> signInFirst() {
		return err("518", "Please sign in again");
	}

	private String img(String name) {
		return base + "/img/" + name + ".png";
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	private Map<String, Object> goods(Product p) {
		return obj("productId", p.id, "productName", p.name, "price", ShopState.money(p.price), "listPrice",
				ShopState.money(p.list), "imageUrl", img(p.img), "brandName", state.brandName(p.brand));
	}

	private List<Object> goods(List<Product> products) {
		List<Object> out = new ArrayList<>();
		for (Product p : products) {
			out.add(goods(p));
		}
		return out;
	}

	private static <T> List<T> page(List<T> all, Req r) {
		int size = Math.max(1, r.num("pageSize", 10));
		long from = (Math.max(1, r.num("currentPage", 1)) - 1L) * size;
		return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
	}

	/** The signed-in user of the session; null when there is none or the request names another user. */
	private User signedIn(Req r, String userParam) {
		User u = r.session.userId == null ? null : state.user(r.session.userId);
		String claimed = userParam == null ? "" : r.p(userParam);
		return u == null || !claimed.isEmpty() && !claimed.equals(u.appUserId) ? null : u;
	}

	// ---- catalogue ----

	private List<Product> tagged(String tag) {
		List<Product> out = new ArrayList<>();
		for (Product p : state.products) {
			if (p.has(tag)) {
				out.add(p);
			}
		}
		return out;
	}

	private List<Product> newArrivals() {
		List<Product> out = tagged("new");
		java.util.Collections.reverse(out);
		return out;
	}

	private int saleLeft() {
		return (int) Math.max(0, Math.min(Integer.MAX_VALUE, state.dailySaleEnds - System.currentTimeMillis()));
	}

	private List<Product> daily() {
		return saleLeft() > 0 ? tagged("daily") : new ArrayList<>();
	}

	private static List<Product> inPath(List<Product> products, String path) {
		List<Product> out = new ArrayList<>();
		for (Product p : products) {
			if (p.category.path.startsWith(path)) {
				out.add(p);
			}
		}
		return out;
	}

	private Object index(Req r) {
		List<Object> ads = new ArrayList<>();
		for (Banner b : state.banners) {
			Category c = b.categoryId == null ? null : state.category(b.categoryId);
			ads.add(obj("advertisementName", b.name, "url", img(b.img), "linkType", b.linkType, "productId",
					text(b.productId), "categoryId", text(b.categoryId), "categoryPath", c == null ? "" : c.path,
					"categoryName", c == null ? "" : c.name, "activityName", text(b.activityName)));
		}
		List<Object> sections = new ArrayList<>();
		for (Section s : state.sections) {
			Map<String, Object> m = obj("defaultName", s.defaultName);
			List<Product> products;
			switch (s.defaultName) {
				case "DALIY SELL":
					m.put("offPublishTime", String.valueOf(saleLeft()));
					products = daily();
					break;
				case "GOODS WOW":
					products = tagged("wholesale");
					break;
				case "NEW ARRIVALS":
					products = newArrivals();
					break;
				case "GROCERIES SALE":
					String path = state.category(s.categoryId).path;
					m.put("cateCodePath", path);
					products = inPath(state.products, path);
					break;
				case "CLICK AND SHIP":
					products = tagged("ship");
					break;
				case "TOP SELLING":
					products = new ArrayList<>(state.products);
					products.sort(Comparator.comparingInt((Product p) -> -p.sales));
					break;
				default:
					products = new ArrayList<>();
			}
			m.put("list", goods(products.subList(0, Math.min(6, products.size()))));
			sections.add(m);
		}
		return obj("ad_list", ads, "product_list", sections);
	}

	private Object categories(Req r) {
		return List.of(obj("children", nodes(state.categories.subList(0, Math.min(8, state.categories.size())))));
	}

	private List<Object> nodes(List<Category> categories) {
		List<Object> out = new ArrayList<>();
		for (int i = 0; i < categories.size(); i++) {
			Category c = categories.get(i);
			String parentId = c.parent == null ? "0" : c.parent.id;
			out.add(obj("categoryId", c.id, "categoryName", c.name, "categoryPath", c.path, "cateLevel", c.level,
					"parentId", parentId, "patrtId", parentId, "parentPath", c.parent == null ? "" : c.parent.path,
					"groupColor", i, "children", nodes(c.children)));
		}
		return out;
	}

	private Object brands(Req r) {
		Category c = state.category(r.p("categoryId"));
		List<Product> products = c == null ? state.products : inPath(state.products, c.path);
		List<Object> out = new ArrayList<>();
		for (Named b : state.brands) {
			if (ShopState.find(products, p -> p.brand.equals(b.id)) != null) {
				out.add(obj("brandId", b.id, "brandName", b.name));
			}
		}
		return out;
	}

	/** Keyword, category path, brand name and price range; sort 1 price down, 2 price up, 3 sales. */
	private Object search(Req r) {
		String keyword = r.p("keyword").toLowerCase(), path = r.p("cateCodePath"), brand = r.p("brand");
		double from = money(r.p("startPrice"), 0), to = money(r.p("endPrice"), Double.MAX_VALUE);
		List<Product> found = new ArrayList<>();
		for (Product p : inPath(state.products, path)) {
			String brandName = state.brandName(p.brand);
			if ((p.name + " " + brandName).toLowerCase().contains(keyword) && (brand.isEmpty() || brand.equals(brandName))
					&& p.price >= from && p.price <= to) {
				found.add(p);
			}
		}
		switch (r.p("sort")) {
			case "1":
				found.sort(Comparator.comparingDouble((Product p) -> -p.price));
				break;
			case "2":
				found.sort(Comparator.comparingDouble((Product p) -> p.price));
				break;
			case "3":
				found.sort(Comparator.comparingInt((Product p) -> -p.sales));
				break;
			default:
		}
		return obj("productList", goods(page(found, r)));
	}

	private static double money(String text, double fallback) {
		try {
			return text.isEmpty() ? fallback : Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** Wholesale or new arrivals: the top categories holding such products as tabs, and a tab's products. */
	private Object catalog(Req r, List<Product> products) {
		List<Object> tabs = new ArrayList<>();
		for (Category c : state.categories) {
			if (!inPath(products, c.path).isEmpty()) {
				tabs.add(obj("categoryId", c.id, "CategoryName", c.name));
			}
		}
		Category c = state.category(r.p("categoryId"));
		return obj("catalogList", tabs, "list", goods(page(c == null ? products : inPath(products, c.path), r)));
	}

	private Object product(Req r) {
		Product p = state.product(r.p("productId"));
		if (p == null) {
			return err("404", "No such product");
		}
		List<Object> medias = new ArrayList<>(), colors = new ArrayList<>(), sizes = new ArrayList<>(), groups = new ArrayList<>();
		medias.add(obj("mediaUrl", img(p.img)));
		List<Option> seen = new ArrayList<>();
		for (Sku s : p.skus) {
			if (s.color != null && !seen.contains(s.color)) {
				seen.add(s.color);
				Map<String, Object> media = obj("mediaUrl", img(s.color.img));
				if (!medias.contains(media)) {
					medias.add(media);
				}
				colors.add(obj("skuOptionValueType", "2", "skuOptionValue", img(s.color.img + "-gallery"),
						"skuOptionValueName", s.color.name, "skuOptionValueId", s.color.id, "skuOptionId", "2"));
			}
			if (s.size != null && !seen.contains(s.size)) {
				seen.add(s.size);
				sizes.add(obj("skuOptionValueType", "1", "skuOptionValue", s.size.name, "skuOptionValueName", s.size.name,
						"skuOptionValueId", s.size.id, "skuOptionId", "1"));
			}
		}
		if (!colors.isEmpty()) {
			groups.add(obj("optionName", "Color", "optionValues", colors));
		}
		if (!sizes.isEmpty()) {
			groups.add(obj("optionName", "Size", "optionValues", sizes));
		}
		List<Object> skus = new ArrayList<>();
		for (Sku s : p.skus) {
			skus.add(obj("productSkuId", s.id, "price", ShopState.money(s.price), "listPrice", ShopState.money(s.list),
					"skuOptionValueInfo", s.info, "productId", p.id));
		}
		return obj("productId", p.id, "productName", p.name, "price", ShopState.money(p.price), "listPrice",
				ShopState.money(p.list), "metaDescription", p.desc, "serialNo", p.serial == null ? null : "SN" + p.id,
				"serialImage", p.serial == null ? "" : img(p.serial), "defproductSkuImg", img(p.img), "brandName",
				state.brandName(p.brand), "productMedias", medias, "skuOptionAndValues", groups, "productSkus", skus);
	}

	/** The price of the chosen SKU (specString) for the quantity. */
	private Object skuInfo(Req r) {
		Product p = state.product(r.p("productId"));
		if (p == null) {
			return err("404", "No such product");
		}
		String spec = r.p("specString");
		Sku s = spec.isEmpty() && p.skus.size() == 1 ? p.skus.get(0) : ShopState.find(p.skus, k -> k.info.equals(spec));
		if (s == null) {
			return err("400", "Please choose the options");
		}
		return obj("price", ShopState.money(state.unitPrice(s, Math.max(1, r.num("quantity", 1)))), "listPrice",
				ShopState.money(s.list), "productSkuId", s.id);
	}

	// ---- users ----

	private Object login(Req r) {
		User u = ShopState.find(state.users, x -> x.email.equalsIgnoreCase(r.p("userName")));
		if (u == null || !u.password.equalsIgnoreCase(r.p("password"))) {
			return err("401", "Wrong e-mail or password");
		}
		return signIn(r, u);
	}

	private Object register(Req r) {
		String email = r.p("email");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return err("400", "Please enter a valid e-mail address");
		}
		if (r.p("firstName").isEmpty() || r.p("lastName").isEmpty() || !r.p("password").matches("[0-9a-fA-F]{40}")) {
			return err("400", "Please fill in your name and password");
		}
		if (ShopState.find(state.users, x -> x.email.equalsIgnoreCase(email)) != null) {
			return err("409", "This e-mail is already registered");
		}
		User u = new User();
		u.appUserId = state.newId();
		u.email = email;
		u.firstName = r.p("firstName");
		u.lastName = r.p("lastName");
		u.password = r.p("password");
		state.users.add(u);
		return signIn(r, u);
	}

	/** Signs the session in, moving its guest cart into the user's cart. */
	private Object signIn(Req r, User u) {
		u.lastLoginTime = ShopState.now("yyyy-MM-dd HH:mm:ss");
		u.token = UUID.randomUUID().toString().replace("-", "");
		Cart guest = cart("guest:" + r.session.id);
		r.session.userId = u.appUserId;
		r.session.checkout = null;
		for (Line l : guest.lines) {
			addToCart(cart(u.appUserId), l.sku, l.qty);
		}
		state.carts.remove(guest);
		return obj("token", u.token, "account", obj("appUserId", u.appUserId, "firstName", u.firstName, "lastName",
				u.lastName, "userName", u.email, "email", u.email, "lastLoginTime", u.lastLoginTime));
	}

	private Object logout(Req r) {
		r.session.userId = null;
		r.session.checkout = null;
		return ok("Signed out");
	}

	private Object profile(Req r) {
		User u = signedIn(r, "appUserId");
		return u == null ? signInFirst() : obj("appUserId", u.appUserId, "email", u.email, "firstName", u.firstName,
				"lastName", u.lastName, "telePhone", u.telePhone, "gender", u.gender);
	}

	private Object updateProfile(Req r) {
		User u = signedIn(r, null);
		User j = fromJson(r.p("jsonAppUser"), User.class);
		if (u == null || j != null && j.appUserId != null && !j.appUserId.isEmpty() && !j.appUserId.equals(u.appUserId)) {
			return signInFirst();
		}
		if (j == null || text(j.firstName).trim().isEmpty()) {
			return err("400", "Please fill in your first name");
		}
		u.firstName = j.firstName.trim();
		u.lastName = text(j.lastName).trim();
		u.telePhone = text(j.telePhone).trim();
		if ("0".equals(j.gender) || "1".equals(j.gender)) {
			u.gender = j.gender;
		}
		return ok("Updated");
	}

	private <T> T fromJson(String json, Class<T> type) {
		try {
			return gson.fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private Object changePassword(Req r) {
		User u = signedIn(r, "appUserId");
		if (u == null) {
			return signInFirst();
		}
		if (!u.password.equalsIgnoreCase(r.p("oldPassword"))) {
			return err("403", "The old password is wrong");
		}
		if (!r.p("newPassword").matches("[0-9a-fA-F]{40}")) {
			return err("400", "Please enter a new password");
		}
		u.password = r.p("newPassword");
		return ok("Password changed");
	}

	// ---- addresses ----

	private List<Address> addressesOf(User u) {
		List<Address> out = new ArrayList<>();
		for (Address a : state.addresses) {
			if (a.appuserId.equals(u.appUserId)) {
				out.add(a);
			}
		}
		return out;
	}

	private Object addresses(Req r) {
		User u = signedIn(r, "appUserId");
		return u == null ? List.of(signInFirst()) : addressesOf(u);
	}

	/** Adds the address, or replaces the user's address with the same addressId. */
	private Object saveAddress(Req r) {
		User u = signedIn(r, null);
		Address a = fromJson(r.p("jsonAddress"), Address.class);
		if (u == null || a != null && a.appuserId != null && !a.appuserId.isEmpty() && !a.appuserId.equals(u.appUserId)) {
			return signInFirst();
		}
		if (a == null || text(a.firstname).isEmpty() || text(a.address).isEmpty() || text(a.telephone).isEmpty()) {
			return err("400", "Please fill in the name, address and telephone");
		}
		List<Address> own = addressesOf(u);
		a.appuserId = u.appUserId;
		a.regionFullName = text(a.regionFullName);
		if (text(a.addressId).isEmpty()) {
			a.addressId = state.newId();
			state.addresses.add(a);
		} else {
			Address old = ShopState.find(own, x -> x.addressId.equals(a.addressId));
			if (old == null) {
				return err("404", "No such address");
			}
			state.addresses.set(state.addresses.indexOf(old), a);
			own.remove(old);
		}
		boolean isDefault = "1".equals(a.isDefaultShippingAddress) || ShopState.find(own, x -> "1".equals(x.isDefaultShippingAddress)) == null;
		a.isDefaultShippingAddress = isDefault ? "1" : "0";
		for (Address x : own) {
			x.isDefaultShippingAddress = isDefault ? "0" : x.isDefaultShippingAddress;
		}
		return ok("Address saved");
	}

	private Object deleteAddress(Req r) {
		User u = signedIn(r, null);
		if (u == null) {
			return signInFirst();
		}
		Address a = ShopState.find(addressesOf(u), x -> x.addressId.equals(r.p("addressId")));
		if (a == null) {
			return err("404", "No such address");
		}
		state.addresses.remove(a);
		List<Address> rest = addressesOf(u);
		if ("1".equals(a.isDefaultShippingAddress) && !rest.isEmpty()) {
			rest.get(0).isDefaultShippingAddress = "1";
		}
		return ok("Address deleted");
	}

	// ---- cart and wish list ----

	/** The session's cart: the signed-in user's, else the guest's. */
	private Cart cart(Req r) {
		return cart(r.session.userId != null ? r.session.userId : "guest:" + r.session.id);
	}

	private Cart cart(String owner) {
		Cart c = ShopState.find(state.carts, x -> x.owner.equals(owner));
		if (c == null) {
			c = new Cart();
			c.cartId = state.newId();
			c.owner = owner;
			state.carts.add(c);
		}
		return c;
	}

	private void addToCart(Cart c, String sku, int qty) {
		Line l = ShopState.find(c.lines, x -> x.sku.equals(sku));
		if (l == null) {
			l = new Line();
			l.cartProductId = state.newId();
			l.sku = sku;
			c.lines.add(l);
		}
		l.qty += qty;
	}

	private static String properties(Sku s) {
		String color = s.color == null ? "" : "Color: " + s.color.name, size = s.size == null ? "" : "Size: " + s.size.name;
		return (color + "  " + size).trim();
	}

	private String picture(Sku s) {
		return img(s.color == null ? s.product.img : s.color.img);
	}

	private Object cartLines(Req r) {
		Cart c = cart(r);
		List<Object> out = new ArrayList<>();
		for (Line l : c.lines) {
			Sku s = state.sku(l.sku);
			boolean wished = ShopState.find(state.wishes, w -> w.userId.equals(c.owner) && w.sku.equals(l.sku)) != null;
			out.add(obj("cartId", c.cartId, "cartProductId", l.cartProductId, "productId", s.product.id, "productSkuId",
					s.id, "productImg", picture(s), "productName", s.product.name, "productProperties", properties(s),
					"productPrice", state.unitPrice(s, l.qty), "comparePrice", s.list, "productCount", l.qty,
					"isInFavorate", wished));
		}
		return out;
	}

	/** productId carries the SKU's id. */
	private Object addCart(Req r) {
		Sku s = state.sku(r.p("productId"));
		if (s == null) {
			return err("404", "No such product");
		}
		int qty = r.p("productCount").isEmpty() ? 1 : r.num("productCount", 0);
		if (qty < 1) {
			return err("400", "Please enter a quantity");
		}
		addToCart(cart(r), s.id, qty);
		return ok("Added to cart");
	}

	private Object deleteCartLine(Req r) {
		Cart c = cart(r);
		Line l = ShopState.find(c.lines, x -> x.cartProductId.equals(r.p("cartProductId")));
		if (l == null) {
			return err("404", "This item is no longer in your cart");
		}
		c.lines.remove(l);
		return ok("Removed from cart");
	}

	/** count is the new quantity; the reply's price is the unit price for it. */
	private Object changeCartCount(Req r) {
		Line l = ShopState.find(cart(r).lines, x -> x.cartProductId.equals(r.p("cartProductId")));
		if (l == null) {
			return err("404", "This item is no longer in your cart");
		}
		l.qty = Math.max(1, r.num("count", 1));
		return obj("price", state.unitPrice(state.sku(l.sku), l.qty), "productCount", l.qty);
	}

	private Object addWish(Req r) {
		User u = signedIn(r, "appUserId");
		if (u == null) {
			return signInFirst();
		}
		Sku s = state.sku(r.p("productSkuId"));
		if (s == null) {
			return err("404", "No such product");
		}
		if (ShopState.find(state.wishes, w -> w.userId.equals(u.appUserId) && w.sku.equals(s.id)) == null) {
			Wish w = new Wish();
			w.favoriteId = state.newId();
			w.userId = u.appUserId;
			w.sku = s.id;
			state.wishes.add(w);
		}
		return ok("Added to your wish list");
	}

	private Object wishList(Req r) {
		User u = signedIn(r, "appUserId");
		if (u == null) {
			return signInFirst();
		}
		List<Object> items = new ArrayList<>();
		for (Wish w : state.wishes) {
			if (w.userId.equals(u.appUserId)) {
				Sku s = state.sku(w.sku);
				items.add(obj("favoriteId", w.favoriteId, "defaultProductSkuId", s.id, "productId", s.product.id,
						"productName", s.product.name, "productProperties", properties(s), "price",
						ShopState.money(s.price), "listPrice", ShopState.money(s.list), "imageUrl", picture(s),
						"productCount", "1"));
			}
		}
		return obj("list", page(items, r));
	}

	private Object deleteWish(Req r) {
		User u = signedIn(r, null);
		if (u == null) {
			return signInFirst();
		}
		Wish w = ShopState.find(state.wishes, x -> x.userId.equals(u.appUserId) && x.favoriteId.equals(r.p("favoriteId")));
		if (w == null) {
			return err("404", "This item is no longer in your wish list");
		}
		state.wishes.remove(w);
		return ok("Removed from your wish list");
	}

	private Object giftCards(Req r) {
		User u = signedIn(r, "appUserId");
		if (u == null) {
			return signInFirst();
		}
		List<Object> cards = new ArrayList<>();
		for (GiftCard g : state.giftCards) {
			if (g.appUserId.equals(u.appUserId) && g.giftCertificateNo.contains(r.p("searchGiftNo"))) {
				cards.add(obj("giftCertificateId", g.giftCertificateId, "giftCertificateNo", g.giftCertificateNo,
						"expireTime", g.expireTime, "giftCertAmt", ShopState.money(g.giftCertAmt), "remainedAmt",
						ShopState.money(g.remainedAmt), "orderNoInUse", g.orderNoInUse, "status", expired(g)
								? "Expired" : g.remainedAmt <= 0 ? "Used" : "Active"));
			}
		}
		return obj("giftCartificate", page(cards, r));
	}

	private static boolean expired(GiftCard g) {
		return g.expireTime.compareTo(ShopState.now("yyyy-MM-dd")) < 0;
	}

	// ---- checkout ----

	/** The order summary ("model") of the session's checkout over the user's cart. */
	private Map<String, Object> model(User u, Checkout co) {
		Cart cart = cart(u.appUserId);
		Totals t = state.totals(cart.lines, co.paymentMethodId, giftLeft(co.giftCardNo));
		Payment pm = state.payment(co.paymentMethodId);
		List<Object> items = new ArrayList<>();
		for (Line l : cart.lines) {
			Sku s = state.sku(l.sku);
			items.add(obj("productId", s.product.id, "productSkuId", s.id, "productName", s.product.name,
					"productPrice", ShopState.money(state.unitPrice(s, l.qty)), "productCount", String.valueOf(l.qty),
					"productProperties", properties(s), "productImg", picture(s)));
		}
		return obj("firstName", co.firstName, "lastName", co.lastName, "address", co.address, "email", co.email,
				"telephone", co.telephone, "regionId", co.regionId, "regionFullName", co.regionFullName, "addressId",
				co.addressId, "paymentMethodId", pm.paymentMethodId, "paymentMethodName", pm.paymentMethodName,
				"shippingCost", ShopState.money(t.shipping), "giftCertificatePaidTotal", ShopState.money(t.gift), "tax",
				ShopState.money(t.tax), "totalAmoutTest", ShopState.money(t.total), "shoppingcart", obj("discount",
						ShopState.money(t.discount), "totalAmount", ShopState.money(t.items), "itemList", items));
	}

	private double giftLeft(String giftCardNo) {
		GiftCard g = giftCardNo == null ? null : ShopState.find(state.giftCards, x -> x.giftCertificateNo.equals(giftCardNo));
		return g == null ? 0 : g.remainedAmt;
	}

	/** Starts the session's checkout: the default address, the first payment method, no gift card. */
	private Object checkout(Req r) {
		User u = signedIn(r, "userId");
		if (u == null) {
			return signInFirst();
		}
		if (cart(u.appUserId).lines.isEmpty()) {
			return err("400", "Your cart is empty");
		}
		List<Address> own = addressesOf(u);
		Address a = ShopState.find(own, x -> "1".equals(x.isDefaultShippingAddress));
		Checkout co = state.consignee(a != null ? a : own.isEmpty() ? null : own.get(0));
		co.paymentMethodId = state.payments.get(0).paymentMethodId;
		r.session.checkout = co;
		List<Object> payments = new ArrayList<>();
		for (Payment p : state.payments) {
			payments.add(obj("paymentMethodId", p.paymentMethodId, "paymentMethodName", p.paymentMethodName,
					"paymentMethodFee", ShopState.money(p.paymentMethodFee)));
		}
		return obj("model", model(u, co), "paymentMethodList", payments, "addressList", own);
	}

	private Object saveConsignee(Req r) {
		User u = signedIn(r, null);
		Checkout co = r.session.checkout;
		if (u == null || co == null) {
			return signInFirst();
		}
		co.firstName = r.p("firstname");
		co.lastName = r.p("lastname");
		co.email = r.p("email");
		co.address = r.p("address");
		co.telephone = r.p("telephone");
		co.regionId = r.p("regionId");
		Address known = ShopState.find(addressesOf(u), x -> co.firstName.equals(x.firstname)
				&& co.lastName.equals(x.lastname) && co.address.equals(x.address) && co.telephone.equals(x.telephone));
		co.regionFullName = known == null ? "" : known.regionFullName;
		co.addressId = known == null ? "" : known.addressId;
		if (state.payment(r.p("paymentMethodId")) != null) {
			co.paymentMethodId = r.p("paymentMethodId");
		}
		return model(u, co);
	}

	private Object savePaymentMethod(Req r) {
		User u = signedIn(r, null);
		Checkout co = r.session.checkout;
		if (u == null || co == null) {
			return signInFirst();
		}
		if (state.payment(r.p("paymentMethodId")) != null) {
			co.paymentMethodId = r.p("paymentMethodId");
		}
		return model(u, co);
	}

	private Object applyGiftCard(Req r) {
		User u = signedIn(r, null);
		Checkout co = r.session.checkout;
		if (u == null || co == null) {
			return signInFirst();
		}
		GiftCard g = ShopState.find(state.giftCards, x -> x.giftCertificateNo.equalsIgnoreCase(r.p("cardNo"))
				&& x.appUserId.equals(u.appUserId));
		if (g == null) {
			return err("404", "Unknown gift card number");
		}
		if (expired(g)) {
			return err("400", "This gift card has expired");
		}
		if (g.remainedAmt <= 0) {
			return err("400", "This gift card has been used up");
		}
		co.giftCardNo = g.giftCertificateNo;
		Totals t = state.totals(cart(u.appUserId).lines, co.paymentMethodId, g.remainedAmt);
		return obj("giftCertificatePaidTotal", ShopState.money(t.gift), "totalAmoutTest", ShopState.money(t.total));
	}

	/** Turns the session's checkout into an unpaid order: the gift card pays its part, the cart empties. */
	private Object placeOrder(Req r) {
		User u = signedIn(r, null);
		Checkout co = r.session.checkout;
		if (u == null || co == null) {
			return signInFirst();
		}
		Cart cart = cart(u.appUserId);
		if (cart.lines.isEmpty()) {
			return err("400", "Your cart is empty");
		}
		if (co.firstName.isEmpty() || co.address.isEmpty()) {
			return err("400", "Please choose a shipping address");
		}
		Order o = new Order();
		o.orderNo = "SO" + ShopState.now("yyyyMMdd") + state.newId();
		o.userId = u.appUserId;
		o.status = "unpaid";
		o.createTime = ShopState.now("yyyy-MM-dd HH:mm:ss");
		o.paymentMethodId = co.paymentMethodId;
		o.consignee = co;
		for (Line l : cart.lines) {
			Line copy = new Line();
			copy.sku = l.sku;
			copy.qty = l.qty;
			copy.price = state.unitPrice(state.sku(l.sku), l.qty);
			o.lines.add(copy);
			state.sku(l.sku).product.sales += l.qty;
		}
		o.totals = state.totals(o.lines, o.paymentMethodId, giftLeft(co.giftCardNo));
		GiftCard g = ShopState.find(state.giftCards, x -> x.giftCertificateNo.equals(co.giftCardNo));
		if (g != null && o.totals.gift > 0) {
			g.remainedAmt = ShopState.round(g.remainedAmt - o.totals.gift);
			g.orderNoInUse = o.orderNo;
			o.giftCardNo = g.giftCertificateNo;
		}
		state.orders.add(o);
		cart.lines.clear();
		r.session.checkout = null;
		return obj("result", o.orderNo);
	}

	// ---- orders ----

	private static final Map<String, String[]> STATUS = Map.of("unpaid", new String[] {"Pending Payment", "1,2"},
			"paid", new String[] {"Paid", "2"}, "shipped", new String[] {"Shipped", "2,3"}, "cod",
			new String[] {"Shipped, pay on delivery", "1,3"}, "completed", new String[] {"Completed", null},
			"cancelled", new String[] {"Uncollected/Cancelled", null});

	private Order ownOrder(User u, String orderNo) {
		return ShopState.find(state.orders, o -> o.orderNo.equals(orderNo) && o.userId.equals(u.appUserId));
	}

	private Object orders(Req r) {
		User u = signedIn(r, "appUserId");
		if (u == null) {
			return signInFirst();
		}
		List<Order> own = new ArrayList<>();
		for (Order o : state.orders) {
			if (o.userId.equals(u.appUserId)) {
				own.add(o);
			}
		}
		own.sort(Comparator.comparing((Order o) -> o.createTime).reversed());
		List<Object> list = new ArrayList<>();
		List<Order> page = page(own, r);
		for (Order o : page) {
			Checkout c = o.consignee;
			list.add(obj("orderNo", o.orderNo, "statusValue", STATUS.get(o.status)[0], "statusOfButtonValue",
					STATUS.get(o.status)[1], "createTime", o.createTime, "total", ShopState.money(o.totals.total),
					"paymentMethodId", o.paymentMethodId, "FirstName", c.firstName, "LastName", c.lastName,
					"MobileNumber", c.telephone, "CompleteAddress", c.address, "imgUrl", picture(state.sku(o.lines.get(0).sku))));
		}
		boolean more = !page.isEmpty() && own.indexOf(page.get(page.size() - 1)) < own.size() - 1;
		return obj("isNextPage", more, "orderList", list);
	}

	private Object orderDetail(Req r) {
		User u = signedIn(r, "appUserId");
		if (u == null) {
			return signInFirst();
		}
		Order o = ownOrder(u, r.p("searchOrderNo"));
		if (o == null) {
			return err("404", "No such order");
		}
		List<Object> skus = new ArrayList<>();
		for (Line l : o.lines) {
			Sku s = state.sku(l.sku);
			skus.add(obj("orderSkuId", o.orderNo + "-" + s.id, "productId", s.product.id, "productSkuId", s.id,
					"productName", s.product.name, "displaySkuOptions", properties(s), "productImg", picture(s),
					"price", ShopState.money(l.price), "quantity", String.valueOf(l.qty), "subtotal",
					ShopState.money(l.price * l.qty)));
		}
		Checkout c = o.consignee;
		Totals t = o.totals;
		String region = c.regionFullName.isEmpty() ? "" : ", " + c.regionFullName.replace(",", ", ");
		return obj("orderNo", o.orderNo, "statusValue", STATUS.get(o.status)[0], "createTime", o.createTime,
				"orderSkus", skus, "paymentTypeDesc", state.payment(o.paymentMethodId).paymentMethodName,
				"customerFirstname", c.firstName, "phoneNumber", c.telephone, "orderAddress", c.address + region,
				"productCost", ShopState.money(t.items), "shippingCost", ShopState.money(t.shipping), "tax",
				ShopState.money(t.tax), "discount", ShopState.money(t.discount), "giftCertificatePaid",
				ShopState.money(t.gift), "totalAmount", ShopState.money(t.total));
	}

	/** Unpaid, paid and shipped orders can be cancelled; the gift card gets its part back. */
	private Object cancelOrder(Req r) {
		User u = signedIn(r, null);
		if (u == null) {
			return signInFirst();
		}
		Order o = ownOrder(u, r.p("orderNo"));
		if (o == null || !List.of("unpaid", "paid", "shipped").contains(o.status)) {
			return err("400", "This order can't be cancelled");
		}
		o.status = "cancelled";
		GiftCard g = ShopState.find(state.giftCards, x -> x.giftCertificateNo.equals(o.giftCardNo));
		if (g != null) {
			g.remainedAmt = ShopState.round(g.remainedAmt + o.totals.gift);
			g.orderNoInUse = "";
		}
		return ok("Order cancelled");
	}

	private Object confirmOrder(Req r) {
		User u = signedIn(r, null);
		if (u == null) {
			return signInFirst();
		}
		Order o = ownOrder(u, r.p("orderNo"));
		if (o == null || !List.of("shipped", "cod").contains(o.status)) {
			return err("400", "This order has not been shipped");
		}
		o.status = "completed";
		return ok("Order received");
	}

	/** The form that the app's web view posts to the payment gateway's page. */
	private Object paymentForm(Req r) {
		User u = signedIn(r, null);
		if (u == null) {
			return signInFirst();
		}
		Order o = ownOrder(u, r.p("orderNo"));
		if (o == null || List.of("completed", "cancelled").contains(o.status)) {
			return err("400", "This order can't be paid");
		}
		String amount = ShopState.money(o.totals.total), pay = base + "/pay/";
		return obj("requestUrl", pay + "gateway.html", "mpsMode", "NIL", "secure", "1", "currCode", "608", "lang", "E",
				"payType", "N", "payMethod", "ALL", "merchantId", "1", "orderRef", o.orderNo, "amount", amount,
				"secureHash", sha1("1|" + o.orderNo + "|608|" + amount), "successUrl", pay + o.orderNo + "/success.html",
				"failUrl", pay + o.orderNo + "/fail.html", "cancelUrl", pay + o.orderNo + "/cancel.html");
	}

	private static String sha1(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
