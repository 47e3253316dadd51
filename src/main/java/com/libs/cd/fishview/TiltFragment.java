/*
 * Builds the tilt editing screen: a TiltView sized to the display and centered in a frame, three
 * mode buttons and two action buttons, all sharing one FragmentClickListener. setBitmaps must be
 * called before the view is created, since onCreateView hands both bitmaps to TiltView. When
 * tiltContext is set it becomes the view's starting context and picks the highlighted button.
 * Otherwise the renderer's default context picks it.
 */
package com.libs.cd.fishview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class TiltFragment extends Fragment {
    Bitmap originalBitmap;
    Bitmap blurredBitmap;
    TiltView tiltView;
    /**
     * Indexed by TiltMode.getValue(): 0 none, 1 radial, 2 linear, matching the order onCreateView
     * fills it in.
     */
    Button[] modeButtons = new Button[3];
    TiltContext tiltContext;
    View.OnClickListener clickListener =  new FragmentClickListener(this);
    /**
     * Receives the save and reset actions. It stays null unless assigned from outside, and those
     * clicks do nothing while it is null.
     */
    TiltListener listener;
    final void highlightMode(TiltContext.TiltMode mode) {
        // Every slot must already hold a button, so this works only after onCreateView. All
        // buttons get the normal background first, so only one stays highlighted.
        for (Button btn : modeButtons) {
            btn.setBackgroundResource(R.drawable.btn_5);
        }
        modeButtons[mode.getValue()].setBackgroundResource( R.color.footer_colored );
    }

    public void setBitmaps(Bitmap image, Bitmap blurred) {
        originalBitmap = image;
        blurredBitmap = blurred;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup content = (ViewGroup) inflater.inflate(R.layout.fragment_tilt, container, false);
        // The display size is the area TiltView fits its bitmap into.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        tiltView = new TiltView(getActivity(), originalBitmap, blurredBitmap, display.getWidth(), display.getHeight(), tiltContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        ((FrameLayout) content.findViewById(R.id.frCartoon)).addView(tiltView, params);
        final Button nontiltButton = (Button) content.findViewById(R.id.btnCartoon1);
        nontiltButton.setOnClickListener(clickListener);
        final Button radialButton = (Button) content.findViewById(R.id.btnCartoon2);
        radialButton.setOnClickListener(clickListener);
        final Button linearButton = (Button) content.findViewById(R.id.btnCartoon3);
        linearButton.setOnClickListener(clickListener);
        modeButtons[0] = nontiltButton;
        modeButtons[1] = radialButton;
        modeButtons[2] = linearButton;
        if(tiltContext!=null) {
            highlightMode(tiltContext.mode);
        } else {
            highlightMode(tiltView.renderer.currentContext.mode);
        }
        View btnSave = content.findViewById(R.id.ibCartoon2);
        btnSave.setOnClickListener(clickListener);
        View btnReset = content.findViewById(R.id.ibCartoon);
        btnReset.setOnClickListener(clickListener);
        return content;
    }
}
