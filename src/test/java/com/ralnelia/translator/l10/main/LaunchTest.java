/*
 * Robolectric tests of how StartMain routes a launch. Each test builds StartMain with an intent,
 * checks that it is finishing, and follows the next started intent to see where it leads,
 * sometimes through an intermediate screen. Storage permissions are granted before every test
 * unless the test denies them. The market name and the tracked-activity list are static, so both
 * are reset after each test.
 */
package com.ralnelia.translator.l10.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ralnelia.updateapi.UpdateAPI;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private static final String GO_DETAIL = "com.ralnelia.interpreter.l10.main.go_detail";
	/**
	 * Both storage permissions in a fixed order, which matters where the requested array is
	 * compared.
	 */
	private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	@Before
	public void grant() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
	}

	@After
	public void reset() {
		UpdateAPI.setS_Market("google");
		// Static state survives between tests in one process, so a leftover market or tracked
		// activity would change the next test's route.
		DTO.currentActivitis.clear();
	}

	private Intent launch(Intent intent) {
		// setup() drives create, start and resume, so the routing has already run by the time
		// get() returns.
		Activity start = Robolectric.buildActivity(StartMain.class, intent).setup().get();
		assertTrue(start.isFinishing());
		// Returns only the first started intent. Any later ones stay queued.
		return shadowOf(start).getNextStartedActivity();
	}

	private String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void plainLaunchFinishesTrackedActivitiesAndOpensTheTabs() {
		// An activity tracked from before. A launch with no action must finish it and then reach
		// the tabs through SettingConfigue.
		Activity old = Robolectric.buildActivity(Activity.class).setup().get();
		DTO.currentActivitis.add(old);
		Intent next = launch(new Intent());
		assertTrue(old.isFinishing());
		assertEquals(SettingConfigue.class.getName(), target(next));
		Activity setting = Robolectric.buildActivity(SettingConfigue.class, next).setup().get();
		assertTrue(setting.isFinishing());
		assertEquals(SentenceTabMain.class.getName(), target(shadowOf(setting).getNextStartedActivity()));
	}

	@Test
	public void detailActionsReachTheTabsAsGoDetailWithTheirExtras() {
		// A go_detail action with a suffix arrives at the tabs as the bare go_detail action, and
		// extra no=3 survives.
		Intent next = launch(new Intent(GO_DETAIL + "_noti").putExtra("no", 3));
		assertEquals(SentenceTabMain.class.getName(), target(next));
		assertEquals(GO_DETAIL, next.getAction());
		assertEquals(3, next.getIntExtra("no", 0));
		// In market tstore, plain go_detail also goes straight to the tabs with its extras, with
		// no licence gate.
		UpdateAPI.setS_Market("tstore");
		next = launch(new Intent(GO_DETAIL).putExtra("no", 4));
		assertEquals(SentenceTabMain.class.getName(), target(next));
		assertEquals(4, next.getIntExtra("no", 0));
	}

	@Test
	public void ollehDetailLaunchIsRefusedByTheLicenceGate() {
		// In this market go_detail detours through the licence gate. LicenseCheck here returns
		// false, so nothing is started and the refusal toast shows.
		UpdateAPI.setS_Market("ollehappfree");
		Intent next = launch(new Intent(GO_DETAIL));
		assertEquals(OllehAppfreeDrm.class.getName(), target(next));
		Activity drm = Robolectric.buildActivity(OllehAppfreeDrm.class, next).setup().get();
		assertTrue(drm.isFinishing());
		assertNull(shadowOf(drm).getNextStartedActivity());
		assertEquals(drm.getString(R.string.drm_refused), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingPermissionsAreAskedOnceAndTheAnswerDecides() {
		// With both permissions denied, StartMain stays open and asks once, using request code 1
		// and both names in order.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
		StartMain start = Robolectric.buildActivity(StartMain.class).setup().get();
		assertFalse(start.isFinishing());
		assertEquals(1, shadowOf(start).getLastRequestedPermission().requestCode);
		assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(start).getLastRequestedPermission().requestedPermissions));
		// The permission request shows up as exactly one started activity with the
		// request-permissions action.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
		assertNull(shadowOf(start).getNextStartedActivity());
		// An empty result, as when the request is cancelled, and an explicit denial both finish
		// StartMain without routing anywhere.
		start.onRequestPermissionsResult(1, STORAGE, new int[0]);
		assertTrue(start.isFinishing());
		start = Robolectric.buildActivity(StartMain.class).setup().get();
		start.onRequestPermissionsResult(1, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
		assertTrue(start.isFinishing());
		start = Robolectric.buildActivity(StartMain.class).setup().get();
		// Drops the permission-request intent so that the next read returns the routing result.
		shadowOf(start).clearNextStartedActivities();
		grant();
		start.onRequestPermissionsResult(1, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
		// Idling the main looper runs any work posted by the callback before the started activity
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SettingConfigue.class.getName(), target(shadowOf(start).getNextStartedActivity()));
	}
}
