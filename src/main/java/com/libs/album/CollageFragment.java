package com.libs.album;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.libs.cd.layout.CollageLayout;
import com.libs.collage.album.CollageFragmentListener;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

/**
 * Photo picker for the collage, blur and scrapbook tiles. It lists the media store's albums; an
 * album shows its photos, and each tap on a photo picks it once more. Blur mode takes one photo,
 * the collage and the scrapbook as many as CollageLayout has layouts for. The scrapbook flag is
 * handed on to the collage editor.
 */
public class CollageFragment extends Fragment implements AdapterView.OnItemClickListener {
	public boolean isScrapbook = false;
	boolean blurMode = false;
	CollageFragmentListener listener;
	GridView gridView;
	TextView countView;
	View albumsButton;
	/** The albums, and at the same index the photo items of each. */
	List albums = new ArrayList();
	List albumPhotos = new ArrayList();
	/** The photo items shown, or null while the albums show. */
	List photos;
	/** The picked photo items in the order tapped; one item may stand here more than once. */
	List picks = new ArrayList();

	public void setBlurMode(boolean blurMode) {
		this.blurMode = blurMode;
	}

	public void setFragmentListener(CollageFragmentListener listener) {
		this.listener = listener;
	}

	/**
	 * Closes the picker through its listener.
	 */
	public void close() {
		if (listener != null) {
			listener.removeFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_collage, container, false);
		gridView = (GridView) view.findViewById(R.id.gallery_grid);
		gridView.setOnItemClickListener(this);
		countView = (TextView) view.findViewById(R.id.gallery_count);
		albumsButton = view.findViewById(R.id.gallery_albums);
		albumsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showItems(null);
			}
		});
		view.findViewById(R.id.gallery_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCollage();
			}
		});
		loadAlbums();
		return view;
	}

	/**
	 * Each showing starts again from the media store's albums with nothing picked.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			loadAlbums();
		}
	}

	int maxPicks() {
		return blurMode ? 1 : CollageLayout.layoutSets.length;
	}

	void loadAlbums() {
		picks.clear();
		albums.clear();
		albumPhotos.clear();
		Map indexOfBucket = new HashMap();
		Cursor cursor = getActivity().getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Images.Media.ORIENTATION },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				long id = cursor.getLong(0);
				int orientation = cursor.getInt(3);
				Integer index = (Integer) indexOfBucket.get(cursor.getString(1));
				if (index == null) {
					// An album shows its newest photo and counts its photos.
					index = albums.size();
					indexOfBucket.put(cursor.getString(1), index);
					albums.add(new AlbumItem(getActivity(), cursor.getString(2), null, true, id, orientation));
					albumPhotos.add(new ArrayList());
				}
				((List) albumPhotos.get(index)).add(new AlbumItem(getActivity(), "", "1", true, id, orientation));
			}
			cursor.close();
		}
		for (int i = 0; i < albums.size(); i++) {
			((AlbumItem) albums.get(i)).countText = String.valueOf(((List) albumPhotos.get(i)).size());
		}
		showItems(null);
	}

	/**
	 * Shows the photo items given, or the albums when photos is null.
	 */
	void showItems(List photos) {
		this.photos = photos;
		gridView.setAdapter(new AlbumAdapter(getActivity(), photos == null ? albums : photos, gridView));
		albumsButton.setVisibility(photos == null ? View.INVISIBLE : View.VISIBLE);
		countView.setText(picks.size() + "/" + maxPicks());
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (photos == null) {
			showItems((List) albumPhotos.get(position));
		} else if (picks.size() >= maxPicks()) {
			Toast.makeText(getActivity(), getString(R.string.pick_limit, maxPicks()), Toast.LENGTH_SHORT).show();
		} else {
			AlbumItem item = (AlbumItem) photos.get(position);
			item.extraCount++;
			picks.add(item);
			((AlbumAdapter) gridView.getAdapter()).notifyDataSetChanged();
			countView.setText(picks.size() + "/" + maxPicks());
		}
	}

	void openCollage() {
		if (picks.isEmpty()) {
			Toast.makeText(getActivity(), R.string.pick_none, Toast.LENGTH_SHORT).show();
			return;
		}
		long[] ids = new long[picks.size()];
		int[] orientations = new int[picks.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ((AlbumItem) picks.get(i)).imageId;
			orientations[i] = ((AlbumItem) picks.get(i)).orientation;
		}
		listener.openCollage(ids, orientations, isScrapbook);
		listener.removeFragment();
	}
}
