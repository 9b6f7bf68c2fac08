package com.solsano.spnnirshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user does; the test itself plays the dialer, SMS app and contacts app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final int MOBILY = 0, STC = 1, ZAIN = 2, VIRGIN = 3, LEBARA = 4;
	static final int[] NAMES = {R.string.ComMobily, R.string.ComStc, R.string.ComZain,
			R.string.ComVirgin, R.string.ComLebara};

	/** Starts the launcher screen and picks the carrier in its spinner. */
	MainActivity startMain(int carrier) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((Spinner) main.findViewById(R.id.spinner1)).setSelection(carrier);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Clicks the view and returns the intent that the click started, or null. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Starts the activity that the manifest resolves the intent to, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		assertNotNull("no activity answers " + intent, info);
		Class<T> screen = (Class<T>) Class.forName(info.activityInfo.name);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** What the dialer is opened on, with "#" decoded. */
	static String dialed(Intent intent) {
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		return intent.getData().getSchemeSpecificPart();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Asserts the custom toast's text, and that it was shown twice. */
	static void assertToast(int message) {
		assertEquals(2, ShadowToast.shownToastCount());
		TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.text_custom_toast);
		assertEquals(string(message), shown.getText().toString());
		ShadowToast.reset();
	}
}
