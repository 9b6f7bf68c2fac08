/*
 * Robolectric tests for the screens reached from the launcher: transfer in Tahweel, call-me and
 * pay-for-me in Talab, About, and every options menu. Each test picks a carrier on a fresh
 * MainActivity and clicks through. open then resolves the started intent to its screen through the
 * manifest. The test types into fields and checks the dialer code, SMS intent or refusal toast
 * that the button gives. A nested content provider answers contact queries so contact picking can
 * be run, and menu builds a screen's options menu off-screen so its items can be fired directly.
 */
package com.solsano.spnnirshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends AppTest {
	/**
	 * Ten digits in local form; the refusal checks use a nine-digit number and a +966 form against
	 * it.
	 */
	static final String NUMBER = "0512345678";

	Tahweel openTahweel(int carrier) throws Exception {
		return open(click(startMain(carrier), R.id.butgoTahweel));
	}

	/**
	 * Returns the intent the send button started, or null when the screen refused the input.
	 */
	Intent transfer(Tahweel tahweel, String number, String amount) {
		type(tahweel, R.id.editTah1, number);
		type(tahweel, R.id.editTah2, amount);
		return click(tahweel, R.id.butTah2);
	}

	@Test
	public void transferDialsSendsSmsOrDialsAFixedCode() throws Exception {
		Tahweel stc = openTahweel(STC);
		assertEquals(string(R.string.ComStc), text(stc, R.id.textTah0));
		assertEquals("*133*" + NUMBER + "*50#", dialed(transfer(stc, NUMBER, "50")));

		// Zain's transfer goes out as an SMS to 702702 with the number and amount in the body, and
		// also shows a toast twice.
		Intent sms = transfer(openTahweel(ZAIN), NUMBER, "50");
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:702702", sms.getDataString());
		assertEquals("bt " + NUMBER + " 50", sms.getStringExtra("sms_body"));
		assertToast(R.string.message_RegistereCardIndirect);

		// Virgin's transfer dials a fixed code that holds neither the typed number nor the amount.
		assertEquals("*103#", dialed(transfer(openTahweel(VIRGIN), NUMBER, "50")));
	}

	@Test
	public void transferRefusesAShortNumberOrAnEmptyAmount() throws Exception {
		Tahweel tahweel = openTahweel(MOBILY);
		// Nine digits, one short of NUMBER.
		assertNull(transfer(tahweel, "051234567", "50"));
		assertToast(R.string.IntTahTransNum);
		// A refusal leaves the screen open, so the same instance is reused for the second check.
		assertNull(transfer(tahweel, NUMBER, ""));
		assertToast(R.string.IntTahButAmount);
	}

	@Test
	public void callMeDialsForATenDigitNumberOnly() throws Exception {
		Talab talab = open(click(startMain(STC), R.id.butgoCallMe));
		assertEquals(string(R.string.ComStc), text(talab, R.id.textTal0));
		// The button label shows that Talab opened in call-me mode from the launcher's extra.
		assertEquals(string(R.string.BtnCallMe), text(talab, R.id.butTalab2));
		type(talab, R.id.editTalab1, NUMBER);
		assertEquals("*177*" + NUMBER + "#", dialed(click(talab, R.id.butTalab2)));
		// The international form is refused here, whereas a picked contact is converted to local
		// form.
		type(talab, R.id.editTalab1, "+966512345678");
		assertNull(click(talab, R.id.butTalab2));
		assertToast(R.string.num_Jawal);

		// Opened from the menu, Talab for Virgin refuses call-me, though the launcher button dials
		// a code for Virgin.
		Talab fromMenu = openFromMenu(VIRGIN, R.id.menu_CallMe);
		type(fromMenu, R.id.editTalab1, NUMBER);
		assertNull(click(fromMenu, R.id.butTalab2));
		assertToast(R.string.service_not_supported);
	}

	@Test
	public void payForMeDialsMobilysShortFormAndOthersLongForm() throws Exception {
		Talab mobily = open(click(startMain(MOBILY), R.id.butgoAlaHesaby));
		assertEquals(string(R.string.BtnAlaHesaby), text(mobily, R.id.butTalab2));
		type(mobily, R.id.editTalab1, NUMBER);
		// Mobily's form has no star between code and number and no trailing "#".
		assertEquals("*9" + NUMBER, dialed(click(mobily, R.id.butTalab2)));

		Talab zain = open(click(startMain(ZAIN), R.id.butgoAlaHesaby));
		type(zain, R.id.editTalab1, NUMBER);
		assertEquals("*121*" + NUMBER + "#", dialed(click(zain, R.id.butTalab2)));

		// Lebara's launcher button refuses pay-for-me before Talab opens, so the menu is the way
		// to reach Talab's own refusal.
		Talab fromMenu = openFromMenu(LEBARA, R.id.menu_Alahesaby);
		type(fromMenu, R.id.editTalab1, NUMBER);
		assertNull(click(fromMenu, R.id.butTalab2));
		assertToast(R.string.service_not_supported);
	}

	/** Plays the contacts app: answers the picked phone row with an international number. */
	public static class Contacts extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query gets one row with only the Phone.NUMBER column, whatever the URI,
			// projection or selection.
			MatrixCursor row = new MatrixCursor(new String[] {Phone.NUMBER});
			row.addRow(new Object[] {"+966 55 000 1111"});
			return row;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void pickedContactFillsTheFieldInLocalForm() throws Exception {
		// Registering under the contacts authority sends the screens' queries to this provider.
		Robolectric.setupContentProvider(Contacts.class, Phone.CONTENT_URI.getAuthority());
		Activity[] screens = {openTahweel(MOBILY), open(click(startMain(MOBILY), R.id.butgoCallMe))};
		// Each row pairs a screen's pick button with the field it fills, in the same order as
		// screens.
		int[][] ids = {{R.id.butTah1, R.id.editTah1}, {R.id.butTalab1, R.id.editTalab1}};
		for (int s = 0; s < screens.length; s++) {
			Intent pick = click(screens[s], ids[s][0]);
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			assertEquals(Phone.CONTENT_URI, pick.getData());
			// Hands back row 7 as the picked contact; the id has no effect because query answers
			// every URI alike.
			shadowOf(screens[s]).receiveResult(pick, Activity.RESULT_OK,
					new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
			// The +966 prefix becomes 0 and the spaces go, so "+966 55 000 1111" turns into
			// "0550001111".
			assertEquals("0550001111", text(screens[s], ids[s][1]));
		}
	}

	@Test
	public void clearButtonsEmptyTheirFields() throws Exception {
		Tahweel tahweel = openTahweel(MOBILY);
		Talab talab = open(click(startMain(MOBILY), R.id.butgoCallMe));
		// Each triple is screen, clear button, field; Tahweel has one clear button per field.
		Object[][] pairs = {{tahweel, R.id.butClearTah1, R.id.editTah1},
				{tahweel, R.id.butClearTah2, R.id.editTah2}, {talab, R.id.butClearTalab, R.id.editTalab1}};
		for (Object[] pair : pairs) {
			Activity screen = (Activity) pair[0];
			type(screen, (Integer) pair[2], NUMBER);
			click(screen, (Integer) pair[1]);
			assertEquals("", text(screen, (Integer) pair[2]));
		}
	}

	/** The screen's options menu, as its own onCreateOptionsMenu fills it. */
	static Menu menu(Activity screen) {
		// A PopupMenu supplies an empty Menu without showing any window, so onCreateOptionsMenu
		// can fill it directly.
		Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
		screen.onCreateOptionsMenu(menu);
		return menu;
	}

	/** Picks the carrier, then opens the screen that the main screen's menu item starts. */
	<T extends Activity> T openFromMenu(int carrier, int item) throws Exception {
		MainActivity main = startMain(carrier);
		// The item handler is called directly, with no menu ever shown.
		main.onOptionsItemSelected(menu(main).findItem(item));
		return open(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aboutOpensFromTheMenu() throws Exception {
		About about = openFromMenu(MOBILY, R.id.menu_About);
		// The text view is taken as the first child of the content frame rather than found by an
		// id.
		TextView shown = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(string(R.string.TextAbout), shown.getText().toString());
	}

	/** Each item of each screen's options menu opens the screen that its handler names. */
	@Test
	public void menuItemsOpenTheirScreens() throws Exception {
		Map<Integer, Class<?>> target = new HashMap<>();
		target.put(R.id.menu_MainActivity, MainActivity.class);
		target.put(R.id.menu_Shahan, Shahan.class);
		target.put(R.id.menu_CallMe, Talab.class);
		target.put(R.id.menu_Alahesaby, Talab.class);
		target.put(R.id.menu_Tahweel, Tahweel.class);
		target.put(R.id.menu_About, About.class);
		Activity[] screens = {startMain(MOBILY), Robolectric.setupActivity(Tahweel.class),
				Robolectric.setupActivity(Talab.class), Robolectric.setupActivity(About.class)};
		for (Activity screen : screens) {
			Menu menu = menu(screen);
			// Six items, one for each key in target.
			assertEquals(6, menu.size());
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				screen.onOptionsItemSelected(item);
				Intent started = shadowOf(screen).getNextStartedActivity();
				// A screen leaves its own item to the framework; Talab's opens a Talab in the chosen mode.
				if (screen.getClass() == target.get(item.getItemId()) && screen.getClass() != Talab.class) {
					assertNull(started);
					continue;
				}
				// The item title is the failure message, naming which item opened the wrong
				// screen.
				assertEquals(item.getTitle().toString(), target.get(item.getItemId()), open(started).getClass());
				if (item.getItemId() == R.id.menu_CallMe) assertEquals(1, started.getIntExtra("btnCallMe", 0));
				if (item.getItemId() == R.id.menu_Alahesaby) assertEquals(2, started.getIntExtra("AlaHesaby", 0));
			}
		}
	}
}
