/*
 * Robolectric tests for the launcher screen: for each of the five carriers they pick it in the
 * spinner, press a button and check which dialer code or screen the click opens. The AppTest
 * helpers do the starting, clicking and intent decoding. Each test loops over the carrier
 * constants and indexes its expected arrays by them, so those arrays must stay in spinner order.
 */
package com.solsano.spnnirshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {
	/** The README's start command: the launcher's intent, resolved through the manifest. */
	@Test
	public void launcherStartsMainActivity() throws Exception {
		// Resolving the package's launch intent checks the manifest's launcher entry, not only
		// that MainActivity can be built.
		MainActivity main = open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.solsano.spnnirshared"));
		// Runs queued main-thread work, such as the spinner's selection callback, before the shown
		// text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, ((Spinner) main.findViewById(R.id.spinner1)).getCount());
		assertEquals(string(R.string.ComMobily), text(main, R.id.textMain0));
		System.out.println("MainActivity started, showing: " + text(main, R.id.textMain0));
	}

	@Test
	public void chosenCarrierIsShownSavedAndRestored() {
		for (int carrier = MOBILY; carrier <= LEBARA; carrier++) {
			MainActivity main = startMain(carrier);
			assertEquals(string(NAMES[carrier]), text(main, R.id.textMain0));
			// The default -1 makes a missing key fail the test, where 0 would pass as Mobily.
			assertEquals(carrier, main.getSharedPreferences("COMP", Context.MODE_PRIVATE)
					.getInt("spinnerSelection", -1));

			// A second, fresh instance checks that the saved index is read back and applied at
			// start-up.
			MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(carrier, ((Spinner) next.findViewById(R.id.spinner1)).getSelectedItemPosition());
			assertEquals(string(NAMES[carrier]), text(next, R.id.textMain0));
		}
	}

	@Test
	public void careDialsTheCarriersNumber() {
		String[] care = {"1100", "900", "959", "1789", "1755"};
		for (int carrier = MOBILY; carrier <= LEBARA; carrier++) {
			assertEquals(care[carrier], dialed(click(startMain(carrier), R.id.butCalling)));
		}
	}

	@Test
	public void balanceDialsTheCarriersCode() {
		// dialed decodes the URI, so the codes are compared with a literal "#".
		String[] balance = {"*1411#", "*166#", "*#142", "*102#", "*110#"};
		for (int carrier = MOBILY; carrier <= LEBARA; carrier++) {
			assertEquals(balance[carrier], dialed(click(startMain(carrier), R.id.butChick)));
		}
	}

	@Test
	public void callMeOpensTalabDialsForVirginAndRefusesLebara() {
		for (int carrier = MOBILY; carrier <= ZAIN; carrier++) {
			Intent talab = click(startMain(carrier), R.id.butgoCallMe);
			assertEquals(Talab.class.getName(), talab.getComponent().getClassName());
			// Talab gets its mode from an int extra, 1 under "btnCallMe" here, and a missing extra
			// reads as 0 and fails.
			assertEquals(1, talab.getIntExtra("btnCallMe", 0));
		}
		assertEquals("*104#", dialed(click(startMain(VIRGIN), R.id.butgoCallMe)));
		// Lebara starts nothing, so the next started activity is null and the refusal toast is
		// shown twice.
		assertNull(click(startMain(LEBARA), R.id.butgoCallMe));
		assertToast(R.string.service_not_supported);
	}

	@Test
	public void payForMeOpensTalabOnlyForMobilyStcAndZain() {
		for (int carrier = MOBILY; carrier <= ZAIN; carrier++) {
			Intent talab = click(startMain(carrier), R.id.butgoAlaHesaby);
			assertEquals(Talab.class.getName(), talab.getComponent().getClassName());
			assertEquals(2, talab.getIntExtra("AlaHesaby", 0));
		}
		for (int carrier = VIRGIN; carrier <= LEBARA; carrier++) {
			// assertToast resets the toast record, so each pass counts only its own two toasts.
			assertNull(click(startMain(carrier), R.id.butgoAlaHesaby));
			assertToast(R.string.service_not_supported);
		}
	}
}
