/*
 * Robolectric tests that go from the cart tab through checkout, address and payment choice, and
 * gift cards to placing an order, then check the order held in server.state. fillCart seeds a
 * signed-in user's cart, checkout() presses buy in the cart tab and returns whichever screen it
 * started, and after() follows each later screen change. The payment test swaps in a WebView
 * shadow that records the posted form, sends that form to the gateway page itself, and then drives
 * the web view client and the back key.
 */
package com.calvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvevo.activity.AddAddressActivity;
import com.calvevo.activity.MainActivity;
import com.calvevo.activity.OrderPayWebviewActivity;
import com.calvevo.activity.OrderPlaceActivity;
import com.calvevo.activity.OrdersActivity;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import shop.ShopState;

/** Checkout, placing the order and paying it in the web view, against the shop stand-in. */
public class OrderTest extends ShopTestCase {

	/** Robolectric's WebView loads nothing: this keeps what the app posts, and where. */
	@Implements(WebView.class)
	public static class PostRecordingWebView extends ShadowWebView {
		/**
		 * Both fields stay null until the app calls postUrl, and then hold only the latest call.
		 */
		String url;
		byte[] body;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			this.url = url;
			body = postData;
		}
	}

	/**
	 * Every line gets quantity 2 and an id of "8" plus its SKU; the cart is added next to any cart
	 * the owner already has.
	 */
	private void fillCart(String userId, String... skus) {
		synchronized (server.state) {
			ShopState.Cart cart = new ShopState.Cart();
			cart.cartId = "9" + userId;
			cart.owner = userId;
			for (String sku : skus) {
				ShopState.Line line = new ShopState.Line();
				line.sku = sku;
				line.cartProductId = "8" + sku;
				line.qty = 2;
				cart.lines.add(line);
			}
			server.state.carts.add(cart);
		}
	}

	/** Presses checkout in the Cart tab and opens the screen that checkout starts. */
	private static Activity checkout() throws Exception {
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.rb_spot).performClick();
		ListView lines = (ListView) main.findViewById(R.id.lv_shopping_cart);
		// Waiting for exactly two lines means callers must seed two SKUs, as every test here does.
		waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
		main.findViewById(R.id.btn_buy).performClick();
		return after(main);
	}

	private static Activity after(Activity from) throws Exception {
		// peek leaves the intent in place, so next() can still take it and open the started
		// screen.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private Activity choosePayment(Activity payment, int position) throws Exception {
		GridView methods = (GridView) payment.findViewById(R.id.gv_payments);
		// The grid must show one entry for every payment method the server holds, including any
		// method added by a test.
		assertEquals(server.state.payments.size(), methods.getAdapter().getCount());
		shadowOf(methods).performItemClick(position);
		payment.findViewById(R.id.btn_save).performClick();
		return after(payment);
	}

	private static void applyGiftCard(Activity place, String number) throws Exception {
		// Clearing the toasts first means a toast seen by the wait below comes from this apply,
		// not from an earlier one.
		ShadowToast.reset();
		type(place, R.id.et_giftcard, number);
		place.findViewById(R.id.bt_apply).performClick();
		// The apply step ends either with a toast, for a rejected card, or with the button
		// disabled, for an accepted one.
		waitFor(() -> lastToast() != null || !place.findViewById(R.id.bt_apply).isEnabled());
	}

	@Test
	public void checkoutWithoutAddressAddsOneChoosesItAndPlacesTheOrder() throws Exception {
		signIn("bob@example.com", "secret2");
		synchronized (server.state) {
			// The user's addresses are all removed, so checkout must open the add-address screen
			// first.
			server.state.addresses.removeIf(a -> a.appuserId.equals("2"));
		}
		fillCart("2", "10101", "20101");
		Activity add = checkout();
		assertTrue(add instanceof AddAddressActivity);
		type(add, R.id.et_first_name, "Bob");
		type(add, R.id.et_last_name, "Cruz");
		type(add, R.id.et_email, "bob@example.com");
		type(add, R.id.et_mobile_number, "09181234567");
		type(add, R.id.et_complete_address, "7 Mabini Avenue");
		((Spinner) add.findViewById(R.id.spinner_province)).setSelection(1);
		// Choosing a province loads its districts, and saving before the district spinner has an
		// adapter would leave that field empty.
		waitFor(() -> ((Spinner) add.findViewById(R.id.spinner_district)).getAdapter() != null);
		add.findViewById(R.id.btn_save).performClick();

		Activity choose = after(add);
		ListView addresses = (ListView) choose.findViewById(R.id.lv_address);
		waitFor(() -> addresses.getAdapter() != null);
		assertEquals(1, addresses.getAdapter().getCount());
		shadowOf(addresses).performItemClick(0);
		choose.findViewById(R.id.btn_save).performClick();
		// Position 1 of the payment grid is Cash on Delivery, which the placed order records as
		// method id "1".
		Activity place = choosePayment(after(choose), 1);
		assertEquals("Cash on Delivery", text(place, R.id.tv_payment));
		assertEquals("7 Mabini Avenue", text(place, R.id.tv_address));
		assertEquals("SubTotal(2) items", text(place, R.id.tv_subtotal));
		assertEquals(2, ((ListView) place.findViewById(R.id.lv_orderlist)).getAdapter().getCount());

		applyGiftCard(place, "GC9999");
		assertEquals("Unknown gift card number", lastToast());
		String due = text(place, R.id.tv_totalprice);
		applyGiftCard(place, "GC2001");
		// An accepted card shows the amount due before it on the apply button and brings the total
		// to 0.00.
		assertEquals(due, text(place, R.id.bt_apply));
		assertEquals("₱0.00", text(place, R.id.tv_totalprice));

		place.findViewById(R.id.btn_submit0).performClick();
		// Submitting places the order on the server and starts the payment screen; the newest
		// order in server.state is the one checked.
		waitFor(() -> shadowOf(place).peekNextStartedActivity() != null);
		ShopState.Order order = server.state.orders.get(server.state.orders.size() - 1);
		assertEquals("2", order.userId);
		assertEquals(2, order.lines.size());
		assertEquals("7 Mabini Avenue", order.consignee.address);
		assertEquals("82700", order.consignee.regionId);
		assertEquals("1", order.paymentMethodId);
		assertEquals("GC2001", order.giftCardNo);
		// Placing the order empties the server cart and sets the stored count to "0".
		assertTrue(server.state.carts.get(0).lines.isEmpty());
		assertEquals("0", AppPrefs.getCartNum());
		Intent pay = shadowOf(place).getNextStartedActivity();
		assertEquals(OrderPayWebviewActivity.class.getName(), pay.getComponent().getClassName());
		// The payment screen gets a JSON string extra whose orderRef matches the order number the
		// server gave.
		assertEquals(order.orderNo, new JSONObject(pay.getStringExtra("webViewMsg")).getString("orderRef"));
	}

	@Test
	public void checkoutWithAddressesLetsTheUserPickAnotherOne() throws Exception {
		signIn("ann@example.com", "secret1");
		fillCart("1", "10101", "30101");
		ShopState.Payment unknown = new ShopState.Payment();
		unknown.paymentMethodId = "99";
		unknown.paymentMethodName = "Pay Later";
		synchronized (server.state) {
			// An unknown method placed at index 0 moves every other method down one position, so
			// Bank Transfer is picked at position 3.
			server.state.payments.add(0, unknown);
		}
		Activity place = checkout();
		assertTrue(place instanceof OrderPlaceActivity);
		assertEquals("12 Rizal Street", text(place, R.id.tv_address));
		place.findViewById(R.id.tv_addressedit).performClick();

		Activity choose = next(place);
		ListView addresses = (ListView) choose.findViewById(R.id.lv_address);
		waitFor(() -> addresses.getAdapter() != null);
		assertEquals(3, addresses.getAdapter().getCount());
		choose.findViewById(R.id.btn_save).performClick();
		// Saving with no address chosen only shows a toast, and the same holds for saving with no
		// payment chosen.
		assertEquals("Please choose the address.", lastToast());
		shadowOf(addresses).performItemClick(2);
		choose.findViewById(R.id.btn_save).performClick();
		Activity payment = after(choose);
		payment.findViewById(R.id.btn_save).performClick();
		assertEquals("Please choose the payment", lastToast());
		place = choosePayment(payment, 3);
		assertEquals("4 Harbour Road", text(place, R.id.tv_address));
		assertEquals("Bank Transfer", text(place, R.id.tv_payment));
	}

	@Test
	@Config(shadows = PostRecordingWebView.class)
	public void payNowPostsThePaymentFormToTheGateway() throws Exception {
		signIn("ann@example.com", "secret1");
		Activity orders = open(OrdersActivity.class);
		ListView list = (ListView) orders.findViewById(R.id.lv_orderlist);
		waitFor(() -> list.getAdapter() != null);
		shadowOf(list).performItemClick(2);
		Activity details = next(orders);
		assertEquals("Pay Now", text(details, R.id.bt_state_down));
		details.findViewById(R.id.bt_state_down).performClick();
		Activity pay = after(details);

		WebView webView = (WebView) pay.findViewById(R.id.webview);
		PostRecordingWebView web = Shadow.extract(webView);
		String base = "http://127.0.0.1:" + server.getPort() + "/pay/";
		assertEquals(base + "gateway.html", web.url);
		ShopState.Order order = server.state.orders.get(3);
		String form = new String(web.body, StandardCharsets.UTF_8);
		// The amount is formatted to two decimals, so a total of 12.5 must appear as
		// "&amount=12.50&", next to the order reference and a success URL built from the order
		// number.
		assertTrue(form, form.contains(String.format("&amount=%.2f&", order.totals.total))
				&& form.contains("&orderRef=" + order.orderNo + "&")
				&& form.contains("successUrl=" + base + order.orderNo + "/success.html&"));
		HttpURLConnection gateway = (HttpURLConnection) new URL(web.url).openConnection();
		// Turning on output makes HttpURLConnection send the recorded form body as a POST to the
		// gateway page.
		gateway.setDoOutput(true);
		gateway.getOutputStream().write(web.body);
		String page = new String(gateway.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(page, page.contains("Payment not made"));
		// Loading the gateway page by itself leaves the order unpaid, and the page says so.
		assertEquals("unpaid", order.status);

		WebViewClient client = web.getWebViewClient();
		client.onPageStarted(webView, web.url, null);
		// The client shows a progress dialog when a page starts loading and hides it when the page
		// finishes.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		client.onPageFinished(webView, web.url);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		web.setCanGoBack(true);
		// While the web view can go back, the back key calls goBack once and leaves the screen
		// open; only the back button closes it.
		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(pay.isFinishing());
		pay.findViewById(R.id.bt_back).performClick();
		assertTrue(pay.isFinishing());
	}
}
