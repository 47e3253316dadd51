package android.app.wallpaper;

/**
 * For tests only. Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
 * method signatures, and SDK 35 lacks it, so WallpaperManager cannot load without it. Nothing
 * creates it.
 */
public final class WallpaperDescription {
}
