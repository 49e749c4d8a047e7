/*
 * Robolectric tests that drive the account screens (change password, shipping addresses, gift
 * cards) against the test server. They check both what the screens show and what ends up in
 * server.state. Each read of that state holds its lock. The helpers type into fields, read text
 * and spinner choices, and pick spinner entries by name.
 */
package com.calvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvevo.activity.AddAddressActivity;
import com.calvevo.activity.ChangePasswordActivity;
import com.calvevo.activity.EditAddressActivity;
import com.calvevo.activity.GiftCardActivity;
import com.calvevo.activity.ShippingAddressActivity;
import com.calvevo.activity.SignInOrRegisterActivity;
import com.calvevo.goods.R;

import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;

import shop.ShopState;

public class AccountScreensTest extends ShopTestCase {

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String selected(Activity activity, int id) {
		return String.valueOf(((Spinner) activity.findViewById(id)).getSelectedItem());
	}

	/** Selects the region name in the spinner and lets the screen's listeners fill the next one. */
	private static void pick(Activity activity, int id, String name) throws Exception {
		Spinner spinner = (Spinner) activity.findViewById(id);
		for (int i = 0; i < spinner.getCount(); i++) {
			// The loop does not stop at a match, so if a name repeats the last one wins; if no
			// entry matches, the assert below fails.
			if (name.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
			}
		}
		waitFor(() -> true);
		// The selection is read back only after waitFor and later(100), the same pause the edit
		// test uses before it reads its spinners.
		later(100);
		assertEquals(name, selected(activity, id));
	}

	private ShopState.Address address(String firstname) {
		synchronized (server.state) {
			// get() throws when no stored address has that first name, which fails the test.
			return server.state.addresses.stream().filter(a -> a.firstname.equals(firstname)).findFirst().get();
		}
	}

	private String addressLines(Function<ShopState.Address, String> field) {
		synchronized (server.state) {
			// Joins the chosen field of every stored address with "; " in stored order, so
			// assertions check the order as well as the content.
			return server.state.addresses.stream().map(field).collect(Collectors.joining("; "));
		}
	}

	@Test
	public void changePasswordChecksTheFieldsThenOnlyTheNewPasswordSignsIn() throws Exception {
		waitFor(signIn("ann@example.com", "secret1")::isFinishing);
		ChangePasswordActivity screen = open(ChangePasswordActivity.class);
		// Each row gives the old, new and confirm passwords and the toast expected. The rows run
		// in order on one screen, and only the last succeeds. A single space counts as an empty
		// new password, and the wrong old password comes back from the server with a "403:"
		// prefix.
		String[][] cases = { { "", "", "", "Old Password cannot be empty" },
				{ "secret1", " ", "", "New Password cannot be empty" },
				{ "secret1", "newpass", "", "Confirm New Password cannot be empty" },
				{ "secret1", "newpass", "newpas", "Two Password disagree" },
				{ "secret2", "newpass", "newpass", "403:The old password is wrong" },
				{ "secret1", "newpass", "newpass", "Change password success" } };
		for (String[] c : cases) {
			type(screen, R.id.et_old_password, c[0]);
			type(screen, R.id.et_new_password, c[1]);
			type(screen, R.id.et_confirm_password, c[2]);
			screen.findViewById(R.id.btn_save).performClick();
			// waitFor covers both checks made on the screen and replies that arrive from the
			// server.
			waitFor(() -> c[3].equals(lastToast()));
		}
		assertTrue(screen.isFinishing());

		// After the change, the old password leaves the sign-in screen open with the
		// wrong-credentials toast, and only the new one signs in.
		assertFalse(signIn("ann@example.com", "secret1").isFinishing());
		waitFor(() -> "Wrong e-mail or password".equals(lastToast()));
		waitFor(signIn("ann@example.com", "newpass")::isFinishing);
	}

