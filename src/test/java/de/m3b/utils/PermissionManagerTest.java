/*
 * Drives PermissionManager against a fresh Robolectric activity and checks what Android is asked
 * and when. Location uses code 2 and storage code 1. A title and message put a dialog first, and
 * the request follows only on OK. Nothing is asked once the permission is granted, and a null
 * title skips the dialog.
 */
package de.m3b.utils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
	private Activity activity;

	@Before
	public void setUp() {
		// Robolectric records permission requests on this activity, and the assertions read them
		// back from it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
	}

	/**
	 * Returns null while nothing has been requested, which several tests assert.
	 */
	private PermissionsRequest asked() {
		return shadowOf(activity).getLastRequestedPermission();
	}

	private void assertAsked(String permission, int requestCode) {
		assertArrayEquals(new String[] { permission }, asked().requestedPermissions);
		assertEquals(requestCode, asked().requestCode);
	}

	private AlertDialog pressOk() {
		AlertDialog dialog = getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so work posted by the click runs before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void locationAsksAndroid() {
		PermissionManager.requestPermissionLocation();
		assertAsked(ACCESS_COARSE_LOCATION, 2);
	}

	@Test
	public void locationWithExplanationAsksOnOk() {
		PermissionManager.requestPermissionLocation("Location", "Find the meter");
		// The dialog comes first, so nothing is asked until OK is pressed.
		assertNull(asked());
		AlertDialog dialog = pressOk();
		assertEquals("Location", shadowOf(dialog).getTitle().toString());
		assertEquals("Find the meter", shadowOf(dialog).getMessage().toString());
		assertAsked(ACCESS_COARSE_LOCATION, 2);
	}

	@Test
	public void storageAsksAndroid() {
		PermissionManager.requestPermissionExternalStorage();
		assertAsked(WRITE_EXTERNAL_STORAGE, 1);
	}

	@Test
	public void resultsHandedBackDoNotFail() {
		String[] storage = { WRITE_EXTERNAL_STORAGE };
		PermissionManager.onRequestPermissionsResult(1, storage, new int[] { 0 });
		PermissionManager.onRequestPermissionsResult(1, storage, new int[] { -1 });
		PermissionManager.onRequestPermissionsResult(1, new String[0], new int[0]);
		PermissionManager.onRequestPermissionsResult(2, storage, new int[0]);
	}

	@Test
	public void grantedPermissionAsksNothing() {
		// Granting at application level makes the permission check report it as already held.
		shadowOf(activity.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION);
		PermissionManager.requestPermissionLocation("Location", "Find the meter");
		assertNull(asked());
		assertNull(getLatestAlertDialog());
	}

	@Test
	public void afterDenialOnlyTheDialogShows() {
		// Marks the permission as denied before. The test expects the call with no arguments to
		// show no dialog, and after OK on the explained call nothing is asked.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION, true);
		PermissionManager.requestPermissionLocation();
		assertNull(getLatestAlertDialog());
		PermissionManager.requestPermissionLocation("Location", "Denied before");
		assertEquals("Denied before", shadowOf(pressOk()).getMessage().toString());
		assertNull(asked());
	}

	@Test
	public void missingTitleAsksWithoutDialog() {
		// A null title skips the dialog and asks straight away.
		PermissionManager.requestPermissionLocation(null, "Find the meter");
		assertNull(getLatestAlertDialog());
		assertAsked(ACCESS_COARSE_LOCATION, 2);
	}
}
