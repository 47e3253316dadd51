/*
 * Checks MainActivity's handling of permission request code 1 for storage, wallpaper and camera.
 * When all three are granted, true is stored under AppInitializer.permissionKey in the default
 * shared preferences, and the PIP tile starts an image picker for result. When all are denied, a
 * toast is shown, the flag stays false, and the tile asks for permissions again instead of opening
 * the picker.
 */
package shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order here matches the results arrays passed below, one result per permission.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.SET_WALLPAPER, Manifest.permission.CAMERA};

    @Test
    public void grantedPermissionStoresFlagAndPipTileOpensPicker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(AppInitializer.permissionKey, false));

        activity.findViewById(R.id.img_pip).performClick();
        // The picker is started for a result, so it shows up in the for-result queue and not the
        // plain started-activity queue.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(48, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picker asks for any image MIME type through ACTION_GET_CONTENT.
        assertEquals("image/*", picker.intent.getType());
    }

    @Test
    public void deniedPermissionShowsToastAndTileAsksAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        // The flag's default of false is what is read back, so a denied result must not write
        // true.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(AppInitializer.permissionKey, false));

        // This is the request made during setup, kept to tell it apart from the one the tile
        // triggers.
        ShadowActivity.PermissionsRequest atLaunch = shadow.getLastRequestedPermission();
        activity.findViewById(R.id.img_pip).performClick();
        ShadowActivity.PermissionsRequest again = shadow.getLastRequestedPermission();
        // A different request object shows the tile issued a new permission request, again with
        // code 1.
        assertNotSame(atLaunch, again);
        assertEquals(1, again.requestCode);
        // Drains every started-for-result intent to prove no image picker was opened.
        for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        }
    }
}
