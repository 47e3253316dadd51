/*
 * Home screen built on BaseCameraActivity. onCreate records the display size and density into
 * AppInitializer, prepares an interstitial ad, loads a remote page into a WebView when online, and
 * requests storage, wallpaper and camera permissions. The permission result stores a boolean
 * preference under AppInitializer.permissionKey. Each button handled in myClickHandler checks that
 * flag first and requests the permissions again when it is false. A picked gallery image or a
 * camera photo reaches onImageReady, which opens PipActivity. The collage, blur and scrapbook
 * buttons add a gallery fragment with different mode flags.
 */
package shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.libs.cd.camera.BaseCameraActivity;
import com.libs.collage.pip.PipActivity;
import com.libs.collage.recycleview.FragmentHelper;
import com.libs.collage.recycleview.ImageUtils;
import com.libs.gallery.saveditem.MyPhotos;

public class MainActivity extends BaseCameraActivity {
    /**
     * The 480x800 defaults apply only until onCreate overwrites them with the real display size.
     */
    public static int screenWidth=480, screenHeight=800;
    private WebView mWebView;
    /**
     * Created in onCreate; loadAd reads it without a null check, so loadAd is only valid after
     * onCreate.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Shows a ready interstitial; otherwise it starts a load and returns at once, so a later call
     * can show the ad.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            loadAd();
        }
    }
    /**
     * Package-private so MainAdListener can reload after a close. It skips the request while an ad
     * is already loaded, so repeated calls do not send a second request.
     */
    final void loadAd() {
        if(!mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .tagForChildDirectedTreatment(true)
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.slash;
    }

    @Override
    protected int[] getShowcaseImages() {
        return null;
    }

    @Override
    protected int getShowcaseViewId() {
        return 0;
    }

    @Override
    protected int getToolbarId() {
        return R.id.pip_collage_toolbar;
    }

    /**
     * Dispatches on the clicked view id. Each branch reads the permission flag fresh from the
     * default preferences. When the flag is false it requests the three permissions again with
     * request code 1, which onRequestPermissionsResult handles.
     */
    @Override
    public void myClickHandler(View v) {
        int id = v.getId();
        if(id==R.id.img_pip) {
            boolean permissionGranted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(AppInitializer.permissionKey, false);
            if(permissionGranted) {
                Intent lookPicture = new Intent();
                lookPicture.setType("image/*");
                lookPicture.setAction(Intent.ACTION_GET_CONTENT);

                // onImageReady matches this request code and CAMERA_OPEN_CHANGE from the camera
                // to open PipActivity.
                startActivityForResult(lookPicture,CAMERA_CHANGE_OPEN_EDIT);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER, Manifest.permission.CAMERA},1);
            }
        }
        if(id==R.id.img_camera) {
            boolean permissionGranted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(AppInitializer.permissionKey, false);
            if(permissionGranted) {
                openCamera(CAMERA_OPEN_CHANGE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER, Manifest.permission.CAMERA},1);
            }
        }

        // Collage, blur and scrapbook differ only in two flags. Collage sets blur off and
        // scrapbook off, blur sets blur on and scrapbook off, and scrapbook sets blur off and
        // scrapbook on. The else-if chain adds at most one fragment per click.
        if(id==R.id.img_collage) {
            boolean permissionGranted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(AppInitializer.permissionKey, false);
            if(permissionGranted) {
                // fragment is an inherited field, overwritten with whatever
                // FragmentHelper.addFragment returns for the container.
                fragment = FragmentHelper.addFragment(this, R.id.pip_collage_gallery_fragment_container);
                fragment.setBlurMode(false);
                fragment.isScrapbook=false;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER, Manifest.permission.CAMERA},1);
            }
        } else if(id==R.id.img_blur) {
            boolean permissionGranted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(AppInitializer.permissionKey, false);
            if(permissionGranted) {
                fragment = FragmentHelper.addFragment(this, R.id.pip_collage_gallery_fragment_container);
                fragment.setBlurMode(true);
                fragment.isScrapbook=false;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER, Manifest.permission.CAMERA},1);
            }
        } else if(id==R.id.img_scrapbook) {
            boolean permissionGranted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(AppInitializer.permissionKey, false);
            if(permissionGranted) {
                fragment = FragmentHelper.addFragment(this, R.id.pip_collage_gallery_fragment_container);
                fragment.setBlurMode(false);
                fragment.isScrapbook=true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER, Manifest.permission.CAMERA},1);
            }
        }
        if(id==R.id.img_creation) {
            boolean permissionGranted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(AppInitializer.permissionKey, false);
            if(permissionGranted) {
                openSavedPhotos();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER, Manifest.permission.CAMERA},1);
            }
        }
    }

    @Override
    protected boolean shouldShowShowcase() {
        return false;
    }

    @Override
    protected void onImageReady() {
        // Largest bitmap side for a single image, computed with 600 as the size argument and
        // passed on as MAX_SIZE.
        int maxBmpDimen = ImageUtils.computeMaxSizeForCount(context,1,600.0F);
        Intent intent = null;
        if(requestCode==CAMERA_CHANGE_OPEN_EDIT || requestCode==CAMERA_OPEN_CHANGE) {
            intent = new Intent(getApplicationContext(), PipActivity.class);
        }

        if(intent!=null) {
            // The image path comes from the inherited savedItems.
            intent.putExtra("selectedImagePath",savedItems.imagePath);
            intent.putExtra("isSession",false);
            intent.putExtra("MAX_SIZE",maxBmpDimen);
            ImageUtils.setup(context);
            startActivity(intent);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the real display size in pixels; it replaces the 480x800 defaults and is mirrored
        // into AppInitializer below.
        Display display = (getWindowManager()).getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        screenWidth = size.x;
        screenHeight = size.y;

        AppInitializer.screenWidth = screenWidth;
        AppInitializer.screenHeight = screenHeight;

        AppInitializer.density = getResources().getDisplayMetrics().density;
        // The listener is attached before the first loadAd, so closing even the first shown
        // interstitial starts a reload.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        mInterstitialAd.setAdListener(new MainAdListener(this));

        loadAd();

        // WebView setup failures are swallowed so the permission request at the end of onCreate
        // still runs.
        try {
            mWebView = (WebView)findViewById(R.id.webView);
            if (AppInitializer.isNetworkAvailable(getApplicationContext())) {
                mWebView.setVisibility(View.VISIBLE);
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setLoadWithOverviewMode(true);
                mWebView.getSettings().setUseWideViewPort(true);
                mWebView.loadUrl(AppInitializer.baseUrl +"startgrid.html");
                mWebView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Offline, the WebView stays VISIBLE but gets zero height.
                mWebView.getLayoutParams().height = 0;
            }
        } catch(Exception e) {}

        // Permissions are requested on every launch, and the result callback updates the
        // preference flag.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER, Manifest.permission.CAMERA},1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }
    @SuppressLint("ShowToast")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 1 is handled, which is the code every permission request in this class
        // uses.
        switch (requestCode) {
            case 1: {
                // Only the first result, WRITE_EXTERNAL_STORAGE, decides the flag. For example,
                // storage granted with camera denied still stores true. A denial does not clear a
                // true stored earlier.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                    editor.putBoolean(AppInitializer.permissionKey, true);
                    // commit writes synchronously, so the next button click already reads true.
                    editor.commit();
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
    /**
     * Starts the saved-photos screen first, then showInterstitial either shows a ready ad or
     * starts loading one.
     */
    protected void openSavedPhotos() {
        Intent intent = new Intent(getApplicationContext(), MyPhotos.class);
        if(intent!=null) {
            ImageUtils.setup(context);
            startActivity(intent);
            showInterstitial();
        }
    }
}
