/*
 * Shows a text field over the game screen and reports what the user types to a KeyboardHandler.
 * The constructor inflates a frame, adds it to the activity and puts this EditText inside it,
 * hidden. Posting MSG_SHOW with a Bundle to mMsgHandler leads to show, which sizes, places, styles
 * and fills the field, then makes it visible. MSG_HIDE hides the frame again. Each edit pushes the
 * text to the handler, and Enter, Back, Menu, Search or the IME Done action also report Enter;
 * mCommittedDownTime is shared by the two key paths so a press counts once.
 */
package com.torsatix.ark;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

class KeyboardEditText extends EditText
{
	/*
	 * Public Interface
	 */
	public static final int MSG_HIDE = 0;
	public static final int MSG_SHOW = 1;

	/**
	 * Showing asks the frame for focus and then this field, so the field ends up holding it; GONE
	 * removes the frame from layout, and neither branch clears the text.
	 */
	public void goVisible(boolean bVisible) {
		if (bVisible) {
			mFrameLayout.setVisibility(View.VISIBLE);
			mFrameLayout.requestFocus();
			this.requestFocus();
		} else {
			mFrameLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * The width, height and font_size values are in 960x640 design units and are scaled here,
	 * while x and y are used unscaled; font_name is not read, and type true selects password
	 * input.
	 */
	public void show(String str, int maxLength, boolean type, int x,int y,int width ,int height,String font_name ,int font_size, int font_color) {
		Log.w("9fun","--keyboard show  x="+x+" y="+y+" widht="+width+" height="+height);	
		float aspectRatio = appGame.DM.widthPixels/960.0f;
		float aspectRatio2 = appGame.DM.heightPixels/640.0f;
		// Scaling by the smaller ratio keeps the field in proportion: on a 1920x1080 screen the
		// ratios are 2.0 and 1.6875, so bXFit is false and every size uses 1.6875.
		boolean bXFit = aspectRatio < aspectRatio2;
		float fontSize = 20.0f;
		// A font_size of 0 keeps the default of 20.
		if(font_size != 0)
		{
			fontSize = font_size;
		}
		// Fields shorter than 36 units shrink the font in proportion, so height 18 with the
		// default font gives 20*18/36 = 10.
		if(height<36)
		{
			fontSize = fontSize*height/36.0f;
		}
		// Scale the design size (960x640) to the screen, keeping the aspect ratio
		float scaledWidth;
		float scaledHeight;
		float textSize;
		if(bXFit)
		{
			scaledWidth = width*appGame.DM.widthPixels/960.0f;
			scaledHeight = height*appGame.DM.widthPixels/960.0f;
			textSize = fontSize*appGame.DM.widthPixels/960.0f;
		}else {
			scaledWidth = width*appGame.DM.heightPixels/640.0f;
			scaledHeight = height*appGame.DM.heightPixels/640.0f;
			textSize = fontSize*appGame.DM.heightPixels/640.0f;
		}

		
		// The offsets become the frame's padding in raw pixels without scaling, which moves the
		// field away from the frame's top-left corner.
		mFrameLayout.setPadding(x+5, y+25, 0, 0);
		// Adding 0.5 before the cast rounds to the nearest pixel: width 200 at 1.6875 is 337.5,
		// which becomes 338.
		setWidth((int) (scaledWidth+0.5f));
		setHeight((int) (scaledHeight+0.5f));
		
		// The unit is dip, so pixels are converted as px*160/dpi. Both operands are ints, so the
		// fraction is dropped: 33.75 px at 480 dpi gives 5400/480 = 11.
		setTextSize(TypedValue.COMPLEX_UNIT_DIP,(int)(textSize*160)/appGame.DM.densityDpi);
		setTextColor(font_color);
		
		// Both branches set the same IME options; the password branch adds the password variation
		// and masks the characters, and the normal branch keeps the text on one line.
		if (type){
			// For Password
			setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.TYPE_NULL | EditorInfo.IME_ACTION_DONE );
			setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
			setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			// For Normal		
			setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.TYPE_NULL | EditorInfo.IME_ACTION_DONE);
			setInputType(InputType.TYPE_CLASS_TEXT);
			setTransformationMethod(SingleLineTransformationMethod.getInstance());
		}

		// setFilters replaces the whole filter list, so each show installs one new filter built
		// from maxLength*2.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] =new EnglishCharFilter(maxLength*2);
		
		this.setFilters(FilterArray);
		setEnabled(true);
		// setText fires afterTextChanged, so the handler receives the starting value before the
		// field appears.
		setText(str,TextView.BufferType.NORMAL);
		goVisible(true);
		// The cursor goes to the end of the text, but no further than maxLength: a 10-character
		// string with maxLength 8 gives 8.
		setSelection(str.length()<maxLength?str.length():maxLength);
	}
	/**
	 * Code Block Interface
	 */
	public Handler mMsgHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			// Handler() with no arguments binds to the looper of the constructing thread, so show
			// and goVisible run there; a missing int or boolean key reads as 0 or false, so a
			// missing fontSize falls back to 20.
			switch (msg.what) 
			{
			case MSG_HIDE:
				goVisible(false);
				break;
			case MSG_SHOW: {
				String str = msg.getData().getString("value");
				int maxLength = msg.getData().getInt("maxLength");
				boolean type = msg.getData().getBoolean("isPassword");
				int x = msg.getData().getInt("x");
				int y = msg.getData().getInt("y");
				int width = msg.getData().getInt("width");
				int height = msg.getData().getInt("height");
				String font_name = msg.getData().getString("fontName");
				int font_size = msg.getData().getInt("fontSize");
				int color = msg.getData().getInt("fontColor");
				Log.w("9fun","KeyboardEditText::Msg_Show");
				show(str,maxLength,type,x,y,width,height,font_name,font_size,color);
			}
			break;
			default:
				break;
			}
		}
	};

	
	/*
	 * Mantain Interface
	 */
	public KeyboardEditText(Context context, KeyboardHandler keyboardHander) {
		super(context);
		
		// This is set before the listeners are made because they read the text through it.
		mHandler = keyboardHander;
		This = this;
		
		// Padding Area
		mFrameLayout = (FrameLayout) appGame.This.getLayoutInflater().inflate(R.layout.textfield, null);
		ViewGroup.LayoutParams mainLayouParams= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		if (mFrameLayout!=null)
			appGame.This.addContentView(mFrameLayout, mainLayouParams);
		mFrameLayout.setVisibility(View.GONE);
	
		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);			
		// A transparent background and white text are only defaults; show sets the text color
		// again each time.
		setBackgroundColor(Color.argb(0, 255, 255, 255));
		setTextColor(Color.argb(255, 255, 255, 255 ));
		setGravity(Gravity.LEFT | Gravity.TOP);
		setPadding(1, 1, 1, 1);
		mFrameLayout.addView(this,editParams);
		
		// Enter, Back, Menu and Search all commit the current text and report Enter to the
		// handler. Returning false lets normal handling continue. A press is reported once:
		// its down, repeats and up share one down time, and so do both paths of the same key.
		setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {	  
				if(keyCode == KeyEvent.KEYCODE_ENTER 
					|| keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_MENU
					|| keyCode == KeyEvent.KEYCODE_SEARCH
				) {
					// mCommittedDownTime starts at -1, which no real press has as its down time,
					// so the first press always passes.
					if (mHandler == null || event.getDownTime() == mCommittedDownTime) return false;
					mCommittedDownTime = event.getDownTime();
					mHandler.setValue(This.getText().toString());
					mHandler.onKey(0, KeyEvent.KEYCODE_ENTER);
				}
		        return false;
		    }			                                
        });
		setOnEditorActionListener(new OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// This path neither reads nor updates mCommittedDownTime.
				if(actionId == EditorInfo.IME_ACTION_DONE)
				{
					if (mHandler == null) return false;
					mHandler.setValue(getText().toString());
					mHandler.onKey(0, KeyEvent.KEYCODE_ENTER);	
				}
				return false;
			}
		});
		
		this.addTextChangedListener(new TextWatcher(){
 
            // This runs after every change, including setText in show, so the handler's value
            // follows the field; GL2JNILib.onKeyPressed(1) is then called.
            public void afterTextChanged(Editable s) {    
            	mHandler.setValue(This.getText().toString());
            	GL2JNILib.onKeyPressed(1);
            }
 
            public void beforeTextChanged(CharSequence s,int start,int count,int after){
            }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {				
			}
 
        });  
		
	}
	/**
	 * This runs before the IME sees the key, so Back is caught even while the soft keyboard is
	 * open. The same key can also reach the OnKeyListener, which then skips the press already
	 * reported here.
	 */
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_ENTER 
			|| keyCode == KeyEvent.KEYCODE_BACK
			|| keyCode == KeyEvent.KEYCODE_MENU
			|| keyCode == KeyEvent.KEYCODE_SEARCH
		) {
			if (mHandler == null || event.getDownTime() == mCommittedDownTime) return false;
			mCommittedDownTime = event.getDownTime();
			mHandler.setValue(getText().toString());
			mHandler.onKey(0, KeyEvent.KEYCODE_ENTER);
		}
		return false;
	}
	
	/*
	 * Code Sector
	 */
	KeyboardHandler mHandler = null;
	FrameLayout mFrameLayout = null;
	/** Down time of the last key press that committed the text. */
	long mCommittedDownTime = -1;

	/**
	 * Each constructor overwrites this static field, so it refers to the most recently built
	 * instance.
	 */
	static KeyboardEditText This;
}
