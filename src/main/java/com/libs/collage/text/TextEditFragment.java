package com.libs.collage.text;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

/**
 * The main fragment class which is used to display
 * various UI elements so that user can edit
 * the content and style of a sticker.
 * 
 * Color of characters can be changed by pressing 
 * "Color" button.
 * 
 * Font of the text can be changed by clicking upon
 * one of the font selection preview buttons.
 * 
 * Any changes to text can be previewed right away
 * while typing.
 *
 */
public class TextEditFragment extends Fragment {

    FontGridAdapter fontAdapter;
	
	/**
	 * Asset paths are used exactly as written, including the upper-case extensions of fonts 3 and
	 * 7.
	 */
	static final String TXT_FONT_01 = "fonts/hellofont1.ttf";
	static final String TXT_FONT_02 = "fonts/hellofont2.otf";
	static final String TXT_FONT_03 = "fonts/hellofont3.TTF";
	static final String TXT_FONT_04 = "fonts/hellofont4.otf";
	static final String TXT_FONT_05 = "fonts/hellofont5.ttf";
	static final String TXT_FONT_06 = "fonts/hellofont6.otf";
	static final String TXT_FONT_07 = "fonts/hellofont7.TTF";
	static final String TXT_FONT_08 = "fonts/hellofont8.ttf";
	static final String TXT_FONT_09 = "fonts/hellofont9.ttf";
	static final String TXT_FONT_10 = "fonts/hellofont10.ttf";
	static final String TXT_FONT_11 = "fonts/hellofont11.otf";
	static final String TXT_FONT_12 = "fonts/hellofont12.ttf";
	static final String TXT_FONT_13 = "fonts/hellofont13.ttf";
	static final String TXT_FONT_14 = "fonts/hellofont14.otf";
	static final String TXT_FONT_15 = "fonts/hellofont15.ttf";
	static final String TXT_FONT_16 = "fonts/hellofont16.ttf";
	static final String TXT_FONT_17 = "fonts/hellofont17.ttf";
    static final String TXT_FONT_18 = "fonts/hellofont18.otf";
	static final String TXT_FONT_19 = "fonts/hellofont19.ttf";
	static final String TXT_FONT_20 = "fonts/hellofont20.ttf";
	static final String TXT_FONT_21 = "fonts/hellofont21.ttf";
	static final String TXT_FONT_22 = "fonts/hellofont22.ttf";
	static final String TXT_FONT_23 = "fonts/hellofont23.ttf";
	static final String TXT_FONT_24 = "fonts/hellofont24.ttf";
	static final String TXT_FONT_25 = "fonts/hellofont25.otf";
	static final String TXT_FONT_26 = "fonts/hellofont26.ttf";
	static final String TXT_FONT_27 = "fonts/hellofont27.ttf";
	static final String TXT_FONT_28 = "fonts/hellofont28.ttf";
	
	/**
	 * Grid position p maps straight to fontPaths[p], so reordering this array changes which font
	 * each cell applies.
	 */
	String[] fontPaths = {
								TXT_FONT_01,
								TXT_FONT_02,
								TXT_FONT_03,
								TXT_FONT_04,
								TXT_FONT_05,
								TXT_FONT_06,
								TXT_FONT_07,
								TXT_FONT_08,
								TXT_FONT_09,
								TXT_FONT_10,
								TXT_FONT_11,
								TXT_FONT_12,
								TXT_FONT_13,
								TXT_FONT_14,
								TXT_FONT_15,
								TXT_FONT_16,
								TXT_FONT_17,
								TXT_FONT_18,
								TXT_FONT_19,
								TXT_FONT_20,
								TXT_FONT_21,
								TXT_FONT_22,
                                TXT_FONT_23,
                                TXT_FONT_24,
								TXT_FONT_25,
								TXT_FONT_26,
								TXT_FONT_27,
								TXT_FONT_28
			};
	
	/** Various UI elements **/
	TextView previewView;
	EditText inputField;
	
	/** Current text that is being edited **/
	TextData currentText;	
	
	Activity activity;
	
	/**
	 * One handler serves the preview text, the colour button and the OK button, switching on the
	 * view id.
	 */
	View.OnClickListener clickHandler = new FragmentClickListener(this);

