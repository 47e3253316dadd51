/*
 * Full-screen activity that loads the chosen image, makes a shrunk blurred copy of it and hosts a
 * TiltFragment holding both bitmaps. The image path and size limit come from the launching
 * intent's extras. The fragment is looked up by tag first. When one already exists it is shown
 * rather than created again, and setBitmaps is only called on a newly created fragment.
 */
package com.libs.cd.fishview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.libs.cd.blur.BlurHelper;
import com.libs.gallery.saveditem.ImageUtils;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class TiltActivity extends FragmentActivity {
    int maxSize = 0 ;
    TiltFragment tiltFragment;
    /**
     * A radius at or below zero is raised to 1, so the helper never receives a non-positive
     * radius. The copy is TiltRenderer.maxScale times smaller, as the renderer scales it back up.
     */
    public static Bitmap applyBlur(Context context, Bitmap image, float radius) {
        if (radius <= 0) {
            radius = 1f;
        }
        // Example: with maxScale 2.5, a 1000 x 600 image becomes 400 x 240. Math.max keeps each
        // side at least one pixel for very small inputs.
        image = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() / TiltRenderer.maxScale)),
                Math.max(1, Math.round(image.getHeight() / TiltRenderer.maxScale)), true);
        return new BlurHelper().blur(context, image, radius);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which comes later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras under these keys.
        String imgPath = extras.getString("selectedImagePath");
        maxSize = extras.getInt("MAX_SIZE");
        Bitmap image = ImageUtils.loadBitmap(imgPath, maxSize);
        Bitmap blurred = applyBlur(getApplicationContext(), image, 20);
        setContentView(R.layout.activity_tilt);
        FragmentManager fm = getSupportFragmentManager();
        tiltFragment = (TiltFragment) fm.findFragmentByTag("my_tilt_fragment");
        if (tiltFragment == null) {
            tiltFragment = new TiltFragment();
            tiltFragment.setBitmaps(image, blurred);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.frameCartoon, tiltFragment, "my_tilt_fragment");
            ft.commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(tiltFragment).commit();
        }

    }

}
