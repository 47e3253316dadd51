/*
 * Grid adapter that shows one row per font path and styles each row's text view with that font.
 * Typefaces are loaded through FontCache once, in the constructor, and kept in an array indexed
 * like the paths, so getView only looks them up by position.
 */
package com.libs.collage.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class FontGridAdapter extends ArrayAdapter {

	int layoutRes;
	Context context;
	String[] fontPaths;
	
	Typeface[] typefaces;
	
	public FontGridAdapter(Context context, int layoutResourceId,
			String[] objects) {
		// The superclass gets no item list; getCount supplies the row count from fontPaths
		// instead.
		super(context, layoutResourceId);

		// Initialize class variables
		layoutRes = layoutResourceId;
		this.context = context;
		fontPaths = objects;
		
		// Initialize caches
		int length = fontPaths.length;
		
		// A null or empty path gets a null entry, since FontCache returns null for it.
		typefaces = new Typeface[length];
		
		for(int i=0; i<length; i++) {
			typefaces[i] = FontCache.loadTypeface(context, fontPaths[i]);
		}
		
	}

	@Override
	public int getCount() {
		return fontPaths.length;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		
		// Method variables
		TextView tv;
		LayoutInflater inflater;
		
		if (convertView == null) {

			// Initialize inflater
			inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Process the view from inflater
			convertView = inflater.inflate(R.layout.row_grid, parent, false);
		}
		
		tv = (TextView) convertView.findViewById(R.id.itemText);
		
		/** Force the Typeface of this button **/
		tv.setTypeface(typefaces[position]);
		
		return convertView;
	}

}
