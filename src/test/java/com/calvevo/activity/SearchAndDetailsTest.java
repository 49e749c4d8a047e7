/*
 * Checks the search screen and the product details screen against the server's catalogue. Search
 * covers the clear button, the empty result, paging by scrolling, and opening a result. Details
 * covers prices, option and series views, picture dots, the cart badge, and the cart button
 * returning to the main screen's cart tab. The details helper stores the product ID in AppPrefs
 * before opening the screen, because the screen is opened with no extras. The search helper types
 * the keyword and sends Enter as a down and an up key event.
 */
package com.calvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvevo.ShopTestCase;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchAndDetailsTest extends ShopTestCase {

	@Test
	public void searchShowsClearButtonLoadsMoreAndOpensTheTappedResult() throws Exception {
		SearchActivity search = open(SearchActivity.class);
		assertFalse(search.clearLayout.isShown());
		search(search, "xyz");
		assertTrue(search.clearLayout.isShown());
		waitFor(search.emptyView::isShown);
		assertFalse(search.searchList.isShown());
		search.findViewById(R.id.btn_clear_search_text).performClick();
		assertEquals("", search.searchInput.getText().toString());
		assertFalse(search.clearLayout.isShown());

		search(search, "or");
		// "or" is matched against each product's name and brand in lower case. Five rows must show
		// first, and one scroll must bring the list to seven.
		waitFor(() -> search.searchList.isShown() && rows(search.searchList).size() == 5);
		assertEquals("Oxford Shirt ₱19.90", rows(search.searchList).get(0));
		scrollToEnd(search.searchList);
		assertEquals(7, rows(search.searchList).size());
		assertEquals("Orange Juice ₱3.20", rows(search.searchList).get(6));
		// A second scroll must add nothing, because all seven matches are already listed.
		scrollToEnd(search.searchList);
		assertEquals(7, rows(search.searchList).size());

		search.searchList.performItemClick(null, 6, 6);
		GoodsDetailsActivity details = next(search);
		waitFor(() -> "Orange Juice".equals(details.productNameView.getText().toString()));
	}

	@Test
	public void detailsShowPicturesDotsPricesAndBadgeAndTheCartButtonOpensTheCartTab() throws Exception {
		AppPrefs.setCartNum("3");
		// The main screen is built and then paused and stopped before the details screen opens.
		// restart and resume later show which tab the cart button selected.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.pause().stop();
		GoodsDetailsActivity details = details("101");
		assertEquals("₱19.90", details.priceView.getText().toString());
		assertEquals("₱24.90", details.listPriceView.getText().toString());
		// The list price must be drawn struck through, which is checked through the paint's
		// strike-through flag.
		assertTrue((details.listPriceView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("-20%", details.priceOffView.getText().toString());
		assertEquals("ColorSize", details.colorSizeView.getText().toString());
		assertEquals(3, details.metaDescriptionLayout.getChildCount());
		assertTrue(details.serialImage.isShown());
		assertEquals(3, details.viewPager.getAdapter().getCount());
		assertTrue(details.pagerDotsLayout.isShown());
		assertEquals(3, details.pagerDotsLayout.getChildCount());
		details.viewPager.setCurrentItem(2);
		// After moving to page 2, dot 0 must use the normal drawable and dot 2 the selected one.
		assertEquals(R.drawable.ic_dot_nor, shadowOf(details.dotViews[0].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ic_dot_selected, shadowOf(details.dotViews[2].getBackground()).getCreatedFromResId());
		View cartNum = details.findViewById(R.id.btn_cart_num);
		// The badge is the second child of the cart button's parent, and must show the "3" stored
		// in AppPrefs.
		assertEquals("3", ((TextView) ((ViewGroup) cartNum.getParent()).getChildAt(1)).getText().toString());

		details.findViewById(R.id.btn_cart).performClick();
		assertTrue(details.isFinishing());
		main.restart().resume();
		assertTrue(((RadioButton) main.get().findViewById(R.id.rb_spot)).isChecked());
	}

	@Test
	public void detailsOfAProductWithoutDiscountOptionsOrSeriesHideThem() throws Exception {
		// Product 308 has no discount, no pictures beyond one, no series and no colour or size, so
		// the related views stay hidden.
		GoodsDetailsActivity details = details("308");
		assertEquals("₱39.00", details.priceView.getText().toString());
		assertFalse(details.listPriceView.isShown());
		assertFalse(details.priceOffView.isShown());
		assertFalse(details.pagerDotsLayout.isShown());
		assertFalse(details.serialImage.isShown());
		assertEquals("options", details.colorSizeView.getText().toString());
	}

	private static GoodsDetailsActivity details(String productId) throws Exception {
		AppPrefs.setProductId(productId);
		GoodsDetailsActivity details = open(GoodsDetailsActivity.class);
		waitFor(() -> details.centerLayout.isShown());
		return details;
	}

	private static void search(SearchActivity search, String keyword) {
		search.searchInput.setText(keyword);
		search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		// Footer rows are left out so that only results are read.
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_realprice)).getText());
		}
		return out;
	}
}
