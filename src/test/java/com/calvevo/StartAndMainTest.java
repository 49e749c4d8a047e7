/*
 * Covers the first start through the splash and guide screens, then the main screen's tabs, cart
 * badge, side menu and back key. The first test opens the package's launch intent and lets the
 * splash delay pass with later(2000). It then pages through the guide by tapping its dots, using
 * drawAfterScroll to advance the clock and draw the window so the pager settles and notifies its
 * listener. The second test builds MainActivity through a controller so it can pause and resume
 * it. shown finds the one tab fragment, tagged "1" to "4", that is currently attached.
 */
package com.calvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevo.activity.GuideActivity;
import com.calvevo.activity.MainActivity;
import com.calvevo.activity.SignInOrRegisterActivity;
import com.calvevo.activity.StartActivity;
import com.calvevo.fragment.CartFragment;
import com.calvevo.fragment.HomeFragment;
import com.calvevo.fragment.LeftMenuFragment;
import com.calvevo.fragment.MyGoodsFragment;
import com.calvevo.fragment.SettingFragment;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartAndMainTest extends ShopTestCase {

	@Test
	public void guideOnFirstStartThenStraightToTheMainScreen() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// The splash starts the next screen after a delay, and 2000 ms of looper time lets that
		// post run.
		later(2000);
		GuideActivity guide = next(splash);
		assertTrue(splash.isFinishing());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.ll);
		View enter = guide.findViewById(R.id.button);
		assertEquals(4, pager.getAdapter().getCount());
		// There are four guide pages, and the dot of the current page is the disabled one.
		assertFalse(dots.getChildAt(0).isEnabled());

		dots.getChildAt(2).performClick();
		drawAfterScroll(guide);
		assertEquals(2, pager.getCurrentItem());
		assertFalse(dots.getChildAt(2).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());
		// The enter button is hidden on page 2 and becomes visible on page 3, the last one.
		assertEquals(View.GONE, enter.getVisibility());

		back(guide);
		// Back on the guide only shows the exit hint toast and leaves the screen open.
		assertEquals(guide.getString(R.string.gd_exit_app), lastToast());
		assertFalse(guide.isFinishing());

		dots.getChildAt(3).performClick();
		drawAfterScroll(guide);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		assertTrue(guide.isFinishing());
		assertTrue(next(guide) instanceof MainActivity);

		// On a later start, the splash goes straight to MainActivity instead of the guide.
		Activity again = open(StartActivity.class);
		later(2000);
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainScreenTabsMenuBadgeAndBack() throws Exception {
		AppPrefs.setCartNum("3");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// The badge is the second child of the parent that holds bt_remind, and it starts from the
		// cart count in AppPrefs.
		TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.bt_remind).getParent()).getChildAt(1);
		assertEquals("3", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertTrue(shown(main) instanceof HomeFragment);

		main.findViewById(R.id.rb_spot).performClick();
		assertTrue(shown(main) instanceof CartFragment);
		assertEquals(View.GONE, main.findViewById(R.id.ll_title).getVisibility());
		main.findViewById(R.id.rb_setting).performClick();
		assertTrue(shown(main) instanceof SettingFragment);
		main.findViewById(R.id.rb_mygoods).performClick();
		// When not logged in, the Me tab starts sign-in, and the shown fragment stays Settings.
		assertEquals(SignInOrRegisterActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shown(main) instanceof SettingFragment);
		main.findViewById(R.id.rb_home).performClick();
		assertTrue(shown(main) instanceof HomeFragment);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_title).getVisibility());

		AppPrefs.setLogin(true);
		main.findViewById(R.id.rb_mygoods).performClick();
		assertTrue(shown(main) instanceof MyGoodsFragment);
		main.findViewById(R.id.rb_home).performClick();

		AppPrefs.setCartNum("0");
		// Pausing and resuming makes the screen read the cart count again, so a count of "0" hides
		// the badge.
		controller.pause().resume();
		assertEquals(View.GONE, badge.getVisibility());

		View menu = main.findViewById(R.id.fl_leftmenu);
		assertFalse(menu.isShown());
		main.findViewById(R.id.bt_menu).performClick();
		assertTrue(menu.isShown());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_leftmenu) instanceof LeftMenuFragment);
		// The first back press closes the open side menu. Only the second one finishes the
		// activity.
		back(main);
		assertFalse(menu.isShown());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	private static Fragment shown(MainActivity main) {
		Fragment shown = null;
		for (String tag : new String[] { "1", "2", "3", "4" }) {
			Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
			if (tab != null && tab.isAdded() && !tab.isDetached()) {
				// At most one tab fragment may be attached at a time. If none is attached, the
				// method returns null.
				assertTrue(shown == null);
				shown = tab;
			}
		}
		return shown;
	}

	/** The pager moves, and tells its listener, only as frames are drawn. */
	private static void drawAfterScroll(Activity activity) {
		// Gives the pager's scroll a second of looper time before the frame is drawn.
		later(1000);
		View screen = activity.getWindow().getDecorView();
		// Draws the whole window into a bitmap of its own size, which runs the pager's scroll
		// steps and its page-change callback.
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private static void back(Activity activity) {
		// Sends only ACTION_DOWN, which is enough for the back handling being tested here.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
