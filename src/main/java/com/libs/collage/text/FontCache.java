package com.libs.collage.text;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Caches typefaces loaded from assets.
 * 
 * Fonts get loaded into the runtime only when
 * they are first requested, and only once.
 */
public class FontCache {

	private static final Hashtable<String, Typeface> cache;

	static {
		cache = new Hashtable<String, Typeface>();
	}

	public static Typeface loadTypeface(Context context, String fontname) {
		
		
		// All lookups share one lock, so a font asset is loaded at most once even under concurrent
		// requests.
		synchronized (cache) {
			// A null or empty name returns null without touching the cache.
			if (fontname != null && fontname.length() != 0 && fontname.compareTo("") != 0) {
				
				if (!cache.containsKey(fontname)) {
					
					cache.put(fontname, Typeface.createFromAsset(context.getAssets(), fontname));
				}
				
				return cache.get(fontname);
			}
			else {
				return null;
			}
		}
		
	}
}
