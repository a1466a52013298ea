/*
 * Runs each job of the plug-in once, as the Unity host would, with Robolectric standing in for
 * Android, and prints each step instead of asserting it. The activity is placed in UnityPlayer
 * before any plug-in call. The location request with an explanation waits on a dialog, so OK is
 * clicked and the main looper idled before handBack reads the request and answers it. GLMResult is
 * then built from both message kinds.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.bosch.mtprotocol.glm100C.message.edc.EDCInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;
import com.unity3d.player.UnityPlayer;

import de.m3b.glmconnector.GLMResult;
import de.m3b.utils.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

/** Does Unity's part with Robolectric playing Android, and prints each step. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	private Activity activity;

	/** Runs each job of the plug-in once, as Unity would. */
	@Test
	public void run() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before any plug-in call, just as the tests' setUp does.
		UnityPlayer.currentActivity = activity;

		PermissionManager.requestPermissionLocation("Location", "Needed to find the meter.");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the OK click posted to the main looper, so the request it leads to exists
		// before handBack reads it.
		shadowOf(Looper.getMainLooper()).idle();
		handBack();
		PermissionManager.requestPermissionExternalStorage();
		handBack();

		SyncInputMessage sync = new SyncInputMessage();
		sync.setResult(1.5f);
		sync.setDistReference(1);
		System.out.println("Sync: " + new GLMResult(sync));
		EDCInputMessage edc = new EDCInputMessage();
		edc.setResult(2.75f);
		edc.setRefEdge(2);
		System.out.println("EDC: " + new GLMResult(edc));
	}

	private void handBack() {
		PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		// If no request was recorded, asked is null and this line throws.
		System.out.println("Asked: " + asked.requestedPermissions[0] + ", code " + asked.requestCode);
		// The single 0 is PackageManager.PERMISSION_GRANTED, so the one permission asked is
		// reported as granted.
		PermissionManager.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] { 0 });
	}
}
