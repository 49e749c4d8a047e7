/*
 * Robolectric tests for signing in, registering, the My Goods tab, signing out, editing basic
 * information and handling an expired session. Each test checks the screen, the values kept in
 * AppPrefs and the sessions held in the test server's state. One test swaps a route in the
 * server's private api map through reflection and then puts the original handler back.
 */
package com.calvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvevo.activity.BasicInformationActivity;
import com.calvevo.activity.ChangePasswordActivity;
import com.calvevo.activity.GiftCardActivity;
import com.calvevo.activity.MainActivity;
import com.calvevo.activity.OrdersActivity;
import com.calvevo.activity.ShippingAddressActivity;
import com.calvevo.activity.SignInOrRegisterActivity;
import com.calvevo.activity.WishListActivity;
import com.calvevo.application.AppContext;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shop.ShopServer;
import shop.ShopState;

public class AccountTest extends ShopTestCase {

	private String sessionUser() {
		synchronized (server.state) {
			// Returns the user id of the first session bound to a user, or null when no session
			// has one.
			for (ShopState.Session s : server.state.sessions.values()) {
				if (s.userId != null) {
					return s.userId;
				}
			}
			return null;
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	@Test
	public void signInChecksFieldsRejectsAWrongPasswordAndStoresTheAccount() throws Exception {
		// A password of one space is refused on the screen, so the toast is read without waiting
		// and the screen stays open.
		SignInOrRegisterActivity screen = signIn("bob@example.com", " ");
		assertEquals("Password is required", lastToast());
		assertFalse(screen.isFinishing());

		ViewGroup forms = (ViewGroup) screen.findViewById(R.id.fragment_login);
		// The last child of fragment_login is taken as the form in use.
		View form = forms.getChildAt(forms.getChildCount() - 1);
		EditText password = (EditText) form.findViewById(R.id.et_password);
		CheckBox hide = (CheckBox) form.findViewById(R.id.cb_remember);
		assertEquals("Hide password", hide.getText().toString());
		// The first click shows the password as plain text, and the second hides it again.
		hide.performClick();
		assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		hide.performClick();
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

		screen = signIn("bob@example.com", "secret1");
		waitFor(() -> "Wrong e-mail or password".equals(lastToast()));
		// A wrong password stores nothing in AppPrefs and binds no server session to a user.
		assertFalse(screen.isFinishing());
		assertFalse(AppPrefs.isLogin());
		assertNull(sessionUser());

		SignInOrRegisterActivity right = signIn("bob@example.com", "secret2");
		waitFor(right::isFinishing);
		assertTrue(AppPrefs.isLogin());
		assertEquals("2", AppPrefs.getUserId());
		assertEquals("Bob Cruz", AppPrefs.getNickname());
		assertEquals("bob@example.com", AppPrefs.getEmail());
		// A successful sign-in also sets the tab index to 2.
		assertEquals(2, AppContext.getInstance().getTabIndex());
		assertEquals("2", sessionUser());
	}

	@Test
	public void registerChecksFieldsAndSignsInTheNewAccount() throws Exception {
		SignInOrRegisterActivity screen = open(SignInOrRegisterActivity.class);
		screen.findViewById(R.id.rb_register).performClick();
		assertEquals("Register", text(screen, R.id.tv_signin_or_register));
		View submit = screen.findViewById(R.id.btn_submit);
		// Each row gives the e-mail, password, repeated password and toast expected; the names are
		// typed once before the loop. None of the rows adds a user, so two remain.
		String[][] tries = { { "cy@example", "secret3", "secret3", "Invalid mailbox" },
				{ "cy@example.com", "secret3", "secret4", "Passwords did not match" },
				{ "ann@example.com", "secret3", "secret3", "This e-mail is already registered" } };
		type(screen, R.id.et_first_name, "Cy");
		type(screen, R.id.et_last_name, "Diaz");
		for (String[] t : tries) {
			type(screen, R.id.et_email, t[0]);
			type(screen, R.id.et_pwd, t[1]);
			type(screen, R.id.et_repeat_password, t[2]);
			submit.performClick();
			waitFor(() -> t[3].equals(lastToast()));
		}
		assertEquals(2, server.state.users.size());

		Field routes = ShopServer.class.getDeclaredField("api");
		routes.setAccessible(true);
		@SuppressWarnings("unchecked")
		Map<String, Function<Object, Object>> api = (Map<String, Function<Object, Object>>) routes.get(server);
		// put returns the real handler, which is kept so it can be restored. The stub replies with
		// only a token.
		Function<Object, Object> register = api.put("/register/submit.html", r -> Collections.singletonMap("token", "t"));
		type(screen, R.id.et_email, "cy@example.com");
		submit.performClick();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// A reply holding only a token closes the dialog but does not finish the screen.
		assertFalse(screen.isFinishing());
		api.put("/register/submit.html", register);
		// With the real handler back, the same filled form registers, adds a third user and binds
		// the session to it.
		submit.performClick();
		SignInOrRegisterActivity registering = screen;
		waitFor(registering::isFinishing);
		assertEquals(3, server.state.users.size());
		ShopState.User cy = server.state.users.get(2);
		assertEquals("Diaz", cy.lastName);
		assertEquals(cy.appUserId, sessionUser());
		assertTrue(AppPrefs.isLogin());
		assertEquals("Cy Diaz", AppPrefs.getNickname());
		assertEquals("cy@example.com", AppPrefs.getEmail());
	}

	/** Signs in and opens the main screen on the My Goods tab the way its radio button does. */
	private MainActivity myAccount(String email, String password) throws Exception {
		signIn(email, password);
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.rb_mygoods).performClick();
		// Waits until the sign-out button exists, so the account tab's view is in place before it
		// is used.
		waitFor(() -> main.findViewById(R.id.btn_sign_out) != null);
		return main;
	}

	@Test
	public void myAccountShowsTheAccountAndOpensEachEntry() throws Exception {
		MainActivity main = myAccount("ann@example.com", "secret1");
		assertEquals("Ann Lee", text(main, R.id.tv_user_name));
		assertEquals("ann@example.com", text(main, R.id.tv_email));
		int[] rows = { R.id.ll_my_orders, R.id.ll_wish_list, R.id.ll_shipping_address, R.id.ll_basic_information,
				R.id.ll_change_password, R.id.ll_gift_card };
		Class<?>[] screens = { OrdersActivity.class, WishListActivity.class, ShippingAddressActivity.class,
				BasicInformationActivity.class, ChangePasswordActivity.class, GiftCardActivity.class };
		// rows and screens are parallel arrays. getNextStartedActivity consumes each start, so
		// every pass sees only its own click.
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void signOutEndsTheSession() throws Exception {
		MainActivity main = myAccount("ann@example.com", "secret1");
		assertEquals("1", sessionUser());
		main.findViewById(R.id.btn_sign_out).performClick();
		// peek waits without consuming, and the following get takes the start that the assert
		// checks.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(SignInOrRegisterActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(sessionUser());
		assertFalse(AppPrefs.isLogin());
		// Signing out clears the server session and the login flag, and leaves an empty user id in
		// AppPrefs.
		assertEquals("", AppPrefs.getUserId());
	}

	@Test
	public void basicInformationLoadsChoosesGenderAndSaves() throws Exception {
		signIn("ann@example.com", "secret1");
		BasicInformationActivity info = open(BasicInformationActivity.class);
		// The first name filling in marks that the server's data has loaded, and only then are the
		// other fields read.
		waitFor(() -> text(info, R.id.tv_first_name).length() > 0);
		assertEquals("ann@example.com", text(info, R.id.tv_email));
		assertEquals("Lee", text(info, R.id.tv_last_name));
		assertEquals("09171234567", text(info, R.id.tv_telephone));
		assertEquals("Female", text(info, R.id.tv_gender));

		info.findViewById(R.id.ll_gender).performClick();
		Dialog genders = ShadowDialog.getLatestDialog();
		assertTrue(genders.isShowing());
		// Tapping the male choice closes the dialog and changes the gender label.
		genders.findViewById(R.id.tv_male).performClick();
		assertFalse(genders.isShowing());
		assertEquals("Male", text(info, R.id.tv_gender));

		type(info, R.id.tv_last_name, "Reyes");
		type(info, R.id.tv_telephone, "0917123456");
		info.findViewById(R.id.btn_save).performClick();
		// An 11-digit number is required, so the ten-digit one is refused at once and the next one
		// is accepted.
		assertEquals("Mobile number size is not 11", lastToast());
		type(info, R.id.tv_telephone, "09170000000");
		info.findViewById(R.id.btn_save).performClick();
		waitFor(info::isFinishing);
		assertEquals("Update Success", lastToast());
		ShopState.User ann = server.state.users.get(0);
		// Male is stored on the server as gender "0", and the nickname in AppPrefs is rebuilt from
		// the first and new last names.
		assertEquals("0", ann.gender);
		assertEquals("Reyes", ann.lastName);
		assertEquals("09170000000", ann.telePhone);
		assertEquals("Ann Reyes", AppPrefs.getNickname());

		BasicInformationActivity again = open(BasicInformationActivity.class);
		waitFor(() -> text(again, R.id.tv_first_name).length() > 0);
		// Reopening the screen shows the saved values.
		assertEquals("Male", text(again, R.id.tv_gender));
		assertEquals("Reyes", text(again, R.id.tv_last_name));
	}

	@Test
	public void expiredSessionOpensSignIn() throws Exception {
		signIn("bob@example.com", "secret2");
		// Clearing every session under the state's lock leaves the app holding a session the
		// server no longer knows.
		synchronized (server.state) {
			server.state.sessions.clear();
		}
		BasicInformationActivity info = open(BasicInformationActivity.class);
		waitFor(info::isFinishing);
		assertEquals(SignInOrRegisterActivity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		// The screen finishes, starts the sign-in screen and never fills the first name.
		assertEquals("", text(info, R.id.tv_first_name));
	}
}
