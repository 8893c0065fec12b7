/*
 * Displays a message as a TextView whose text color and pixel size come from the default shared
 * preferences, read in the constructor and again on every draw. Every touch goes to a gesture
 * detector, and a long press or double tap opens a list dialog whose entries send the displayed
 * text to one named package, share it, prefill an SMS, copy it, or restore the captured source
 * text in an asset font. formatText builds decorated variants by running character substitution
 * tables over originalText, which onDraw captures once, and passes the result to setFormattedText,
 * where formatIndex decides whether the typeface is reset. Helpers add slide animations,
 * dp-to-pixel conversion and image spans for emoticon tokens.
 */
package com.lorlarel.messagati;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class TextMessage extends TextView {
    LinearLayout mainLayout;
	/**
	 * The constructor's Context, used for preferences, dialogs, toasts, intents, clipboard and
	 * assets, so it must be set before any of those are reached.
	 */
	Context con = null ;
	/**
	 * Points at this same view once the constructor runs, so calls made through txt and direct
	 * calls such as getText() act on one object.
	 */
	TextMessage txt = null;
	LinearLayout bp = null;
	/**
	 * Maps a text token to a drawable resource id; getSmiledText replaces each occurrence of a key
	 * with an image of that id.
	 */
	private final HashMap<String, Integer> emoticons = new HashMap<String, Integer>();
	/**
	 * Source for getRand.
	 */
	Random r = new Random();
	private String originalText = "";
	/**
	 * The last text passed to setFormattedText.
	 */
	private String formattedText = "";
	/**
	 * When nonzero, setFormattedText puts the typeface back to Typeface.DEFAULT before showing
	 * text; the default branch of formatText sets it to 0 so the asset font survives.
	 */
	int formatIndex = 0 ;
	/**
	 * Built in the constructor with layout as its content view, and layout in turn holds tv with
	 * wrap-content params.
	 */
	PopupWindow popUp;
    LinearLayout layout;
    /**
     * Receives every touch event of this view from onTouchEvent and reports gestures to
     * GestureListener.
     */
    GestureDetector gestureDetector;
    /* Layout Params */
    TextView tv;
    LinearLayout.LayoutParams params;
    /**
     * con is assigned first because getStyle and getMessageSize read preferences through it, and
     * both run before the constructor ends.
     */
    public TextMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
		con = context;
		txt = this;
        popUp = new PopupWindow(con);
        layout = new LinearLayout(con);
        gestureDetector = new GestureDetector(context, new GestureListener());
        tv = new TextView(con);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        // tv is added to layout before layout becomes the popup content, so the popup's view tree
        // is complete when it is set.
        layout.addView(tv, params);
        popUp.setContentView(layout);
		// A missing "style" key reads as 1, so the default is white text; any stored value other
		// than 1 gives black.
		if (getStyle() == 1 ){
			setTextColor(Color.WHITE);
		} else {
			setTextColor(Color.BLACK);
		}

		// With no "msize" stored, the fallback is the view's current size, so the size stays as
		// inflated: a 42px size from the layout stays 42px.
		txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getMessageSize());
		}

	/**
	 * Reads the int "style" preference on each call rather than caching it, so a change made
	 * elsewhere is seen on the next draw.
	 */
	private int getStyle() {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(con);
		int style = (sharedPref.getInt("style", 1));
		return style;
	}
     /**
      * Resets the typeface only when formatIndex is nonzero, then shows text and records it in
      * formattedText; originalText is not touched here.
      */
     public void setFormattedText (String text){
    	 if (formatIndex !=0) {
    		 txt.setTypeface(Typeface.DEFAULT);
    	 } 
    	 txt.setText(text);
    	 formattedText = text;
     }
	@Override
	protected void onDraw(Canvas canvas)
	{try {
		// super.onDraw paints the current frame first, so color and size set below apply from the
		// next frame, not this one.
		super.onDraw(canvas);
		// Reading the preferences on every draw lets a stored style or size change appear without
		// rebuilding the view. Any exception in this block, including from drawing, is caught and
		// dropped, so the frame is skipped silently.
		if (getStyle() == 1 ){
			setTextColor(Color.WHITE);
		} else {
			setTextColor(Color.BLACK);
		}
		
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getMessageSize());
		// originalText is captured from the first draw that has non-empty text, and it is not
		// overwritten afterwards. Styled text later shown in the view therefore never replaces the
		// source the styles are built from.
		if (originalText.length() == 0)
			originalText = txt.getText().toString();
	} catch (Exception e) {
		
	}
	}
	@Override
	 public boolean onTouchEvent(MotionEvent event){
	       // super.onTouchEvent is never called, so TextView's own touch handling does not run;
	       // the result of the detector decides whether the view keeps the gesture.
	       return gestureDetector.onTouchEvent(event);       
	    }
	public void setPanel (LinearLayout ne) {bp=ne;}
	/**
	 * The value is treated as pixels, since getMessageSize feeds it to setTextSize with
	 * COMPLEX_UNIT_PX. commit writes synchronously, and the next onDraw picks the new size up.
	 */
	void setMessageSize(float msize) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(con);
		SharedPreferences.Editor editor = sharedPref.edit();
		Log.v("Mersal", "Set Size " + Float.toString(msize));
		editor.putFloat("msize", msize);
		editor.commit();
	}
	/**
	 * Falls back to getTextSize(), which is already in pixels, so the units match what
	 * setMessageSize stores.
	 */
	private float getMessageSize() {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(con);
		float msize = (sharedPref.getFloat("msize", getTextSize()));
		return msize;
	}
	
	 /**
	  * The view is set to GONE only in onAnimationEnd, so it stays visible while it slides and
	  * disappears once the animation finishes.
	  */
	 public void slideToBottom(final View view) {
	        Animation slideUpIn = AnimationUtils.loadAnimation(con, R.anim.to_bottom);
	        slideUpIn.setAnimationListener(new Animation.AnimationListener() {
	            public void onAnimationStart(Animation animation) {
	            }

	            public void onAnimationRepeat(Animation animation) {
	            }

	            public void onAnimationEnd(Animation animation) {
	                view.setVisibility(View.GONE);
	            }
	        });
	        view.startAnimation(slideUpIn);
	    }
	
    /**
     * A long press and a double tap lead to the same showMenu call.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            showMenu();
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
                // Returning true marks the single tap as handled even though no action follows.
                return true;

        }

        @Override
        public boolean onDown(MotionEvent e) {
                // GestureDetector returns onDown's value for the down event; returning true keeps
                // the rest of the gesture coming to this view, which long-press and double-tap
                // detection need.
                return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            showMenu();
            return true;
        }
	
    }
	    /**
	     * Opens the list dialog for this message. The which indexes must stay in the same order as
	     * the entries of R.array.txtmenu: 0 calls sendWhats, 1 opens the share chooser, 2 opens
	     * the SMS screen, 3 copies, and 4 restores originalText in the asset font. Each action has
	     * its own catch, so a failure, such as no app to handle an intent, closes the dialog
	     * without a message.
	     */
	    private void showMenu () {

	        // The dialog is built on con, so showing it needs a context that can host a window,
	        // such as an activity.
	        AlertDialog.Builder builder = new AlertDialog.Builder(con);
	        builder.setItems(R.array.txtmenu, new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int which) {
	                   // The 'which' argument contains the index position
	                   // of the selected item
	            	   switch (which) {
		            	   case 0:
		            		   try {
		            		   sendWhats();
		            		   } catch (Exception e) {
		                  				
			                  	  }
	            			   break;
	            		   case 1:
	           				try {
		       					shareMessage();
		          			
	           				} catch (Exception e) {
	           					}
	            			   break;
	            		   case 2:
	           				try {
		         				sendMessage();
	           				} catch (Exception e) {
	           					}
	            			   break;
	            		   case 3:
	                  				try {
		                  			copyMessage();
	                  				} catch (Exception e) {
		                  				}
	            			   break;
	            		   case 4:
	                  				// The font is loaded and set before the text, and if the asset
	                  				// is missing the exception skips both steps, leaving the
	                  				// current text and typeface.
	                  				try {   		Typeface tf = Typeface.createFromAsset(con.getAssets(), "fonts/105.ttf");
	            			   txt.setTypeface(tf);
	          	    	  	    			// Sets originalText directly instead of going through
	          	    	  	    			// setFormattedText, so formattedText still holds the
	          	    	  	    			// last styled value.
	          	    	  	    			txt.setText(originalText);
	                  				} catch (Exception e) {
	                  				}
	            			   break;
	            		   
	            	   }
	               }
	        });
	        AlertDialog dialog = builder.create();
	        dialog.show();
	    }
	/**
	 * Scans the text once from left to right and, at each position, tries every emoticon key; the
	 * first match found adds an ImageSpan over that key and jumps past it. With no map entries,
	 * the text comes back with no spans.
	 */
	public Spannable getSmiledText(Context context, String text) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(text);

		for (int i = 0; i < builder.length(); i++) {
			// HashMap iteration order is unspecified, so if two keys both match at one position,
			// such as ":" and ":)", which one wins is not fixed.
			for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {

				int length = entry.getKey().length();
				// The bound check comes first so subSequence is never asked for a range past the
				// end of the text.
				if (i + length <= builder.length()
						&& builder.subSequence(i, i + length).toString()
								.equals(entry.getKey())) {
					builder.setSpan(new ImageSpan(context, entry.getValue()),
							i, i + length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Moves i to the key's last character, so the loop's i++ lands just after it.
					// For a two-character key at 3, the span covers 3 to 5, i becomes 4, then 5,
					// and matches cannot overlap.
					i += length - 1;
					break;
				}
			}
		}
		return builder;
	}
	/**
	 * setPackage limits the send intent to one package, and the chooser wraps it with the title
	 * string.
	 */
	public void sendWhats (){
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("text/plain");
        waIntent.setPackage("com.whatsapp");
        if (waIntent!= null){
        // Shares the text as currently displayed, styled or not, rather than originalText.
        waIntent.putExtra(Intent.EXTRA_TEXT, txt.getText());
        con.startActivity(Intent.createChooser(waIntent, "شارك"));
        }  
	}
	/**
	 * VISIBLE is set in onAnimationStart, so a view that was GONE appears as soon as it starts
	 * sliding in rather than after the animation.
	 */
	public void slideToTop(final View view) {
        Animation slideUpIn = AnimationUtils.loadAnimation(con, R.anim.to_top);
        slideUpIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
        view.startAnimation(slideUpIn);
    }
	public void sendMessage() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// This type plus the sms_body extra opens a messaging screen with the body prefilled. If
		// no activity matches, startActivity throws, and a toast says so.
		intent.setType("vnd.android-dir/mms-sms");
		// toString drops any spans, so only the plain characters of the displayed text go into the
		// SMS body.
		intent.putExtra("sms_body", getText().toString());
		try {
			con.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(con, "لا يوجد تطبيق للرسائل", Toast.LENGTH_SHORT).show();
		}
	}

	 /**
	  * nextInt(255) returns 0 to 254, so the result is always 1 to 255 and never 0.
	  */
	 private int getRand(){
	       return 1 + r.nextInt(255); 

	   }
	 /**
	  * Scales by densityDpi / 160 and truncates toward zero: 10dp at 480dpi gives 30px, and 1.5dp
	  * at 240dpi gives 2.25, which becomes 2.
	  */
	 public static int convertDpToPixel(float dp,Context context){
			   Resources resources = context.getResources();
			   DisplayMetrics metrics = resources.getDisplayMetrics();
			   int px = (int)(dp * (metrics.densityDpi / 160f));
			   return px;
			}   

	/**
	 * Style 2's b, d, n, p and u turn into one another (b to p, d to P, n to U, p to d, u to n),
	 * so they are mapped in one pass: a chained replaceAll would rewrite an earlier step's output.
	 */
	public static String flipLetters(String s) {
		StringBuilder flipped = new StringBuilder();
		for (char c : s.toCharArray()) {
			// The lookup string and the target string must stay the same length and aligned by
			// index. For example, "bud" maps b to p, u to n and d to P, giving "pnP"; characters
			// outside the table, such as 'e', pass through.
			int i = "bBdDnNpPuU".indexOf(c);
			flipped.append(i < 0 ? c : "ppPPUUddnn".charAt(i));
		}
		return flipped.toString();
	}

	/**
	 * Maps a style id to a character substitution of originalText. Ids 1 to 11 each have their own
	 * table, and any other id restores the plain text in the asset font. The result is shown
	 * through setFormattedText.
	 */
	private void formatText(int id) {
		
		// Every style starts from originalText rather than the current text, so picking one style
		// after another replaces the look instead of stacking them.
		String t = originalText;
		// Cases 1 to 11 leave formatIndex as it is, so whether setFormattedText resets the
		// typeface depends on the value it already holds.
		switch (id) {
		// Arabic letters are handled first with literal replace, then each Latin letter, matched
		// in either case by a two-letter regex class, becomes one symbol, so "Ab" and "aB" give
		// the same output. Each call works on the previous call's result, so a later step would
		// also rewrite any character an earlier step inserted that matches its key.
		case 1:
			t = originalText.replace("\u0627", "\u0623\u0651")
					.replace("\u0628", "\u0628\u0650")
					.replace("\u062a", "\u062a\u0651")
					.replace("\u062b", "\u062b\u0651")
					.replace("\u062c", "\u062c\u0650")
					.replace("\u062d", "\u062d\u064c")
					.replace("\u062e", "\u062e\u064e")
					.replace("\u062f", "\u062f\u0650")
					.replace("\u0631", "\u0631")
					.replace("\u0632", "\u0632\u0651\u0650")
					.replace("\u0633", "\u0651\u064e\u0633")
					.replace("\u0634", "\u0634\u064d")
					.replace("\u0635", "\u0635\u064c")
					.replace("\u0636", "\u0636")
					.replace("\u0637", "\u0637\u0651")
					.replace("\u0638", "\u0638\u0651")
					.replace("\u0639", "\u0639\u064c")
					.replace("\u063a", "\u063a\u064c")
					.replace("\u0641", "\u0641\u0651\u0650")
					.replace("\u0642", "\u0642\u0650")
					.replace("\u0643", "\u06ab")
					.replace("\u0644", "\u0644\u064e")
					.replace("\u0645", "\u0645\u064e")
					.replace("\u0646", "\u0646\u0650")
					.replace("\u0647", "\u0647\u0650")
					.replace("\u0648", "\u0648\u0650")
					.replace("\u064a", "\u064a\u0651\u0650")
					.replace("\u0630", "\u0630\u0651")
					.replace("\u0629", "\u0629\u0651")
					.replaceAll("[aA]", "\u24d0")
					.replaceAll("[bB]", "\u24d1")
					.replaceAll("[cC]", "\u00a9")
					.replaceAll("[dD]", "\u24d3")
					.replaceAll("[eE]", "\u24d4")
					.replaceAll("[fF]", "\u24d5")
					.replaceAll("[gG]", "\u24d6")
					.replaceAll("[hH]", "\u24d7")
					.replaceAll("[iI]", "\u24d8")
					.replaceAll("[jJ]", "\u24d9")
					.replaceAll("[kK]", "\u24da")
					.replaceAll("[lL]", "\u24db")
					.replaceAll("[mM]", "\u24dc")
					.replaceAll("[nN]", "\u24dd")
					.replaceAll("[oO]", "\u24de")
					.replaceAll("[pP]", "\u24df")
					.replaceAll("[qQ]", "\u24e0")
					.replaceAll("[rR]", "\u24e1")
					.replaceAll("[sS]", "\u24e2")
					.replaceAll("[tT]", "\u24e3")
					.replaceAll("[uU]", "\u24e4")
					.replaceAll("[vV]", "\u24e5")
					.replaceAll("[wW]", "\u24e6")
					.replaceAll("[xX]", "\u24e7")
					.replaceAll("[yY]", "\u24e8")
					.replaceAll("[zZ]", "\u24e9");
			break;
		// The Latin part has no classes for b, d, n, p or u, and none of its replacements emits
		// those letters, so they reach flipLetters exactly as typed. Letters mapped to a lowercase
		// form lose their capitals: "Egg" becomes "egg".
		case 2:
			t = originalText.replace("\u0627", "\u0622")
					.replace("\u0628", "\u0628\u0640\u263b\u0640")
					.replace("\u062a", "\u062a\u0640\u263b\u0640")
					.replace("\u062b", "\u062b\u0640\u263b\u0640")
					.replace("\u062c", "\u062c\u0640\u263b\u0640")
					.replace("\u062d", "\u062d\u0640\u263b\u0640")
					.replace("\u062e", "\u062e\u0640\u263b\u0640")
					.replace("\u062f", "\u062f")
					.replace("\u0631", "\u0631")
					.replace("\u0632", "\u0692\u064d\u0650")
					.replace("\u0633", "\u0633\u0640\u263b\u0640")
					.replace("\u0634", "\u0634\u0640\u263b\u0640")
					.replace("\u0635", "\u0635\u0640\u263b\u0640")
					.replace("\u0636", "\u0636")
					.replace("\u0637", "\u0637\u0640\u263b\u0640")
					.replace("\u0638", "\u0638\u0640\u263b\u0640")
					.replace("\u0639", "\u0639\u0640\u263b\u0640")
					.replace("\u063a", "\u063a\u0640\u263b\u0640")
					.replace("\u0641", "\u0641\u0640\u263b\u0640")
					.replace("\u0642", "\u0642\u0640\u263b\u0640")
					.replace("\u0643", "\u0643\u0640\u263b\u0640")
					.replace("\u0644", "\u0644\u0640\u263b\u0640")
					.replace("\u0645", "\u0645\u0640\u263b\u0640")
					.replace("\u0646", "\u0646\u0640\u263b\u0640")
					.replace("\u0647", "\u0647\u0640\u263b\u0640")
					.replace("\u0648", "\u06c5")
					.replace("\u064a", "\u064a\u0640\u263b\u0640")
					.replace("\u0630", "\u0630\u0651")
					.replace("\u0629", "\u0629\u0651")
					.replaceAll("[aA]", "\u0250")
					.replaceAll("[cC]", "\u0254")
					.replaceAll("[eE]", "e")
					.replaceAll("[fF]", "\u025f")
					.replaceAll("[gG]", "g")
					.replaceAll("[hH]", "\u0265")
					.replaceAll("[iI]", "!")
					.replaceAll("[jJ]", "\u027e")
					.replaceAll("[kK]", "\u029e")
					.replaceAll("[lL]", "\u05df")
					.replaceAll("[mM]", "\u026f")
					.replaceAll("[oO]", "o")
					.replaceAll("[qQ]", "q")
					.replaceAll("[rR]", "\u0279")
					.replaceAll("[sS]", "s")
					.replaceAll("[tT]", "\u0287")
					.replaceAll("[vV]", "\u028c")
					.replaceAll("[wW]", "\u028d")
					.replaceAll("[xX]", "X")
					.replaceAll("[yY]", "\u028e")
					.replaceAll("[zZ]", "z");
			// Runs after the table, so only the five letters the chain left alone are swapped. For
			// example, "bud" comes out as "pnP".
			t = flipLetters(t);
			break;
		case 3:
			t = originalText.replace("\u0627", "\u0622")
					.replace("\u0628", "\u0628\u0640\u07a2\u07a2\u0640")
					.replace("\u062a", "\u062a\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062b", "\u062b\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062c", "\u062c\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062d", "\u062d\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062e", "\u062e\u0640\u07a2\u07a2\u0640")
					.replace("\u062f", "\u0689")
					.replace("\u0631", "\u0631")
					.replace("\u0632", "\u0692\u064d")
					.replace("\u0633", "\u0633\u0640\u07a2\u07a2\u0640")
					.replace("\u0634", "\u0634\u0640\u07a2\u07a2\u0640\u0640\u0640")
					.replace("\u0635", "\u0635\u0640\u07a2\u07a2\u0640")
					.replace("\u0636", "\u0636")
					.replace("\u0637", "\u0637\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u0638", "\u0638\u0640\u07a2\u07a2\u0640")
					.replace("\u0639", "\u0639\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u063a", "\u063a\u0640\u07a2\u07a2\u0640")
					.replace("\u0641", "\u0641\u0640\u07a2\u07a2\u0640")
					.replace("\u0642", "\u0642\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u0643", "\u0643\u0640\u07a2\u07a2\u0640")
					.replace("\u0644", "\u0644\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u0645", "\u0645\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u0646", "\u0646\u0640\u07a2\u07a2\u0640")
					.replace("\u0647", "\u0647\u0640\u07a2\u07a2\u0640")
					.replace("\u0648", "\u06c5")
					.replace("\u064a", "\u064a\u0640\u07a2\u07a2\u0640")
					.replace("\u0630", "\u068f")
					.replace("\u0629", "\u0629\u0651")
					.replaceAll("[aA]", "\u0251\u0308\u0308")
					.replaceAll("[bB]", "\u0432\u0308\u0308")
					.replaceAll("[cC]", "c\u0308\u0308")
					.replaceAll("[dD]", "d\u0308\u0308")
					.replaceAll("[eE]", "e")
					.replaceAll("[fF]", "f")
					.replaceAll("[gG]", "G\u0308\u0308")
					.replaceAll("[hH]", "\u043d\u0308\u0308")
					.replaceAll("[iI]", "\u0131\u0308\u0308")
					.replaceAll("[jJ]", "j")
					.replaceAll("[kK]", "\u043a\u0308\u0308")
					.replaceAll("[lL]", "l\u0308\u0308")
					.replaceAll("[mM]", "\u043c\u0308\u0308")
					.replaceAll("[nN]", "\u0438\u0308\u0308")
					.replaceAll("[oO]", "\u03c3\u0308\u0308")
					.replaceAll("[pP]", "\u03c1\u0308\u0308")
					.replaceAll("[qQ]", "Q\u0308\u0308")
					.replaceAll("[rR]", "\u044f\u0308\u0308")
					.replaceAll("[sS]", "s")
					.replaceAll("[tT]", "\u0442\u0308\u0308")
					.replaceAll("[uU]", "\u03c5\u0308\u0308")
					.replaceAll("[vV]", "\u03bd\u0308\u0308")
					.replaceAll("[wW]", "\u03c9\u0308\u0308")
					.replaceAll("[xX]", "x")
					.replaceAll("[yY]", "\u0447\u0308\u0308")
					.replaceAll("[zZ]", "z\u0308\u0308");
			break;
			
		// Several Arabic replacements insert an ASCII comma between filler characters, so commas
		// appear in the output that were not typed. Latin c, d, g, o, q, u and w become lowercase
		// and m becomes "M".
		case 4:
			t = originalText.replace("\u0627", "\u0622")
					.replace("\u0628", "\u0628\u0640,\u0640")
					.replace("\u062a", "\u062a\u0640,\u0640")
					.replace("\u062b", "\u062b\u0640,\u0640")
					.replace("\u062c", "\u062c\u0640,\u0640")
					.replace("\u062d", "\u062d\u0640,\u0640")
					.replace("\u062e", "\u062e\u0640,\u0640")
					.replace("\u062f", "\u0689")
					.replace("\u0631", "\u0631")
					.replace("\u0632", "\u0692\u064d")
					.replace("\u0633", "\u0633\u0640,\u0640")
					.replace("\u0634", "\u0634\u0640,\u0640")
					.replace("\u0635", "\u0635\u0640,\u0640")
					.replace("\u0636", "\u0636")
					.replace("\u0637", "\u0637\u0640,\u0640")
					.replace("\u0638", "\u0638\u0640,\u0640")
					.replace("\u0639", "\u0639\u0640,\u0640")
					.replace("\u063a", "\u063a\u0640,\u0640")
					.replace("\u0641", "\u0641\u0640,\u0640")
					.replace("\u0642", "\u0642\u0640,\u0640")
					.replace("\u0643", "\u0643\u0640,\u0640")
					.replace("\u0644", "\u0644\u0640,\u0640")
					.replace("\u0645", "\u0645\u0640,\u0640")
					.replace("\u0646", "\u0646\u0640,\u0640")
					.replace("\u0647", "\u0647\u0640,\u0640")
					.replace("\u0648", "\u06c5")
					.replace("\u064a", "\u064a\u0640,\u0640")
					.replace("\u0630", "\u068f")
					.replace("\u0629", "\u0629\u0651")
					.replaceAll("[aA]", "\uff91")
					.replaceAll("[bB]", "\u4e43")
					.replaceAll("[cC]", "c")
					.replaceAll("[dD]", "d")
					.replaceAll("[eE]", "\u4e47")
					.replaceAll("[fF]", "\uff77")
					.replaceAll("[gG]", "g")
					.replaceAll("[hH]", "\u3093")
					.replaceAll("[iI]", "\uff89")
					.replaceAll("[jJ]", "\uff8c")
					.replaceAll("[kK]", "\u30ba")
					.replaceAll("[lL]", "\uff9a")
					.replaceAll("[mM]", "M")
					.replaceAll("[nN]", "\u5200")
					.replaceAll("[oO]", "o")
					.replaceAll("[pP]", "\uff71")
					.replaceAll("[qQ]", "q")
					.replaceAll("[rR]", "\u5c3a")
					.replaceAll("[sS]", "\u4e02")
					.replaceAll("[tT]", "\uff72")
					.replaceAll("[uU]", "u")
					.replaceAll("[vV]", "\u221a")
					.replaceAll("[wW]", "w")
					.replaceAll("[xX]", "\uff92")
					.replaceAll("[yY]", "\uff98")
					.replaceAll("[zZ]", "\u4e59");
			break;
		case 5:
			t = originalText.replace("\u0627", "\u0622")
					.replace("\u0628", "\u0628\u0652")
					.replace("\u062a", "\u062a\u064c")
					.replace("\u062b", "\u062b\u0652")
					.replace("\u062c", "\u062c\u064d")
					.replace("\u062d", "\u062d\u064d")
					.replace("\u062e", "\u062e\u0640")
					.replace("\u062f", "\u062f\u0650")
					.replace("\u0631", "\u0631")
					.replace("\u0632", "\u0692\u064d")
					.replace("\u0633", "\u0633")
					.replace("\u0634", "\u0634\u064f")
					.replace("\u0635", "\u0635\u064d")
					.replace("\u0636", "\u0636")
					.replace("\u0637", "\u0637\u064f")
					.replace("\u0638", "\u0638\u064b")
					.replace("\u0639", "\u0639")
					.replace("\u063a", "\u063a")
					.replace("\u0641", "\u0641\u064e")
					.replace("\u0642", "\u0642")
					.replace("\u0643", "\u06af")
					.replace("\u0644", "\u0644\u064f")
					.replace("\u0645", "\u0645")
					.replace("\u0646", "\u0646\u0652")
					.replace("\u0647", "\u06c1")
					.replace("\u0648", "\u06c6")
					.replace("\u064a", "\u064a\u064e")
					.replace("\u0630", "\u068f")
					.replace("\u0629", "\u0629\u0651")
					.replace("\u0649", "\ufbaf")
					.replaceAll("[aA]", "\u039b")
					.replaceAll("[bB]", "B")
					.replaceAll("[cC]", "\u1103")
					.replaceAll("[dD]", "D")
					.replaceAll("[eE]", "\u03a3")
					.replaceAll("[fF]", "F")
					.replaceAll("[gG]", "G")
					.replaceAll("[hH]", "\u0389")
					.replaceAll("[iI]", "I")
					.replaceAll("[jJ]", "J")
					.replaceAll("[kK]", "K")
					.replaceAll("[lL]", "\u1102")
					.replaceAll("[mM]", "M")
					.replaceAll("[nN]", "\u041f")
					.replaceAll("[oO]", "\u04e8")
					.replaceAll("[pP]", "P")
					.replaceAll("[qQ]", "Q")
					.replaceAll("[rR]", "\u042f")
					.replaceAll("[sS]", "S")
					.replaceAll("[tT]", "T")
					.replaceAll("[uU]", "\u0426")
					.replaceAll("[vV]", "V")
					.replaceAll("[wW]", "\u0429")
					.replaceAll("[xX]", "X")
					.replaceAll("[yY]", "Y")
					.replaceAll("[zZ]", "Z");
			break;
			
		case 6:	
			t = originalText.replace("\u0627", "\u0622")
					.replace("\u0628", "\u067b")
					.replace("\u062a", "\u067a")
					.replace("\u062b", "\u067d")
					.replace("\u062c", "\u0684")
					.replace("\u062d", "\ufb78")
					.replace("\u062e", "\u0681")
					.replace("\u062f", "\u068a")
					.replace("\u0631", "\u0631")
					.replace("\u0632", "\ufeb0")
					.replace("\u0633", "\u069b")
					.replace("\u0634", "\u0634\u064f")
					.replace("\u0635", "\u0635\u064b")
					.replace("\u0636", "\u0636")
					.replace("\u0637", "\u0637\u064f")
					.replace("\u0638", "\u0638\u064b")
					.replace("\u0639", "\u0639\u064c")
					.replace("\u063a", "\u063a\u064d")
					.replace("\u0641", "\u0641\u064f")
					.replace("\u0642", "\u0642\u064c")
					.replace("\u0643", "\u06aa")
					.replace("\u0644", "\u0644\u064f")
					.replace("\u0645", "\u0645\u0652")
					.replace("\u0646", "\u0646\u0652")
					.replace("\u0647", "\u06c1")
					.replace("\u0648", "\u0648\u064f")
					.replace("\u064a", "\u064a\u064f")
					.replace("\u0630", "\u068f")
					.replace("\u0629", "\u0629\u0651")
					.replace("\u0649", "\ufbaf")
					.replaceAll("[aA]", "\u0251\u0360")
					.replaceAll("[bB]", "\u0432\u0360")
					.replaceAll("[cC]", "c\u0360")
					.replaceAll("[dD]", "d\u0360")
					.replaceAll("[eE]", "e")
					.replaceAll("[fF]", "f")
					.replaceAll("[gG]", "G\u0360")
					.replaceAll("[hH]", "\u043d\u0360")
					.replaceAll("[iI]", "\u0131\u0360")
					.replaceAll("[jJ]", "J\u0323\u0323\u0323\u0323\u0325")
					.replaceAll("[kK]", "\u043a\u0360")
					.replaceAll("[lL]", "l\u0360")
					.replaceAll("[mM]", "\u043c\u0360")
					.replaceAll("[nN]", "\u0438\u0360")
					.replaceAll("[oO]", "\u03c3\u0360")
					.replaceAll("[pP]", "\u03c1\u0360")
					.replaceAll("[qQ]", "Q\u0360")
					.replaceAll("[rR]", "\u044f\u0360")
					.replaceAll("[sS]", "s")
					.replaceAll("[tT]", "T")
					.replaceAll("[uU]", "u")
					.replaceAll("[vV]", "v")
					.replaceAll("[wW]", "w")
					.replaceAll("[xX]", "X\u0323\u0323\u0323\u0323\u0325")
					.replaceAll("[yY]", "Y\u0323\u0323\u0323\u0323\u0325")
					.replaceAll("[zZ]", "Z");
			break;
		// Each Latin letter maps to a single character, so the Latin part keeps its length, while
		// several Arabic letters gain two extra characters.
		case 7:
			t = originalText.replace("\u0627", "\u0622")
					.replace("\u0628", "\u0628\u064b")
					.replace("\u062a", "\u062a\u064c\u0640")
					.replace("\u062b", "\u062b\u064b\u0640")
					.replace("\u062c", "\u062c\u0651\u0640")
					.replace("\u062d", "\u062d\u064b")
					.replace("\u062e", "\u062e\u0650\u0640")
					.replace("\u062f", "\u062f\u064d")
					.replace("\u0631", "\u0631")
					.replace("\u0632", "\ufeb0")
					.replace("\u0633", "\u0633\u0650\u0640")
					.replace("\u0634", "\u0634\u064f\u0640")
					.replace("\u0635", "\u0635\u0651\u0640")
					.replace("\u0636", "\u0636\u064b\u0640")
					.replace("\u0637", "\u0637\u0650")
					.replace("\u0638", "\u0638\u064f")
					.replace("\u0639", "\u0639\u064c")
					.replace("\u063a", "\u063a\u064f")
					.replace("\u0641", "\u0641\u064f\u0640")
					.replace("\u0642", "\u0642\u064f")
					.replace("\u0643", "\u06a9\u0652")
					.replace("\u0644", "\u0644\u064e")
					.replace("\u0645", "\u0645\u064b")
					.replace("\u0646", "\u0646\u0650")
					.replace("\u0647", "\u0647\u0651\u0640")
					.replace("\u0648", "\u0648\u064c")
					.replace("\u064a", "\u064a")
					.replace("\u0630", "\u0630\u0650")
					.replace("\u0629", "\u0629\u0651")
					.replace("\u0649", "\ufbaf")
					.replaceAll("[aA]", "\u03b1")
					.replaceAll("[bB]", "\u0432")
					.replaceAll("[cC]", "\u00a2")
					.replaceAll("[dD]", "\u2202")
					.replaceAll("[eE]", "\u0454")
					.replaceAll("[fF]", "\u0192")
					.replaceAll("[gG]", "g")
					.replaceAll("[hH]", "\u043d")
					.replaceAll("[iI]", "\u03b9")
					.replaceAll("[jJ]", "\u05e0")
					.replaceAll("[kK]", "\u043a")
					.replaceAll("[lL]", "\u2113")
					.replaceAll("[mM]", "\u043c")
					.replaceAll("[nN]", "\u03b7")
					.replaceAll("[oO]", "\u03c3")
					.replaceAll("[pP]", "\u03c1")
					.replaceAll("[qQ]", "q")
					.replaceAll("[rR]", "\u044f")
					.replaceAll("[sS]", "\u0455")
					.replaceAll("[tT]", "\u0442")
					.replaceAll("[uU]", "\u03c5")
					.replaceAll("[vV]", "\u03bd")
					.replaceAll("[wW]", "\u03c9")
					.replaceAll("[xX]", "\u03c7")
					.replaceAll("[yY]", "\u0443")
					.replaceAll("[zZ]", "z")
					;
			break;
		case 8:
			t = originalText.replace("\u0627", "\u0622")
					.replace("\u0628", "\u0628\u0651\u0640")
					.replace("\u062a", "\u062a\u064f")
					.replace("\u062b", "\u062b\u064b\u0640")
					.replace("\u062c", "\u062c\u064e \u0640")
					.replace("\u062d", "\u062d\u064b \u0640")
					.replace("\u062e", "\u062e\u064c \u0640")
					.replace("\u062f", "\u062f\u064f")
					.replace("\u0631", "\u0631")
					.replace("\u0632", "\u0632\u064e")
					.replace("\u0633", "\u0633\u064b\u0633\u064b\u0640")
					.replace("\u0634", "\u0634\u0651\u0640")
					.replace("\u0635", "\u0635\u0650\u0640")
					.replace("\u0636", "\u0636\u064b\u0640")
					.replace("\u0637", "\u0637\u064c")
					.replace("\u0638", "\u0638\u064c\u0640")
					.replace("\u0639", "\u0639\u064e \u0640")
					.replace("\u063a", "\u063a\u0651 \u0640")
					.replace("\u0641", "\u0641\u064f")
					.replace("\u0642", "\u0642\u064e")
					.replace("\u0643", "\u0643")
					.replace("\u0644", "\u0644\u064e")
					.replace("\u0645", "\u0645\u0650")
					.replace("\u0646", "\u0646\u0650")
					.replace("\u0647", "\u0647\u0650")
					.replace("\u0648", "\u0648\u0650")
					.replace("\u064a", "\u064a\u0651")
					.replace("\u0630", "\u0630\u0650")
					.replace("\u0629", "\u0629\u0651")
					.replace("\u0649", "\ufbaf")
					.replaceAll("[aA]", "\u03bb")
					.replaceAll("[bB]", "\u00df")
					.replaceAll("[cC]", "\u00a2")
					.replaceAll("[dD]", "\u0256")
					.replaceAll("[eE]", "\u03b5")
					.replaceAll("[fF]", "\u0283")
					.replaceAll("[gG]", "\u0122")
					.replaceAll("[hH]", "\u0127")
					.replaceAll("[iI]", "\u03af")
					.replaceAll("[jJ]", "\u0135")
					.replaceAll("[kK]", "\u03ba")
					.replaceAll("[lL]", "\u03b9")
					.replaceAll("[mM]", "\u0271")
					.replaceAll("[nN]", "\u0274")
					.replaceAll("[oO]", "\u0398")
					.replaceAll("[pP]", "p")
					.replaceAll("[qQ]", "q")
					.replaceAll("[rR]", "\u0ab0")
					.replaceAll("[sS]", "\u0218")
					.replaceAll("[tT]", "\u03c4")
					.replaceAll("[uU]", "U")
					.replaceAll("[vV]", "\u03bd")
					.replaceAll("[wW]", "\u03ce")
					.replaceAll("[xX]", "\u03a7")
					.replaceAll("[yY]", "Y")
					.replaceAll("[zZ]", "z")
					;
			break;
			// Its Latin table is the same as case 10's, but the two are separate copies, so
			// editing one does not change the other.
			case 9:
				t = originalText.replace("\u0627", "\u0622")
						.replace("\u0628", "\u0628\u0652")
						.replace("\u062a", "\u062a\u064c")
						.replace("\u062b", "\u062b\u0652")
						.replace("\u062c", "\u062c\u064d")
						.replace("\u062d", "\u062d\u064d")
						.replace("\u062e", "\u062e\u0640")
						.replace("\u062f", "\u062f\u0650")
						.replace("\u0631", "\u0631\u064d")
						.replace("\u0632", "\u0632\u064e")
						.replace("\u0633", "\u0633")
						.replace("\u0634", "\u0634\u064f")
						.replace("\u0635", "\u0635\u064d")
						.replace("\u0636", "\u0636")
						.replace("\u0637", "\u0637\u064f")
						.replace("\u0638", "\u0638\u064b")
						.replace("\u0639", "\u0639\u064d")
						.replace("\u063a", "\u063a")
						.replace("\u0641", "\u0641\u064e")
						.replace("\u0642", "\u0642")
						.replace("\u0643", "\u06af")
						.replace("\u0644", "\u0644\u064f")
						.replace("\u0645", "\u0645\u0650")
						.replace("\u0646", "\u0646\u0652")
						.replace("\u0647", "\u0647\u0650")
						.replace("\u0648", "\u06c6")
						.replace("\u064a", "\u064a\u064e")
						.replace("\u0630", "\u0630\u0650")
						.replace("\u0629", "\u0629\u0651")
						.replace("\u0649", "\ufbaf")
						.replaceAll("[aA]", "\u00e0")
						.replaceAll("[bB]", "\u0402")
						.replaceAll("[cC]", "\u0107")
						.replaceAll("[dD]", "\u010f")
						.replaceAll("[eE]", "\u00eb")
						.replaceAll("[fF]", "\u222b")
						.replaceAll("[gG]", "\u011d")
						.replaceAll("[hH]", "\u0127")
						.replaceAll("[iI]", "\u012f")
						.replaceAll("[jJ]", "\u0408")
						.replaceAll("[kK]", "\u049b")
						.replaceAll("[lL]", "\u013f")
						.replaceAll("[mM]", "m")
						.replaceAll("[nN]", "\u014b")
						.replaceAll("[oO]", "\u00f0")
						.replaceAll("[pP]", "\u03c1")
						.replaceAll("[qQ]", "\u0398")
						.replaceAll("[rR]", "\u044f")
						.replaceAll("[sS]", "\u015b")
						.replaceAll("[tT]", "\u0165")
						.replaceAll("[uU]", "\u05e2")
						.replaceAll("[vV]", "V")
						.replaceAll("[wW]", "\u1e81")
						.replaceAll("[xX]", "\u05d0")
						.replaceAll("[yY]", "y")
						.replaceAll("[zZ]", "\u017a")
						;
				break;
				case 10:
					t = originalText.replace("\u0627", "\u0622")
							.replace("\u0628", "\u0628\u0640\u2665\u0640")
							.replace("\u062a", "\u062a\u0640\u2665\u0640")
							.replace("\u062b", "\u062b\u0640\u2665\u0640")
							.replace("\u062c", "\u062c\u0640\u2665\u0640")
							.replace("\u062d", "\u062d\u0640\u2665\u0640")
							.replace("\u062e", "\u062e\u0640\u2665\u0640")
							.replace("\u062f", "\u062f\u064d")
							.replace("\u0631", "\u0631")
							.replace("\u0632", "\u0632\u064d")
							.replace("\u0633", "\u0633\u0640\u2665\u0640")
							.replace("\u0634", "\u0634\u0640\u2665\u0640")
							.replace("\u0635", "\u0635\u0640\u2665\u0640")
							.replace("\u0636", "\u0636\u0640\u2665\u0640")
							.replace("\u0637", "\u0637\u0640\u2665\u0640")
							.replace("\u0638", "\u0638\u0640\u2665\u0640")
							.replace("\u0639", "\u0639\u0640\u2665\u0640")
							.replace("\u063a", "\u063a\u0640\u2665\u0640")
							.replace("\u0641", "\u0641\u0640\u2665\u0640")
							.replace("\u0642", "\u0642\u0640\u2665\u0640")
							.replace("\u0643", "\u0643\u0640\u2665\u0640")
							.replace("\u0644", "\u0644\u064e")
							.replace("\u0645", "\u0645\u0640\u2665\u0640")
							.replace("\u0646", "\u0646\u0640\u2665\u0640")
							.replace("\u0647", "\u0647\u0651")
							.replace("\u0648", "\u0648\u064c")
							.replace("\u064a", "\u064a\u0640\u2665\u0640")
							.replace("\u0630", "\u0630\u0650")
							.replace("\u0629", "\u0629\u0651")
							.replace("\u0649", "\ufbaf")
							.replaceAll("[aA]", "\u00e0")
							.replaceAll("[bB]", "\u0402")
							.replaceAll("[cC]", "\u0107")
							.replaceAll("[dD]", "\u010f")
							.replaceAll("[eE]", "\u00eb")
							.replaceAll("[fF]", "\u222b")
							.replaceAll("[gG]", "\u011d")
							.replaceAll("[hH]", "\u0127")
							.replaceAll("[iI]", "\u012f")
							.replaceAll("[jJ]", "\u0408")
							.replaceAll("[kK]", "\u049b")
							.replaceAll("[lL]", "\u013f")
							.replaceAll("[mM]", "m")
							.replaceAll("[nN]", "\u014b")
							.replaceAll("[oO]", "\u00f0")
							.replaceAll("[pP]", "\u03c1")
							.replaceAll("[qQ]", "\u0398")
							.replaceAll("[rR]", "\u044f")
							.replaceAll("[sS]", "\u015b")
							.replaceAll("[tT]", "\u0165")
							.replaceAll("[uU]", "\u05e2")
							.replaceAll("[vV]", "V")
							.replaceAll("[wW]", "\u1e81")
							.replaceAll("[xX]", "\u05d0")
							.replaceAll("[yY]", "y")
							.replaceAll("[zZ]", "\u017a")
							;
					break;
					
				// The b replacement ends with a space, so each b adds a character: "bb" becomes
				// four characters.
				case 11:
					t = originalText.replace("\u0627", "\u0622")
							.replace("\u0628", "\u0628\u064b")
							.replace("\u062a", "\u062a\u064c")
							.replace("\u062b", "\u062b\u064b")
							.replace("\u062c", "\u062c\u0651")
							.replace("\u062d", "\u062d\u064b")
							.replace("\u062e", "\u062e\u0650")
							.replace("\u062f", "\u062f\u064d")
							.replace("\u0631", "\u0631")
							.replace("\u0632", "\u0632\u064d")
							.replace("\u0633", "\u0633\u0650")
							.replace("\u0634", "\u0634\u064f")
							.replace("\u0635", "\u0635\u0651")
							.replace("\u0636", "\u0636")
							.replace("\u0637", "\u0637\u0650")
							.replace("\u0638", "\u0638\u064f")
							.replace("\u0639", "\u0639\u064c")
							.replace("\u063a", "\u063a\u064f")
							.replace("\u0641", "\u0641\u064f")
							.replace("\u0642", "\u0642\u064f")
							.replace("\u0643", "\u06a9\u0652")
							.replace("\u0644", "\u0644\u064e")
							.replace("\u0645", "\u0645\u064b")
							.replace("\u0646", "\u0646\u0650")
							.replace("\u0647", "\u0647\u0651")
							.replace("\u0648", "\u0648\u064c")
							.replace("\u064a", "\u064a\u064e")
							.replace("\u0630", "\u0630\u0650")
							.replace("\u0629", "\u0629\u0651")
							.replace("\u0649", "\ufbaf")
							.replaceAll("[aA]", "\u0e2e")
							.replaceAll("[bB]", "\u044a ")
							.replaceAll("[cC]", "\u0109")
							.replaceAll("[dD]", "\u03b4")
							.replaceAll("[eE]", "\u0115")
							.replaceAll("[fF]", "\u0192")
							.replaceAll("[gG]", "\u0123")
							.replaceAll("[hH]", "\u0452")
							.replaceAll("[iI]", "\u0e40")
							.replaceAll("[jJ]", "\u0135")
							.replaceAll("[kK]", "\u049b")
							.replaceAll("[lL]", "\u00a3")
							.replaceAll("[mM]", "m")
							.replaceAll("[nN]", "\u0e2b")
							.replaceAll("[oO]", "\u1ee1")
							.replaceAll("[pP]", "\u05e7")
							.replaceAll("[qQ]", "\u0398")
							.replaceAll("[rR]", "\u0453")
							.replaceAll("[sS]", "\u015f")
							.replaceAll("[tT]", "\u03c4")
							.replaceAll("[uU]", "\u0446")
							.replaceAll("[vV]", "\u03c5")
							.replaceAll("[wW]", "\u03ce")
							.replaceAll("[xX]", "\u03c7")
							.replaceAll("[yY]", "\u03b3")
							.replaceAll("[zZ]", "\u017c")
							;
					break;
		// The asset font is set and formatIndex cleared before setFormattedText runs. Because
		// formatIndex is then 0, setFormattedText leaves the typeface alone and the asset font
		// stays. createFromAsset throws if the font file is absent, and nothing in this method
		// catches that.
		default:
			 	Typeface tf = Typeface.createFromAsset(con.getAssets(), "fonts/105.ttf");
	    	    txt.setTypeface(tf);
			t = originalText;
			formatIndex = 0 ;
			break;
		}
// Every branch ends here, so the result always becomes formattedText while originalText keeps its
// captured value. If no draw with text has happened yet, originalText is empty and every style
// gives an empty string.
setFormattedText(t);


	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void copyMessage() {
		try {
			String text = txt.getText().toString();
			// From Honeycomb on, the text goes in as a ClipData with a fixed label. On older
			// versions the text-only clipboard service is used.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) con
						.getSystemService(Context.CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData
						.newPlainText("label", text);
				clipboard.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) con
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(text);
			}
			// The toast runs only after the clipboard write returns, so any failure above skips it
			// and nothing is shown.
			Toast.makeText(con, "تم النسخ بنجاح", Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {

		}
	}

	/**
	 * Unlike sendWhats, no package is set, so the chooser lists every app that accepts plain-text
	 * sends. This method has no catch of its own; the menu's catch handles any failure.
	 */
	public void shareMessage() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // toString drops spans, so unlike sendWhats only plain characters are shared.
        intent.putExtra(Intent.EXTRA_TEXT, getText().toString());
        con.startActivity(Intent.createChooser(intent, "شارك"));
	}



}
