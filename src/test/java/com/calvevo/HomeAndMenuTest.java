/*
 * Robolectric tests for the home tab and the left menu, run against the server's seeded sections,
 * banners and categories. The home test opens the main screen, waits for six section rows, then
 * taps each banner page and each "more" link and names the screen each one starts with target().
 * It also checks the daily-sale countdown against the server's end time and that switching tabs
 * leaves one timer thread. The other tests empty the sections to bring up the retry view, and walk
 * three menu levels down to a product list.
 */
package com.calvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvevo.activity.GoodsDetailsActivity;
import com.calvevo.activity.GoodsListActivity;
import com.calvevo.activity.MainActivity;
import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import shop.ShopState;

public class HomeAndMenuTest extends ShopTestCase {

	@Test
	public void homePageBannersSectionsMoreAndProducts() throws Exception {
		MainActivity main = open(MainActivity.class);
		View home = main.getSupportFragmentManager().findFragmentByTag("1").getView();
		ListView sections = (ListView) home.findViewById(R.id.ll_homelist);
		// Six section rows are expected, matching the six sections the server holds.
		waitFor(() -> sections.getAdapter() != null && sections.getChildCount() == 6);

		ViewPager banners = (ViewPager) home.findViewById(R.id.vp_home);
		assertEquals(6, banners.getAdapter().getCount());
		// The banner pager and the row of indicators below it both have one entry per banner.
		assertEquals(6, ((ViewGroup) home.findViewById(R.id.ll_vp)).getChildCount());
		String[] bannerTargets = { "GoodsDetailsActivity", "GoodsListActivity Shoes 002", "DaliySellActivity",
				"FancyActivity goodswow", "FancyActivity new_arrival", "ClickAndShipListActivity" };
		for (int i = 0; i < 6; i++) {
			bannerPage(banners, i).performClick();
			assertEquals(bannerTargets[i], target(main));
		}
		// After all the banner taps, the stored product id is still the one set by the first
		// banner, the only one that opens a details screen.
		assertEquals(server.state.banners.get(0).productId, AppPrefs.getProductId());

		String[] moreTargets = { "DaliySellActivity", "FancyActivity goodswow", "FancyActivity new_arrival",
				"GoodsListActivity GROCERIES SALE 003", "ClickAndShipListActivity" };
		for (int i = 0; i < 6; i++) {
			View row = sections.getChildAt(i);
			assertEquals(server.state.sections.get(i).defaultName, text(row, R.id.tv_producttype));
			AdapterView<?> strip = (AdapterView<?>) row.findViewById(R.id.hl_goods);
			assertTrue(strip.getChildCount() > 1);
			View more = row.findViewById(R.id.more);
			// Only the first five of the six sections show a "more" link.
			assertEquals(i < 5, more.isShown());
			if (i < 5) {
				more.performClick();
				assertEquals(moreTargets[i], target(main));
			}
		}

		TextView countDown = (TextView) sections.getChildAt(0).findViewById(R.id.cdt);
		int left = seconds(countDown);
		// The countdown is checked against the server's end time to within 30 seconds, then must
		// drop by exactly one second after later(1000).
		assertEquals((server.state.dailySaleEnds - System.currentTimeMillis()) / 1000.0, left, 30);
		later(1000);
		assertEquals(left - 1, seconds(countDown));

		AdapterView<?> strip = (AdapterView<?>) sections.getChildAt(2).findViewById(R.id.hl_goods);
		strip.performItemClick(strip.getChildAt(1), 1, 1);
		String tapped = text(strip.getChildAt(1), R.id.tv_name);
		GoodsDetailsActivity details = next(main);
		waitFor(() -> !text(details.getWindow().getDecorView(), R.id.tv_product_name).isEmpty());
		assertEquals(tapped, text(details.getWindow().getDecorView(), R.id.tv_product_name));

		main.findViewById(R.id.rb_spot).performClick();
		main.findViewById(R.id.rb_home).performClick();
		// java.util.Timer threads are named "Timer-" plus a number, so a count of one means
		// leaving the home tab and coming back did not leave an extra countdown timer running.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count() == 1);
	}

