/*
 * Requests Android runtime permissions for coarse location or external storage writes against the
 * activity Unity currently hosts, optionally explaining why in a dialog first. Each public request
 * method passes its permission and request code into checkPermission, which does nothing if the
 * permission is already granted. Otherwise it shows the title and message as a dialog, where OK
 * just closes it if the system says a rationale is due, or sends the request if not. Without a
 * title and message it requests directly, or does nothing when a rationale is due. Dialogs are
 * shown through runOnUiThread on UnityPlayer.currentActivity.
 */
package de.m3b.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

public class PermissionManager {
	/**
	 * Request codes passed to requestPermissions, so the result callback can tell the requests
	 * apart; they must stay distinct.
	 */
	public final static int PERMISSIONS_REQUEST_WRITE_STORAGE = 1;
	public final static int PERMISSIONS_REQUEST_LOCATION = 2;

	private PermissionManager() {
	}

	public static void requestPermissionLocation() {
		checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, PERMISSIONS_REQUEST_LOCATION);
	}

	public static void requestPermissionLocation(String title, String message) {
		checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, PERMISSIONS_REQUEST_LOCATION, title,
				message);
	}

	public static void requestPermissionExternalStorage() {
		checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_WRITE_STORAGE);
	}

	private static void checkPermission(final String permission, final int id) {

		// With a null title and message no dialog is ever built.
		checkPermission(permission, id, null, null);
	}

	@SuppressLint("NewApi")
	private static void checkPermission(final String permission, final int id, final String title, final String message) {

		if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {

			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(UnityPlayer.currentActivity, permission)) {
				// Both texts are needed here; if either is null the method returns without
				// requesting, so a user who denied before gets no new prompt.
				if (message != null && title != null) {
					// user has denied the permission in the past, show the
					// explanation
					final AlertDialog.Builder builder = createAlertBuilder();
					builder.setTitle(title);
					builder.setMessage(message);
					// do nothing
					builder.setPositiveButton("OK", null);
					// show() is posted to the UI thread, where Android dialogs have to be shown.
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
						public void run() {
							builder.show();
						}
					});
				}
			} else {

				if (message != null && title != null) {
					final AlertDialog.Builder builder = createAlertBuilder();
					builder.setTitle(title);
					builder.setMessage(message);
					// request the permission on OK
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The request is sent only when the user taps OK; dismissing the
							// dialog any other way requests nothing.
							ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[] { permission }, id);

						}
					});
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
						public void run() {
							builder.show();
						}
					});

				} else {
					ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[] { permission }, id);
				}

			}

		}
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case PERMISSIONS_REQUEST_WRITE_STORAGE: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				// Permission granted.

			} else {

				// Permission denied
			}
			return;
		}
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "InlinedApi", "NewApi" })
	private static AlertDialog.Builder createAlertBuilder() {
		// On API 21 and later the Material alert theme is used; older versions use the activity's
		// default dialog theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return new AlertDialog.Builder(UnityPlayer.currentActivity, android.R.style.Theme_Material_Dialog_Alert);
		} else {
			return new AlertDialog.Builder(UnityPlayer.currentActivity);
		}
	}

}
