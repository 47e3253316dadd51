/*
 * Manages a CollageFragment looked up by a fixed tag. addFragment creates and attaches it when the
 * lookup finds nothing, giving it a FragmentCallback as listener and raising its container. When
 * the lookup succeeds, addFragment shows the existing instance instead. findCollageFragment uses
 * the same tag, so both methods see the same fragment.
 */
package com.libs.collage.recycleview;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.libs.album.CollageFragment;
import com.libs.collage.album.CollageFragmentListener;

public class FragmentHelper {

    public static CollageFragment findCollageFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        return (CollageFragment) fragmentManager.findFragmentByTag("myFragmentTag");
    }

    public static CollageFragment addFragment(FragmentActivity activity, int containerViewId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        CollageFragment fragment = (CollageFragment) fragmentManager
                .findFragmentByTag("myFragmentTag");
        // The tag lookup decides between adding and reshowing, so the same tag string must be used
        // everywhere it appears.
        if (fragment == null) {
            fragment = new CollageFragment();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.add(containerViewId, fragment, "myFragmentTag");
            fragmentTransaction.commitAllowingStateLoss();
            // The listener is set only on a newly created fragment; a reshown one keeps whatever
            // listener it already has.
            fragment.setFragmentListener(createFragmentCallback(activity, fragment));
            // Raises the container above its sibling views so the fragment is drawn on top.
            activity.findViewById(containerViewId).bringToFront();
        } else {
            // Fragment already exists: bring it back instead of adding a new one
            activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
        return fragment;
    }

    public static CollageFragmentListener createFragmentCallback(FragmentActivity activity, CollageFragment fragment) {
        return new FragmentCallback(activity, fragment);
    }

}
