package com.libs.collage.recycleview;

/**
 * Rotates the selected piece by the change in gesture angle since the previous callback, with
 * lastRotation holding that previous angle.
 */
class PieceRotationListener implements RotationListener {

		final CollageView collageView;
		final CollageActivity activity;
		PieceRotationListener(CollageView collageView,CollageActivity activity)
		{
			this.collageView=collageView;
			this.activity=activity;
		}
		
		@Override
        public void onRotation(RotationGestureDetector rotationDetector) {
        	// A negative selectedIndex means no piece is selected, so the gesture is ignored.
        	if (collageView.selectedIndex >= 0) {
                final float angle = rotationDetector.getAngle();

                collageView.focusPiece = ((CollageLayer) collageView. pages
						.get(collageView.currentPage)).pieces[collageView.selectedIndex];
                // For example, with the previous angle at 10 and the current at 25, the piece
                // turns by -15.
                collageView.focusPiece.rotate(collageView.lastRotation - angle);
                collageView. lastRotation = angle;
                collageView. invalidate();
				collageView.requestLayout();
            }
        }
    }
