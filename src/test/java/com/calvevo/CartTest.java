/*
 * Robolectric tests that drive the app's cart through its screens against the server state held in
 * server.state. Tests seed carts straight into that state with cart(), open the goods, options and
 * main screens, tap views, and poll with waitFor until the UI or the server state shows the
 * expected result. They then check the cart lines the server holds, the count kept in AppPrefs,
 * and the badges and totals on screen. The private helpers find rows, badges, dialogs and SKU ids,
 * and each expects the screen to have been opened and filled before it is called.
 */
package com.calvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvevo.activity.AddAddressActivity;
import com.calvevo.activity.ClickAndShipListActivity;
import com.calvevo.activity.GoodsDetailsActivity;
import com.calvevo.activity.GoodsOptionsActivity;
import com.calvevo.activity.MainActivity;
import com.calvevo.activity.OrderPlaceActivity;
import com.calvevo.activity.SignInOrRegisterActivity;
import com.calvevo.activity.WishListActivity;
import com.calvevo.application.AppContext;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.views.QuantityDialog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shop.ShopState;

public class CartTest extends ShopTestCase {

	@Test
	public void addToCartSendsTheChosenSkuAndQuantityAndGrowsTheBadge() throws Exception {
		// The stored count starts at 3, so adding a quantity of 2 must leave the count and both
		// badges at 5.
		AppPrefs.setCartNum("3");
		GoodsOptionsActivity options = options("101");
		tap(options, R.id.gv_color, 1);
		tap(options, R.id.gv_size, 2);
		options.findViewById(R.id.iv_product_add).performClick();
		// Each plus press is followed by a wait for the count field, so the add-to-cart press
		// sends the quantity 2 and not 1.
		waitFor(() -> "2".equals(text(options, R.id.et_product_count)));
		options.findViewById(R.id.btn_add_cart).performClick();
		waitFor(options::isFinishing);

		ShopState.Line line = server.state.carts.get(0).lines.get(0);
		// The line's SKU is looked up by option text in the product JSON the options screen
		// received, so the test does not depend on a fixed SKU id.
		assertEquals(sku(options, "2:21;1:13;"), line.sku);
		assertEquals(2, line.qty);
		assertEquals("5", AppPrefs.getCartNum());
		// After the options screen finishes, the details screen reached from it must show the new
		// count as a visible badge.
		GoodsDetailsActivity details = next(options);
		assertEquals("5", badge(details, R.id.btn_cart_num).getText().toString());
		assertEquals(View.VISIBLE, badge(details, R.id.btn_cart_num).getVisibility());
		assertEquals("5", badge(open(MainActivity.class), R.id.bt_remind).getText().toString());
	}

	@Test
	public void addToCartChecksTheOptionsAsCoded() throws Exception {
		GoodsOptionsActivity both = options("101");
		tap(both, R.id.gv_color, 0);
		both.findViewById(R.id.btn_add_cart).performClick();
		// An always-true waitFor gives the click's work a pass before the screen is checked for
		// not finishing.
		waitFor(() -> true);
		assertFalse(both.isFinishing());
		GoodsOptionsActivity colorOnly = options("401");
		colorOnly.findViewById(R.id.btn_add_cart).performClick();
		// Product 401 is sent with no option tapped; the toast must appear at once, and no cart
		// may reach the server for either product.
		assertEquals("Please select all product options", lastToast());
		waitFor(() -> true);
		assertFalse(colorOnly.isFinishing());
		assertTrue(server.state.carts.isEmpty());
	}

	@Test
	public void buyNowAddsReturnsToTheCartTabAndClosesTheListScreens() throws Exception {
		signIn("ann@example.com", "secret1");
		// The signed-in user's cart already holds one line of quantity 2, so after buy-now adds
		// one more item the badge reads 3 and the cart has two lines.
		cart("1", "30101", 2);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The main screen is stopped behind the list screens, so the test can check that buy-now
		// closes those screens and that the cart tab shows the new line when main comes back.
		main.pause().stop();
		Activity clickAndShip = open(ClickAndShipListActivity.class);
		Activity wishList = open(WishListActivity.class);
		GoodsOptionsActivity options = options("102");
		tap(options, R.id.gv_color, 1);
		tap(options, R.id.gv_size, 0);
		options.findViewById(R.id.btn_checkout).performClick();
		waitFor(options::isFinishing);
		assertTrue(clickAndShip.isFinishing());
		assertTrue(wishList.isFinishing());

		main.restart().resume();
		ListView lines = (ListView) main.get().findViewById(R.id.lv_shopping_cart);
		// Main is only restarted here, so two rows on screen show that the cart tab reloaded after
		// buy-now.
		waitFor(() -> lines.getChildCount() == 2);
		assertEquals(2, server.state.carts.get(0).lines.size());
		assertEquals("3", badge(main.get(), R.id.bt_remind).getText().toString());
	}

