/*
 * Builds activities the way the tests reach them: start loads the activity class an intent names
 * and runs it through a full Robolectric lifecycle with that intent, and launch passes it the
 * package's launcher intent. JobsTest uses both to walk from screen to screen. The test here
 * checks that the launcher opens MainActivity with Next shown and an AdView as the ad layout's
 * first child.
 */
package com.example.blooddetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.aarlock.blood.group.calculator.prank.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Builds the activity that an intent names, as Android would start it. */
	static Activity start(Intent intent) throws Exception {
		// The intent must name an explicit component, and that class must be an Activity, or this
		// line throws.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible, so the views are attached and
		// can be found.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Activity launch() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	@Test
	public void launcherOpensFormWithBanner() throws Exception {
		Activity form = launch();
		assertTrue(form instanceof MainActivity);
		// isShown is true only when the view and all its ancestors are visible and attached.
		assertTrue(form.findViewById(R.id.btnNext).isShown());
		ViewGroup ad = form.findViewById(R.id.adLayout);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(ad.getChildAt(0) instanceof AdView);
	}
}