	public void setListener(OnTextConfirmListener listener) {
		this.listener = listener;
	}

	OnTextConfirmListener listener;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// onCreateView already sets this, because it runs before onActivityCreated and needs the
		// activity for resources.
		activity = getActivity();
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Method variables
		View rootView;
		Button btnColor;
		Button btnOk;

		// initialize
		activity = getActivity();

		// UI design
		rootView = inflater.inflate(R.layout.fragment_font, container, false);

		// A "text_data" argument means an existing sticker is edited; without it a new TextData is
		// built below.
		Bundle b = this.getArguments();
		if (b != null) {
			currentText = (TextData) b
					.getSerializable("text_data");
		}
		
		
		previewView = (TextView)rootView.findViewById(R.id.textEnterTextMsg);
		previewView.setPaintFlags(previewView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		previewView.setOnClickListener(clickHandler);
		
		
		inputField = (EditText)rootView.findViewById(R.id.editTextTxt);
		// Flags are ORed into the layout's input type rather than replacing it; suggestions are
		// turned off.
		inputField.setInputType(inputField.getInputType() |
				InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
				InputType.TYPE_TEXT_VARIATION_FILTER);
		inputField.addTextChangedListener(new EditTextWatcher(this));

		inputField.setFocusableInTouchMode(true);
		
		/* Initialize current text data if requested */
		if(currentText == null) {
			currentText = 
					new TextData(
							activity.getResources().getDimension(R.dimen.font_size)
							);
			
			// Centres the placeholder on screen: on 1080x1920 with 400x60 bounds, x = 540 - 200 =
			// 340 and y = 960 - 30 = 930.
			float width = this.getResources().getDisplayMetrics().widthPixels;
			float height = this.getResources().getDisplayMetrics().heightPixels;
			
			Rect bounds = new Rect();
			currentText.paint.getTextBounds("Preview Text", 0, "Preview Text".length(), bounds);
			
			// bounds.width() / 2 is integer division, so odd widths lose half a pixel.
			currentText.x = (width / 2f) - (bounds.width() / 2);
			currentText.y = (height / 2f) - (bounds.height() / 2);
			
			/** Start with an empty edit text box and the default message **/
			inputField.setText("");
			previewView.setText(getString(R.string.text_msg));
		}
		else {
			
			// The placeholder is never copied into the input box, so editing it starts empty.
			if (!currentText.text.equals("Preview Text")) {
				inputField.setText(currentText.text, TextView.BufferType.EDITABLE);
			}
			
			previewView.setTextColor(currentText.paint.getColor());
			previewView.setText(currentText.text);
			
			// If the font fails to load the preview keeps its current typeface.
			if(currentText.getFontPath() != null) {
				
				Typeface tf = FontCache.loadTypeface(activity, currentText.getFontPath());
				
				if(tf != null) {
					// Setup current typeface
					previewView.setTypeface(tf);
				}
			}
		}
		
		GridView tGrid = (GridView) rootView.findViewById(R.id.gvTxtFont);
		
		// The adapter loads every font in fontPaths up front through FontCache.
		fontAdapter = 
				new FontGridAdapter(activity, R.layout.row_grid, fontPaths);
		
		tGrid.setAdapter(fontAdapter);
		
		tGrid.setOnItemClickListener(new FontItemClickListener(this));
		
		// Button which is used for selecting colour of the
		// sticker which is being edited
		btnColor = (Button) rootView.findViewById(R.id.btnTxtColor);
		btnColor.setOnClickListener(clickHandler);

		// Button which is used to finish the editing of the sticker which is being edited
		btnOk = (Button) rootView.findViewById(R.id.btnTxtOk);
		btnOk.setOnClickListener(clickHandler);

		// Return the output
		return rootView;
	}

	@Override
	public void onDestroy() {
		
		/* Release cached typefaces */
		if(fontAdapter != null) {
			if(fontAdapter.typefaces != null) {
				for(int i=0,cnt=fontAdapter.typefaces.length; i < cnt; i++) {
					fontAdapter.typefaces[i] = null;
				}
			}
			
			fontAdapter.typefaces = null;
		}
		
		super.onDestroy();
	}
	
	
	
}
