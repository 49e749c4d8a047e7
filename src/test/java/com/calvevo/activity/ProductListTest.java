/*
 * Tests the category product list reached from the fourth section of the home page: sorting,
 * loading a second page, opening a product, and filtering by price range and brand. groceries
 * opens the list through a controller, so that filter and apply can pause it, pass it the filter
 * screen's result with receiveResult and resume it. Robolectric does not deliver activity results
 * by itself, which is why the result is passed by hand. rows reads every adapter row except the
 * footer as its name and real price, for example "Potato Chips ₱1.80".
 */
package com.calvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvevo.ShopTestCase;
import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ProductListTest extends ShopTestCase {

	@Test
	public void listSortsLoadsMoreAtTheEndAndOpensTheTappedProduct() throws Exception {
		ActivityController<GoodsListActivity> controller = groceries();
		GoodsListActivity list = controller.get();
		assertEquals("GROCERIES SALE", ((TextView) list.findViewById(R.id.tv_listname)).getText().toString());
		assertEquals("Potato Chips ₱1.80", rows(list).get(0));
		// The first price tap sorts ascending, with Scrub Sponge at ₱1.20 first and Bamboo Board
		// at ₱12.00 as row 9. A second tap reverses the order, putting Rice Cooker at ₱45.00 at
		// row 0.
		sort(list, R.id.rl_price, 9, "Bamboo Board ₱12.00");
		assertEquals("Scrub Sponge ₱1.20", rows(list).get(0));
		sort(list, R.id.rl_price, 0, "Rice Cooker ₱45.00");
		sort(list, R.id.rl_order, 6, "Scrub Sponge ₱1.20");
		sort(list, R.id.rl_default, 6, "Rice Cooker ₱45.00");

		list.findViewById(R.id.iv_search).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// Coming back from search resumes the list, which then holds ten products again.
		controller.pause().resume();
		waitFor(() -> list.goodsList.size() == 10);
		// Tapping position 1 opens the product details for Chocolate Bar.
		list.listView.performItemClick(null, 1, 1);
		GoodsDetailsActivity details = next(list);
		waitFor(() -> "Chocolate Bar".equals(((TextView) details.findViewById(R.id.tv_product_name)).getText().toString()));

		scrollToEnd(list.listView);
		// Twelve products in all: the second page adds two, and scrolling to the end again adds
		// none.
		assertEquals(12, rows(list).size());
		assertEquals("Bamboo Board ₱12.00", rows(list).get(11));
		scrollToEnd(list.listView);
		assertEquals(12, rows(list).size());
	}

	@Test
	public void filterByPriceRangeAndBrandNarrowsTheList() throws Exception {
		ActivityController<GoodsListActivity> controller = groceries();
		GoodsListActivity list = controller.get();
		Activity filter = filter(controller);
		price(filter, R.id.et_min, "2");
		price(filter, R.id.et_max, "10");
		apply(controller, filter);
		// A price range of 2 to 10 keeps seven products, all of which fit on the first page.
		waitFor(() -> rows(list).size() == 7);
		assertEquals("Chocolate Bar ₱2.50", rows(list).get(0));
		scrollToEnd(list.listView);
		assertEquals(7, rows(list).size());

		filter = filter(controller);
		price(filter, R.id.et_min, "50");
		filter.findViewById(R.id.btn_reset).performClick();
		// Reset clears the minimum price field just typed.
		assertEquals("", ((EditText) filter.findViewById(R.id.et_min)).getText().toString());
		filter.findViewById(R.id.ll_brands).performClick();
		GoodsBrandsActivity brands = next(filter);
		assertEquals("GROCERIES SALE", ((LeftMenuEntity) brands.getIntent().getSerializableExtra("child")).getCategoryName());
		waitFor(() -> brands.brandList.getAdapter() != null);
		assertEquals(6, brands.brandList.getCount());
		View fresco = brands.brandList.getAdapter().getView(3, null, brands.brandList);
		assertEquals("Fresco", ((TextView) fresco.findViewById(R.id.tv_goods_brands)).getText().toString());
		brands.brandList.performItemClick(fresco, 3, 3);
		// The brands screen's result is handed to the still-open filter screen by hand.
		shadowOf(filter).receiveResult(brands.getIntent(), shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
		assertEquals("Fresco", ((TextView) filter.findViewById(R.id.tv_brand_name)).getText().toString());
		price(filter, R.id.et_min, "3");
		apply(controller, filter);
		waitFor(() -> rows(list).size() == 3);
		// The Fresco brand with a minimum price of 3 leaves three products, in this order.
		assertEquals("[Orange Juice ₱3.20, Laundry Powder ₱6.90, Peanut Brittle ₱3.50]", rows(list).toString());

		filter = filter(controller);
		price(filter, R.id.et_min, "20");
		price(filter, R.id.et_max, "5");
		apply(controller, filter);
		// A minimum of 20 above a maximum of 5 matches no product, so the list ends up empty.
		waitFor(() -> rows(list).isEmpty());
	}

	private ActivityController<GoodsListActivity> groceries() throws Exception {
		MainActivity main = open(MainActivity.class);
		ListView sections = (ListView) main.findViewById(R.id.ll_homelist);
		// The home page shows six sections, and the "more" link of the fourth one opens the
		// groceries list.
		waitFor(() -> sections.getChildCount() == 6);
		sections.getChildAt(3).findViewById(R.id.more).performClick();
		ActivityController<GoodsListActivity> list = Robolectric
				.buildActivity(GoodsListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		// Also waits until mainStateHandler is set, so that later clicks reach a list that has
		// finished starting.
		waitFor(() -> list.get().mainStateHandler != null && list.get().goodsList.size() == 10);
		return list;
	}

	private static void sort(GoodsListActivity list, int button, int row, String expected) throws Exception {
		list.findViewById(button).performClick();
		waitFor(() -> list.goodsList.size() == 10 && expected.equals(rows(list).get(row)));
	}

	private static Activity filter(ActivityController<GoodsListActivity> list) throws Exception {
		list.get().findViewById(R.id.rl_filter).performClick();
		// Pauses the list, as happens when the filter screen covers it.
		list.pause();
		return next(list.get());
	}

	private static void price(Activity filter, int field, String value) {
		((EditText) filter.findViewById(field)).setText(value);
	}

	private static void apply(ActivityController<GoodsListActivity> list, Activity filter) {
		filter.findViewById(R.id.btn_apply).performClick();
		// Passes the filter's result to the list, then resumes it so that it reloads with the new
		// filter.
		shadowOf(list.get()).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		list.resume();
	}

	private static List<String> rows(GoodsListActivity list) {
		List<String> out = new ArrayList<>();
		// Stops before the footer views, so that only product rows are read.
		for (int i = 0; i < list.listView.getCount() - list.listView.getFooterViewsCount(); i++) {
			View row = list.listView.getAdapter().getView(i, null, list.listView);
			out.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_realprice)).getText());
		}
		return out;
	}
}
