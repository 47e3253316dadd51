/*
 * Forwards a clicked list position to the collage view, switching the shown page to it.
 */
package com.libs.collage.recycleview;

class LayerSelectListener implements OnItemClickListener {
	final CollageActivity activity;
	LayerSelectListener(CollageActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onItemClick(int position) {
		activity.collageView.setCurrentPage(position);
        
	}

}
