package shop;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the payment gateway's page (a billing service, which is not rebuilt): the app's web
 * view posts the checkoutSucc form here, and the page always says the payment was not made, unless
 * a test has called {@link ShopServer#setPaid}.
 */
class GatewayPage {
	private final Set<String> paid = new HashSet<>();

	void setPaid(String orderNo) {
		paid.add(orderNo);
	}

	/** The page for an order (null when the order is unknown) and its amount due. */
	String render(String orderNo, String amount) {
		String text;
		if (amount == null) {
			text = "<h1>Payment not made</h1><p>There is no order " + orderNo + ".</p>";
		} else if (paid.contains(orderNo)) {
			text = "<h1>Payment received</h1><p>Order " + orderNo + " is paid: PHP " + amount + ".</p>";
		} else {
			text = "<h1>Payment not made</h1><p>Order " + orderNo + " has not been paid: PHP " + amount + " is due.</p>";
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>" + text
				+ "</body></html>";
	}
}
