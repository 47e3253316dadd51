package com.libs.collage.recycleview;

/**
 * Rotates the selected piece by the change in gesture angle since the previous callback, with
 * lastRotation holding that previous angle.
 */
class PieceRotationListener implements RotationListener {

		final CollageView handler;
		final CollageActivity activity;
		PieceRotationListener(CollageView handler,CollageActivity activity)
		{
			this.handler=handler;
			this.activity=activity;
		}
		
		@Override
        public void onRotation(RotationGestureDetector rotationDetector) {
        	// A negative selectedIndex means no piece is selected, so the gesture is ignored.
        	if (handler.selectedIndex >= 0) {
                final float angle = rotationDetector.getAngle();

                handler.focusPiece = ((CollageLayer) handler. pages
						.get(handler.currentPage)).pieces[handler.selectedIndex];
                // For example, with the previous angle at 10 and the current at 25, the piece
                // turns by -15.
                handler.focusPiece.rotate(handler.lastRotation - angle);
                handler. lastRotation = angle;
                handler. invalidate();
				handler.requestLayout();
            }
        }
    }