	@Test
	public void buyNowWhileSignedOutOpensSignIn() throws Exception {
		GoodsOptionsActivity options = options("301");
		options.findViewById(R.id.btn_checkout).performClick();
		waitFor(options::isFinishing);
		assertEquals(SignInOrRegisterActivity.class.getName(),
				shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		// Even signed out, the SKU is added to a server cart before sign-in opens, and the tab
		// index read afterwards is 0.
		assertEquals("30101", server.state.carts.get(0).lines.get(0).sku);
		assertEquals(0, AppContext.getInstance().getTabIndex());
	}

	@Test
	public void cartChangesCountsRemovesMovesToTheWishListAndOpensTheProduct() throws Exception {
		signIn("ann@example.com", "secret1");
		// Two lines, at 19.90 with quantity 1 and at 1.80 with quantity 3, give the starting total
		// 19.90 + 5.40 = 25.30.
		cart("1", "10101", 1, "30101", 3);
		MainActivity main = cartTab();
		ShopState.Cart cart = server.state.carts.get(0);
		assertEquals("Oxford Shirt", text(row(main, 0), R.id.tv_product_name));
		assertEquals("₱19.90", text(row(main, 0), R.id.tv_product_price));
		assertEquals("₱1.80", text(row(main, 1), R.id.tv_product_price));
		assertEquals("₱25.30", text(main, R.id.tv_total));

		// Minus on a quantity of 1 leaves it at 1, and the plus that follows makes it 2, so the
		// total becomes 39.80 + 5.40 = 45.20.
		row(main, 0).findViewById(R.id.iv_product_des).performClick();
		row(main, 0).findViewById(R.id.iv_product_add).performClick();
		// Every count change waits for the spinner to clear, so the next tap is not made while a
		// reply is still on the way.
		waitFor(() -> settled(main) && cart.lines.get(0).qty == 2 && "2".equals(text(row(main, 0), R.id.et_product_count))
				&& "₱45.20".equals(text(main, R.id.tv_total)));
		row(main, 1).findViewById(R.id.iv_product_des).performClick();
		// The second line goes from 3 to 2, so the total is 39.80 + 3.60 = 43.40, and the stored
		// count is 2 + 2 = 4.
		waitFor(() -> settled(main) && cart.lines.get(1).qty == 2 && "₱43.40".equals(text(main, R.id.tv_total)));
		assertEquals("4", AppPrefs.getCartNum());

		QuantityDialog dialog = quantityDialog(main, 1);
		assertEquals("2", dialog.quantityInput.getText().toString());
		// Typing 0 in the dialog sets the line to 1, not 0, so the total is 39.80 + 1.80 = 41.60.
		confirm(dialog, "0");
		waitFor(() -> settled(main) && cart.lines.get(1).qty == 1 && "1".equals(text(row(main, 1), R.id.et_product_count))
				&& "₱41.60".equals(text(main, R.id.tv_total)));
		assertFalse(dialog.isShowing());
		// The text has a leading space, and the quantity of 20 shows a unit price of 1.62, so the
		// total is 39.80 + 20 × 1.62 = 72.20.
		confirm(quantityDialog(main, 1), " 20");
		waitFor(() -> settled(main) && "₱1.62".equals(text(row(main, 1), R.id.tv_product_price))
				&& "₱72.20".equals(text(main, R.id.tv_total)));

		ImageView heart = (ImageView) row(main, 0).findViewById(R.id.iv_wish_list);
		heart.performClick();
		// The heart counts as set once its drawable comes from the selected wishlist icon, and the
		// server then holds that line's SKU as a wish.
		waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ico_wishlist_selected);
		assertEquals("10101", server.state.wishes.get(0).sku);
		row(main, 1).findViewById(R.id.iv_product).performClick();
		assertEquals(GoodsDetailsActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Tapping a row's image stores that line's product id in AppPrefs before the details
		// screen opens.
		assertEquals("301", AppPrefs.getProductId());

		row(main, 0).findViewById(R.id.iv_remove).performClick();
		// Removing the first line leaves only the 20 × 1.62 line, so the total is 32.40 and the
		// badge reads 20.
		waitFor(() -> cart.lines.size() == 1 && "₱32.40".equals(text(main, R.id.tv_total)));
		assertEquals("30101", cart.lines.get(0).sku);
		assertEquals("20", badge(main, R.id.bt_remind).getText().toString());
	}

	/** The count task shows the cart's spinner until the server's reply is in. */
	private static boolean settled(Activity main) {
		// GONE, not INVISIBLE, means done, so a spinner hidden in some other way would keep the
		// tests waiting.
		return main.findViewById(R.id.progressBar_cart).getVisibility() == View.GONE;
	}

	/**
	 * Tapping the row's count field opens the dialog, and the latest dialog Robolectric recorded
	 * must be that QuantityDialog and showing.
	 */
	private static QuantityDialog quantityDialog(Activity main, int position) {
		row(main, position).findViewById(R.id.et_product_count).performClick();
		QuantityDialog dialog = (QuantityDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void confirm(QuantityDialog dialog, String typed) {
		// The confirm button is taken as the second child of the input's parent, so this breaks if
		// that layout changes order.
		dialog.quantityInput.setText(typed);
		((ViewGroup) dialog.quantityInput.getParent()).getChildAt(1).performClick();
	}

	@Test
	public void checkoutHandsOnToTheOrderScreenOrFirstToAnAddress() throws Exception {
		signIn("ann@example.com", "secret1");
		cart("1", "10101", 1, "30101", 3);
		MainActivity main = cartTab();
		// The first checkout press is made with shopAnswers(false) and only waits for the spinner;
		// the starts checked below come from the press made with shopAnswers(true).
		shopAnswers(false);
		main.findViewById(R.id.btn_buy).performClick();
		waitFor(() -> settled(main));
		shopAnswers(true);
		main.findViewById(R.id.btn_buy).performClick();
		Intent order = waitForStart(main);
		assertEquals(OrderPlaceActivity.class.getName(), order.getComponent().getClassName());
		// Going to the order screen leaves the user's three server addresses in AppContext.
		assertEquals(3, AppContext.getInstance().getAddresses().size());

		synchronized (server.state) {
			// With every address of user 1 removed under the state lock, the next checkout must go
			// to the add-address screen with the addAddress flag set.
			server.state.addresses.removeIf(a -> a.appuserId.equals("1"));
		}
		main.findViewById(R.id.btn_buy).performClick();
		Intent address = waitForStart(main);
		assertEquals(AddAddressActivity.class.getName(), address.getComponent().getClassName());
		assertTrue(address.getBooleanExtra("addAddress", false));
	}

	@Test
	public void guestCartSaysWhenEmptyAndSendsTheHeartAndCheckoutToSignIn() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.rb_spot).performClick();
		// An adapter on the list shows that the empty guest cart has loaded, and checkout then
		// only shows a toast and starts nothing.
		waitFor(() -> ((ListView) main.findViewById(R.id.lv_shopping_cart)).getAdapter() != null);
		main.findViewById(R.id.btn_buy).performClick();
		assertEquals("ShoppingCart is empty", lastToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		String session = null;
		// The loop keeps the value of the last cookie named SHOPSESSION; if there is none, session
		// stays null and the owner becomes "guest:null".
		for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies()) {
			session = cookie.getName().equals("SHOPSESSION") ? cookie.getValue() : session;
		}
		cart("guest:" + session, "10201", 1, "30101", 3);
		// Pausing and resuming the main screen makes the cart tab load again and pick up the guest
		// cart seeded just above.
		controller.pause().resume();
		waitFor(() -> row(main, 1) != null);
		ListView lines = (ListView) main.findViewById(R.id.lv_shopping_cart);
		// Row 0's view is passed back in as the convert view for row 1, so the price-off label
		// must be set visible on a reused row and not only on a new one.
		View recycled = lines.getAdapter().getView(1, lines.getAdapter().getView(0, null, lines), lines);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.tv_price_off).getVisibility());
		row(main, 0).findViewById(R.id.iv_wish_list).performClick();
		assertEquals(SignInOrRegisterActivity.class.getName(), waitForStart(main).getComponent().getClassName());
		// A guest's heart tap opens sign-in and writes no wish, and a guest's checkout goes to
		// sign-in too.
		assertTrue(server.state.wishes.isEmpty());
		main.findViewById(R.id.btn_buy).performClick();
		assertEquals(SignInOrRegisterActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private static Intent waitForStart(Activity activity) throws Exception {
		Intent[] started = new Intent[1];
		// The array lets the lambda keep the intent it polled, since getNextStartedActivity takes
		// the intent off the queue on each call that finds one.
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	private MainActivity cartTab() throws Exception {
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.rb_spot).performClick();
		ListView lines = (ListView) main.findViewById(R.id.lv_shopping_cart);
		// Waiting until the on-screen rows match the adapter's count lets row() find a child for
		// every line.
		waitFor(() -> lines.getAdapter() != null && lines.getChildCount() == lines.getAdapter().getCount());
		return main;
	}

	private static View row(Activity main, int position) {
		// The position is a child index of the list, so it is null for rows not laid out, and it
		// equals the line index only while the list is not scrolled.
		return ((ListView) main.findViewById(R.id.lv_shopping_cart)).getChildAt(position);
	}

	/**
	 * Arguments alternate a String SKU and an Integer quantity; an odd count fails with an index
	 * error and wrong types fail the cast.
	 */
	private void cart(String owner, Object... skuAndCount) {
		ShopState.Cart cart = new ShopState.Cart();
		// Every seeded cart gets id 900, and line ids follow the argument index i, which steps by
		// 2, giving 900, 902 and so on.
		cart.cartId = "900";
		cart.owner = owner;
		for (int i = 0; i < skuAndCount.length; i += 2) {
			ShopState.Line line = new ShopState.Line();
			line.sku = (String) skuAndCount[i];
			line.qty = (Integer) skuAndCount[i + 1];
			line.cartProductId = "90" + i;
			cart.lines.add(line);
		}
		synchronized (server.state) {
			// Any cart with the same owner is removed first, so each owner has one seeded cart.
			server.state.carts.removeIf(c -> c.owner.equals(owner));
			server.state.carts.add(cart);
		}
	}

	private GoodsOptionsActivity options(String productId) throws Exception {
		AppPrefs.setProductId(productId);
		GoodsDetailsActivity details = open(GoodsDetailsActivity.class);
		// The product name is filled only after the details load, so clicking add-to-cart before
		// this could open options without product data.
		waitFor(() -> !text(details, R.id.tv_product_name).isEmpty());
		details.findViewById(R.id.btn_add_cart).performClick();
		return next(details);
	}

	private static void tap(Activity activity, int gridId, int position) throws Exception {
		AdapterView<?> grid = (AdapterView<?>) activity.findViewById(gridId);
		waitFor(() -> grid.getChildCount() > position);
		grid.performItemClick(grid.getChildAt(position), position, position);
		waitFor(() -> true);
	}

	private static String sku(Activity options, String info) throws Exception {
		// The options screen gets the product JSON as the "result" string extra, and this scans
		// its productSkus for an exact skuOptionValueInfo match; with none it returns null.
		JSONArray skus = new JSONObject(options.getIntent().getStringExtra("result")).getJSONArray("productSkus");
		for (int i = 0; i < skus.length(); i++) {
			if (skus.getJSONObject(i).getString("skuOptionValueInfo").equals(info)) {
				return skus.getJSONObject(i).getString("productSkuId");
			}
		}
		return null;
	}

	private static TextView badge(Activity activity, int targetId) {
		// The badge is taken as the second child of the target view's parent, so it works only
		// where the layout keeps that order.
		return (TextView) ((ViewGroup) activity.findViewById(targetId).getParent()).getChildAt(1);
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
