/*
 * Drives the daily sale, wholesale and new-arrival, and click-and-ship list screens, editing
 * product tags in the shared server state before each screen loads so that the lists show those
 * edits. Tag edits are made while holding the lock on server.state. The shown server also holds
 * that lock while it answers a request, so an edit can't land partway through a reply. The helpers
 * turn list views into checks: items counts data rows only, name reads a row's title, and
 * scrollToLast triggers load-more. tapAndCheckDetails ends a flow by opening the tapped product's
 * details screen.
 */
package com.calvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvevo.ShopTestCase;
import com.calvevo.fragment.FancyFragment;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.views.LoadingMoreRefreshListView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shop.ShopState;

public class SaleListsTest extends ShopTestCase {

	@Test
	public void dailySaleCountsDownAndOpensTheTappedProduct() throws Exception {
		DaliySellActivity sale = open(DaliySellActivity.class);
		waitFor(() -> sale.listView.getAdapter() != null);
		assertEquals(5, sale.listView.getCount());
		assertEquals("Court High", name(sale.listView, 2));
		String left = sale.countdownView.getText().toString();
		// The pattern pins the text to "09:59:5x", so the last two characters are always a
		// two-digit seconds value between 50 and 59.
		assertTrue(left, left.matches("09:59:5\\d"));
		later(2000);
		// For example, "09:59:57" gives 57 - 2 = 55, so after two seconds the countdown must read
		// "09:59:55". The smallest start, 50, still gives 48, which keeps two digits.
		int seconds = Integer.parseInt(left.substring(6)) - 2;
		assertEquals("09:59:" + seconds, sale.countdownView.getText().toString());

		tapAndCheckDetails(sale, sale.listView, 2, "203", "Court High");
		assertTrue(sale.isFinishing());
	}

