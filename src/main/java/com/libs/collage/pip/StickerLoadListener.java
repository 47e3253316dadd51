/*
 * Reacts to the sticker gallery. Each chosen drawable resource becomes a StickerView added to the
 * activity's sticker container, and the gallery fragment is hidden both after a selection and on
 * clearing. The container and fragment are looked up only if the activity has not stored them yet.
 */
package com.libs.collage.pip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.libs.sticker.StickerGalleryFragment;
import com.libs.sticker.StickerSelectionListener;
import com.libs.sticker.StickerView;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class StickerLoadListener implements StickerSelectionListener {
    final PipActivity activity;

    StickerLoadListener(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onSelectionCleared() {
        // stickerFragment must already be set; unlike onStickersSelected, this method does not
        // look it up.
        activity.getSupportFragmentManager().beginTransaction().hide(activity.stickerFragment).commit();
    }

    @Override
    public void onStickersSelected(int[] resourceIds) {
        // The delete and scale handle images are decoded once and shared by every sticker made in
        // this call.
        Bitmap deleteBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.collage_main_delestick);
        Bitmap scaleBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.scale_sticker);

        for (int i = 0; i < resourceIds.length; i++) {
            Bitmap stickerBitmap = BitmapFactory.decodeResource(activity.getResources(), resourceIds[i]);
            StickerView stickerView = new StickerView(activity.context, stickerBitmap, null, deleteBitmap, scaleBitmap, resourceIds[i]);
            stickerView.setStickerViewSelectedListener(activity.stickerSelectListener);

            // The lookup sits inside the loop but runs only while the container is still null;
            // with an empty array, it never runs.
            if (activity.stickerContainer == null) {
                activity.stickerContainer = (FrameLayout) activity.findViewById(R.id.containerSticker2);
            }
            activity.stickerContainer.addView(stickerView);
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (activity.stickerFragment == null) {
            // Found by the tag myFragmentTag when the activity holds no reference yet.
            activity.stickerFragment = (StickerGalleryFragment) fragmentManager.findFragmentByTag("myFragmentTag");
        }
        fragmentManager.beginTransaction().hide(activity.stickerFragment).commit();
    }
}
