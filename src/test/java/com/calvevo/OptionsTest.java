/*
 * Robolectric test of the product options screen's price for the chosen SKU and quantity. It opens
 * product 104's details and options, checks that the plus button is refused until options are
 * chosen, then picks a colour and a size and raises the quantity from 1 to 10 one tap at a time.
 * After each tap it waits for the price dialog to close, so the price on screen is the one for the
 * current count, dropping at 10 and rising again at 9.
 */
package com.calvevo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calvevo.activity.GoodsDetailsActivity;
import com.calvevo.activity.GoodsOptionsActivity;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OptionsTest extends ShopTestCase {

	@Test
	public void optionsPriceTheChosenSkuForTheQuantity() throws Exception {
		AppPrefs.setProductId("104");
		GoodsDetailsActivity details = open(GoodsDetailsActivity.class);
		waitFor(() -> !text(details, R.id.tv_product_name).isEmpty());
		details.findViewById(R.id.ll_product_options).performClick();
		GoodsOptionsActivity options = next(details);
		assertEquals("Chino Trousers", text(options, R.id.tv_name));
		assertEquals(2, grid(options, R.id.gv_color).getCount());
		assertEquals(3, grid(options, R.id.gv_size).getCount());

		options.findViewById(R.id.iv_product_add).performClick();
		// Before any option is chosen, plus only shows a toast and the count stays 1.
		assertEquals("Please choose the options.", lastToast());
		assertEquals("1", text(options, R.id.et_product_count));

		tap(options, R.id.gv_color, 1);
		tap(options, R.id.gv_size, 2);
		assertEquals("Gray", text(options, R.id.tv_color));
		assertEquals("XL", text(options, R.id.tv_size));
		// Position 1 in the colour grid and position 2 in the size grid are Gray and XL, priced
		// 31.00 against a list price of 37.00.
		waitFor(() -> "₱31.00".equals(text(options, R.id.tv_price)));
		assertEquals("₱37.00", text(options, R.id.tv_list_price));
		for (int i = 2; i <= 10; i++) {
			options.findViewById(R.id.iv_product_add).performClick();
			String count = String.valueOf(i);
			// Each step waits for both the new count and the dialog to close, so the next tap only
			// goes out after the last price has come in.
			waitFor(() -> count.equals(text(options, R.id.et_product_count)) && priceShown());
		}
		// At a quantity of 10 the price shown falls to 27.90, and one minus back to 9 brings it to
		// 31.00 again.
		waitFor(() -> "₱27.90".equals(text(options, R.id.tv_price)));
		options.findViewById(R.id.iv_product_des).performClick();
		waitFor(() -> "₱31.00".equals(text(options, R.id.tv_price)));
		assertEquals("9", text(options, R.id.et_product_count));
	}

	/** As a user waits for the price's spinner: replies to quick taps may come back out of order. */
	private static boolean priceShown() {
		// This reads only the most recent dialog Robolectric recorded, so it assumes the price
		// dialog is the latest one shown.
		return !ShadowDialog.getLatestDialog().isShowing();
	}

	private static AdapterView<?> grid(Activity activity, int id) {
		return (AdapterView<?>) activity.findViewById(id);
	}

	private static void tap(Activity activity, int gridId, int position) throws Exception {
		AdapterView<?> grid = grid(activity, gridId);
		waitFor(() -> grid.getChildCount() > position);
		grid.performItemClick(grid.getChildAt(position), position, position);
		// Each choice brings up the price dialog, and waiting for it to close makes later checks
		// read the price for that choice.
		waitFor(OptionsTest::priceShown);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