	@Test
	public void homePageWithNoSectionsShowsRetry() throws Exception {
		List<ShopState.Section> all;
		// The full section list is swapped for an empty one under the state lock and put back
		// before retry, so the retry's load gets all six.
		synchronized (server.state) {
			all = server.state.sections;
			server.state.sections = new ArrayList<>();
		}
		MainActivity main = open(MainActivity.class);
		View home = main.getSupportFragmentManager().findFragmentByTag("1").getView();
		View empty = home.findViewById(R.id.view_empty);
		waitFor(empty::isShown);
		ListView sections = (ListView) home.findViewById(R.id.ll_homelist);
		assertFalse(sections.isShown());

		synchronized (server.state) {
			server.state.sections = all;
		}
		// Tapping the retry image must reload the home page, hide the empty view, and fill the
		// sections and banner indicators again.
		home.findViewById(R.id.enpty_iv2).performClick();
		waitFor(() -> sections.getAdapter() != null);
		assertFalse(empty.isShown());
		assertEquals(6, sections.getAdapter().getCount());
		assertEquals(6, ((ViewGroup) home.findViewById(R.id.ll_vp)).getChildCount());
	}

	@Test
	public void leftMenuThirdLevelOpensItsProductListAndCloses() throws Exception {
		MainActivity main = open(MainActivity.class);
		View drawer = main.findViewById(R.id.fl_leftmenu);
		main.findViewById(R.id.bt_menu).performClick();
		assertTrue(drawer.isShown());
		ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.elv_list);
		List<ShopState.Category> top = server.state.categories;
		// With nothing expanded, the menu shows one row per top-level category.
		waitFor(() -> menu.getChildCount() == top.size());
		assertEquals(top.get(1).name, text(menu.getChildAt(1), R.id.textView));

		menu.performItemClick(menu.getChildAt(0), 0, 0);
		// Expanding the first category adds two rows, and the first of them is itself a nested
		// ExpandableListView for the next level.
		waitFor(() -> menu.getChildCount() == top.size() + 2);
		ExpandableListView men = (ExpandableListView) menu.getChildAt(1);
		assertEquals(top.get(0).children.get(1).name, text(menu.getChildAt(2), R.id.childGroupTV));
		men.performItemClick(men.getChildAt(0), 0, 0);
		// Expanding inside the nested list gives its header and two third-level rows, and the last
		// of those is clicked.
		waitFor(() -> men.getChildCount() == 3);
		assertEquals("Shirts", text(men.getChildAt(1), R.id.childChildTV));
		men.getChildAt(2).performClick();

		Intent intent = shadowOf(main).peekNextStartedActivity();
		LeftMenuEntity child = (LeftMenuEntity) intent.getSerializableExtra("child");
		assertEquals("Trousers", child.getCategoryName());
		assertEquals("001001002", child.getCategoryPath());
		GoodsListActivity list = next(main);
		assertEquals("Trousers", text(list.getWindow().getDecorView(), R.id.tv_listname));
		// The tapped category goes to the list screen as a LeftMenuEntity extra named "child", and
		// the drawer closes afterwards.
		waitFor(() -> !drawer.isShown());
	}

	/** The page in sight at position i, laid out at once, before the banner's auto-scroll can move on. */
	private static View bannerPage(ViewPager pager, int i) {
		// Setting the page without smooth scroll, then measuring and laying out at the current
		// size, puts the pages in their new places at once.
		pager.setCurrentItem(i, false);
		pager.measure(MeasureSpec.makeMeasureSpec(pager.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(pager.getHeight(), MeasureSpec.EXACTLY));
		pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
		for (int c = 0; c < pager.getChildCount(); c++) {
			// The page in sight is the child whose left edge lies at the pager's scroll offset; if
			// no child matches, the method returns null.
			if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(c);
			}
		}
		return null;
	}

	private static String target(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Everything up to the last dot is removed from the short class name, so a value such as
		// ".activity.FancyActivity" becomes "FancyActivity".
		String target = intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
		if (intent.hasExtra("type")) {
			target += " " + intent.getStringExtra("type");
		}
		// The "type" extra and the "child" entity's name and path are appended when present, so
		// banners that open the same screen can be told apart.
		LeftMenuEntity child = (LeftMenuEntity) intent.getSerializableExtra("child");
		if (child != null) {
			target += " " + child.getCategoryName() + " " + child.getCategoryPath();
		}
		return target;
	}

	private static int seconds(TextView countDown) {
		// The text must read hours:minutes:seconds, for example "01:02:03" gives 3600 + 120 + 3 =
		// 3723; fewer than three parts throws.
		String[] parts = countDown.getText().toString().split(":");
		return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
