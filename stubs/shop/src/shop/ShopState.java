package shop;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's back-end, which can't be had: the in-memory state of {@link ShopServer},
 * read from the seed /shop/seed.json, and the rules that price, filter and total it. Tests may
 * change any of it (hold the lock on this object while the server runs).
 */
public class ShopState {
	public List<Category> categories;
	public List<Named> brands;
	public List<Option> colors;
	public List<Option> sizes;
	public List<Product> products;
	public List<Banner> banners;
	/** The home page's sections in order; their products follow from each name. */
	public List<Section> sections;
	public List<Payment> payments;
	public List<User> users;
	public List<Address> addresses;
	public List<GiftCard> giftCards;
	public List<Order> orders;
	public List<Cart> carts = new ArrayList<>();
	public List<Wish> wishes = new ArrayList<>();
	public Map<String, Session> sessions = new HashMap<>();
	public int dailySaleHours;
	/** When the daily sale ends, in epoch milliseconds. */
	public long dailySaleEnds;
	/** Wholesale products cost wholesaleOff percent less from wholesaleMin pieces on. */
	public int wholesaleMin;
	public double wholesaleOff;
	public double shippingFee;
	public double freeShippingFrom;
	int nextId = 1000;

	public static class Named {
		public String id, name;
	}

	public static class Category extends Named {
		public List<Category> children = new ArrayList<>();
		transient String path, level;
		transient Category parent;
	}

	public static class Option extends Named {
		public String img;
		public double extra;
	}

	public static class Product extends Named {
		public String cat, brand, img, desc = "", serial, tags = "";
		public double price, list;
		public List<String> colors = new ArrayList<>(), sizes = new ArrayList<>();
		public int sales;
		transient List<Sku> skus;
		transient Category category;

		public boolean has(String tag) {
			return (" " + tags + " ").contains(" " + tag + " ");
		}
	}

	public static class Sku {
		public String id, info;
		public Product product;
		public Option color, size;
		public double price, list;
	}

	public static class Banner {
		public String name, img, linkType, productId, categoryId, activityName;
	}

	public static class Section {
		public String defaultName, categoryId;
	}

	public static class Payment {
		public String paymentMethodId, paymentMethodName;
		public double paymentMethodFee;
	}

	public static class User {
		public String appUserId, email, password, firstName, lastName, telePhone = "", gender = "0", lastLoginTime, token;
	}

	/** Field names as the app's Address entity and its jsonAddress have them. */
	public static class Address {
		public String addressId, appuserId, firstname, lastname, email, telephone, address, regionId, regionFullName,
				zip, addressType, isDefaultShippingAddress;
	}

	public static class GiftCard {
		public String giftCertificateId, giftCertificateNo, appUserId, expireTime, orderNoInUse = "";
		public double giftCertAmt, remainedAmt;
	}

	public static class Line {
		public String sku, cartProductId;
		public int qty;
		public double price;
	}

	/** A user's cart (owner = appUserId) or a guest's (owner = "guest:" + session id). */
	public static class Cart {
		public String cartId, owner;
		public List<Line> lines = new ArrayList<>();
	}

	public static class Wish {
		public String favoriteId, userId, sku;
	}

	/** The consignee, payment method and gift card chosen while checking out. */
	public static class Checkout {
		public String firstName = "", lastName = "", email = "", telephone = "", address = "", regionId = "",
				regionFullName = "", addressId = "", paymentMethodId, giftCardNo;
	}

	public static class Session {
		public String id, userId;
		public Checkout checkout;
	}

	/** Status: unpaid, paid, shipped, cod (shipped, paid on delivery), completed or cancelled. */
	public static class Order {
		public String orderNo, userId, status, createTime, paymentMethodId, addressId, giftCardNo;
		public Checkout consignee;
		public List<Line> lines = new ArrayList<>();
		public Totals totals;
	}

	public static class Totals {
		public double items, discount, shipping, tax, gift, total;
	}

	static ShopState load() throws IOException {
		try (Reader in = new InputStreamReader(ShopState.class.getResourceAsStream("/shop/seed.json"),
				StandardCharsets.UTF_8)) {
			ShopState s = new Gson().fromJson(in, ShopState.class);
			s.link();
			return s;
		}
	}

	/** Derives paths, SKUs and the seed orders' amounts from the seed. */
	private void link() {
		for (int i = 0; i < categories.size(); i++) {
			linkCategory(categories.get(i), null, i);
		}
		for (Product p : products) {
			p.category = category(p.cat);
			if (p.list <= 0) {
				p.list = p.price;
			}
			p.skus = skus(p);
		}
		dailySaleEnds = System.currentTimeMillis() + dailySaleHours * 3600000L;
		for (Order o : orders) {
			Address a = find(addresses, x -> x.addressId.equals(o.addressId));
			o.consignee = consignee(a);
			for (Line l : o.lines) {
				l.price = unitPrice(sku(l.sku), l.qty);
			}
			o.totals = totals(o.lines, o.paymentMethodId, 0);
		}
	}

