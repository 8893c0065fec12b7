/*
 * Lets the user type a message, pick one of eleven decoration styles from a dialog, and shows the
 * decorated result in a TextMessage view that the copy, share and send buttons then act on. The
 * dialog items are short previews built by formatText(int, String) from the typed text. The tapped
 * item's position becomes a style number in formatIndex, and formatText(int) then styles the full
 * text. The edit field ed is the source every time and view text1 (held in txt) the target, so
 * styling never alters what was typed and can be redone with another style. The activity also
 * shows a banner ad and reports start and stop to a tracker.
 */
package com.lorlarel.messagati.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.lorlarel.messagati.DatabaseManager2;
import com.lorlarel.messagati.R;
import com.lorlarel.messagati.TextMessage;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

/**
 * All UI state lives in fields that onCreate fills once; the click handlers, dialogs and ad code
 * read them later, so none of them can run before onCreate has finished.
 */
public class CustomeMessageActivity extends Activity {
	
	/**
	 * Heading view; onCreate gives it a font loaded from the app's assets and nothing else in the
	 * class touches it.
	 */
	private TextView title_txt;
	/**
	 * Backing list for the dialog in showMenus; it is cleared at the start of each call so it
	 * holds exactly one framed entry, and the dialog's click handler indexes it by item position.
	 */
	List<String> list = new ArrayList<String>();
	/**
	 * Set to this in onCreate and used as the Context for dialogs, the database query and
	 * getAdType, so those calls depend on onCreate having run first.
	 */
	CustomeMessageActivity con = null ;
	/**
	 * Input field whose text is the source for every preview and every styled result; its text is
	 * read fresh on each call and never cached.
	 */
	EditText ed = null ;
	/**
	 * Used by the showMenus log line, which formats into this one instance.
	 */
	Formatter f = new Formatter();
	/**
	 * Output view; it receives the styled text and carries out the copy, share and send actions of
	 * three of the image buttons.
	 */
	TextMessage  txt = null ;
	/**
	 * One preview string per style, slot i holding style i + 1. Its length of 11 must match the
	 * loop in showMenu and the case count of both formatText methods, because the dialog turns an
	 * item position back into a style number.
	 */
	String [] formats = new String[11];
	/**
	 * Stays null until addAds runs, which is why onDestroy checks it before use.
	 */
	AdView adView = null;
	@Override
    public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
        super.onDestroy();
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView adds content, otherwise
		// Android throws, so these two calls cannot swap places.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must contain editText2, text1, textView11, button1, the four image buttons
		// and adPanel; each lookup below is cast directly, so a missing or differently typed view
		// fails here or on first use.
		setContentView(R.layout.activity_custome_message);
		con=this;
		ed = (EditText) this.findViewById(R.id.editText2);	
		// The cast requires the view with id text1 to be a TextMessage; any other view type stops
		// onCreate with a ClassCastException.
		txt = (TextMessage) this.findViewById(R.id.text1);	
		title_txt=(TextView) this.findViewById(R.id.textView11);
		Typeface tf=Typeface.createFromAsset(this.getAssets(), "fonts/105.ttf");
		// Only the heading receives this asset font; the output view's typeface is changed
		// separately in formatText(int).
		title_txt.setTypeface(tf);

