/*
 * Listener handed to a CollageFragment that hides that fragment on request and starts
 * CollageActivity with the chosen photos.
 */
package com.libs.collage.recycleview;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.libs.album.CollageFragment;
import com.libs.collage.album.CollageFragmentListener;

class FragmentCallback implements CollageFragmentListener {
    final FragmentActivity activity;
    final CollageFragment fragment;

    FragmentCallback(FragmentActivity activity, CollageFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void removeFragment() {
        // Hides rather than removes, so FragmentHelper.addFragment later finds it by tag and shows
        // it again; state loss is tolerated if the activity has already saved its state.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public void openCollage(long[] imgIds, int[] orientations, boolean scrapBook) {
        // Ids and orientations go as arrays under fixed string keys, together with the scrapbook
        // flag.
        Intent intent = new Intent(activity, CollageActivity.class);
        intent.putExtra("photo_id_list", imgIds);
        intent.putExtra("photo_orientation_list", orientations);
        intent.putExtra("is_scrap_book", scrapBook);
        activity.startActivity(intent);

    }


}