	@Test
	public void addressesAreListedAddedEditedWithTheirRegionAndDeleted() throws Exception {
		waitFor(signIn("ann@example.com", "secret1")::isFinishing);
		ShippingAddressActivity list = open(ShippingAddressActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.lv_shipping_address);
		waitFor(() -> rows.getChildCount() == 2);
		// The second row shows a region of only a province and a city.
		assertEquals("4 Harbour Road", text(rows.getChildAt(1), R.id.tv_address));
		assertEquals("Central Visayas,Cebu City", text(rows.getChildAt(1), R.id.tv_regionFullName));

		list.findViewById(R.id.btn_add).performClick();
		AddAddressActivity add = next(list);
		// Opening the add screen finishes the list, so after saving, next(add) gives a fresh list
		// screen.
		assertTrue(list.isFinishing());
		type(add, R.id.et_first_name, "Cara");
		type(add, R.id.et_last_name, "Diaz");
		type(add, R.id.et_email, "cara@example.com");
		type(add, R.id.et_mobile_number, "0917123456");
		type(add, R.id.et_complete_address, "9 Aurora Blvd");
		pick(add, R.id.spinner_province, "Metro Manila");
		pick(add, R.id.spinner_city, "Pasig");
		pick(add, R.id.spinner_district, "Kapitolyo");
		add.findViewById(R.id.btn_save).performClick();
		// A ten-digit mobile number is refused before any request, so the toast is read without
		// waiting.
		assertEquals("Invalidated Phone Number", lastToast());
		type(add, R.id.et_mobile_number, "09171234567");
		add.findViewById(R.id.btn_save).performClick();
		waitFor(add::isFinishing);
		assertEquals("Metro Manila,Pasig,Kapitolyo", address("Cara").regionFullName);
		assertEquals("82707", address("Cara").regionId);

		list = next(add);
		ListView more = (ListView) list.findViewById(R.id.lv_shipping_address);
		waitFor(() -> more.getChildCount() == 3);
		more.getChildAt(2).findViewById(R.id.iv_edit).performClick();
		EditAddressActivity edit = next(list);
		waitFor(() -> true);
		later(100);
		// The edit screen starts with the stored province, city and district already chosen.
		assertEquals("Metro Manila", selected(edit, R.id.spinner_province));
		assertEquals("Pasig", selected(edit, R.id.spinner_city));
		assertEquals("Kapitolyo", selected(edit, R.id.spinner_district));
		assertEquals("09171234567", text(edit.getWindow().getDecorView(), R.id.et_mobile_number));
		type(edit, R.id.et_complete_address, "11 Aurora Blvd");
		edit.findViewById(R.id.btn_save).performClick();
		waitFor(edit::isFinishing);
		assertEquals("11 Aurora Blvd", address("Cara").address);
		assertEquals("Metro Manila,Pasig,Kapitolyo", address("Cara").regionFullName);
		assertEquals("82707", address("Cara").regionId);

		// A city without districts stores none, not the one an earlier choice picked.
		more.getChildAt(1).findViewById(R.id.iv_edit).performClick();
		EditAddressActivity cebu = next(list);
		// Choosing Metro Manila first fills the district spinner; switching to Central Visayas and
		// a city without districts must then save a region of only two parts.
		pick(cebu, R.id.spinner_province, "Metro Manila");
		pick(cebu, R.id.spinner_province, "Central Visayas");
		pick(cebu, R.id.spinner_city, "Cebu City");
		cebu.findViewById(R.id.btn_save).performClick();
		waitFor(cebu::isFinishing);
		// Four stored addresses in order; the edited one keeps its second place.
		assertEquals("Metro Manila,Makati,Poblacion; Central Visayas,Cebu City; Metro Manila,Quezon City,Diliman; "
				+ "Metro Manila,Pasig,Kapitolyo", addressLines(a -> a.regionFullName));

		more.getChildAt(0).findViewById(R.id.iv_remove).performClick();
		// The adapter drops the row as soon as the click is handled, before the server has removed
		// it.
		assertEquals(2, more.getAdapter().getCount());
		// The delete task reads the id the adapter holds; on a device the list is laid out again
		// only at the next frame, after the request has left.
		for (long end = System.currentTimeMillis() + 10000; addressLines(a -> a.address).contains("12 Rizal")
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		// After the delete, three addresses remain, in stored order.
		waitFor(() -> addressLines(a -> a.address).equals("4 Harbour Road; 7 Mabini Avenue; 11 Aurora Blvd"));
	}

	@Test
	public void giftCardsShowNumberExpiryBalanceAndStatusAndLongPressCopiesTheNumber() throws Exception {
		GiftCardActivity signedOut = open(GiftCardActivity.class);
		// Opened while signed out, the gift card screen finishes and starts the sign-in screen.
		waitFor(signedOut::isFinishing);
		assertEquals(SignInOrRegisterActivity.class.getName(),
				shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

		waitFor(signIn("ann@example.com", "secret1")::isFinishing);
		GiftCardActivity screen = open(GiftCardActivity.class);
		ListView cards = (ListView) screen.findViewById(R.id.lv_gift_card);
		// Four cards are listed; the second is checked field by field and the third shows Expired.
		waitFor(() -> cards.getChildCount() == 4);
		View second = cards.getChildAt(1);
		assertEquals("GC1002", text(second, R.id.tv_giftCertificateNo));
		assertEquals("2099-06-30", text(second, R.id.tv_expireTime));
		assertEquals("80.00", text(second, R.id.tv_amount));
		assertEquals("Active", text(second, R.id.tv_expired));
		assertEquals("Expired", text(cards.getChildAt(2), R.id.tv_expired));

		second.findViewById(R.id.tv_giftCertificateNo).performLongClick();
		assertEquals("GiftCard GC1002. has copyed to pasteboard", lastToast());
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		// The long press puts only the card number on the system clipboard, which is read back
		// through ClipboardManager.
		assertEquals("GC1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
