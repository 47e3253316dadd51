/*
 * Supplies a fixed catalogue of sticker images and a check on whether the device has a network
 * connection that is up or being set up. The images are stored as Android drawable resource IDs in
 * a jagged two-dimensional array, grouped by theme. Everything is static, so callers read the
 * table and call the check through the class without creating an instance. The catalogue and the
 * network check share no state and can be used in any order. Each ID comes from the application's
 * generated R class, so an entry whose drawable file no longer exists stops the build rather than
 * failing at run time.
 */
package com.libs.sticker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.atomic.AtomicInteger;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

/**
 * Holds only static members, so it is used through the class name and any instance would carry no
 * state of its own. Positions in stickerDrawables act as identifiers: code that keeps a group
 * index or an image index refers to a slot, not to a name. Inserting, removing or reordering
 * entries therefore changes which image such an index picks. To add a new theme, append a new
 * inner array at the end so that every existing group index keeps pointing at the same group.
 */
public class StickerUtils {
    /**
     * The outer index is the theme group and the inner index is the image within it. The fifteen
     * groups run emoji, sleepy, ear, love, love-b, flower, glass, mask, turben, beard, hair,
     * comic, monster, hat and tatto, so the outer length is 15. Rows are jagged, from 9 entries in
     * group 4 to 55 in group 3, so bound the inner index by stickerDrawables[group].length:
     * stickerDrawables[4][9] throws ArrayIndexOutOfBoundsException. Numbers in names do not track
     * positions. Index 2 of group 5 is stick_flower_25, turben skips 14 so [8][13] is
     * stick_turben_15, and tatto jumps from 38 to 43.
     */
    public static final int[][] stickerDrawables = {
            {
                    // emoji
                    R.drawable.stick_emoji_1, R.drawable.stick_emoji_2,
                    R.drawable.stick_emoji_3, R.drawable.stick_emoji_4,
                    R.drawable.stick_emoji_5, R.drawable.stick_emoji_6,
                    R.drawable.stick_emoji_7, R.drawable.stick_emoji_8,
                    R.drawable.stick_emoji_9, R.drawable.stick_emoji_10,
                    R.drawable.stick_emoji_11, R.drawable.stick_emoji_12,
                    R.drawable.stick_emoji_13, R.drawable.stick_emoji_14,
                    R.drawable.stick_emoji_15, R.drawable.stick_emoji_16,
                    R.drawable.stick_emoji_17, R.drawable.stick_emoji_18,
                    R.drawable.stick_emoji_19, R.drawable.stick_emoji_20,
                    R.drawable.stick_emoji_21, R.drawable.stick_emoji_22,
                    R.drawable.stick_emoji_23, R.drawable.stick_emoji_24,
                    R.drawable.stick_emoji_25, R.drawable.stick_emoji_26,
                    R.drawable.stick_emoji_27, R.drawable.stick_emoji_28,
                    R.drawable.stick_emoji_29, R.drawable.stick_emoji_30,
                    R.drawable.stick_emoji_31, R.drawable.stick_emoji_32,
                    R.drawable.stick_emoji_33, R.drawable.stick_emoji_34,
                    R.drawable.stick_emoji_35, R.drawable.stick_emoji_36,
                    R.drawable.stick_emoji_37, R.drawable.stick_emoji_38,
                    R.drawable.stick_emoji_39, R.drawable.stick_emoji_40,
                    R.drawable.stick_emoji_41, R.drawable.stick_emoji_42,
                    R.drawable.stick_emoji_43, R.drawable.stick_emoji_44,
                    R.drawable.stick_emoji_45, R.drawable.stick_emoji_46,
            },
            {
                    // sleepy
                    R.drawable.stick_nap_1, R.drawable.stick_nap_2,
                    R.drawable.sticki_nap_3, R.drawable.sticki_nap_4,
                    R.drawable.sticki_nap_5, R.drawable.sticki_nap_6,
                    R.drawable.sticki_nap_7, R.drawable.sticki_nap_8,
                    R.drawable.sticki_nap_9, R.drawable.stick_nap_10,
                    R.drawable.stick_nap_11, R.drawable.stick_nap_12,
                    R.drawable.stick_nap_13, R.drawable.stick_nap_14,
                    R.drawable.stick_nap_15, R.drawable.stick_nap_16,
                    R.drawable.stick_nap_17, R.drawable.stick_nap_18,
                    R.drawable.stick_nap_19, R.drawable.stick_nap_20,
                    R.drawable.stick_nap_21, R.drawable.stick_nap_22,
                    R.drawable.stick_nap_23, R.drawable.stick_nap_24,
                    R.drawable.stick_nap_25, R.drawable.stick_nap_26,
                    R.drawable.sticki_nap_27, R.drawable.sticki_nap_28,
                    R.drawable.sticki_nap_29, R.drawable.sticki_nap_30,
                    R.drawable.sticki_nap_31, R.drawable.sticki_nap_32,
                    R.drawable.sticki_nap_33, R.drawable.sticki_nap_34,
                    R.drawable.sticki_nap_35, R.drawable.sticki_nap_36,
                    R.drawable.sticki_nap_37,
            },
            {
                    // Ear
                    R.drawable.stick_ear_1, R.drawable.stick_ear_2,
                    R.drawable.stick_ear_3, R.drawable.stick_ear_4,
                    R.drawable.stick_ear_5, R.drawable.stick_ear_6,
                    R.drawable.stick_ear_7, R.drawable.stick_ear_8,
                    R.drawable.stick_ear_9, R.drawable.stick_ear_10,
                    R.drawable.stick_ear_11, R.drawable.stick_ear_12,
                    R.drawable.stick_ear_13, R.drawable.stick_ear_14,
                    R.drawable.stick_ear_15, R.drawable.stick_ear_16,
                    R.drawable.stick_ear_17, R.drawable.stick_ear_18,
                    R.drawable.stick_ear_19, R.drawable.stick_ear_20,
                    R.drawable.stick_ear_21, R.drawable.stick_ear_22,
                    R.drawable.stick_ear_23, R.drawable.stick_ear_24,
                    R.drawable.stick_ear_25, R.drawable.stick_ear_26,
                    R.drawable.stick_ear_27, R.drawable.stick_ear_28,
                    R.drawable.stick_ear_29, R.drawable.stick_ear_30,
                    R.drawable.stick_ear_31, R.drawable.stick_ear_32,
                    R.drawable.stick_ear_33, R.drawable.stick_ear_34,
                    R.drawable.stick_ear_35, R.drawable.stick_ear_36,
                    R.drawable.stick_ear_37, R.drawable.stick_ear_38,
                    R.drawable.stick_ear_39, R.drawable.stick_ear_40,
                    R.drawable.stick_ear_41, R.drawable.stick_ear_42,
            },
            {
                    // love
                    R.drawable.stick_love_1, R.drawable.stick_love_2,
                    R.drawable.stick_love_3, R.drawable.stick_love_4,
                    R.drawable.stick_love_5, R.drawable.stick_love_6,
                    R.drawable.stick_love_7, R.drawable.stick_love_8,
                    R.drawable.stick_love_9, R.drawable.stick_love_10,
                    R.drawable.stick_love_11, R.drawable.stick_love_12,
                    R.drawable.stick_love_13, R.drawable.stick_love_14,
                    R.drawable.stick_love_15, R.drawable.stick_love_16,
                    R.drawable.stick_love_17, R.drawable.stick_love_18,
                    R.drawable.stick_love_19, R.drawable.stick_love_20,
                    R.drawable.stick_love_21, R.drawable.stick_love_22,
                    R.drawable.stick_love_23, R.drawable.stick_love_24,
                    R.drawable.stick_love_25, R.drawable.stick_love_26,
                    R.drawable.stick_love_27, R.drawable.stick_love_28,
                    R.drawable.stick_love_29, R.drawable.stick_love_30,
                    R.drawable.stick_love_31, R.drawable.stick_love_32,
                    R.drawable.stick_love_33, R.drawable.stick_love_34,
                    R.drawable.stick_love_35, R.drawable.stick_love_36,
                    R.drawable.stick_love_37, R.drawable.stick_love_38,
                    R.drawable.stick_love_39, R.drawable.stick_love_40,
                    R.drawable.stick_love_41, R.drawable.stick_love_42,
                    R.drawable.stick_love_43, R.drawable.stick_love_44,
                    R.drawable.stick_love_45, R.drawable.stick_love_46,
                    R.drawable.stick_love_47, R.drawable.stick_love_48,
                    R.drawable.stick_love_49, R.drawable.stick_love_50,
                    R.drawable.stick_love_51, R.drawable.stick_love_52,
                    R.drawable.stick_love_53, R.drawable.stick_love_54,
                    R.drawable.stick_love_55,
            },
            {
                    // love-b
                    R.drawable.stick_loveb_1, R.drawable.stick_loveb_2,
                    R.drawable.stick_loveb_3, R.drawable.stick_loveb_4,
                    R.drawable.stick_loveb_5, R.drawable.stick_loveb_6,
                    R.drawable.stick_loveb_7, R.drawable.stick_loveb_8,
                    R.drawable.stick_loveb_9,
            },
            {
                    // flower
                    R.drawable.stick_flower_1, R.drawable.stick_flower_2,
                    R.drawable.stick_flower_25, R.drawable.stick_flower_3,
                    R.drawable.stick_flower_4, R.drawable.stick_flower_5,
                    R.drawable.stick_flower_6, R.drawable.stick_flower_7,
                    R.drawable.stick_flower_8, R.drawable.stick_flower_24,
                    R.drawable.stick_flower_9, R.drawable.stick_flower_10,
                    R.drawable.stick_flower_11, R.drawable.stick_flower_12,
                    R.drawable.stick_flower_13, R.drawable.stick_flower_14,
                    R.drawable.stick_flower_15, R.drawable.stick_flower_16,
                    R.drawable.stick_flower_17, R.drawable.stick_flower_18,
                    R.drawable.stick_flower_19, R.drawable.stick_flower_20,
                    R.drawable.stick_flower_21, R.drawable.stick_flower_22,
                    R.drawable.stick_flower_23,
            },
            {
                    // Glass
                    R.drawable.stick_glass_1, R.drawable.stick_glass_2,
                    R.drawable.stick_glass_3, R.drawable.stick_glass_4,
                    R.drawable.stick_glass_5, R.drawable.stick_glass_6,
                    R.drawable.stick_glass_7, R.drawable.stick_glass_8,
                    R.drawable.stick_glass_9, R.drawable.stick_glass_10,
                    R.drawable.stick_glass_11, R.drawable.stick_glass_12,
                    R.drawable.stick_glass_13, R.drawable.stick_glass_14,
                    R.drawable.stick_glass_15, R.drawable.stick_glass_16,
                    R.drawable.stick_glass_17, R.drawable.stick_glass_18,
                    R.drawable.stick_glass_19, R.drawable.stick_glass_20,
                    R.drawable.stick_glass_21, R.drawable.stick_glass_22,
                    R.drawable.stick_glass_23, R.drawable.stick_glass_24,
                    R.drawable.stick_glass_25, R.drawable.stick_glass_26,
                    R.drawable.stick_glass_27, R.drawable.stick_glass_28,
                    R.drawable.stick_glass_29, R.drawable.stick_glass_30
            },
            {
                    // Mask
                    R.drawable.stick_mask_1, R.drawable.stick_mask_2,
                    R.drawable.stick_mask_3, R.drawable.stick_mask_4,
                    R.drawable.stick_mask_5, R.drawable.stick_mask_6,
                    R.drawable.stick_mask_7, R.drawable.stick_mask_8,
                    R.drawable.stick_mask_9, R.drawable.stick_mask_10,
                    R.drawable.stick_mask_11, R.drawable.stick_mask_12,
                    R.drawable.stick_mask_13, R.drawable.stick_mask_14,
                    R.drawable.stick_mask_15, R.drawable.stick_mask_16,
                    R.drawable.stick_mask_17, R.drawable.stick_mask_18,
                    R.drawable.stick_mask_19, R.drawable.stick_mask_20,
                    R.drawable.stick_mask_21, R.drawable.stick_mask_22,
                    R.drawable.stick_mask_23, R.drawable.stick_mask_24,
            },
            {
                    // turben
                    R.drawable.stick_turben_1, R.drawable.stick_turben_2,
                    R.drawable.stick_turben_3, R.drawable.stick_turben_4,
                    R.drawable.stick_turben_5, R.drawable.stick_turben_6,
                    R.drawable.stick_turben_7, R.drawable.stick_turben_8,
                    R.drawable.stick_turben_9, R.drawable.stick_turben_10,
                    R.drawable.stick_turben_11, R.drawable.stick_turben_12,
                    R.drawable.stick_turben_13, R.drawable.stick_turben_15,
                    R.drawable.stick_turben_16, R.drawable.stick_turben_17,
                    R.drawable.stick_turben_18, R.drawable.stick_turben_19,
                    R.drawable.stick_turben_20, R.drawable.stick_turben_21,
                    R.drawable.stick_turben_22, R.drawable.stick_turben_23,
                    R.drawable.stick_turben_24, R.drawable.stick_turben_25,
                    R.drawable.stick_turben_26, R.drawable.stick_turben_27,
                    R.drawable.stick_turben_28,
            },
            {
                    // Beard
                    R.drawable.stick_beard_1, R.drawable.stick_beard_2,
                    R.drawable.stick_beard_3, R.drawable.stick_beard_4,
                    R.drawable.stick_beard_5, R.drawable.stick_beard_6,
                    R.drawable.stick_beard_7, R.drawable.stick_beard_8,
                    R.drawable.stick_beard_9, R.drawable.stick_beard_10,
                    R.drawable.stick_beard_11, R.drawable.stick_beard_12,
                    R.drawable.stick_beard_13, R.drawable.stick_beard_14,
                    R.drawable.stick_beard_15, R.drawable.stick_beard_16,
                    R.drawable.stick_beard_17, R.drawable.stick_beard_18,
                    R.drawable.stick_beard_19, R.drawable.stick_beard_20,
                    R.drawable.stick_beard_21, R.drawable.stick_beard_22,

            },
            {
                    // hair
                    R.drawable.stick_hair_1, R.drawable.stick_hair_2,
                    R.drawable.stick_hair_3, R.drawable.stick_hair_4,
                    R.drawable.stick_hair_5, R.drawable.stick_hair_6,
                    R.drawable.stick_hair_7, R.drawable.stick_hair_8,
                    R.drawable.stick_hair_9, R.drawable.stick_hair_10,
                    R.drawable.stick_hair_11, R.drawable.stick_hair_12,
                    R.drawable.stick_hair_13, R.drawable.stick_hair_14,
                    R.drawable.stick_hair_15, R.drawable.stick_hair_16,
                    R.drawable.stick_hair_17, R.drawable.stick_hair_18,
                    R.drawable.stick_hair_19, R.drawable.stick_hair_20,
                    R.drawable.stick_hair_21, R.drawable.stick_hair_22,
                    R.drawable.stick_hair_23, R.drawable.stick_hair_24,
                    R.drawable.stick_hair_25, R.drawable.stick_hair_26,
                    R.drawable.stick_hair_27, R.drawable.stick_hair_28,
                    R.drawable.stick_hair_29,

            },
            {
                    // comic
                    R.drawable.stick_comic_1, R.drawable.stick_comic_2,
                    R.drawable.stick_comic_3, R.drawable.stick_comic_4,
                    R.drawable.stick_comic_5, R.drawable.stick_comic_6,
                    R.drawable.stick_comic_7, R.drawable.stick_comic_8,
                    R.drawable.stick_comic_9, R.drawable.stick_comic_10,
                    R.drawable.stick_comic_11, R.drawable.stick_comic_12,
                    R.drawable.stick_comic_13, R.drawable.stick_comic_14,
                    R.drawable.stick_comic_15, R.drawable.stick_comic_16,
                    R.drawable.stick_comic_17, R.drawable.stick_comic_18,
                    R.drawable.stick_comic_19, R.drawable.stick_comic_20,
                    R.drawable.stick_comic_21, R.drawable.stick_comic_22,
                    R.drawable.stick_comic_23, R.drawable.stick_comic_24,
                    R.drawable.stick_comic_25, R.drawable.stick_comic_26,
                    R.drawable.stick_comic_27, R.drawable.stick_comic_28,
            },
            {
                    // monster
                    R.drawable.stick_monster_1, R.drawable.stick_monster_2,
                    R.drawable.stick_monster_3, R.drawable.stick_monster_4,
                    R.drawable.stick_monster_5, R.drawable.stick_monster_6,
                    R.drawable.stick_monster_7, R.drawable.stick_monster_8,
                    R.drawable.stick_monster_9, R.drawable.stick_monster_10,
                    R.drawable.stick_monster_11, R.drawable.stick_monster_12,
                    R.drawable.stick_monster_13, R.drawable.stick_monster_14,
                    R.drawable.stick_monster_15, R.drawable.stick_monster_16,
                    R.drawable.stick_monster_17, R.drawable.stick_monster_18,
                    R.drawable.stick_monster_19, R.drawable.stick_monster_20,
                    R.drawable.stick_monster_21, R.drawable.stick_monster_22,
                    R.drawable.stick_monster_23, R.drawable.stick_monster_24,
                    R.drawable.stick_monster_25,
                    R.drawable.stick_monster_26, R.drawable.stick_monster_27,
                    R.drawable.stick_monster_28, R.drawable.stick_monster_29,
                    R.drawable.stick_monster_30, R.drawable.stick_monster_31,
                    R.drawable.stick_monster_32, R.drawable.stick_monster_33,
                    R.drawable.stick_monster_34, R.drawable.stick_monster_35,
                    R.drawable.stick_monster_36,
            },
            {
                    // hat
                    R.drawable.stick_hat_1, R.drawable.stick_hat_2,
                    R.drawable.stick_hat_3, R.drawable.stick_hat_4,
                    R.drawable.stick_hat_5, R.drawable.stick_hat_6,
                    R.drawable.stick_hat_7, R.drawable.stick_hat_8,
                    R.drawable.stick_hat_9, R.drawable.stick_hat_10,
                    R.drawable.stick_hat_11, R.drawable.stick_hat_12,
                    R.drawable.stick_hat_13, R.drawable.stick_hat_14,
                    R.drawable.stick_hat_15, R.drawable.stick_hat_16,
                    R.drawable.stick_hat_17, R.drawable.stick_hat_18,
                    R.drawable.stick_hat_19,
            },
            {
                    // tatto
                    R.drawable.stick_tatto_1, R.drawable.stick_tatto_2,
                    R.drawable.stick_tatto_3, R.drawable.stick_tatto_4,
                    R.drawable.stick_tatto_5, R.drawable.stick_tatto_6,
                    R.drawable.stick_tatto_7, R.drawable.stick_tatto_8,
                    R.drawable.stick_tatto_9, R.drawable.stick_tatto_10,
                    R.drawable.stick_tatto_11, R.drawable.stick_tatto_12,
                    R.drawable.stick_tatto_13, R.drawable.stick_tatto_14,
                    R.drawable.stick_tatto_15, R.drawable.stick_tatto_16,
                    R.drawable.stick_tatto_17, R.drawable.stick_tatto_18,
                    R.drawable.stick_tatto_19, R.drawable.stick_tatto_20,
                    R.drawable.stick_tatto_21, R.drawable.stick_tatto_22,
                    R.drawable.stick_tatto_23, R.drawable.stick_tatto_24,
                    R.drawable.stick_tatto_25, R.drawable.stick_tatto_26,
                    R.drawable.stick_tatto_27, R.drawable.stick_tatto_28,
                    R.drawable.stick_tatto_29, R.drawable.stick_tatto_30,
                    R.drawable.stick_tatto_31, R.drawable.stick_tatto_32,
                    R.drawable.stick_tatto_33, R.drawable.stick_tatto_34,
                    R.drawable.stick_tatto_35, R.drawable.stick_tatto_36,
                    R.drawable.stick_tatto_37, R.drawable.stick_tatto_38,
                    R.drawable.stick_tatto_43, R.drawable.stick_tatto_44,
                    R.drawable.stick_tatto_45, R.drawable.stick_tatto_46,
                    R.drawable.stick_tatto_47, R.drawable.stick_tatto_48,
                    R.drawable.stick_tatto_49,
            },

    };
    /**
     * Private counter that starts at 1. Because it is an AtomicInteger, an update such as
     * incrementAndGet returns a distinct value to each caller even when several threads call at
     * once, with no lock needed. After Integer.MAX_VALUE, such an increment wraps to
     * Integer.MIN_VALUE. The counter is static, so one instance is shared across the whole
     * process. It starts again at 1 whenever the class is loaded afresh, for example in a new app
     * process, so values taken from it are unique only within one run.
     */
    private static final AtomicInteger nextId = new AtomicInteger(1);





