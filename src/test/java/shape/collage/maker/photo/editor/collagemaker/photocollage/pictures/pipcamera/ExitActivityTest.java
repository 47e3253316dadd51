/*
 * Checks the home screen's back handling. With the default network, back finishes MainActivity and
 * opens ExitActivity, whose WebView loads exitgrid.html under AppInitializer.baseUrl. One button
 * on the exit screen returns home and the other only finishes. With no active network, back
 * finishes without starting any explicit screen, and the exit screen hides its WebView.
 */
package shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.libs.collage.pip.PipStickerTest.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Back on the home screen, with and without a network, and the exit screen's two buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitActivityTest {
    @Test
    public void backOnlineOpensExitScreen() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

        ExitActivity screen = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The loaded URL is built from AppInitializer.baseUrl, so changing that base moves this
        // page too.
        assertEquals(AppInitializer.baseUrl + "exitgrid.html", shadowOf(web).getLastLoadedUrl());
        shot(screen.getWindow().getDecorView(), "exit.png");
        screen.findViewById(R.id.Reteunsapps).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A fresh exit screen is built from the same intent because the first is already
        // finishing.
        ExitActivity second = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        second.findViewById(R.id.Exitapps).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void backOfflineJustFinishes() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null active network makes the device look offline for the back check.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Drains every started intent. Each must be implicit, so neither ExitActivity nor any
        // other explicit screen was opened.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }

        // Built with no intent, the screen still checks connectivity on its own and hides the
        // WebView.
        ExitActivity screen = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.webView).getVisibility());
    }
}