	private void linkCategory(Category c, Category parent, int index) {
		c.parent = parent;
		c.path = (parent == null ? "" : parent.path) + String.format("%03d", index + 1);
		c.level = String.valueOf(c.path.length() / 3);
		for (int i = 0; i < c.children.size(); i++) {
			linkCategory(c.children.get(i), c, i);
		}
	}

	/**
	 * One SKU per colour and size. The first SKUs pair colour i with size i, so that the app, which
	 * reads productSkus[row] for a tap on a row of either grid, finds that row's value there.
	 */
	private List<Sku> skus(Product p) {
		List<Option> cs = options(colors, p.colors), ss = options(sizes, p.sizes);
		int n = Math.max(cs.size(), ss.size());
		Map<String, Sku> out = new LinkedHashMap<>();
		for (int i = 0; i < n; i++) {
			addSku(out, p, cs.isEmpty() ? null : cs.get(i % cs.size()), ss.isEmpty() ? null : ss.get(i % ss.size()));
		}
		for (Option c : cs.isEmpty() ? java.util.Collections.<Option>singletonList(null) : cs) {
			for (Option z : ss.isEmpty() ? java.util.Collections.<Option>singletonList(null) : ss) {
				addSku(out, p, c, z);
			}
		}
		return new ArrayList<>(out.values());
	}

	private void addSku(Map<String, Sku> out, Product p, Option c, Option z) {
		String info = (c == null ? "" : "2:" + c.id + ";") + (z == null ? "" : "1:" + z.id + ";");
		if (!out.containsKey(info)) {
			Sku s = new Sku();
			s.id = p.id + String.format("%02d", out.size() + 1);
			s.info = info;
			s.product = p;
			s.color = c;
			s.size = z;
			double extra = z == null ? 0 : z.extra;
			s.price = p.price + extra;
			s.list = p.list + extra;
			out.put(info, s);
		}
	}

	private static List<Option> options(List<Option> all, List<String> ids) {
		List<Option> out = new ArrayList<>();
		for (String id : ids) {
			out.add(find(all, o -> o.id.equals(id)));
		}
		return out;
	}

	static <T> T find(List<T> list, java.util.function.Predicate<T> test) {
		for (T t : list) {
			if (test.test(t)) {
				return t;
			}
		}
		return null;
	}

	Category category(String id) {
		return findCategory(categories, id);
	}

	private static Category findCategory(List<Category> list, String id) {
		for (Category c : list) {
			Category hit = c.id.equals(id) ? c : findCategory(c.children, id);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	Product product(String id) {
		return find(products, p -> p.id.equals(id));
	}

	Sku sku(String id) {
		for (Product p : products) {
			Sku s = find(p.skus, k -> k.id.equals(id));
			if (s != null) {
				return s;
			}
		}
		return null;
	}

	User user(String id) {
		return find(users, u -> u.appUserId.equals(id));
	}

	Payment payment(String id) {
		return find(payments, p -> p.paymentMethodId.equals(id));
	}

	String brandName(String id) {
		Named b = find(brands, x -> x.id.equals(id));
		return b == null ? "" : b.name;
	}

	/** The unit price of a SKU when bought in this quantity: wholesale products cost less in bulk. */
	double unitPrice(Sku s, int qty) {
		double price = s.price;
		if (s.product.has("wholesale") && qty >= wholesaleMin) {
			price = price * (100 - wholesaleOff) / 100;
		}
		return round(price);
	}

	/** Items, shipping, the payment method's fee (the app's "tax"), the gift card's part and the total. */
	Totals totals(List<Line> lines, String paymentMethodId, double giftRemained) {
		Totals t = new Totals();
		for (Line l : lines) {
			t.items += unitPrice(sku(l.sku), l.qty) * l.qty;
		}
		t.items = round(t.items);
		t.shipping = lines.isEmpty() || t.items >= freeShippingFrom ? 0 : shippingFee;
		Payment p = payment(paymentMethodId);
		t.tax = round(p == null ? 0 : t.items * p.paymentMethodFee / 100);
		double due = t.items + t.shipping + t.tax - t.discount;
		t.gift = round(Math.min(giftRemained, due));
		t.total = round(due - t.gift);
		return t;
	}

	Checkout consignee(Address a) {
		Checkout c = new Checkout();
		if (a != null) {
			c.firstName = a.firstname;
			c.lastName = a.lastname;
			c.email = a.email;
			c.telephone = a.telephone;
			c.address = a.address;
			c.regionId = a.regionId;
			c.regionFullName = a.regionFullName;
			c.addressId = a.addressId;
		}
		return c;
	}

	String newId() {
		return String.valueOf(++nextId);
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String money(double v) {
		return String.format(java.util.Locale.ROOT, "%.2f", v);
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
