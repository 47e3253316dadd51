/*
 * Full-screen exit screen without a title bar. When a network is present it shows a remote page in
 * a transparent WebView. It has two image buttons: one closes only this screen, and the other
 * starts MainActivity and then closes this screen.
 */
package shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

public class ExitActivity extends Activity {
    private WebView mWebView;
    @SuppressLint("SetJavaScriptEnabled")
    private ImageView exitApps, returnButton;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which the framework enforces by
        // throwing otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ads_exit);
        // Any exception during WebView setup is swallowed, so the two buttons below still get
        // their listeners.
        try {
            mWebView = (WebView)findViewById(R.id.webView);
            if (AppInitializer.isNetworkAvailable(getApplicationContext())) {
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setLoadWithOverviewMode(true);
                mWebView.getSettings().setUseWideViewPort(true);
                mWebView.loadUrl(AppInitializer.baseUrl +"exitgrid.html");
                mWebView.setBackgroundColor(Color.TRANSPARENT);
                mWebView.setVisibility(View.VISIBLE);
            } else {
                // Offline, GONE removes the WebView from layout entirely; MainActivity instead
                // sets the height to 0.
                mWebView.setVisibility(View.GONE);
            }
        } catch(Exception e) {}

        exitApps = (ImageView)findViewById(R.id.Exitapps);
        returnButton = (ImageView)findViewById(R.id.Reteunsapps);
        exitApps.setOnClickListener(new ExitFinishListener(this));
        returnButton.setOnClickListener(new HomeClickListener(this));
    }
}