	@Test
	public void wholesaleAndNewArrivalPagesListTheirOwnCategoryAndLoadMore() throws Exception {
		addGroceries(6);
		synchronized (server.state) {
			// The first nine products gain the wholesale tag; with the six grocery snacks added
			// above, the test expects nine Clothing rows and ten Groceries rows.
			for (ShopState.Product p : server.state.products.subList(0, 9)) {
				p.tags += " wholesale";
			}
		}
		FancyActivity fancy = fancy("goodswow", 3);
		assertEquals("Wholesale", ((TextView) fancy.findViewById(R.id.tv_sale_name)).getText().toString());
		assertEquals("Groceries", ((TextView) fancy.tabGroup.getChildAt(1)).getText().toString());
		ListView clothing = page(fancy, 0);
		ListView groceries = page(fancy, 1);
		waitFor(() -> items(clothing) == 9 && items(groceries) == 10);
		assertEquals("Oxford Shirt", name(clothing, 0));
		assertEquals("Potato Chips", name(groceries, 0));
		// Nine rows is the whole Clothing set, so this load-more brings nothing new. The list is
		// unfocusable while the load runs and becomes focusable again when it ends.
		scrollToLast(clothing);
		assertFalse(clothing.isFocusable());
		waitFor(clothing::isFocusable);
		assertEquals(9, items(clothing));
		// With shopAnswers(false), a second load-more must also end with the list focusable again.
		shopAnswers(false);
		scrollToLast(clothing);
		assertFalse(clothing.isFocusable());
		waitFor(clothing::isFocusable);
		shopAnswers(true);

		fancy.viewPager.setCurrentItem(2);
		assertEquals(fancy.tabGroup.getChildAt(2).getId(), fancy.tabGroup.getCheckedRadioButtonId());
		ListView electronics = page(fancy, 2);
		waitFor(() -> items(electronics) == 2);
		assertEquals("Phone Case", name(electronics, 0));
		fancy.tabGroup.getChildAt(1).performClick();
		scrollToLast(groceries);
		// Load-more takes Groceries from ten rows to twelve, and the last added snack lands at
		// index 11.
		waitFor(() -> items(groceries) == 12);
		assertEquals("Snack 6", name(groceries, 11));
		// Renders row 0 into the view first built for row 6, to check that a reused row still
		// shows its price-off label.
		View recycled = groceries.getAdapter().getView(0, groceries.getAdapter().getView(6, null, groceries), groceries);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.tv_priceoff).getVisibility());
		tapAndCheckDetails(fancy, groceries, 1, "302", "Chocolate Bar");

		FancyActivity arrivals = fancy("new_arrival", 4);
		assertEquals("New Arrivals", ((TextView) arrivals.findViewById(R.id.tv_sale_name)).getText().toString());
		ListView newClothing = page(arrivals, 0);
		waitFor(() -> items(newClothing) == 2);
		assertEquals("Knit Top", name(newClothing, 0));

		// Asking again for category "001" must return the very same fragment, even after another
		// category was created in between.
		FancyFragment first = FancyFragment.newInstance("001");
		FancyFragment.newInstance("002");
		assertSame(first, FancyFragment.newInstance("001"));
		assertEquals("001", first.currentCategory);
	}

	private static FancyActivity fancy(String type, int tabs) throws Exception {
		FancyActivity fancy = open(new Intent(RuntimeEnvironment.getApplication(), FancyActivity.class).putExtra("type", type));
		waitFor(() -> fancy.tabGroup.getChildCount() == tabs);
		return fancy;
	}

	@Test
	public void clickAndShipRetriesWhenEmptyLoadsMoreAndOpensTheTappedProduct() throws Exception {
		ClickAndShipListActivity six = open(ClickAndShipListActivity.class);
		waitFor(() -> items(six.listView) == 6);
		scrollToLast(six.listView);
		assertFalse(six.listView.isFocusable());
		waitFor(six.listView::isFocusable);
		assertEquals(6, items(six.listView));

		synchronized (server.state) {
			for (ShopState.Product p : server.state.products) {
				// Removing "ship" from every tag leaves the next click-and-ship screen with
				// nothing to list, so its empty view appears.
				p.tags = p.tags.replace("ship", "");
			}
		}
		ClickAndShipListActivity ship = open(ClickAndShipListActivity.class);
		waitFor(() -> ship.emptyView.getVisibility() == View.VISIBLE);
		synchronized (server.state) {
			for (ShopState.Product p : server.state.products.subList(0, 12)) {
				p.tags += " ship";
			}
		}
		// Tapping the empty view's image after the first twelve products are re-tagged loads the
		// first page (ten rows); the scroll below loads the remaining two.
		ship.findViewById(R.id.enpty_iv2).performClick();
		waitFor(() -> items(ship.listView) == 10);
		assertEquals(View.GONE, ship.emptyView.getVisibility());
		scrollToLast(ship.listView);
		waitFor(() -> items(ship.listView) == 12);
		assertEquals("Court High", name(ship.listView, 11));
		tapAndCheckDetails(ship, ship.listView, 11, "203", "Court High");
	}

	private void addGroceries(int count) throws Exception {
		// The category field is not accessible from here, so it is read and set by reflection.
		// Each snack gets the same category object as the product at index 17.
		Field category = ShopState.Product.class.getDeclaredField("category");
		category.setAccessible(true);
		synchronized (server.state) {
			Object groceries = category.get(server.state.products.get(17));
			for (int i = 1; i <= count; i++) {
				ShopState.Product p = new ShopState.Product();
				p.id = "39" + i;
				p.name = "Snack " + i;
				p.brand = "4";
				p.img = "yellow";
				p.price = i;
				p.list = i;
				p.tags = "wholesale";
				category.set(p, groceries);
				server.state.products.add(p);
			}
		}
	}

	private static ListView page(FancyActivity fancy, int position) throws Exception {
		waitFor(() -> fancy.fragments.get(position).getView() != null);
		return (ListView) fancy.fragments.get(position).getView().findViewById(R.id.listView);
	}

	private static int items(ListView list) {
		// Returns 0 while no adapter is set, so waitFor conditions can run before the first load.
		// Footer rows are subtracted so that only product rows count.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private static String name(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
	}

	private static void scrollToLast(ListView list) {
		// Selecting the last row and populating the shadow's children gives the list a real end to
		// scroll to.
		list.setSelection(list.getCount() - 1);
		shadowOf(list).populateItems();
		((LoadingMoreRefreshListView) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private void tapAndCheckDetails(Activity from, ListView list, int position, String productId, String name)
			throws Exception {
		// getChildAt takes an index among the visible children, hence the offset by the first
		// visible position.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		assertEquals(productId, AppPrefs.getProductId());
		GoodsDetailsActivity details = next(from);
		waitFor(() -> name.equals(((TextView) details.findViewById(R.id.tv_product_name)).getText().toString()));
	}
}
