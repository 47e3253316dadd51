package com.libs.cd.fishview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.aq;
import android.support.v4.app.q;
import android.support.v4.app.x;
import android.view.Window;
import android.view.WindowManager;

import com.libs.cd.blur.BlurHelper;
import com.libs.gallery.saveditem.ImageUtils;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class TiltActivity extends q {
    int MAX_SIZE = 0 ;
    TiltFragment tiltFragment;
    /**
     * A radius at or below zero is raised to 1, so the helper never receives a non-positive
     * radius.
     */
    public static Bitmap applyBlur(Context context, Bitmap image, float radius) {
        if (radius <= 0) {
            radius = 1f;
        }
        BlurHelper blurHelper = new BlurHelper();
        return blurHelper.blur(context, image, radius);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The intent must carry extras with "selectedImagePath". A missing "MAX_SIZE" reads as 0.
        Bundle extras = getIntent().getExtras();
        String imgPath = extras.getString("selectedImagePath");
        MAX_SIZE = extras.getInt("MAX_SIZE");
        Bitmap image = ImageUtils.loadBitmap(imgPath, MAX_SIZE);
        // The blurred copy is made on every create, even when an existing fragment is reused
        // below.
        Bitmap blurred = applyBlur(getApplicationContext(), image, 20);
        setContentView(R.layout.activity_tilt);
        x fm = e();
        tiltFragment = (TiltFragment) fm.a("my_tilt_fragment");
        // Only a newly created fragment receives the bitmaps. One found under the tag keeps
        // whatever it already had.
        if (tiltFragment == null) {
            tiltFragment = new TiltFragment();
            tiltFragment.setBitmaps(image, blurred);
            aq ft = fm.a();
            ft.a(R.id.frameCartoon, tiltFragment, "my_tilt_fragment");
            ft.b();
        } else {
            e().a().c(tiltFragment).b();
        }

    }

}
