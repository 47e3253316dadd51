/*
 * Application subclass that holds static state shared across the app, plus native-ad helpers.
 * MainActivity.onCreate writes the screen size and density fields. permissionKey is the preference
 * key for the granted-permission flag, and baseUrl is the prefix of the pages that MainActivity
 * and ExitActivity load into their WebViews. loadNativeAd sends an asynchronous request. On
 * success, AppInstallAdListener inflates an ad view and calls bindInstallAdView to fill it.
 * isNetworkAvailable decides whether those WebViews load anything.
 */
package shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.List;

public class AppInitializer extends Application {
    /**
     * Display density; it stays 0 until MainActivity.onCreate assigns it.
     */
    public static float density;
    /**
     * Pixel size of the default display, copied from MainActivity.onCreate; both are 0 before that
     * runs.
     */
    public static int screenHeight, screenWidth;
    public static Bitmap cachedBitmap;
    public static Bitmap cachedPreview;
    public static String moreAppsUrl = "market://search?q=pub:Sample+Studio";
    public static String installKey = "INSTALL";
    /**
     * Preference key under which MainActivity stores true once the first requested permission is
     * granted.
     */
    public static String permissionKey = "Permision";
    public static String pendingText = "";
    /**
     * Prefix for page names such as startgrid.html and exitgrid.html.
     */
    public static String baseUrl = "https://www.promo-host.example/apps/";

    /**
     * Requests one native app-install ad for the ad unit id in resources, with video starting
     * muted. The result arrives later on the listeners: success goes to AppInstallAdListener,
     * which writes into this activity's fl_adplaceholder, and failure goes to AdFailureListener.
     */
    public static void loadNativeAd(final Activity activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.NativeAdvance_Video));
        builder.forAppInstallAd(new AppInstallAdListener(activity));
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdFailureListener()).build();
        adLoader.loadAd(new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .build());
    }
    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network the info is null and the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Fills a freshly inflated install-ad view. It registers the headline, call-to-action and
     * star-rating views, copies the ad text into them, then picks either the media view or the
     * image view. setNativeAd is called last, after every asset view has been registered and
     * filled.
     */
    static void bindInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView nativeAppInstallAdView) {
        VideoController videoController = nativeAppInstallAd.getVideoController();
        // The listener attached here only forwards onVideoEnd to the base class.
        videoController.setVideoLifecycleCallbacks(new VideoLifecycleListener());

        // Set views of headline, call to action and star rating
        nativeAppInstallAdView.setHeadlineView(nativeAppInstallAdView.findViewById(R.id.appinstall_headline));
        nativeAppInstallAdView.setCallToActionView(nativeAppInstallAdView.findViewById(R.id.appinstall_call_to_action));
        nativeAppInstallAdView.setStarRatingView(nativeAppInstallAdView.findViewById(R.id.appinstall_stars));

        ((TextView)nativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((Button)nativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        MediaView mediaView = (MediaView) nativeAppInstallAdView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) nativeAppInstallAdView.findViewById(R.id.appinstall_image);

        // If the creative has a video, show it in the media view; otherwise show the first image.
        if (videoController.hasVideoContent()) {
            nativeAppInstallAdView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            nativeAppInstallAdView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // Only index 0 is read, so a non-video ad is expected to carry at least one image.
            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // A missing rating hides the bar with INVISIBLE rather than GONE, so it keeps its layout
        // space; a rating of 4.5 is shown as 4.5f stars.
        if (nativeAppInstallAd.getStarRating() == null) {
            nativeAppInstallAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAppInstallAdView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            nativeAppInstallAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }
}
