/*
 * Drives the form, scan and report screens end to end, using a paused frame clock so that timed
 * touches on the scan pad behave as they would on a device. Each test launches the form, fills it,
 * and builds every later screen from the intent the previous one started, by way of
 * getNextStartedActivity and LaunchTest.start. The StaticClass fields are static, carry form data
 * between screens, and outlive each test, so setUp clears them first. Each share check first
 * blocks the save and expects a toast, then expects a chooser whose send intent points at a saved
 * PNG.
 */
package com.example.blooddetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aarlock.blood.group.calculator.prank.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/** Form, scan and report screens, each built from the intent that the screen before it started. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {

	/**
	 * Used with String.matches, so the whole text must match, for example "Your Blood Group Is
	 * AB-".
	 */
	private static final String RESULT = "Your Blood Group Is (A|B|AB|O)[+-]";

	@Before
	public void setUp() {
		// Values left by an earlier test would otherwise show up in the form and report checks
		// here.
		StaticClass.clicked = 0;
		StaticClass.bloodgroup = StaticClass.age = StaticClass.name = StaticClass.fname = StaticClass.gender = null;
		// Real frame timing, so that the scan bar takes its 2 x 2000 ms.
		ShadowView.setUseRealDrawTraversals(true);
		// While paused, frames are drawn only as idle steps the looper clock.
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void tearDown() {
		// Both settings are static, so they are put back here rather than left for other test
		// classes.
		ShadowView.setUseRealDrawTraversals(false);
		ShadowChoreographer.setPaused(false);
	}

	/** Steps the clock a frame at a time: each step of the paused clock draws one frame. */
	private static void idle(long ms) {
		// Steps of 16 ms round the wait up to a multiple of 16: for example, 100 gives 7 steps, or
		// 112 ms.
		for (long t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/**
	 * If no activity was started, the intent is null and start fails on it.
	 */
	private static Activity next(Activity from) throws Exception {
		return LaunchTest.start(shadowOf(from).getNextStartedActivity());
	}

	/**
	 * Age is always 30; the gender argument is a radio button id, and the caller checks the toast,
	 * intent and StaticClass values that Next leaves behind.
	 */
	private static void fill(Activity form, String name, String fname, int gender) {
		((EditText) form.findViewById(R.id.etName)).setText(name);
		((EditText) form.findViewById(R.id.etFName)).setText(fname);
		((EditText) form.findViewById(R.id.etage)).setText("30");
		((RadioButton) form.findViewById(gender)).setChecked(true);
		form.findViewById(R.id.btnNext).performClick();
	}

	/**
	 * A valid female form for Alice and Bob; the parent-line and report checks expect these
	 * values.
	 */
	private static Activity scanScreen() throws Exception {
		Activity form = LaunchTest.launch();
		fill(form, "Alice", "Bob", R.id.rdfemale);
		return next(form);
	}

	private static void touch(Activity scan, int action) {
		// One event at (10, 10) with down time and event time 0, passed through the view's touch
		// handling as a finger would be.
		scan.findViewById(R.id.imgmain).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	/** Holds a finger on the pad for {@code ms}, then lifts it. */
	private static void hold(Activity scan, long ms) {
		// Lets the first frames lay out the screen before the finger goes down.
		idle(100);
		touch(scan, MotionEvent.ACTION_DOWN);
		idle(ms);
		touch(scan, MotionEvent.ACTION_UP);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void assertSharesPng(Activity activity, int button) throws Exception {
		// A file in the folder's place makes the save fail: nothing is shared.
		File folder = new File(Environment.getExternalStorageDirectory(), "WeatherUpdates");
		// createNewFile returns false if anything already has that name, so this also shows the
		// folder was absent.
		assertTrue(folder.createNewFile());
		activity.findViewById(button).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
		// With the file removed, the second click can save into the folder.
		assertTrue(folder.delete());

		activity.findViewById(button).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// The stream URI's path is taken as the file's location on disk, which must lie in the
		// folder.
		File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(folder, png.getParentFile());
		assertTrue(png.getName().endsWith(".png"));
		byte[] bytes = Files.readAllBytes(png.toPath());
		// A PNG starts with byte 0x89 and then the letters PNG; ISO-8859-1 maps each byte to one
		// char, so these four bytes compare as text.
		assertEquals("\u0089PNG", new String(bytes, 0, 4, StandardCharsets.ISO_8859_1));
	}

	@Test
	public void formChecksNamesKeepsDataAndOpensScan() throws Exception {
		Activity form = LaunchTest.launch();
		// The name "A B" is refused with the same toast as an empty field, and nothing is started.
		fill(form, "A B", "Bob", R.id.rdmale);
		assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());

		fill(form, "Alice", "Bob", R.id.rdfemale);
		Intent scan = shadowOf(form).getNextStartedActivity();
		assertEquals(ActivityBloodTest.class.getName(), scan.getComponent().getClassName());
		assertEquals("Alice", scan.getStringExtra("name"));
		assertEquals("Bob", scan.getStringExtra("fname"));
		assertEquals("Alice", StaticClass.name);
		assertEquals("Bob", StaticClass.fname);
		assertEquals("30", StaticClass.age);
		assertEquals("F", StaticClass.gender);
		// After a valid submit, the name field is cleared but the form stays open.
		assertEquals("", text(form, R.id.etName));
		assertFalse(form.isFinishing());

		// A second valid submit, this time male, stores M and finishes the form.
		fill(form, "Carol", "Dave", R.id.rdmale);
		assertEquals("M", StaticClass.gender);
		assertTrue(form.isFinishing());
	}

	@Test
	public void fingerHeldToTheEndGivesResultOnce() throws Exception {
		Activity scan = scanScreen();
		assertEquals("Alice SO/DO Bob", text(scan, R.id.tvparent));
		// Lifting after 3000 ms ends the hold before the bar's 2 x 2000 ms run, so no result is
		// written.
		hold(scan, 3000);
		assertEquals("", text(scan, R.id.tvchild));

		// 4200 ms, rounded up to 4208, outlasts the 4000 ms run; after that, a new touch only
		// raises a toast.
		hold(scan, 4200);
		assertTrue(text(scan, R.id.tvchild).matches(RESULT));
		touch(scan, MotionEvent.ACTION_DOWN);
		assertEquals("Your Blood Group is already Tested", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareResultAfterScanOnly() throws Exception {
		Activity scan = scanScreen();
		// With no result yet, share starts nothing.
		scan.findViewById(R.id.btnshare).performClick();
		assertNull(shadowOf(scan).getNextStartedActivity());
		hold(scan, 4200);
		assertSharesPng(scan, R.id.btnshare);
	}

	@Test
	public void newTestOpensFormAndClosesScan() throws Exception {
		Activity scan = scanScreen();
		scan.findViewById(R.id.btnNewTest).performClick();
		assertTrue(next(scan) instanceof MainActivity);
		assertTrue(scan.isFinishing());
	}

	/**
	 * Checks that the report button starts nothing before a scan, then opens the report and checks
	 * it shows the scan's result text exactly.
	 */
	private static Activity report() throws Exception {
		Activity scan = scanScreen();
		scan.findViewById(R.id.btnreport).performClick();
		assertNull(shadowOf(scan).getNextStartedActivity());
		hold(scan, 4200);
		scan.findViewById(R.id.btnreport).performClick();
		Activity report = next(scan);
		assertEquals(text(scan, R.id.tvchild), text(report, R.id.tvbloodreport));
		return report;
	}

	@Test
	public void reportShowsFormAndResultAfterScanOnly() throws Exception {
		Activity report = report();
		assertTrue(report instanceof ActivityReportLayout);
		// Each report field shows its value after two leading spaces, and a female gender is shown
		// as FeMale.
		assertEquals("  Alice", text(report, R.id.etnamebloodreport));
		assertEquals("  Bob", text(report, R.id.etfnamebloodreport));
		assertEquals("  30", text(report, R.id.etagebloodreport));
		assertEquals("  FeMale", text(report, R.id.etsexbloodreport));
		assertTrue(text(report, R.id.tvbloodreport).matches(RESULT));
	}

	@Test
	public void backClosesReport() throws Exception {
		Activity report = report();
		report.findViewById(R.id.btnbackreport).performClick();
		assertTrue(report.isFinishing());
	}

	@Test
	public void shareReport() throws Exception {
		Activity report = report();
		idle(100); // the first frames lay the new screen out, as before a user can tap
		assertSharesPng(report, R.id.btnsharereport);
	}

	@Test
	public void bannerHiddenOfflineAndBackClosesForm() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, both the form and the scan screen hide the ad layout.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity form = LaunchTest.launch();
		assertEquals(View.GONE, form.findViewById(R.id.adLayout).getVisibility());
		fill(form, "Alice", "Bob", R.id.rdmale);
		assertEquals(View.GONE, next(form).findViewById(R.id.adLayout).getVisibility());
		// Back on the form finishes it.
		form.onBackPressed();
		assertTrue(form.isFinishing());
	}
}