		Button btn_play = (Button) this.findViewById(R.id.button1);
		// The play button is the entry to the style dialog; the image buttons below work on
		// whatever txt shows at the moment they are pressed, styled or not.
		btn_play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Only non-empty input opens the style dialog; text made only of spaces still
				// counts as non-empty. Empty input shows a short toast instead and nothing else
				// happens.
				if(ed.getText().toString().length() >0){
					showMenu();
				}
				else{
					Toast.makeText(getApplicationContext(), "اكتب نص الرسالة اولا", Toast.LENGTH_SHORT).show();
				}
			}
		});
		ImageButton	btn_whats = (ImageButton) this.findViewById(R.id.btn_whats);
		btn_whats.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Goes through shareMessage in this class, which builds its own chooser, unlike
				// the share button further down, which leaves the whole action to TextMessage.
				shareMessage();			
			}
		});
		
		ImageButton	btn_copy = (ImageButton) this.findViewById(R.id.btn_copy);
		btn_copy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Copy, share and send are handled entirely by TextMessage and use its current
				// contents, not the raw input in ed.
				txt.copyMessage();			
			}
		});
		
		ImageButton	btn_share = (ImageButton) this.findViewById(R.id.btn_share);
		btn_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				txt.shareMessage();			
			}
		});
		
		ImageButton	btn_send= (ImageButton) this.findViewById(R.id.btn_send);
		btn_send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				txt.sendMessage();			
			}
		});
		// Ads are added last, after setContentView has put adPanel in place and after con has been
		// set, which getAdType relies on.
		addAds();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu.
		getMenuInflater().inflate(R.menu.custome_message, menu);
		// Returning false tells Android not to display the options menu, so the items inflated
		// above never appear.
		return false;
	}
	
	/*
	 * Custom message share
	 */
	public void shareMessage(){
		// Sends the styled text shown in txt, not the raw input in ed, as a plain-text share;
		// createChooser makes Android ask which app to use each time instead of falling back to a
		// default.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");

		share.putExtra(Intent.EXTRA_TEXT, txt.getText().toString());
		startActivity(Intent.createChooser(share, "إرسال"));
	}
	
	/**
	 * Builds a pattern such as %1$-5s for n = 5, which left-justifies s in a field n characters
	 * wide: padRight("ab", 5) returns "ab" followed by three spaces. A string already n or more
	 * characters long comes back unchanged, never cut.
	 */
	public String padRight(String s, int n) {
	     return String.format("%1$-"+n+"s", s);  
	   
	}
	 
	/**
	 * Same as padRight without the minus flag, so the padding goes in front: padLeft("ab", 5)
	 * returns three spaces followed by "ab".
	 */
	public String padLeft(String s, int n) {
	    return String.format("%1$"+n+"s", s);  
	}
	
	/**
	 * Frames the typed message in a repeated symbol and offers the framed text as the single item
	 * of a dialog; tapping it shows that text in txt. The frame width is measured in input chars,
	 * the message length plus four.
	 */
	private void showMenus(){
		list.clear();
		// Only logs how many custom messages are stored under key "77"; the count has no effect on
		// the dialog built below.
		Log.v("77 Count",Integer.toString(DatabaseManager2.getCustomMessages(con, "77").size()));
		String msg = ed.getText().toString();
		StringBuilder build = new StringBuilder();
		int msg_size = msg.length();
		// Worked example for "hi" (length 2): total_line_size is 6, so the top and bottom rows
		// each hold 6 symbols, and the middle row is "hi" followed by 6 - 2 = 4 symbols. The
		// middle row therefore always ends with four symbols whatever the message length.
		int total_line_size = msg_size + 4;
		for(int i=0;i<total_line_size;i++){
			// The symbol is written as a two-char surrogate pair that together form one character;
			// both halves must be appended together, or the text would hold a broken character.
			build.append("\uD83C\uDF39");
		}
		build.append("\n");
		build.append(msg);
		for (int i = 0; i < total_line_size-msg_size; i++) {
			build.append("\uD83C\uDF39");	
		}
		build.append("\n");
		for(int i=0;i<total_line_size;i++){
			build.append("\uD83C\uDF39");
		}
		list.add(build.toString());
		// The same row layout serves both list items and the drop-down view. The adapter reads
		// list directly, so list should not be changed while the dialog is open.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.cat_record, list);
		dataAdapter.setDropDownViewResource(R.layout.cat_record);	
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		// Tapping an item in an adapter-backed AlertDialog also dismisses it, so the handler only
		// has to apply the choice.
		builder.setAdapter(dataAdapter,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped item's position; with the single entry built above
						// it is always 0.
						formattedText = list.get(which);
						String typed = ed.getText().toString();
						// Logs a fixed test string right-justified to width 20 with spaces shown
						// as asterisks; the output does not depend on the typed text.
						Log.v("Format",f.format("%1$20s", "hiall").toString().replace(" ", "*"));
						// Any "##" in the framed text is replaced by the current input before it
						// is shown; the result goes straight to txt and is also kept in
						// formattedText.
						formattedText = formattedText.replace("##", typed);
						txt.setText(formattedText);
		         
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	/**
	 * Last result chosen in showMenus; within this class only that dialog handler writes and reads
	 * it.
	 */
	String formattedText = "";
	/**
	 * Closes the on-screen keyboard that belongs to v's window, and does nothing for a null v.
	 * With HIDE_NOT_ALWAYS a keyboard that was shown with SHOW_FORCED stays open.
	 */
	private void hideSoftKeyBoardOnTabClicked(View v)
	{

		if (v != null) {    
			// Hides the soft keyboard    
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		}

	}
	/**
	 * Style number last chosen in showMenu, 0 meaning unstyled. formatText(int) reads this field,
	 * not its own argument, when it decides whether to reset the typeface.
	 */
	int formatIndex = 0 ;
	/**
	 * Builds all eleven previews from the current input on each call, then shows them as a titled
	 * list; tapping one hides the keyboard and applies that style to the full text.
	 */
	private void showMenu(){
		// Build a preview of every decoration style for the dialog list
		for(int i=0;i<11;i++){
			// Slot i receives style i + 1, so dialog position 0 previews style 1 and position 10
			// previews style 11; all eleven are rebuilt on every call, so the previews always
			// match the current input.
			formats[i] = formatText(i+1, ed.getText().toString());
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
	   	builder.setTitle("قم بإختيار نوع الزخرفة");
	   	// setItems shows the formats array as given; tapping an item dismisses the dialog and
	   	// calls the listener with that item's position.
	   	builder.setItems(formats, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{
					hideSoftKeyBoardOnTabClicked(ed);
					// Positions run 0 to 10 for the eleven items, so which + 1 yields styles 1 to
					// 11; an index of 11 would select 0, which formatText(int) shows unchanged.
					// Example: tapping the third item gives which = 2 and formatIndex = 3.
					if (which==11) {
						formatIndex = 0 ;
					}
					else
					formatIndex = which+1;
			   		
			   		// formatIndex must already hold the chosen style here, because formatText(int)
			   		// checks the field, not this argument, before switching the typeface.
			   		formatText(formatIndex);
		   		}
			   	catch(Exception e)
			   	{
			   		
			   	}
			}
		});
	    

	   	AlertDialog dialog = builder.create();
	   	dialog.show();
	}
	/**
	 * Styles the complete, untruncated input with style index and writes it to text1. Each case
	 * first runs a chain of literal replace calls over Arabic letters, then one replaceAll per
	 * Latin letter covering upper and lower case together. A case added here needs a matching case
	 * in formatText(int, String) and one more slot in formats, or the preview and the applied text
	 * will differ.
	 */
	private void formatText(int index){
		String style = "";
		// Looked up again by id, which yields the same view already held in txt.
		TextMessage textView = (TextMessage) findViewById(R.id.text1);
		String originalText = ed.getText().toString();
		switch (index) {
		case 1:
			 // Each replace runs on the output of the one before it, so a substitute containing a
			 // letter that is keyed later in the chain would be replaced a second time; keep the
			 // chain order in mind when editing a substitute. String.replace is literal and
			 // case-sensitive, so only the exact letters listed change.
			 style = originalText.replace("\u0627", "\u0623\u0651").replace("\u0628", "\u0628\u0650").replace("\u062a", "\u062a\u0651").replace("\u062b", "\u062b\u0651").replace("\u062c", "\u062c\u0650").replace("\u062d", "\u062d\u064c").replace("\u062e", "\u062e\u064e").replace("\u062f", "\u062f\u0650").replace("\u0631", "\u0631").replace("\u0632", "\u0632\u0651\u0650").replace("\u0633", "\u0651\u064e\u0633").replace("\u0634", "\u0634\u064d").replace("\u0635", "\u0635\u064c").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u0651").replace("\u0638", "\u0638\u0651").replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064c").replace("\u0641", "\u0641\u0651\u0650").replace("\u0642", "\u0642\u0650").replace("\u0643", "\u06ab").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u064e").replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0650").replace("\u0648", "\u0648\u0650").replace("\u064a", "\u064a\u0651\u0650").replace("\u0630", "\u0630\u0651").replace("\u0629", "\u0629\u0651");
			 // The Latin passes use classes such as [aA], so both cases get the same substitute.
			 // replaceAll treats dollar signs and backslashes in the substitute specially; none of
			 // the current substitutes contain them, and a new one that does would need
			 // Matcher.quoteReplacement.
			 style = style.replaceAll("[aA]", "\u24d0");
			 style = style.replaceAll("[bB]", "\u24d1");
			 style = style.replaceAll("[cC]", "\u00a9");
			 style = style.replaceAll("[dD]", "\u24d3");
			 style = style.replaceAll("[eE]", "\u24d4");
			 style = style.replaceAll("[fF]", "\u24d5");
			 style = style.replaceAll("[gG]", "\u24d6");
			 style = style.replaceAll("[hH]", "\u24d7");
			 style = style.replaceAll("[iI]", "\u24d8");
			 style = style.replaceAll("[jJ]", "\u24d9");
			 style = style.replaceAll("[kK]", "\u24da");
			 style = style.replaceAll("[lL]", "\u24db");
			 style = style.replaceAll("[mM]", "\u24dc");
			 style = style.replaceAll("[nN]", "\u24dd");
			 style = style.replaceAll("[oO]", "\u24de");
			 style = style.replaceAll("[pP]", "\u24df");
			 style = style.replaceAll("[qQ]", "\u24e0");
			 style = style.replaceAll("[rR]", "\u24e1");
			 style = style.replaceAll("[sS]", "\u24e2");
			 style = style.replaceAll("[tT]", "\u24e3");
			 style = style.replaceAll("[uU]", "\u24e4");
			 style = style.replaceAll("[vV]", "\u24e5");
			 style = style.replaceAll("[wW]", "\u24e6");
			 style = style.replaceAll("[xX]", "\u24e7");
			 style = style.replaceAll("[yY]", "\u24e8");
			 style = style.replaceAll("[zZ]", "\u24e9");
			break;
		case 2:
			 // Most letters here are kept and followed by a three-char group, so each such typed
			 // letter becomes four chars; a few letters are kept as they are or swapped for a
			 // single other character.
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u263b\u0640").replace("\u062a", "\u062a\u0640\u263b\u0640").replace("\u062b", "\u062b\u0640\u263b\u0640").replace("\u062c", "\u062c\u0640\u263b\u0640").replace("\u062d", "\u062d\u0640\u263b\u0640").replace("\u062e", "\u062e\u0640\u263b\u0640").replace("\u062f", "\u062f").replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d\u0650").replace("\u0633", "\u0633\u0640\u263b\u0640").replace("\u0634", "\u0634\u0640\u263b\u0640").replace("\u0635", "\u0635\u0640\u263b\u0640").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u0640\u263b\u0640").replace("\u0638", "\u0638\u0640\u263b\u0640").replace("\u0639", "\u0639\u0640\u263b\u0640").replace("\u063a", "\u063a\u0640\u263b\u0640").replace("\u0641", "\u0641\u0640\u263b\u0640").replace("\u0642", "\u0642\u0640\u263b\u0640").replace("\u0643", "\u0643\u0640\u263b\u0640").replace("\u0644", "\u0644\u0640\u263b\u0640").replace("\u0645", "\u0645\u0640\u263b\u0640").replace("\u0646", "\u0646\u0640\u263b\u0640").replace("\u0647", "\u0647\u0640\u263b\u0640").replace("\u0648", "\u06c5").replace("\u064a", "\u064a\u0640\u263b\u0640").replace("\u0630", "\u0630\u0651").replace("\u0629", "\u0629\u0651");
			 // The a pass runs before the flip helper, and the passes after it leave out b, d, n,
			 // p and u because the helper already handled them; adding a later pass for one of
			 // those five would override its result.
			 style = style.replaceAll("[aA]", "\u0250");
			 // b, d, n, p and u turn into one another, so they are mapped in one pass.
			 style = TextMessage.flipLetters(style);
			 style = style.replaceAll("[cC]", "\u0254");
			 // Steps like this one only fold case: an upper-case E comes out as a lower-case e,
			 // and the same holds for g, o, q, s and z in this style.
			 style = style.replaceAll("[eE]", "e");
			 style = style.replaceAll("[fF]", "\u025f");
			 style = style.replaceAll("[gG]", "g");
			 style = style.replaceAll("[hH]", "\u0265");
			 style = style.replaceAll("[iI]", "!");
			 style = style.replaceAll("[jJ]", "\u027e");
			 style = style.replaceAll("[kK]", "\u029e");
			 style = style.replaceAll("[lL]", "\u05df");
			 style = style.replaceAll("[mM]", "\u026f");
			 style = style.replaceAll("[oO]", "o");
			 style = style.replaceAll("[qQ]", "q");
			 style = style.replaceAll("[rR]", "\u0279");
			 style = style.replaceAll("[sS]", "s");
			 style = style.replaceAll("[tT]", "\u0287");
			 style = style.replaceAll("[vV]", "\u028c");
			 style = style.replaceAll("[wW]", "\u028d");
			 style = style.replaceAll("[xX]", "X");
			 style = style.replaceAll("[yY]", "\u028e");
			 style = style.replaceAll("[zZ]", "z");
			break;
		case 3:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u07a2\u07a2\u0640").replace("\u062a", "\u062a\u0640\u07a2\u07a2\u0640\u0640").replace("\u062b", "\u062b\u0640\u07a2\u07a2\u0640\u0640").replace("\u062c", "\u062c\u0640\u07a2\u07a2\u0640\u0640").replace("\u062d", "\u062d\u0640\u07a2\u07a2\u0640\u0640").replace("\u062e", "\u062e\u0640\u07a2\u07a2\u0640").replace("\u062f", "\u0689").replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d").replace("\u0633", "\u0633\u0640\u07a2\u07a2\u0640").replace("\u0634", "\u0634\u0640\u07a2\u07a2\u0640\u0640\u0640").replace("\u0635", "\u0635\u0640\u07a2\u07a2\u0640").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u0640\u07a2\u07a2\u0640\u0640").replace("\u0638", "\u0638\u0640\u07a2\u07a2\u0640").replace("\u0639", "\u0639\u0640\u07a2\u07a2\u0640\u0640").replace("\u063a", "\u063a\u0640\u07a2\u07a2\u0640").replace("\u0641", "\u0641\u0640\u07a2\u07a2\u0640").replace("\u0642", "\u0642\u0640\u07a2\u07a2\u0640\u0640").replace("\u0643", "\u0643\u0640\u07a2\u07a2\u0640").replace("\u0644", "\u0644\u0640\u07a2\u07a2\u0640\u0640").replace("\u0645", "\u0645\u0640\u07a2\u07a2\u0640\u0640").replace("\u0646", "\u0646\u0640\u07a2\u07a2\u0640").replace("\u0647", "\u0647\u0640\u07a2\u07a2\u0640").replace("\u0648", "\u06c5").replace("\u064a", "\u064a\u0640\u07a2\u07a2\u0640").replace("\u0630", "\u068f").replace("\u0629", "\u0629\u0651");
			 // Several substitutes in this style are a base character plus two more chars, so one
			 // typed letter becomes three; e, f, j, s and x only fold to lower case.
			 style = style.replaceAll("[aA]", "\u0251\u0308\u0308");
			 style = style.replaceAll("[bB]", "\u0432\u0308\u0308");
			 style = style.replaceAll("[cC]", "c\u0308\u0308");
			 style = style.replaceAll("[dD]", "d\u0308\u0308");
			 style = style.replaceAll("[eE]", "e");
			 style = style.replaceAll("[fF]", "f");
			 style = style.replaceAll("[gG]", "G\u0308\u0308");
			 style = style.replaceAll("[hH]", "\u043d\u0308\u0308");
			 style = style.replaceAll("[iI]", "\u0131\u0308\u0308");
			 style = style.replaceAll("[jJ]", "j");
			 style = style.replaceAll("[kK]", "\u043a\u0308\u0308");
			 style = style.replaceAll("[lL]", "l\u0308\u0308");
			 style = style.replaceAll("[mM]", "\u043c\u0308\u0308");
			 style = style.replaceAll("[nN]", "\u0438\u0308\u0308");
			 style = style.replaceAll("[oO]", "\u03c3\u0308\u0308");
			 style = style.replaceAll("[pP]", "\u03c1\u0308\u0308");
			 style = style.replaceAll("[qQ]", "Q\u0308\u0308");
			 style = style.replaceAll("[rR]", "\u044f\u0308\u0308");
			 style = style.replaceAll("[sS]", "s");
			 style = style.replaceAll("[tT]", "\u0442\u0308\u0308");
			 style = style.replaceAll("[uU]", "\u03c5\u0308\u0308");
			 style = style.replaceAll("[vV]", "\u03bd\u0308\u0308");
			 style = style.replaceAll("[wW]", "\u03c9\u0308\u0308");
			 style = style.replaceAll("[xX]", "x");
			 style = style.replaceAll("[yY]", "\u0447\u0308\u0308");
			 style = style.replaceAll("[zZ]", "z\u0308\u0308");
			break;
		case 4:
			 // Most Arabic letters here are followed by a three-char group with a plain comma in
			 // its middle, so the output contains commas that were never typed, which matters if
			 // the result is later split on commas.
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640,\u0640").replace("\u062a", "\u062a\u0640,\u0640").replace("\u062b", "\u062b\u0640,\u0640").replace("\u062c", "\u062c\u0640,\u0640").replace("\u062d", "\u062d\u0640,\u0640").replace("\u062e", "\u062e\u0640,\u0640").replace("\u062f", "\u0689").replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d").replace("\u0633", "\u0633\u0640,\u0640").replace("\u0634", "\u0634\u0640,\u0640").replace("\u0635", "\u0635\u0640,\u0640").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u0640,\u0640").replace("\u0638", "\u0638\u0640,\u0640").replace("\u0639", "\u0639\u0640,\u0640").replace("\u063a", "\u063a\u0640,\u0640").replace("\u0641", "\u0641\u0640,\u0640").replace("\u0642", "\u0642\u0640,\u0640").replace("\u0643", "\u0643\u0640,\u0640").replace("\u0644", "\u0644\u0640,\u0640").replace("\u0645", "\u0645\u0640,\u0640").replace("\u0646", "\u0646\u0640,\u0640").replace("\u0647", "\u0647\u0640,\u0640").replace("\u0648", "\u06c5").replace("\u064a", "\u064a\u0640,\u0640").replace("\u0630", "\u068f").replace("\u0629", "\u0629\u0651");
			 // In this style m maps to upper-case M, while c, d, g, o, q, u and w only fold to
			 // lower case.
			 style = style.replaceAll("[aA]", "\uff91");
			 style = style.replaceAll("[bB]", "\u4e43");
			 style = style.replaceAll("[cC]", "c");
			 style = style.replaceAll("[dD]", "d");
			 style = style.replaceAll("[eE]", "\u4e47");
			 style = style.replaceAll("[fF]", "\uff77");
			 style = style.replaceAll("[gG]", "g");
			 style = style.replaceAll("[hH]", "\u3093");
			 style = style.replaceAll("[iI]", "\uff89");
			 style = style.replaceAll("[jJ]", "\uff8c");
			 style = style.replaceAll("[kK]", "\u30ba");
			 style = style.replaceAll("[lL]", "\uff9a");
			 style = style.replaceAll("[mM]", "M");
			 style = style.replaceAll("[nN]", "\u5200");
			 style = style.replaceAll("[oO]", "o");
			 style = style.replaceAll("[pP]", "\uff71");
			 style = style.replaceAll("[qQ]", "q");
			 style = style.replaceAll("[rR]", "\u5c3a");
			 style = style.replaceAll("[sS]", "\u4e02");
			 style = style.replaceAll("[tT]", "\uff72");
			 style = style.replaceAll("[uU]", "u");
			 style = style.replaceAll("[vV]", "\u221a");
			 style = style.replaceAll("[wW]", "w");
			 style = style.replaceAll("[xX]", "\uff92");
			 style = style.replaceAll("[yY]", "\uff98");
			 style = style.replaceAll("[zZ]", "\u4e59");
			break;
		case 5:
			 // This chain ends with a mapping for one more letter that cases 1 to 4 leave alone;
			 // cases 5 to 11 all end with that same extra step.
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0652").replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u0652").replace("\u062c", "\u062c\u064d").replace("\u062d", "\u062d\u064d").replace("\u062e", "\u062e\u0640").replace("\u062f", "\u062f\u0650").replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d").replace("\u0633", "\u0633").replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u064d").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u064f").replace("\u0638", "\u0638\u064b").replace("\u0639", "\u0639").replace("\u063a", "\u063a").replace("\u0641", "\u0641\u064e").replace("\u0642", "\u0642").replace("\u0643", "\u06af").replace("\u0644", "\u0644\u064f").replace("\u0645", "\u0645").replace("\u0646", "\u0646\u0652").replace("\u0647", "\u06c1").replace("\u0648", "\u06c6").replace("\u064a", "\u064a\u064e").replace("\u0630", "\u068f").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u039b");
			 // Most passes in this style map to the upper-case letter: typed "bad" gives B, then
			 // the substitute for a, then D.
			 style = style.replaceAll("[bB]", "B");
			 style = style.replaceAll("[cC]", "\u1103");
			 style = style.replaceAll("[dD]", "D");
			 style = style.replaceAll("[eE]", "\u03a3");
			 style = style.replaceAll("[fF]", "F");
			 style = style.replaceAll("[gG]", "G");
			 style = style.replaceAll("[hH]", "\u0389");
			 style = style.replaceAll("[iI]", "I");
			 style = style.replaceAll("[jJ]", "J");
			 style = style.replaceAll("[kK]", "K");
			 style = style.replaceAll("[lL]", "\u1102");
			 style = style.replaceAll("[mM]", "M");
			 style = style.replaceAll("[nN]", "\u041f");
			 style = style.replaceAll("[oO]", "\u04e8");
			 style = style.replaceAll("[pP]", "P");
			 style = style.replaceAll("[qQ]", "Q");
			 style = style.replaceAll("[rR]", "\u042f");
			 style = style.replaceAll("[sS]", "S");
			 style = style.replaceAll("[tT]", "T");
			 style = style.replaceAll("[uU]", "\u0426");
			 style = style.replaceAll("[vV]", "V");
			 style = style.replaceAll("[wW]", "\u0429");
			 style = style.replaceAll("[xX]", "X");
			 style = style.replaceAll("[yY]", "Y");
			 style = style.replaceAll("[zZ]", "Z");
			break;
		case 6:
			 // Many Arabic letters in this style are swapped for a single other character instead
			 // of gaining extra ones, so for those letters the text length stays the same.
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u067b").replace("\u062a", "\u067a").replace("\u062b", "\u067d").replace("\u062c", "\u0684").replace("\u062d", "\ufb78").replace("\u062e", "\u0681").replace("\u062f", "\u068a").replace("\u0631", "\u0631").replace("\u0632", "\ufeb0").replace("\u0633", "\u069b").replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u064b").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u064f").replace("\u0638", "\u0638\u064b").replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064d").replace("\u0641", "\u0641\u064f").replace("\u0642", "\u0642\u064c").replace("\u0643", "\u06aa").replace("\u0644", "\u0644\u064f").replace("\u0645", "\u0645\u0652").replace("\u0646", "\u0646\u0652").replace("\u0647", "\u06c1").replace("\u0648", "\u0648\u064f").replace("\u064a", "\u064a\u064f").replace("\u0630", "\u068f").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u0251\u0360");
			 style = style.replaceAll("[bB]", "\u0432\u0360");
			 style = style.replaceAll("[cC]", "c\u0360");
			 style = style.replaceAll("[dD]", "d\u0360");
			 style = style.replaceAll("[eE]", "e");
			 style = style.replaceAll("[fF]", "f");
			 style = style.replaceAll("[gG]", "G\u0360");
			 style = style.replaceAll("[hH]", "\u043d\u0360");
			 style = style.replaceAll("[iI]", "\u0131\u0360");
			 // j, x and y each gain five extra chars here, the longest Latin substitutes in this
			 // style; the other marked letters gain one.
			 style = style.replaceAll("[jJ]", "J\u0323\u0323\u0323\u0323\u0325");
			 style = style.replaceAll("[kK]", "\u043a\u0360");
			 style = style.replaceAll("[lL]", "l\u0360");
			 style = style.replaceAll("[mM]", "\u043c\u0360");
			 style = style.replaceAll("[nN]", "\u0438\u0360");
			 style = style.replaceAll("[oO]", "\u03c3\u0360");
			 style = style.replaceAll("[pP]", "\u03c1\u0360");
			 style = style.replaceAll("[qQ]", "Q\u0360");
			 style = style.replaceAll("[rR]", "\u044f\u0360");
			 style = style.replaceAll("[sS]", "s");
			 style = style.replaceAll("[tT]", "T");
			 style = style.replaceAll("[uU]", "u");
			 style = style.replaceAll("[vV]", "v");
			 style = style.replaceAll("[wW]", "w");
			 style = style.replaceAll("[xX]", "X\u0323\u0323\u0323\u0323\u0325");
			 style = style.replaceAll("[yY]", "Y\u0323\u0323\u0323\u0323\u0325");
			 style = style.replaceAll("[zZ]", "Z");
			break;
		case 7:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u064b").replace("\u062a", "\u062a\u064c\u0640").replace("\u062b", "\u062b\u064b\u0640").replace("\u062c", "\u062c\u0651\u0640").replace("\u062d", "\u062d\u064b").replace("\u062e", "\u062e\u0650\u0640").replace("\u062f", "\u062f\u064d").replace("\u0631", "\u0631").replace("\u0632", "\ufeb0").replace("\u0633", "\u0633\u0650\u0640").replace("\u0634", "\u0634\u064f\u0640").replace("\u0635", "\u0635\u0651\u0640").replace("\u0636", "\u0636\u064b\u0640").replace("\u0637", "\u0637\u0650").replace("\u0638", "\u0638\u064f").replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064f").replace("\u0641", "\u0641\u064f\u0640").replace("\u0642", "\u0642\u064f").replace("\u0643", "\u06a9\u0652").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u064b").replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0651\u0640").replace("\u0648", "\u0648\u064c").replace("\u064a", "\u064a").replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 // Nearly every Latin letter here gets a single-char substitute, so Latin text keeps
			 // its length; only g, q and z just fold to lower case.
			 style = style.replaceAll("[aA]", "\u03b1");
			 style = style.replaceAll("[bB]", "\u0432");
			 style = style.replaceAll("[cC]", "\u00a2");
			 style = style.replaceAll("[dD]", "\u2202");
			 style = style.replaceAll("[eE]", "\u0454");
			 style = style.replaceAll("[fF]", "\u0192");
			 style = style.replaceAll("[gG]", "g");
			 style = style.replaceAll("[hH]", "\u043d");
			 style = style.replaceAll("[iI]", "\u03b9");
			 style = style.replaceAll("[jJ]", "\u05e0");
			 style = style.replaceAll("[kK]", "\u043a");
			 style = style.replaceAll("[lL]", "\u2113");
			 style = style.replaceAll("[mM]", "\u043c");
			 style = style.replaceAll("[nN]", "\u03b7");
			 style = style.replaceAll("[oO]", "\u03c3");
			 style = style.replaceAll("[pP]", "\u03c1");
			 style = style.replaceAll("[qQ]", "q");
			 style = style.replaceAll("[rR]", "\u044f");
			 style = style.replaceAll("[sS]", "\u0455");
			 style = style.replaceAll("[tT]", "\u0442");
			 style = style.replaceAll("[uU]", "\u03c5");
			 style = style.replaceAll("[vV]", "\u03bd");
			 style = style.replaceAll("[wW]", "\u03c9");
			 style = style.replaceAll("[xX]", "\u03c7");
			 style = style.replaceAll("[yY]", "\u0443");
			 style = style.replaceAll("[zZ]", "z");
			break;
		case 8:
			 // Some substitutes here contain a plain space, and one letter's substitute repeats
			 // that letter, so the output can be noticeably longer and can contain word breaks
			 // that were never typed.
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0651\u0640").replace("\u062a", "\u062a\u064f").replace("\u062b", "\u062b\u064b\u0640").replace("\u062c", "\u062c\u064e \u0640").replace("\u062d", "\u062d\u064b \u0640").replace("\u062e", "\u062e\u064c \u0640").replace("\u062f", "\u062f\u064f").replace("\u0631", "\u0631").replace("\u0632", "\u0632\u064e").replace("\u0633", "\u0633\u064b\u0633\u064b\u0640").replace("\u0634", "\u0634\u0651\u0640").replace("\u0635", "\u0635\u0650\u0640").replace("\u0636", "\u0636\u064b\u0640").replace("\u0637", "\u0637\u064c").replace("\u0638", "\u0638\u064c\u0640").replace("\u0639", "\u0639\u064e \u0640").replace("\u063a", "\u063a\u0651 \u0640").replace("\u0641", "\u0641\u064f").replace("\u0642", "\u0642\u064e").replace("\u0643", "\u0643").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u0650").replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0650").replace("\u0648", "\u0648\u0650").replace("\u064a", "\u064a\u0651").replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u03bb");
			 style = style.replaceAll("[bB]", "\u00df");
			 style = style.replaceAll("[cC]", "\u00a2");
			 style = style.replaceAll("[dD]", "\u0256");
			 style = style.replaceAll("[eE]", "\u03b5");
			 style = style.replaceAll("[fF]", "\u0283");
			 style = style.replaceAll("[gG]", "\u0122");
			 style = style.replaceAll("[hH]", "\u0127");
			 style = style.replaceAll("[iI]", "\u03af");
			 style = style.replaceAll("[jJ]", "\u0135");
			 style = style.replaceAll("[kK]", "\u03ba");
			 style = style.replaceAll("[lL]", "\u03b9");
			 style = style.replaceAll("[mM]", "\u0271");
			 style = style.replaceAll("[nN]", "\u0274");
			 style = style.replaceAll("[oO]", "\u0398");
			 style = style.replaceAll("[pP]", "p");
			 style = style.replaceAll("[qQ]", "q");
			 style = style.replaceAll("[rR]", "\u0ab0");
			 style = style.replaceAll("[sS]", "\u0218");
			 style = style.replaceAll("[tT]", "\u03c4");
			 style = style.replaceAll("[uU]", "U");
			 style = style.replaceAll("[vV]", "\u03bd");
			 style = style.replaceAll("[wW]", "\u03ce");
			 style = style.replaceAll("[xX]", "\u03a7");
			 style = style.replaceAll("[yY]", "Y");
			 style = style.replaceAll("[zZ]", "z");
			break;
		case 9:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0652").replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u0652").replace("\u062c", "\u062c\u064d").replace("\u062d", "\u062d\u064d").replace("\u062e", "\u062e\u0640").replace("\u062f", "\u062f\u0650").replace("\u0631", "\u0631\u064d").replace("\u0632", "\u0632\u064e").replace("\u0633", "\u0633").replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u064d").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u064f").replace("\u0638", "\u0638\u064b").replace("\u0639", "\u0639\u064d").replace("\u063a", "\u063a").replace("\u0641", "\u0641\u064e").replace("\u0642", "\u0642").replace("\u0643", "\u06af").replace("\u0644", "\u0644\u064f").replace("\u0645", "\u0645\u0650").replace("\u0646", "\u0646\u0652").replace("\u0647", "\u0647\u0650").replace("\u0648", "\u06c6").replace("\u064a", "\u064a\u064e").replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 // Cases 9 and 10 share this Latin table exactly and differ only in their Arabic
			 // chains; editing one table without the other makes the two styles disagree on Latin
			 // text.
			 style = style.replaceAll("[aA]", "\u00e0");
			 style = style.replaceAll("[bB]", "\u0402");
			 style = style.replaceAll("[cC]", "\u0107");
			 style = style.replaceAll("[dD]", "\u010f");
			 style = style.replaceAll("[eE]", "\u00eb");
			 style = style.replaceAll("[fF]", "\u222b");
			 style = style.replaceAll("[gG]", "\u011d");
			 style = style.replaceAll("[hH]", "\u0127");
			 style = style.replaceAll("[iI]", "\u012f");
			 style = style.replaceAll("[jJ]", "\u0408");
			 style = style.replaceAll("[kK]", "\u049b");
			 style = style.replaceAll("[lL]", "\u013f");
			 style = style.replaceAll("[mM]", "m");
			 style = style.replaceAll("[nN]", "\u014b");
			 style = style.replaceAll("[oO]", "\u00f0");
			 style = style.replaceAll("[pP]", "\u03c1");
			 style = style.replaceAll("[qQ]", "\u0398");
			 style = style.replaceAll("[rR]", "\u044f");
			 style = style.replaceAll("[sS]", "\u015b");
			 style = style.replaceAll("[tT]", "\u0165");
			 style = style.replaceAll("[uU]", "\u05e2");
			 style = style.replaceAll("[vV]", "V");
			 style = style.replaceAll("[wW]", "\u1e81");
			 style = style.replaceAll("[xX]", "\u05d0");
			 style = style.replaceAll("[yY]", "y");
			 style = style.replaceAll("[zZ]", "\u017a");
			break;
		case 10:
			 // As in case 2, most letters gain a three-char group after them, while a few get a
			 // single extra char or are swapped for one other character.
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u2665\u0640").replace("\u062a", "\u062a\u0640\u2665\u0640").replace("\u062b", "\u062b\u0640\u2665\u0640").replace("\u062c", "\u062c\u0640\u2665\u0640").replace("\u062d", "\u062d\u0640\u2665\u0640").replace("\u062e", "\u062e\u0640\u2665\u0640").replace("\u062f", "\u062f\u064d").replace("\u0631", "\u0631").replace("\u0632", "\u0632\u064d").replace("\u0633", "\u0633\u0640\u2665\u0640").replace("\u0634", "\u0634\u0640\u2665\u0640").replace("\u0635", "\u0635\u0640\u2665\u0640").replace("\u0636", "\u0636\u0640\u2665\u0640").replace("\u0637", "\u0637\u0640\u2665\u0640").replace("\u0638", "\u0638\u0640\u2665\u0640").replace("\u0639", "\u0639\u0640\u2665\u0640").replace("\u063a", "\u063a\u0640\u2665\u0640").replace("\u0641", "\u0641\u0640\u2665\u0640").replace("\u0642", "\u0642\u0640\u2665\u0640").replace("\u0643", "\u0643\u0640\u2665\u0640").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u0640\u2665\u0640").replace("\u0646", "\u0646\u0640\u2665\u0640").replace("\u0647", "\u0647\u0651").replace("\u0648", "\u0648\u064c").replace("\u064a", "\u064a\u0640\u2665\u0640").replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u00e0");
			 style = style.replaceAll("[bB]", "\u0402");
			 style = style.replaceAll("[cC]", "\u0107");
			 style = style.replaceAll("[dD]", "\u010f");
			 style = style.replaceAll("[eE]", "\u00eb");
			 style = style.replaceAll("[fF]", "\u222b");
			 style = style.replaceAll("[gG]", "\u011d");
			 style = style.replaceAll("[hH]", "\u0127");
			 style = style.replaceAll("[iI]", "\u012f");
			 style = style.replaceAll("[jJ]", "\u0408");
			 style = style.replaceAll("[kK]", "\u049b");
			 style = style.replaceAll("[lL]", "\u013f");
			 style = style.replaceAll("[mM]", "m");
			 style = style.replaceAll("[nN]", "\u014b");
			 style = style.replaceAll("[oO]", "\u00f0");
			 style = style.replaceAll("[pP]", "\u03c1");
			 style = style.replaceAll("[qQ]", "\u0398");
			 style = style.replaceAll("[rR]", "\u044f");
			 style = style.replaceAll("[sS]", "\u015b");
			 style = style.replaceAll("[tT]", "\u0165");
			 style = style.replaceAll("[uU]", "\u05e2");
			 style = style.replaceAll("[vV]", "V");
			 style = style.replaceAll("[wW]", "\u1e81");
			 style = style.replaceAll("[xX]", "\u05d0");
			 style = style.replaceAll("[yY]", "y");
			 style = style.replaceAll("[zZ]", "\u017a");
			break;
		case 11:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u064b").replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u064b").replace("\u062c", "\u062c\u0651").replace("\u062d", "\u062d\u064b").replace("\u062e", "\u062e\u0650").replace("\u062f", "\u062f\u064d").replace("\u0631", "\u0631").replace("\u0632", "\u0632\u064d").replace("\u0633", "\u0633\u0650").replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u0651").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u0650").replace("\u0638", "\u0638\u064f").replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064f").replace("\u0641", "\u0641\u064f").replace("\u0642", "\u0642\u064f").replace("\u0643", "\u06a9\u0652").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u064b").replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0651").replace("\u0648", "\u0648\u064c").replace("\u064a", "\u064a\u064e").replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u0e2e");
			 // The b substitute carries a trailing space, so typed "ab" comes out as the a
			 // substitute, the b substitute and a space: three chars in total.
			 style = style.replaceAll("[bB]", "\u044a ");
			 style = style.replaceAll("[cC]", "\u0109");
			 style = style.replaceAll("[dD]", "\u03b4");
			 style = style.replaceAll("[eE]", "\u0115");
			 style = style.replaceAll("[fF]", "\u0192");
			 style = style.replaceAll("[gG]", "\u0123");
			 style = style.replaceAll("[hH]", "\u0452");
			 style = style.replaceAll("[iI]", "\u0e40");
			 style = style.replaceAll("[jJ]", "\u0135");
			 style = style.replaceAll("[kK]", "\u049b");
			 style = style.replaceAll("[lL]", "\u00a3");
			 style = style.replaceAll("[mM]", "m");
			 style = style.replaceAll("[nN]", "\u0e2b");
			 style = style.replaceAll("[oO]", "\u1ee1");
			 style = style.replaceAll("[pP]", "\u05e7");
			 style = style.replaceAll("[qQ]", "\u0398");
			 style = style.replaceAll("[rR]", "\u0453");
			 style = style.replaceAll("[sS]", "\u015f");
			 style = style.replaceAll("[tT]", "\u03c4");
			 style = style.replaceAll("[uU]", "\u0446");
			 style = style.replaceAll("[vV]", "\u03c5");
			 style = style.replaceAll("[wW]", "\u03ce");
			 style = style.replaceAll("[xX]", "\u03c7");
			 style = style.replaceAll("[yY]", "\u03b3");
			 style = style.replaceAll("[zZ]", "\u017c");
			break;

		default:
			// An index outside 1 to 11 shows the input unchanged and resets formatIndex to 0, so
			// the typeface check below is skipped.
			style = originalText;
			formatIndex = 0 ;
			break;
		}
			
		// The typeface goes back to the platform default only when a style was applied; unstyled
		// text keeps whatever typeface the view already has.
		if(formatIndex!=0){
			textView.setTypeface(Typeface.DEFAULT);
		}
		// setText replaces any earlier result, so a second style always starts from the raw input
		// in ed, never from the previous styled text.
		textView.setText(style);
	}
	/**
	 * Returns style index applied to a shortened copy of originalText for the selection list, and
	 * writes no views and no fields. An index outside 1 to 11 returns an empty string, unlike
	 * formatText(int), which shows the text unchanged.
	 */
	private String formatText(int index , String originalText ){
		// Before the switch, text longer than 25 chars is cut to its first 24, while exactly 25 is
		// kept: a 26-char message previews as 24 chars and a 25-char one as 25. The cut is by char
		// and happens before styling, so a styled preview can still be several times longer.
		String style = "";
		// Shorten long text for the preview list
		if(originalText.length() > 25)
			originalText = originalText.substring(0, 24);
		switch (index) {
		case 1:
			 // Changes in this switch alter only the dialog previews; the text actually shown
			 // after a tap comes from the matching case in formatText(int).
			 style = originalText.replace("\u0627", "\u0623\u0651").replace("\u0628", "\u0628\u0650").replace("\u062a", "\u062a\u0651").replace("\u062b", "\u062b\u0651").replace("\u062c", "\u062c\u0650").replace("\u062d", "\u062d\u064c").replace("\u062e", "\u062e\u064e").replace("\u062f", "\u062f\u0650").replace("\u0631", "\u0631").replace("\u0632", "\u0632\u0651\u0650").replace("\u0633", "\u0651\u064e\u0633").replace("\u0634", "\u0634\u064d").replace("\u0635", "\u0635\u064c").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u0651").replace("\u0638", "\u0638\u0651").replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064c").replace("\u0641", "\u0641\u0651\u0650").replace("\u0642", "\u0642\u0650").replace("\u0643", "\u06ab").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u064e").replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0650").replace("\u0648", "\u0648\u0650").replace("\u064a", "\u064a\u0651\u0650").replace("\u0630", "\u0630\u0651").replace("\u0629", "\u0629\u0651");
			 style = style.replaceAll("[aA]", "\u24d0");
			 style = style.replaceAll("[bB]", "\u24d1");
			 style = style.replaceAll("[cC]", "\u00a9");
			 style = style.replaceAll("[dD]", "\u24d3");
			 style = style.replaceAll("[eE]", "\u24d4");
			 style = style.replaceAll("[fF]", "\u24d5");
			 style = style.replaceAll("[gG]", "\u24d6");
			 style = style.replaceAll("[hH]", "\u24d7");
			 style = style.replaceAll("[iI]", "\u24d8");
			 style = style.replaceAll("[jJ]", "\u24d9");
			 style = style.replaceAll("[kK]", "\u24da");
			 style = style.replaceAll("[lL]", "\u24db");
			 style = style.replaceAll("[mM]", "\u24dc");
			 style = style.replaceAll("[nN]", "\u24dd");
			 style = style.replaceAll("[oO]", "\u24de");
			 style = style.replaceAll("[pP]", "\u24df");
			 style = style.replaceAll("[qQ]", "\u24e0");
			 style = style.replaceAll("[rR]", "\u24e1");
			 style = style.replaceAll("[sS]", "\u24e2");
			 style = style.replaceAll("[tT]", "\u24e3");
			 style = style.replaceAll("[uU]", "\u24e4");
			 style = style.replaceAll("[vV]", "\u24e5");
			 style = style.replaceAll("[wW]", "\u24e6");
			 style = style.replaceAll("[xX]", "\u24e7");
			 style = style.replaceAll("[yY]", "\u24e8");
			 style = style.replaceAll("[zZ]", "\u24e9");
			break;
		case 2:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u263b\u0640").replace("\u062a", "\u062a\u0640\u263b\u0640").replace("\u062b", "\u062b\u0640\u263b\u0640").replace("\u062c", "\u062c\u0640\u263b\u0640").replace("\u062d", "\u062d\u0640\u263b\u0640").replace("\u062e", "\u062e\u0640\u263b\u0640").replace("\u062f", "\u062f").replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d\u0650").replace("\u0633", "\u0633\u0640\u263b\u0640").replace("\u0634", "\u0634\u0640\u263b\u0640").replace("\u0635", "\u0635\u0640\u263b\u0640").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u0640\u263b\u0640").replace("\u0638", "\u0638\u0640\u263b\u0640").replace("\u0639", "\u0639\u0640\u263b\u0640").replace("\u063a", "\u063a\u0640\u263b\u0640").replace("\u0641", "\u0641\u0640\u263b\u0640").replace("\u0642", "\u0642\u0640\u263b\u0640").replace("\u0643", "\u0643\u0640\u263b\u0640").replace("\u0644", "\u0644\u0640\u263b\u0640").replace("\u0645", "\u0645\u0640\u263b\u0640").replace("\u0646", "\u0646\u0640\u263b\u0640").replace("\u0647", "\u0647\u0640\u263b\u0640").replace("\u0648", "\u06c5").replace("\u064a", "\u064a\u0640\u263b\u0640").replace("\u0630", "\u0630\u0651").replace("\u0629", "\u0629\u0651");
			 style = style.replaceAll("[aA]", "\u0250");
			 // b, d, n, p and u turn into one another, so they are mapped in one pass.
			 style = TextMessage.flipLetters(style);
			 style = style.replaceAll("[cC]", "\u0254");
			 style = style.replaceAll("[eE]", "e");
			 style = style.replaceAll("[fF]", "\u025f");
			 style = style.replaceAll("[gG]", "g");
			 style = style.replaceAll("[hH]", "\u0265");
			 style = style.replaceAll("[iI]", "!");
			 style = style.replaceAll("[jJ]", "\u027e");
			 style = style.replaceAll("[kK]", "\u029e");
			 style = style.replaceAll("[lL]", "\u05df");
			 style = style.replaceAll("[mM]", "\u026f");
			 style = style.replaceAll("[oO]", "o");
			 style = style.replaceAll("[qQ]", "q");
			 style = style.replaceAll("[rR]", "\u0279");
			 style = style.replaceAll("[sS]", "s");
			 style = style.replaceAll("[tT]", "\u0287");
			 style = style.replaceAll("[vV]", "\u028c");
			 style = style.replaceAll("[wW]", "\u028d");
			 style = style.replaceAll("[xX]", "X");
			 style = style.replaceAll("[yY]", "\u028e");
			 style = style.replaceAll("[zZ]", "z");
			break;
		case 3:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u07a2\u07a2\u0640").replace("\u062a", "\u062a\u0640\u07a2\u07a2\u0640\u0640").replace("\u062b", "\u062b\u0640\u07a2\u07a2\u0640\u0640").replace("\u062c", "\u062c\u0640\u07a2\u07a2\u0640\u0640").replace("\u062d", "\u062d\u0640\u07a2\u07a2\u0640\u0640").replace("\u062e", "\u062e\u0640\u07a2\u07a2\u0640").replace("\u062f", "\u0689").replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d").replace("\u0633", "\u0633\u0640\u07a2\u07a2\u0640").replace("\u0634", "\u0634\u0640\u07a2\u07a2\u0640\u0640\u0640").replace("\u0635", "\u0635\u0640\u07a2\u07a2\u0640").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u0640\u07a2\u07a2\u0640\u0640").replace("\u0638", "\u0638\u0640\u07a2\u07a2\u0640").replace("\u0639", "\u0639\u0640\u07a2\u07a2\u0640\u0640").replace("\u063a", "\u063a\u0640\u07a2\u07a2\u0640").replace("\u0641", "\u0641\u0640\u07a2\u07a2\u0640").replace("\u0642", "\u0642\u0640\u07a2\u07a2\u0640\u0640").replace("\u0643", "\u0643\u0640\u07a2\u07a2\u0640").replace("\u0644", "\u0644\u0640\u07a2\u07a2\u0640\u0640").replace("\u0645", "\u0645\u0640\u07a2\u07a2\u0640\u0640").replace("\u0646", "\u0646\u0640\u07a2\u07a2\u0640").replace("\u0647", "\u0647\u0640\u07a2\u07a2\u0640").replace("\u0648", "\u06c5").replace("\u064a", "\u064a\u0640\u07a2\u07a2\u0640").replace("\u0630", "\u068f").replace("\u0629", "\u0629\u0651");
			 style = style.replaceAll("[aA]", "\u0251\u0308\u0308");
			 style = style.replaceAll("[bB]", "\u0432\u0308\u0308");
			 style = style.replaceAll("[cC]", "c\u0308\u0308");
			 style = style.replaceAll("[dD]", "d\u0308\u0308");
			 style = style.replaceAll("[eE]", "e");
			 style = style.replaceAll("[fF]", "f");
			 style = style.replaceAll("[gG]", "G\u0308\u0308");
			 style = style.replaceAll("[hH]", "\u043d\u0308\u0308");
			 style = style.replaceAll("[iI]", "\u0131\u0308\u0308");
			 style = style.replaceAll("[jJ]", "j");
			 style = style.replaceAll("[kK]", "\u043a\u0308\u0308");
			 style = style.replaceAll("[lL]", "l\u0308\u0308");
			 style = style.replaceAll("[mM]", "\u043c\u0308\u0308");
			 style = style.replaceAll("[nN]", "\u0438\u0308\u0308");
			 style = style.replaceAll("[oO]", "\u03c3\u0308\u0308");
			 style = style.replaceAll("[pP]", "\u03c1\u0308\u0308");
			 style = style.replaceAll("[qQ]", "Q\u0308\u0308");
			 style = style.replaceAll("[rR]", "\u044f\u0308\u0308");
			 style = style.replaceAll("[sS]", "s");
			 style = style.replaceAll("[tT]", "\u0442\u0308\u0308");
			 style = style.replaceAll("[uU]", "\u03c5\u0308\u0308");
			 style = style.replaceAll("[vV]", "\u03bd\u0308\u0308");
			 style = style.replaceAll("[wW]", "\u03c9\u0308\u0308");
			 style = style.replaceAll("[xX]", "x");
			 style = style.replaceAll("[yY]", "\u0447\u0308\u0308");
			 style = style.replaceAll("[zZ]", "z\u0308\u0308");
			break;
		case 4:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640,\u0640").replace("\u062a", "\u062a\u0640,\u0640").replace("\u062b", "\u062b\u0640,\u0640").replace("\u062c", "\u062c\u0640,\u0640").replace("\u062d", "\u062d\u0640,\u0640").replace("\u062e", "\u062e\u0640,\u0640").replace("\u062f", "\u0689").replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d").replace("\u0633", "\u0633\u0640,\u0640").replace("\u0634", "\u0634\u0640,\u0640").replace("\u0635", "\u0635\u0640,\u0640").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u0640,\u0640").replace("\u0638", "\u0638\u0640,\u0640").replace("\u0639", "\u0639\u0640,\u0640").replace("\u063a", "\u063a\u0640,\u0640").replace("\u0641", "\u0641\u0640,\u0640").replace("\u0642", "\u0642\u0640,\u0640").replace("\u0643", "\u0643\u0640,\u0640").replace("\u0644", "\u0644\u0640,\u0640").replace("\u0645", "\u0645\u0640,\u0640").replace("\u0646", "\u0646\u0640,\u0640").replace("\u0647", "\u0647\u0640,\u0640").replace("\u0648", "\u06c5").replace("\u064a", "\u064a\u0640,\u0640").replace("\u0630", "\u068f").replace("\u0629", "\u0629\u0651");
			 style = style.replaceAll("[aA]", "\uff91");
			 style = style.replaceAll("[bB]", "\u4e43");
			 style = style.replaceAll("[cC]", "c");
			 style = style.replaceAll("[dD]", "d");
			 style = style.replaceAll("[eE]", "\u4e47");
			 style = style.replaceAll("[fF]", "\uff77");
			 style = style.replaceAll("[gG]", "g");
			 style = style.replaceAll("[hH]", "\u3093");
			 style = style.replaceAll("[iI]", "\uff89");
			 style = style.replaceAll("[jJ]", "\uff8c");
			 style = style.replaceAll("[kK]", "\u30ba");
			 style = style.replaceAll("[lL]", "\uff9a");
			 style = style.replaceAll("[mM]", "M");
			 style = style.replaceAll("[nN]", "\u5200");
			 style = style.replaceAll("[oO]", "o");
			 style = style.replaceAll("[pP]", "\uff71");
			 style = style.replaceAll("[qQ]", "q");
			 style = style.replaceAll("[rR]", "\u5c3a");
			 style = style.replaceAll("[sS]", "\u4e02");
			 style = style.replaceAll("[tT]", "\uff72");
			 style = style.replaceAll("[uU]", "u");
			 style = style.replaceAll("[vV]", "\u221a");
			 style = style.replaceAll("[wW]", "w");
			 style = style.replaceAll("[xX]", "\uff92");
			 style = style.replaceAll("[yY]", "\uff98");
			 style = style.replaceAll("[zZ]", "\u4e59");
			break;
		case 5:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0652").replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u0652").replace("\u062c", "\u062c\u064d").replace("\u062d", "\u062d\u064d").replace("\u062e", "\u062e\u0640").replace("\u062f", "\u062f\u0650").replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d").replace("\u0633", "\u0633").replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u064d").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u064f").replace("\u0638", "\u0638\u064b").replace("\u0639", "\u0639").replace("\u063a", "\u063a").replace("\u0641", "\u0641\u064e").replace("\u0642", "\u0642").replace("\u0643", "\u06af").replace("\u0644", "\u0644\u064f").replace("\u0645", "\u0645").replace("\u0646", "\u0646\u0652").replace("\u0647", "\u06c1").replace("\u0648", "\u06c6").replace("\u064a", "\u064a\u064e").replace("\u0630", "\u068f").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u039b");
			 style = style.replaceAll("[bB]", "B");
			 style = style.replaceAll("[cC]", "\u1103");
			 style = style.replaceAll("[dD]", "D");
			 style = style.replaceAll("[eE]", "\u03a3");
			 style = style.replaceAll("[fF]", "F");
			 style = style.replaceAll("[gG]", "G");
			 style = style.replaceAll("[hH]", "\u0389");
			 style = style.replaceAll("[iI]", "I");
			 style = style.replaceAll("[jJ]", "J");
			 style = style.replaceAll("[kK]", "K");
			 style = style.replaceAll("[lL]", "\u1102");
			 style = style.replaceAll("[mM]", "M");
			 style = style.replaceAll("[nN]", "\u041f");
			 style = style.replaceAll("[oO]", "\u04e8");
			 style = style.replaceAll("[pP]", "P");
			 style = style.replaceAll("[qQ]", "Q");
			 style = style.replaceAll("[rR]", "\u042f");
			 style = style.replaceAll("[sS]", "S");
			 style = style.replaceAll("[tT]", "T");
			 style = style.replaceAll("[uU]", "\u0426");
			 style = style.replaceAll("[vV]", "V");
			 style = style.replaceAll("[wW]", "\u0429");
			 style = style.replaceAll("[xX]", "X");
			 style = style.replaceAll("[yY]", "Y");
			 style = style.replaceAll("[zZ]", "Z");
			break;
		case 6:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u067b").replace("\u062a", "\u067a").replace("\u062b", "\u067d").replace("\u062c", "\u0684").replace("\u062d", "\ufb78").replace("\u062e", "\u0681").replace("\u062f", "\u068a").replace("\u0631", "\u0631").replace("\u0632", "\ufeb0").replace("\u0633", "\u069b").replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u064b").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u064f").replace("\u0638", "\u0638\u064b").replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064d").replace("\u0641", "\u0641\u064f").replace("\u0642", "\u0642\u064c").replace("\u0643", "\u06aa").replace("\u0644", "\u0644\u064f").replace("\u0645", "\u0645\u0652").replace("\u0646", "\u0646\u0652").replace("\u0647", "\u06c1").replace("\u0648", "\u0648\u064f").replace("\u064a", "\u064a\u064f").replace("\u0630", "\u068f").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u0251\u0360");
			 style = style.replaceAll("[bB]", "\u0432\u0360");
			 style = style.replaceAll("[cC]", "c\u0360");
			 style = style.replaceAll("[dD]", "d\u0360");
			 style = style.replaceAll("[eE]", "e");
			 style = style.replaceAll("[fF]", "f");
			 style = style.replaceAll("[gG]", "G\u0360");
			 style = style.replaceAll("[hH]", "\u043d\u0360");
			 style = style.replaceAll("[iI]", "\u0131\u0360");
			 style = style.replaceAll("[jJ]", "J\u0323\u0323\u0323\u0323\u0325");
			 style = style.replaceAll("[kK]", "\u043a\u0360");
			 style = style.replaceAll("[lL]", "l\u0360");
			 style = style.replaceAll("[mM]", "\u043c\u0360");
			 style = style.replaceAll("[nN]", "\u0438\u0360");
			 style = style.replaceAll("[oO]", "\u03c3\u0360");
			 style = style.replaceAll("[pP]", "\u03c1\u0360");
			 style = style.replaceAll("[qQ]", "Q\u0360");
			 style = style.replaceAll("[rR]", "\u044f\u0360");
			 style = style.replaceAll("[sS]", "s");
			 style = style.replaceAll("[tT]", "T");
			 style = style.replaceAll("[uU]", "u");
			 style = style.replaceAll("[vV]", "v");
			 style = style.replaceAll("[wW]", "w");
			 style = style.replaceAll("[xX]", "X\u0323\u0323\u0323\u0323\u0325");
			 style = style.replaceAll("[yY]", "Y\u0323\u0323\u0323\u0323\u0325");
			 style = style.replaceAll("[zZ]", "Z");
			break;
		case 7:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u064b").replace("\u062a", "\u062a\u064c\u0640").replace("\u062b", "\u062b\u064b\u0640").replace("\u062c", "\u062c\u0651\u0640").replace("\u062d", "\u062d\u064b").replace("\u062e", "\u062e\u0650\u0640").replace("\u062f", "\u062f\u064d").replace("\u0631", "\u0631").replace("\u0632", "\ufeb0").replace("\u0633", "\u0633\u0650\u0640").replace("\u0634", "\u0634\u064f\u0640").replace("\u0635", "\u0635\u0651\u0640").replace("\u0636", "\u0636\u064b\u0640").replace("\u0637", "\u0637\u0650").replace("\u0638", "\u0638\u064f").replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064f").replace("\u0641", "\u0641\u064f\u0640").replace("\u0642", "\u0642\u064f").replace("\u0643", "\u06a9\u0652").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u064b").replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0651\u0640").replace("\u0648", "\u0648\u064c").replace("\u064a", "\u064a").replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u03b1");
			 style = style.replaceAll("[bB]", "\u0432");
			 style = style.replaceAll("[cC]", "\u00a2");
			 style = style.replaceAll("[dD]", "\u2202");
			 style = style.replaceAll("[eE]", "\u0454");
			 style = style.replaceAll("[fF]", "\u0192");
			 style = style.replaceAll("[gG]", "g");
			 style = style.replaceAll("[hH]", "\u043d");
			 style = style.replaceAll("[iI]", "\u03b9");
			 style = style.replaceAll("[jJ]", "\u05e0");
			 style = style.replaceAll("[kK]", "\u043a");
			 style = style.replaceAll("[lL]", "\u2113");
			 style = style.replaceAll("[mM]", "\u043c");
			 style = style.replaceAll("[nN]", "\u03b7");
			 style = style.replaceAll("[oO]", "\u03c3");
			 style = style.replaceAll("[pP]", "\u03c1");
			 style = style.replaceAll("[qQ]", "q");
			 style = style.replaceAll("[rR]", "\u044f");
			 style = style.replaceAll("[sS]", "\u0455");
			 style = style.replaceAll("[tT]", "\u0442");
			 style = style.replaceAll("[uU]", "\u03c5");
			 style = style.replaceAll("[vV]", "\u03bd");
			 style = style.replaceAll("[wW]", "\u03c9");
			 style = style.replaceAll("[xX]", "\u03c7");
			 style = style.replaceAll("[yY]", "\u0443");
			 style = style.replaceAll("[zZ]", "z");
			break;
		case 8:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0651\u0640").replace("\u062a", "\u062a\u064f").replace("\u062b", "\u062b\u064b\u0640").replace("\u062c", "\u062c\u064e \u0640").replace("\u062d", "\u062d\u064b \u0640").replace("\u062e", "\u062e\u064c \u0640").replace("\u062f", "\u062f\u064f").replace("\u0631", "\u0631").replace("\u0632", "\u0632\u064e").replace("\u0633", "\u0633\u064b\u0633\u064b\u0640").replace("\u0634", "\u0634\u0651\u0640").replace("\u0635", "\u0635\u0650\u0640").replace("\u0636", "\u0636\u064b\u0640").replace("\u0637", "\u0637\u064c").replace("\u0638", "\u0638\u064c\u0640").replace("\u0639", "\u0639\u064e \u0640").replace("\u063a", "\u063a\u0651 \u0640").replace("\u0641", "\u0641\u064f").replace("\u0642", "\u0642\u064e").replace("\u0643", "\u0643").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u0650").replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0650").replace("\u0648", "\u0648\u0650").replace("\u064a", "\u064a\u0651").replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u03bb");
			 style = style.replaceAll("[bB]", "\u00df");
			 style = style.replaceAll("[cC]", "\u00a2");
			 style = style.replaceAll("[dD]", "\u0256");
			 style = style.replaceAll("[eE]", "\u03b5");
			 style = style.replaceAll("[fF]", "\u0283");
			 style = style.replaceAll("[gG]", "\u0122");
			 style = style.replaceAll("[hH]", "\u0127");
			 style = style.replaceAll("[iI]", "\u03af");
			 style = style.replaceAll("[jJ]", "\u0135");
			 style = style.replaceAll("[kK]", "\u03ba");
			 style = style.replaceAll("[lL]", "\u03b9");
			 style = style.replaceAll("[mM]", "\u0271");
			 style = style.replaceAll("[nN]", "\u0274");
			 style = style.replaceAll("[oO]", "\u0398");
			 style = style.replaceAll("[pP]", "p");
			 style = style.replaceAll("[qQ]", "q");
			 style = style.replaceAll("[rR]", "\u0ab0");
			 style = style.replaceAll("[sS]", "\u0218");
			 style = style.replaceAll("[tT]", "\u03c4");
			 style = style.replaceAll("[uU]", "U");
			 style = style.replaceAll("[vV]", "\u03bd");
			 style = style.replaceAll("[wW]", "\u03ce");
			 style = style.replaceAll("[xX]", "\u03a7");
			 style = style.replaceAll("[yY]", "Y");
			 style = style.replaceAll("[zZ]", "z");
			break;
		case 9:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0652").replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u0652").replace("\u062c", "\u062c\u064d").replace("\u062d", "\u062d\u064d").replace("\u062e", "\u062e\u0640").replace("\u062f", "\u062f\u0650").replace("\u0631", "\u0631\u064d").replace("\u0632", "\u0632\u064e").replace("\u0633", "\u0633").replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u064d").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u064f").replace("\u0638", "\u0638\u064b").replace("\u0639", "\u0639\u064d").replace("\u063a", "\u063a").replace("\u0641", "\u0641\u064e").replace("\u0642", "\u0642").replace("\u0643", "\u06af").replace("\u0644", "\u0644\u064f").replace("\u0645", "\u0645\u0650").replace("\u0646", "\u0646\u0652").replace("\u0647", "\u0647\u0650").replace("\u0648", "\u06c6").replace("\u064a", "\u064a\u064e").replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u00e0");
			 style = style.replaceAll("[bB]", "\u0402");
			 style = style.replaceAll("[cC]", "\u0107");
			 style = style.replaceAll("[dD]", "\u010f");
			 style = style.replaceAll("[eE]", "\u00eb");
			 style = style.replaceAll("[fF]", "\u222b");
			 style = style.replaceAll("[gG]", "\u011d");
			 style = style.replaceAll("[hH]", "\u0127");
			 style = style.replaceAll("[iI]", "\u012f");
			 style = style.replaceAll("[jJ]", "\u0408");
			 style = style.replaceAll("[kK]", "\u049b");
			 style = style.replaceAll("[lL]", "\u013f");
			 style = style.replaceAll("[mM]", "m");
			 style = style.replaceAll("[nN]", "\u014b");
			 style = style.replaceAll("[oO]", "\u00f0");
			 style = style.replaceAll("[pP]", "\u03c1");
			 style = style.replaceAll("[qQ]", "\u0398");
			 style = style.replaceAll("[rR]", "\u044f");
			 style = style.replaceAll("[sS]", "\u015b");
			 style = style.replaceAll("[tT]", "\u0165");
			 style = style.replaceAll("[uU]", "\u05e2");
			 style = style.replaceAll("[vV]", "V");
			 style = style.replaceAll("[wW]", "\u1e81");
			 style = style.replaceAll("[xX]", "\u05d0");
			 style = style.replaceAll("[yY]", "y");
			 style = style.replaceAll("[zZ]", "\u017a");
			break;
		case 10:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u2665\u0640").replace("\u062a", "\u062a\u0640\u2665\u0640").replace("\u062b", "\u062b\u0640\u2665\u0640").replace("\u062c", "\u062c\u0640\u2665\u0640").replace("\u062d", "\u062d\u0640\u2665\u0640").replace("\u062e", "\u062e\u0640\u2665\u0640").replace("\u062f", "\u062f\u064d").replace("\u0631", "\u0631").replace("\u0632", "\u0632\u064d").replace("\u0633", "\u0633\u0640\u2665\u0640").replace("\u0634", "\u0634\u0640\u2665\u0640").replace("\u0635", "\u0635\u0640\u2665\u0640").replace("\u0636", "\u0636\u0640\u2665\u0640").replace("\u0637", "\u0637\u0640\u2665\u0640").replace("\u0638", "\u0638\u0640\u2665\u0640").replace("\u0639", "\u0639\u0640\u2665\u0640").replace("\u063a", "\u063a\u0640\u2665\u0640").replace("\u0641", "\u0641\u0640\u2665\u0640").replace("\u0642", "\u0642\u0640\u2665\u0640").replace("\u0643", "\u0643\u0640\u2665\u0640").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u0640\u2665\u0640").replace("\u0646", "\u0646\u0640\u2665\u0640").replace("\u0647", "\u0647\u0651").replace("\u0648", "\u0648\u064c").replace("\u064a", "\u064a\u0640\u2665\u0640").replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u00e0");
			 style = style.replaceAll("[bB]", "\u0402");
			 style = style.replaceAll("[cC]", "\u0107");
			 style = style.replaceAll("[dD]", "\u010f");
			 style = style.replaceAll("[eE]", "\u00eb");
			 style = style.replaceAll("[fF]", "\u222b");
			 style = style.replaceAll("[gG]", "\u011d");
			 style = style.replaceAll("[hH]", "\u0127");
			 style = style.replaceAll("[iI]", "\u012f");
			 style = style.replaceAll("[jJ]", "\u0408");
			 style = style.replaceAll("[kK]", "\u049b");
			 style = style.replaceAll("[lL]", "\u013f");
			 style = style.replaceAll("[mM]", "m");
			 style = style.replaceAll("[nN]", "\u014b");
			 style = style.replaceAll("[oO]", "\u00f0");
			 style = style.replaceAll("[pP]", "\u03c1");
			 style = style.replaceAll("[qQ]", "\u0398");
			 style = style.replaceAll("[rR]", "\u044f");
			 style = style.replaceAll("[sS]", "\u015b");
			 style = style.replaceAll("[tT]", "\u0165");
			 style = style.replaceAll("[uU]", "\u05e2");
			 style = style.replaceAll("[vV]", "V");
			 style = style.replaceAll("[wW]", "\u1e81");
			 style = style.replaceAll("[xX]", "\u05d0");
			 style = style.replaceAll("[yY]", "y");
			 style = style.replaceAll("[zZ]", "\u017a");
			break;
		case 11:
			 style = originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u064b").replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u064b").replace("\u062c", "\u062c\u0651").replace("\u062d", "\u062d\u064b").replace("\u062e", "\u062e\u0650").replace("\u062f", "\u062f\u064d").replace("\u0631", "\u0631").replace("\u0632", "\u0632\u064d").replace("\u0633", "\u0633\u0650").replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u0651").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u0650").replace("\u0638", "\u0638\u064f").replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064f").replace("\u0641", "\u0641\u064f").replace("\u0642", "\u0642\u064f").replace("\u0643", "\u06a9\u0652").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u064b").replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0651").replace("\u0648", "\u0648\u064c").replace("\u064a", "\u064a\u064e").replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf");
			 style = style.replaceAll("[aA]", "\u0e2e");
			 style = style.replaceAll("[bB]", "\u044a ");
			 style = style.replaceAll("[cC]", "\u0109");
			 style = style.replaceAll("[dD]", "\u03b4");
			 style = style.replaceAll("[eE]", "\u0115");
			 style = style.replaceAll("[fF]", "\u0192");
			 style = style.replaceAll("[gG]", "\u0123");
			 style = style.replaceAll("[hH]", "\u0452");
			 style = style.replaceAll("[iI]", "\u0e40");
			 style = style.replaceAll("[jJ]", "\u0135");
			 style = style.replaceAll("[kK]", "\u049b");
			 style = style.replaceAll("[lL]", "\u00a3");
			 style = style.replaceAll("[mM]", "m");
			 style = style.replaceAll("[nN]", "\u0e2b");
			 style = style.replaceAll("[oO]", "\u1ee1");
			 style = style.replaceAll("[pP]", "\u05e7");
			 style = style.replaceAll("[qQ]", "\u0398");
			 style = style.replaceAll("[rR]", "\u0453");
			 style = style.replaceAll("[sS]", "\u015f");
			 style = style.replaceAll("[tT]", "\u03c4");
			 style = style.replaceAll("[uU]", "\u0446");
			 style = style.replaceAll("[vV]", "\u03c5");
			 style = style.replaceAll("[wW]", "\u03ce");
			 style = style.replaceAll("[xX]", "\u03c7");
			 style = style.replaceAll("[yY]", "\u03b3");
			 style = style.replaceAll("[zZ]", "\u017c");
			break;
		// No matching style yields an empty preview, and formatIndex is left as it is, unlike the
		// default branch of formatText(int).
		default:
			break;
		}
			
		return style;
	}
	/*
	 * Add ads to the activity
	 */
	private void addAds(){
		// Picks the banner size from the "ad_size" preference, then attaches the view to adPanel
		// and starts loading; the ad unit id comes from the admob string resource.
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String admob = getString(R.string.admob);
		int adType = getAdType();
		// The preference is compared as text with "2" as the default, so a missing key or a stored
		// "2" gives SMART_BANNER, while "1" or "02" gives BANNER.
		if(sharedPref.getString("ad_size", "2").equals("2")){
			adView = new AdView(this, AdSize.SMART_BANNER, admob);
		}
		else{
			adView = new AdView(this, AdSize.BANNER, admob);
		}
		// adPanel must exist in the activity layout and be a LinearLayout; a null lookup would
		// make addView throw and stop onCreate.
		LinearLayout layout = (LinearLayout)this.findViewById(R.id.adPanel);
		AdRequest adRequest = new AdRequest();
		String test_units = getString(R.string.test_units);
		// test_units is a semicolon-separated list; split drops trailing empty pieces, but an
		// empty resource still yields one empty entry that is registered like the others.
		String	test[] = test_units.split(";");
		for(String test_unit : test){
			adRequest.addTestDevice(test_unit);
		}
		// The view joins the panel before loadAd is called, so the request runs on a view already
		// in the layout.
		layout.addView(adView);
		adView.loadAd(adRequest);
	}
	
	/*
	 * Start and stop activity tracking
	 */
	@Override
	public void onStart() {
	   // Tracking starts after super.onStart and stops after super.onStop, pairing each visible
	   // period; any exception from the tracker is caught and ignored so the lifecycle call still
	   // completes.
	   super.onStart();
	   try{
		   EasyTracker.getInstance(this).activityStart(this);
	   }
	   catch(Exception e){
		   
	   }
	}

	@Override
	public void onStop() {
	   super.onStop();     
	   try{
		   EasyTracker.getInstance(this).activityStop(this);
	   }
	   catch(Exception e){
		   
	   }
	}
	
	/*
	 * Get ad type preference.
	 */
	private int getAdType(){
		// Reads "ad_type" as an int with 1 as the default; SharedPreferences.getInt throws
		// ClassCastException if the key was stored as another type. It uses con, so it only works
		// after onCreate has set that field.
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		int ad_type = sharedPref.getInt("ad_type", 1);
		return ad_type;
	}
}
