/*
 * Drives the order screens and the wish list from the Me tab under Robolectric, against the local
 * shop server that ShopTestCase starts for each test. Each case is set up by editing server.state
 * while holding its lock. fromMe opens MainActivity, switches to the Me tab and starts one of its
 * entries. openOrder taps an order row and returns the details screen once its line list has an
 * adapter. drag sends a down, a move and an up through the root view, so a dx of 0 acts as a tap
 * and a negative dx as a swipe to the left.
 */
package com.calvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvevo.activity.GoodsDetailsActivity;
import com.calvevo.activity.MainActivity;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import shop.ShopState;

/** My orders (list, details, cancel, confirm receipt) and the wish list, against the shop stand-in. */
public class OrdersAndWishListTest extends ShopTestCase {

	/** Opens an entry of the Me tab. */
	private static Activity fromMe(int entry) throws Exception {
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.rb_mygoods).performClick();
		// The tab's entries exist only after its fragment has been laid out, so the looper runs
		// until this entry can be found.
		waitFor(() -> main.findViewById(entry) != null);
		main.findViewById(entry).performClick();
		return next(main);
	}

	/** A finger put on the middle of the view, moved dx to the side and lifted, through the window. */
	private static void drag(View view, float dx) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Centre of the view in window coordinates. For example, a 100×40 view at (0, 200) gives
		// (50, 220).
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		View window = view.getRootView();
		// All three events share the down time t and are 10 ms apart. They go to the root view, so
		// any parent list can intercept them as it would a real finger.
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
		// Moves the looper clock 500 ms, so that delayed click callbacks and any swipe animation
		// run before the caller checks the result.
		later(500);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Activity openOrder(Activity orders, ListView list, int position) throws Exception {
		// Waits until the adapter has a row at this position. The adapter's count also includes
		// the list's footer row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		shadowOf(list).performItemClick(position);
		Activity details = next(orders);
		ListView lines = (ListView) details.findViewById(R.id.lv_orderlist);
		// Returns only once the details screen's own line list has an adapter, so that assertions
		// on its rows see loaded data.
		waitFor(() -> lines.getAdapter() != null);
		return details;
	}

	@Test
	public void ordersListLoadsMoreAndDetailsCancelConfirmAndOpenALine() throws Exception {
		signIn("ann@example.com", "secret1");
		List<ShopState.Order> seeded;
		// Keeps a copy of the seeded orders and empties the server's list, so that the first load
		// finds no orders and the empty view shows.
		synchronized (server.state) {
			seeded = new ArrayList<>(server.state.orders);
			server.state.orders.clear();
		}
		Activity orders = fromMe(R.id.ll_my_orders);
		View retry = orders.findViewById(R.id.enpty_iv3);
		waitFor(() -> orders.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
		// The retry image sits inside the empty view and must be visible before the test taps it.
		assertTrue(retry.isShown());
		synchronized (server.state) {
			server.state.orders.addAll(seeded);
			// Six completed orders get distinct numbers and rising create times. They share the
			// first seeded order's consignee, lines and totals objects rather than copies of them.
			for (int i = 0; i < 6; i++) {
				ShopState.Order copy = new ShopState.Order();
				copy.orderNo = "SO20230" + i;
				copy.userId = "1";
				copy.status = "completed";
				copy.createTime = "2023-01-0" + (i + 1) + " 10:00:00";
				copy.paymentMethodId = "16";
				copy.consignee = seeded.get(0).consignee;
				copy.lines = seeded.get(0).lines;
				copy.totals = seeded.get(0).totals;
				server.state.orders.add(copy);
			}
		}
		retry.performClick();
		ListView list = (ListView) orders.findViewById(R.id.lv_orderlist);
		// A first page of ten orders, plus one adapter row for the load-more footer.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10 + 1);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Order No.:SO202405070006", text(first, R.id.tv_orderid));
		// The row shows the app's own label for an order status, not the server's status string.
		assertEquals("Uncollected/Cancelled", text(first, R.id.tv_state));

		// Brings row 9, the last order of the first page, on screen. Then the idle scroll state is
		// sent to the list, which is its own OnScrollListener.
		list.setSelection(9);
		waitFor(() -> list.getLastVisiblePosition() >= 9);
		// The app adds the page to the shown list on its worker thread: the footer's layout goes first.
		synchronized (server.state) {
			((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			// later(100) runs while server.state is locked, so the footer's layout is done before
			// the next page can be built from that state.
			later(100);
		}
		waitFor(() -> list.getAdapter().getCount() == 12 + 1);
		// The added copies sort by create time, newest first. The copy made with i = 0 has the
		// earliest time and so ends up as row 11, the last order.
		assertEquals("Order No.:SO202300", text(list.getAdapter().getView(11, null, list), R.id.tv_orderid));

		// Row 3 is the order whose seeded index is 2. The checks below compare against that same
		// shared object on the server.
		Activity details = openOrder(orders, list, 3);
		View screen = details.getWindow().getDecorView();
		assertEquals("Paid", text(screen, R.id.tv_state));
		assertTrue(text(screen, R.id.tv_adddress).startsWith("12 Rizal Street, "));
		// Totals are shown with two decimals after the peso sign. For example, 12.5 is shown as
		// ₱12.50.
		assertEquals(String.format("₱%.2f", seeded.get(2).totals.total), text(screen, R.id.tv_totalprice));
		assertEquals("SubTotal(2) items", text(screen, R.id.tv_subtotal));
		ListView lines = (ListView) details.findViewById(R.id.lv_orderlist);
		assertEquals(2, lines.getAdapter().getCount());
		// A zero-distance drag is a tap on the first order line, which opens that product and
		// stores its id in AppPrefs.
		drag(lines.getChildAt(0), 0);
		GoodsDetailsActivity product = next(details);
		waitFor(() -> text(product.getWindow().getDecorView(), R.id.tv_product_name).equals("Volt X1"));
		assertEquals("401", AppPrefs.getProductId());
		// For a paid order, the upper button cancels the order and the lower button is hidden.
		assertEquals("Cancel Order", text(screen, R.id.bt_state_up));
		assertEquals(View.GONE, screen.findViewById(R.id.bt_state_down).getVisibility());
		details.findViewById(R.id.bt_state_up).performClick();
		// The details screen finishes once the cancel request has ended. The status is then read
		// from the seeded object the server changed.
		waitFor(details::isFinishing);
		assertEquals("cancelled", seeded.get(2).status);

		// Row 4 is seeded index 1. Its lower button reads Confirm, and tapping it marks the order
		// completed.
		Activity shipped = openOrder(orders, list, 4);
		assertEquals("Confirm", text(shipped.getWindow().getDecorView(), R.id.bt_state_down));
		shipped.findViewById(R.id.bt_state_down).performClick();
		waitFor(shipped::isFinishing);
		assertEquals("completed", seeded.get(1).status);
	}

	@Test
	public void wishListRefreshesRemovesAndAddsToTheCart() throws Exception {
		signIn("ann@example.com", "secret1");
		Activity wishes = fromMe(R.id.ll_wish_list);
		View addAll = wishes.findViewById(R.id.btn_add_all);
		// With no wishes on the server, the empty view shows and the add-all button stays hidden.
		waitFor(() -> wishes.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, addAll.getVisibility());
		synchronized (server.state) {
			// Each favoriteId is "7" followed by its sku. For example, sku 10101 gives 710101.
			for (String sku : new String[] { "10101", "20101", "30101", "40101" }) {
				ShopState.Wish wish = new ShopState.Wish();
				wish.favoriteId = "7" + sku;
				wish.userId = "1";
				wish.sku = sku;
				server.state.wishes.add(wish);
			}
		}
		// Tapping the empty view reloads the wish list from the server.
		wishes.findViewById(R.id.empty).performClick();
		ListView list = (ListView) wishes.findViewById(R.id.lv_wish_list);
		// More than one child must be laid out, so that row 1 exists as a real view for the swipe
		// below.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && list.getChildCount() > 1);
		assertEquals("Road Runner", text(list.getChildAt(1), R.id.tv_name));

		View holder = list.getChildAt(1).findViewById(R.id.holder);
		// The row's holder stays hidden until the row is dragged left by a third of the list
		// width, for example 120 px on a 360 px list.
		assertFalse(holder.isShown());
		drag(list.getChildAt(1), -list.getWidth() / 3f);
		assertTrue(holder.isShown());
		holder.performClick();
		// Tapping the holder removes the second wish on the server. The first wish, 710101, stays
		// at index 0.
		waitFor(() -> server.state.wishes.size() == 3);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("710101", server.state.wishes.get(0).favoriteId);

		// Adding the first row to the cart also drops it from the wishes, leaving two. The first
		// cart line is its sku, 10101.
		list.getChildAt(0).findViewById(R.id.btn_add).performClick();
		waitFor(() -> server.state.wishes.size() == 2 && list.getAdapter().getCount() == 2);
		ShopState.Cart cart = server.state.carts.get(0);
		assertEquals("10101", cart.lines.get(0).sku);

		// Product 401 is deleted so that one item of add-all fails. The click and its looper time
		// run under the lock, so the request sees the smaller product list.
		synchronized (server.state) {
			server.state.products.removeIf(p -> p.id.equals("401"));
			addAll.performClick();
			later(100);
		}
		// Add-all is enabled again once its requests end, and the failure shows as a toast of
		// status and message.
		waitFor(() -> addAll.isEnabled() && lastToast() != null);
		assertEquals("404:No such product", lastToast());
		// Sku 30101 reaches the cart and leaves the list, while the wish 740101 remains as the
		// only row.
		assertEquals(2, cart.lines.size());
		assertEquals("30101", cart.lines.get(1).sku);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("740101", server.state.wishes.get(0).favoriteId);
		// Unregisters the wish screen from the default EventBus, so that it receives no events
		// posted in later tests.
		EventBus.getDefault().unregister(wishes);
	}
}