    /**
     * Returns true when the system reports an active default network that is connected or still
     * connecting, and false when there is none. The answer is a snapshot taken at call time and
     * can change right after return, so a request started on a true result can still fail and must
     * handle that itself. The context must be non-null, because getSystemService is called on it
     * without a check. The app needs the ACCESS_NETWORK_STATE permission for the connectivity
     * query to succeed. Any context works, since only a system service lookup is made through it.
     */
    public static boolean isNetworkAvailable(Context context) {
        // getSystemService returns a plain Object, and the CONNECTIVITY_SERVICE key yields a
        // ConnectivityManager, which is why the cast is needed. The next line calls the result
        // directly without a null test, so this method relies on the service always being
        // available for the given context.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo describes the current default network and returns null when no
        // network is active, for example in airplane mode with Wi-Fi switched off. The returned
        // object is a description fixed at the moment of the call and is not updated afterwards.
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        // The null test comes first, so the && short-circuits and isConnectedOrConnecting is never
        // called on null. isConnectedOrConnecting also returns true while a connection is still
        // being established. A true result therefore does not promise that data can flow yet:
        // during a Wi-Fi handshake the check already passes. A connected network also says nothing
        // about whether the wider internet is reachable, as behind a sign-in page. Use isConnected
        // instead if only fully connected networks should count.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
