/*
 * Shows the messages of one category, the favourites, the new messages or a configured top list as
 * pages of a ViewPager, and lets the user act on the page in view. onCreate loads the list through
 * DatabaseManager2 according to the msg_type extra. initUI then builds the adapter, wires every
 * toolbar button in setEvents, opens the last pager index and adds a banner ad. The pager runs
 * opposite to list: pager index i shows list entry size-1-i, while adapter.list is read at the
 * pager index itself. Share, send and copy read the text of the visible page through its tag, and
 * the style menu rewrites that text with per-character substitution chains.
 */
package com.lorlarel.messagati;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.List;
import java.util.Random;

/**
 * Implements AdListener so that the banner created in addAds reports its load results to this
 * activity; of the five callbacks, only failure and success do anything, and both just log.
 */
public class ContentActivity extends FragmentActivity implements
		AdListener {

	/**
	 * Created in initUI and null until then, which is why onResume checks it before use.
	 */
	ViewPager mViewPager;
	
	/**
	 * Set from the msg_type extra in onCreate. It picks the DatabaseManager2 query that fills
	 * list, whether removing a favourite reloads the pager, and whether paging changes the header
	 * title.
	 */
	private int messageType = MessageType.NORMAL;
	
	/**
	 * Set to this at the start of onCreate and used as the Context for dialogs, toasts,
	 * preferences and database calls; it is null before onCreate runs.
	 */
	ContentActivity con=null;
	
	/**
	 * Messages of the current view in list order. Pager index i shows entry size-1-i, so code that
	 * starts from a list index must convert it, as onCreate and onPageSelected do.
	 */
	List<CatModel> list=null;
	
	/**
	 * Category id from the id extra. It is passed to getFavMessages when favourites are reloaded
	 * and is put in front of the tracked share action.
	 */
	String id="0";
	
	/**
	 * Size of list after each load; removeFromFav checks it to close the activity once no
	 * favourites remain.
	 */
	int count=0;
	
	/**
	 * Handlers read its list field at the current pager index to get the message on screen, rather
	 * than reading this activity's list.
	 */
	MessagesPagerAdapter adapter=null;	
	
	TextView title_txt=null;
	
	TitlePageIndicator titleIndicator =null;
	
	/**
	 * Labels of the style menu. Entries 0 to 10 are the title rendered in styles 1 to 11, and
	 * entry 11 is the fixed text of formatText case 12.
	 */
	String[] formats=new String[12];
	
	AdView adView=null;
	
	float scale=0;
	
	/**
	 * Style in effect on the visible page: 0 for the stored text, 1 to 11 for a substitution
	 * style.
	 */
	int formatIndex=0;
	
	/**
	 * Assigned in setEvents. addToFav, removeFromFav and onPageSelected each set its icon, so the
	 * icon tracks whether the message in view is a favourite.
	 */
	ImageButton btn_fav=null;
	
	/**
	 * Null until the end of setEvents, which is why both writers check it first. Its text reads
	 * total/page number, for example 10/1 at pager index 9 of 10.
	 */
	Button btn_loc=null;
	
	private class ReadMessagesTask
	 extends AsyncTask<String, Integer,String >{
		
		ProgressDialog mProgressDialog;
		 
		@Override
		protected String doInBackground(String... ids) {
			return "";
		}

		@Override
		 protected void onPostExecute(String v) {
			mProgressDialog.dismiss();		

			initUI();

		 }
		 
		 @Override
		    protected void onPreExecute() {
			 mProgressDialog = new ProgressDialog(con);	
			 mProgressDialog.setMessage("الرجاء الإنتظار");
			 mProgressDialog.setIndeterminate(true);
			 mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			 mProgressDialog.show();
		    }
		}
	
	/**
	 * Builds the pager from list and wires the screen, and order matters here. The adapter must be
	 * on the pager before the indicator takes it. setEvents needs both the adapter and the
	 * indicator in place. setCurrentItem runs after setEvents so that, when the index changes, the
	 * listener registered there sees it. Everything from the indicator to the ads sits in one try,
	 * so an exception there skips every later step, such as the remaining button wiring or the
	 * banner.
	 */
	private void initUI()
	{
		adapter = new MessagesPagerAdapter(
				con);		
		// The adapter receives list here; later handlers read the message in view through
		// adapter.list at the pager index.
		adapter.setMessages(list);
		
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(adapter);	
		ImageButton btn_style=(ImageButton) findViewById(R.id.btn_style);
		// Style 1, the stored default, gets bor2 with the sun icon, and any other value gets bor22
		// with the moon icon. The style button toggles between the same two pairings.
		if(getStyle()==1)
		{
			mViewPager.setBackgroundResource(R.drawable.bor2);
			btn_style.setImageResource(R.drawable.sun);
		}
		else
		{
			mViewPager.setBackgroundResource(R.drawable.bor22);
			btn_style.setImageResource(R.drawable.moon);
		}
		
		try
		{
			titleIndicator =
		        (TitlePageIndicator)findViewById(R.id.indicator);
			titleIndicator.setViewPager(mViewPager);
			// A color value of 0 is fully transparent, so the footer line under the titles is not
			// drawn visibly.
			titleIndicator.setFooterColor(0);
		        
		        setEvents();
		        
		        // Opens the last pager index, which shows list entry 0. For NORMAL, onCreate may
		        // move to another index afterwards.
		        mViewPager.setCurrentItem(list.size()-1);
			addAds();
		        
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	     
        // initUI is called from onCreate on the main thread, so runOnUiThread executes the
        // Runnable at once. The panel scrolls 200 px right of its current position, for example
        // from 0 to 200.
        final HorizontalScrollView bp=(HorizontalScrollView)findViewById(R.id.buttom_panel);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

        		int x=bp.getScrollX();
        		x+=200;
        		bp.smoothScrollTo(x, 0);
            }
        });
				
	}
	
	 @Override
	 public void onStart() {
		    super.onStart();
			try
			{
		    EasyTracker.getInstance(this).activityStart(this);
			}catch(Exception ex){}
	 }
	 
	 @Override
	    public void onStop() {
	        super.onStop();
	        
			try
			{
	        EasyTracker.getInstance(this).activityStop(this);
			}catch(Exception ex){}

	    }
	 
	@Override
	public void onBackPressed()
	{
		try{
			super.onBackPressed();
			overridePendingTransition(0, R.anim.slide_out_left);		
		}
		catch(Exception ex)
		{}
		finish();
	}
	
	@Override
	protected void onResume() {
	 super.onResume();
	 
	 if(mViewPager!=null)
		 mViewPager.refreshDrawableState();
	 
	}
	
	/**
	 * Stores flag 1 for the message in the database, then mirrors it in the adapter's in-memory
	 * entry. Because of that mirror, the next tap on the heart sees isFav true and takes the
	 * remove path. Any exception is printed and the toast is skipped.
	 */
	private void addToFav(String msg_id)
	{
		try
		{
		    Log.v("Mersal", "Add to Fav");
		    DatabaseManager2.addToFav(msg_id, con,1);
		    
		    // adapter.list is indexed like the pager, so the current item is the message whose
		    // heart was tapped.
		    adapter.list.get(mViewPager.getCurrentItem()).isFav=true;
		    
		    btn_fav.setImageResource(R.drawable.ic_action_org_heart);
		    
		    Toast.makeText(con, "تمت الإضافة للمفضلة", Toast.LENGTH_SHORT).show();
		    
			
		}
		catch(Exception ex)
		{ex.printStackTrace();}
	}
	
	/**
	 * Works like addToFav with flag 0. The in-memory flag is cleared before the favourites reload
	 * below, which replaces list entirely.
	 */
	private void removeFromFav(String msg_id)
	{
		try
		{
		    Log.v("Mersal", "Remove from Fav");
		    DatabaseManager2.addToFav(msg_id, con,0);
		    
		    adapter.list.get(mViewPager.getCurrentItem()).isFav=false;
		    
		    btn_fav.setImageResource(R.drawable.ic_action_heart);

		    
		    Toast.makeText(con, "تم الحذف من المفضلة", Toast.LENGTH_SHORT).show();
		    
		    // In the favourites view the removed message has to leave the pager, so the list is
		    // reloaded. If no favourites remain, the activity closes. Otherwise the adapter is
		    // re-set to rebuild the pages, the counter is recomputed and, as in initUI, the random
		    // button is hidden below three pages.
		    if(messageType==MessageType.FAV)
		    {
		    	// After the reload every remaining message is a favourite, so the filled heart is
		    	// shown again in place of the empty one set above.
		    	btn_fav.setImageResource(R.drawable.ic_action_org_heart);
				list=DatabaseManager2.getFavMessages(
	        			con, id);
				// count is refreshed from the reload so that the zero check sees the new size; for
				// example, removing the last of one favourite gives 0 and closes the screen.
				count=list.size();
				if(count==0)
				   finish();    		
				else
				{
	    		
					adapter.setMessages(list);
					// setAdapter puts the pager back at index 0, which shows the last entry of the
					// reloaded list. With four favourites left, btn_loc then reads 4/4.
					mViewPager.setAdapter(adapter);
					if(count<3)
						findViewById(R.id.btn_ran).setVisibility(View.GONE);
					if(btn_loc!=null)
					btn_loc.setText(Integer.toString(list.size())+"/"+Integer.toString(list.size()-mViewPager.getCurrentItem()));
				}
		    	
		    }

			
		}
		catch(Exception ex)
		{ex.printStackTrace();}
	}
	
	/**
	 * Builds the banner from the admob_content unit. The ad_size preference picks SMART_BANNER for
	 * its default "2" and BANNER for any other string. Every ;-separated entry of the test_units
	 * resource is registered as a test device. The listener is set before loadAd so that the load
	 * result reaches the callbacks at the end of this class. The instance is kept in adView so
	 * that onDestroy can release it.
	 */
	private void addAds()
	{
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);
		
		String admob=getString(R.string.admob_content);
		if(sharedPref.getString("ad_size","2").equals("2"))
		{
			adView  = new AdView(this, AdSize.SMART_BANNER, admob);
		}
		else
		{
			adView  = new AdView(this, AdSize.BANNER, admob);

		}
	      LinearLayout layout = (LinearLayout)findViewById(R.id.adPanel);
	      AdRequest adRequest = new AdRequest();
	      
	      String[] test_ids=getString(R.string.test_units).split(";");
	      
		for(String test_unit:test_ids)
		{
		  adRequest.addTestDevice(test_unit);
		}
	      adView.setAdListener(this);
	      adView.loadAd(adRequest);
	      
		
		layout.addView(adView);

	}
	
	@Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the banner before the activity is torn down. adView stays null when initUI
            // stopped before addAds.
            adView.destroy();
        }
        super.onDestroy();
    }
	
    /**
     * Returns true only when an active network exists and is both available and connected. A null
     * ConnectivityManager or any other exception ends in the catch and yields false.
     */
    public boolean isOnline(Context con) {
        try {
   		 ConnectivityManager cm = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);	
   		 if (cm.getActiveNetworkInfo() != null &&
   		            cm.getActiveNetworkInfo().isAvailable() &&
   		            cm.getActiveNetworkInfo().isConnected()) {
   		           return true;
   		        } 
   		 } catch (Exception e) {}
        	return false;
   }
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		  // Must run before setContentView, because window features cannot be requested after the
		  // content is set.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.activity_talks);
		
		con=this;		
		
		// The extras must be present: pos, msg_type, id and title are read from them, and a
		// missing bundle fails at the first getString.
		Bundle extras=getIntent().getExtras();
		
		scale=getResources()
				.getDisplayMetrics().density;
		
		title_txt=(TextView) findViewById(R.id.textView11);
		
		// Loads the bundled font from assets and applies it only to the header text.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/105.ttf");
		
		String pos=extras.getString("pos");
		
		title_txt.setTypeface(tf);
		
		// A missing key reads as 0. Any value that equals none of NORMAL, FAV and NEW falls
		// through to the top-list branch.
		messageType=extras.getInt("msg_type");
		
		id=extras.getString("id");
		String title=extras.getString("title");
		
		title_txt.setText(title);
		
		
		ImageView typeIcon=(ImageView) findViewById(R.id.imageView2);
		
		// NORMAL loads one category and hides the type icon. FAV and the top list show a heart or
		// a star icon instead, and NEW hides it.
		if(messageType==MessageType.NORMAL)
		{
			typeIcon.setVisibility(View.GONE);
			list=DatabaseManager2.getMessages(
        			con, id);
		}
		else if (messageType==MessageType.FAV)
		{
			list=DatabaseManager2.getFavMessages(
        			con, id);	
			typeIcon.setImageResource(R.drawable.ic_action_org_heart);
		}
		else if (messageType==MessageType.NEW)
		{
			// The new-message query takes no category id, so the header shows the category of the
			// first message instead. With an empty list, get(0) throws, the exception is caught,
			// and the extras title stays in place.
			list=DatabaseManager2.getNewMessages(
        			con);	

			try
			{	
			title_txt.setText(list.get(0).cat_title);
			}catch(Exception ex){ex.printStackTrace();}
			typeIcon.setVisibility(View.GONE);
			
		}
		else
		{
			 SharedPreferences sharedPref = 
                     PreferenceManager.getDefaultSharedPreferences(con);
			 typeIcon.setImageResource(R.drawable.ic_action_star_org_10);
			 
			 String ids="18128,18144,18126,18106,18129,18121,18120,18069,18080,18143,18105,18122,17969,18142,18107,18119,17769,18079,18104,18130,17811,17810,17944,17809,18103,17954,18068,17957,18097,18113,18108,18117,18064,16772,17767,18112,17959,18052,18141,17961,18139,18061,17808,18114,17824,18077,18095,17717,17825,17363,18094,17964,17806,17950,18053,18067,17967,18076,18078,18115,18081,18063,18071,18062,18109,18111,18073,17953,18065,18099,18092,18060,18101,18131,17955,18082,17956,18140,17718,18093,17714,18098,18116,18072,18145,18096,18058,18066,17803,18087,17801,10368,18054,18074,17650,18070,16642,16770,18059,18055";
			 
			 // A saved top10 preference replaces the built-in comma-separated id string. The
			 // chosen string is passed to getTopMessages unchanged.
			 String top10=sharedPref.getString("top10", ids);
			 
			 list=DatabaseManager2.getTopMessages(
	        			con, top10);	
			 
				try
				{	
				title_txt.setText(list.get(0).cat_title);
				}catch(Exception ex){ex.printStackTrace();}
				
				// Only the style previews built below read title after this point, so in this
				// branch the menu labels show this fixed text rather than the header.
				title="نوع الزخرفة";
		}
		
		count=list.size();
		
		// initUI needs list filled and count set. It ends on the last pager index, which the block
		// below may change.
		initUI();
		
		// For NORMAL, the message whose id equals the pos extra is opened. List index x maps to
		// pager index size-1-x, so with 5 messages x=1 opens index 3. When no id matches, or pos
		// is absent and equals never succeeds, the pager stays where initUI left it.
		if(messageType==MessageType.NORMAL)
		for(int x=0;x<list.size();x++)
		{
			if(list.get(x).id.equals(pos))
			{
				mViewPager.setCurrentItem((list.size()-1)-x);
				break;
			}
		}
		else
		{
			// FAV, NEW and the top list open the last pager index, which shows list entry 0.
			mViewPager.setCurrentItem(list.size()-1);
		}
		
		// Builds the 12 menu labels once, from title, for showMenu; the loop passes styles 1 to 12
		// into slots 0 to 11.
		for(int x=0;x<12;x++)
		{
			formats[x]=formatText(x+1,title);
		}
		
		// Runs last so that the bottom panel is laid out with its buttons before the hint scrolls
		// it.
		showTraining();
	}
	
	/**
	 * Moves the view its own width to the right over 500 ms, and fillAfter keeps it at the end
	 * position. Visibility becomes GONE at once rather than when the animation ends; slideToBottom
	 * waits for onAnimationEnd instead.
	 */
	public void slideToRight(final View view) {
			TranslateAnimation animate = new TranslateAnimation(0,
                view.getWidth(),
                0,
                0);
		animate.setDuration(500);
		animate.setFillAfter(true);
		view.startAnimation(animate);
		view.setVisibility(View.GONE);
	}
	
	/**
	 * Mirror of slideToRight: the negative width moves the view to the left by its full width.
	 */
	public void slideToLeft(final View view) {
		TranslateAnimation animate = new TranslateAnimation(0,
               -(view.getWidth()),
               0,
               0);
		animate.setDuration(500);
		animate.setFillAfter(true);
		view.startAnimation(animate);
		view.setVisibility(View.GONE);
	}

	 /**
	  * Plays the to_bottom animation and hides the view only in onAnimationEnd, so it stays
	  * visible while it moves. clearAnimation then detaches the finished animation from the view.
	  */
	 public  void slideToBottom(final View view){	
			 Animation slideUpIn = AnimationUtils.loadAnimation(this, R.anim.to_bottom);
		        slideUpIn.setAnimationListener(new Animation.AnimationListener() {

		            @Override
		            public void onAnimationStart(Animation animation) {

		            }

		            @Override
		            public void onAnimationRepeat(Animation animation) {

		            }

		            @Override
		            public void onAnimationEnd(Animation animation) {	
		            	view.setVisibility(View.GONE);
		            	view.clearAnimation();
		            }
		        });
		        view.startAnimation(slideUpIn);
		 
}	
	
	/**
	 * Sends the visible page's text through ACTION_SEND as plain text. With whats true, setPackage
	 * limits the targets to that one package. getMessageText can throw before the intent is
	 * started, so both callers wrap this in a try. The share is tracked after startActivity
	 * returns.
	 */
	public void shareMessage(boolean whats)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getMessageText());
		
		if(whats)
			intent.setPackage("com.whatsapp");
		
		// The chooser title is shown above the list of matching apps; the transition that follows
		// animates the switch to the chosen app.
		startActivity(Intent.createChooser(intent,"شارك الرسالة"));
	    overridePendingTransition(R.anim.slide_in_left, R.anim.fadeout);	    
	    sendEasyTracker();


	}
	
	/**
	 * Called only after a share or send has been started, so each tracked event stands for one
	 * started share.
	 */
	private void sendEasyTracker()
	{
		try
		{
		 
		    EasyTracker easyTracker = EasyTracker.getInstance(con);
		    // The event has category "Share", action "<category id>: <header text>", and as label
		    // the id of the shared message, the pager's entry in the adapter's reversed list. Any
		    // failure is ignored so that tracking never blocks sharing.
		    easyTracker.send(MapBuilder
		        .createEvent("Share",     // Event category (required)
		                     id+": "+title_txt.getText().toString(),  	// Event action (required)
		                     adapter.list.get(mViewPager.getCurrentItem()).id,          // Event label
		                     null)            // Event value
		        .build()
		    );
		    
		}
		catch(Exception ex)
		{
			
		}
	}
	
	/**
	 * Opens the messaging app with the page text as sms_body. getMessageText runs before the try,
	 * so its failure reaches the caller. Only startActivity and what follows are guarded: when no
	 * app handles the intent, the toast is shown and nothing is tracked.
	 */
	public void sendMessage()
	{
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setType("vnd.android-dir/mms-sms");
	    intent.putExtra("sms_body", getMessageText());	    
	    try
	    {	 	    
	    startActivity(intent);
	    overridePendingTransition(R.anim.slide_in_left, R.anim.fadeout);
	    sendEasyTracker();
	    }
	    catch(Exception ex)
	    {
	    	Toast.makeText(con, "لا يوجد تطبيق للرسائل", Toast.LENGTH_SHORT).show();
	    }
	}
	
	/**
	 * Finds the visible page by its tag, which must equal the pager index as an Integer, then
	 * finds its text1 child. If no page carries that tag, findViewWithTag returns null and the
	 * chained call throws NullPointerException. The text returned is what is displayed, including
	 * any style that formatText(int) has applied.
	 */
	private String getMessageText()
	{		
		TextMessage textView =(TextMessage) mViewPager
    			.findViewWithTag(mViewPager.getCurrentItem())
    			.findViewById(R.id.text1);	
		
		return textView.getText()
    			.toString();
	}
	
	@TargetApi(11)
	public void copyMessage()
	{
		try
		{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    android.content.ClipboardManager clipboard = 
		    		(android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
		    android.content.ClipData clip = 
		        android.content.ClipData.newPlainText("label", getMessageText());
		    clipboard.setPrimaryClip(clip);
		} else {
		    @SuppressWarnings("deprecation")
			android.text.ClipboardManager clipboard = 
		    		(android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
		    clipboard.setText(getMessageText());
		}
		
		Toast.makeText(this,
				"تم النسخ بنجاح", Toast.LENGTH_SHORT).show();
		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * Makes the view visible when the to_top animation starts, so it does not appear before it
	 * moves in, and clears the animation at the end. The settings button uses it to show the panel
	 * that slideToBottom hides.
	 */
	public void slideToTop(final View view){	 
	 
		 Animation slideUpIn = AnimationUtils.loadAnimation(this, R.anim.to_top);
	        slideUpIn.setAnimationListener(new Animation.AnimationListener() {

	            @Override
	            public void onAnimationStart(Animation animation) {
	            	view.setVisibility(View.VISIBLE);
	            }

	            @Override
	            public void onAnimationRepeat(Animation animation) {

	            }

	            @Override
	            public void onAnimationEnd(Animation animation) {	            	
            		view.clearAnimation();
	            }
	        });
	        view.startAnimation(slideUpIn);
}
	
	/**
	 * commit writes synchronously, so the next getStyle call, on the next tap, already sees the
	 * new value.
	 */
	private void setStyle(int style)
	{
    	 SharedPreferences sharedPref = 
            PreferenceManager.getDefaultSharedPreferences(con);
    	 
    	 SharedPreferences.Editor editor = sharedPref.edit();
    	 editor.putInt("style",style);
    	 editor.commit();
		
	}
	
	private void setBookmark()
	{

    	 SharedPreferences sharedPref = 
            PreferenceManager.getDefaultSharedPreferences(con);
    	 
    	 SharedPreferences.Editor editor = sharedPref.edit();
    	 
    	 int cat=Integer.parseInt(list.get(mViewPager.getCurrentItem()).cat_id);
    	 int id=mViewPager.getCurrentItem();
    	 
    	 editor.putInt("bm_cat", cat);
    	 editor.putInt("bm_id",id);
    	 editor.putString("bm_title",title_txt.getText().toString());
    	 editor.commit();
    	 
    	 Toast.makeText(this, "تم إضافة علامة مواصلة القراءة", Toast.LENGTH_SHORT).show();
		
	}
	
	private int goToBookmark()
	{
		
    	 SharedPreferences sharedPref = 
                PreferenceManager.getDefaultSharedPreferences(con);
    	 
    	 id=Integer.toString(sharedPref.getInt("bm_cat",Integer.parseInt(id)));
       	 int bookmark_id=sharedPref.getInt("bm_id", 0);
       	 String bookmark_title=sharedPref.getString("bm_title","");
       	 
       	 title_txt.setText(bookmark_title);
    
    	return bookmark_id;

	}
	
	/**
	 * Returns 1 when no style has been saved yet, so the first launch uses bor2 with the sun icon.
	 */
	private int getStyle()
	{
    	 SharedPreferences sharedPref = 
                PreferenceManager.getDefaultSharedPreferences(con);
    	 
    	 int style =sharedPref.getInt("style", 1);
    	 
    	 return style;
    
	}
	
	private int getAdType()
	{
    	 SharedPreferences sharedPref = 
                PreferenceManager.getDefaultSharedPreferences(con);
    	 
    	 int ad_type =sharedPref.getInt("ad_type", 1);
    	 
    	 return ad_type;
    
	}
	
	/**
	 * Wires every toolbar button. Each listener reads the pager's current index at tap time rather
	 * than capturing it. It must run after the adapter is set and the indicator is attached,
	 * because it queries mViewPager.getAdapter() and registers on titleIndicator.
	 */
	private void setEvents()
	{		
		// final so that the anonymous listener can change this button's icon.
		final ImageButton btn_style=(ImageButton) findViewById(R.id.btn_style);

		btn_style.setOnClickListener(
        		new Button.OnClickListener(){

					@Override
					public void onClick(View v) {
						try{
						v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));
						// The stored value is the state before the tap. 1 switches to bor22, the
						// moon and style 2, and anything else switches back to bor2, the sun and
						// style 1.
						if(getStyle()==1)
						{
							mViewPager.setBackgroundResource(R.drawable.bor22);
							setStyle(2);
							btn_style.setImageResource(R.drawable.moon);
						}
						else 
						{
							mViewPager.setBackgroundResource(R.drawable.bor2);
							setStyle(1);
							btn_style.setImageResource(R.drawable.sun);
						}
						
						// Re-set the adapter so the pages pick up the new style
						int ci=mViewPager.getCurrentItem();
						// setAdapter resets the pager to index 0, so the index saved just above is
						// restored right after it.
						mViewPager.setAdapter(adapter);
						mViewPager.setCurrentItem(ci);
						}
						catch(Exception ex)
						{}
						
					}   			

        });
		
		ImageButton btn_zoom_in=(ImageButton) findViewById(R.id.btn_zoom_in);

    	btn_zoom_in.setOnClickListener(
        		new Button.OnClickListener()
        		{
					@Override
					public void onClick(View v) {
						try{
						// getTextSize is in pixels, so the size is written back with
						// COMPLEX_UNIT_PX, and each tap adds 2 px, for example 30 to 32. Only the
						// visible page changes, and the new size is also passed to setMessageSize.
						v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));

				        TextMessage wantedView =(TextMessage) 
				        		mViewPager.findViewWithTag(mViewPager.getCurrentItem())
				        		.findViewById(R.id.text1);	

				        float size=wantedView.getTextSize();
				        size+=2;
			            wantedView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
			            wantedView.setMessageSize(size);

					}
						catch(Exception ex)
						{}

				}
        });
    	
		ImageButton btn_zoom_out=(ImageButton) findViewById(R.id.btn_zoom_out);

    	btn_zoom_out.setOnClickListener(
        		new Button.OnClickListener()
        		{
					@Override
					public void onClick(View v) {
						try{
						// Same steps as zoom in with 2 px taken away per tap, for example 30 to
						// 28. If the page cannot be found by its tag, the lookup throws and the
						// empty catch drops the tap.
						v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));
						
						TextMessage wantedView =(TextMessage) mViewPager
				        		.findViewWithTag(mViewPager.getCurrentItem())
				        		.findViewById(R.id.text1);	
						
				        float size=wantedView.getTextSize();
				        size-=2;
			            wantedView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
			            wantedView.setMessageSize(size);
					
					}
						catch(Exception ex)
						{}
				}
        });

		final ImageButton add_btn=(ImageButton) findViewById(R.id.btn);

		add_btn.setOnClickListener(
        		new Button.OnClickListener(){

					@Override
					public void onClick(View v) {
						// The panel's visibility is the toggle state. GONE slides it in and shows
						// gear_blue, and any other state slides it out and shows gear.
						// slideToBottom sets GONE only when its animation ends, so the panel
						// counts as shown until then.
						v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));
						final HorizontalScrollView bp=
								(HorizontalScrollView)findViewById(R.id.buttom_panel);

						if(bp.getVisibility()==View.GONE)
						{
							slideToTop(bp);
							add_btn.setImageResource(R.drawable.gear_blue);

						}
						else 
						{
							slideToBottom(bp);
							add_btn.setImageResource(R.drawable.gear);
						}
					}   			

        });
		
		ImageButton btn_share=(ImageButton) findViewById(R.id.btn_share);
		
    	btn_share.setOnClickListener(
        		new Button.OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
						v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));
	    		        // false leaves the target app open to any that accepts plain text.
	    		        shareMessage(false);

					}
						catch(Exception ex)
						{
							
						}

				}
        });
    	
    	ImageButton btn_send=(ImageButton) findViewById(R.id.btn_send);

    	btn_send.setOnClickListener(
        		new Button.OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
						v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));
	    		        sendMessage();

					}
						catch(Exception ex)
						{}
				}
        });
		
		ImageButton btn_copy=(ImageButton) findViewById(R.id.btn_copy);

    	btn_copy.setOnClickListener(
        		new Button.OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
						v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));
	    		        copyMessage();

					}
						catch(Exception ex)
						{}
				}
        });
		
		ImageButton btn_format=(ImageButton) findViewById(R.id.btn_format);

    	btn_format.setOnClickListener(
        		new Button.OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
						v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));
	    		        showMenu();

					}
						catch(Exception ex)
						{}
				}
        });
    	
		ImageButton btn_whats=(ImageButton) findViewById(R.id.btn_whats);

    	btn_whats.setOnClickListener(
        		new Button.OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
						v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));
	    		        // true restricts the share to the one package set in shareMessage.
	    		        shareMessage(true);

					}
						catch(Exception ex)
						{}
				}
        });
    	
    	try
    	{
    		ImageButton btn_ran=(ImageButton) findViewById(R.id.btn_ran);
    		
    		// Checked once here; removeFromFav repeats the check after a reload, and the random
    		// handler itself does not check.
    		if(mViewPager.getAdapter().getCount()<3)
    			btn_ran.setVisibility(View.GONE);
    		
    		btn_ran.setOnClickListener(
            		new Button.OnClickListener(){
    					@Override
    					public void onClick(View v) {
    						try{
							v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));

    						// The second argument makes the pager scroll smoothly to the drawn
    						// index instead of jumping.
    						int p=getRandom();
    						mViewPager.setCurrentItem(p, true);
    						}catch(Exception ex){}
    					}
            });
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    	
    	
    	btn_fav=(ImageButton) findViewById(R.id.btn_fav);
    	
    	// In the favourites view every message starts as a favourite, so the filled heart is shown
    	// before any page change sets it per message.
    	if(messageType==MessageType.FAV)
    		btn_fav.setImageResource(R.drawable.ic_action_org_heart);
    	
    	btn_fav.setOnClickListener(
        		new Button.OnClickListener(){
					@Override
					public void onClick(View v) {

						// The click animation runs before the try, so it plays even when the
						// lookup below fails.
						v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));

						try
						{
					    Log.v("Mersal", "Fav Click");
					    // The message is taken from adapter.list at the pager index.
					    String msg_id=adapter.list.get(mViewPager.getCurrentItem()).id;
					    
					    Log.v("Mersal", msg_id);
					    // The first heart tap marks the user as trained, so showTraining no longer
					    // scrolls the panel on later starts. No other handler in this class sets
					    // the flag.
					    setTrained();
					    
					    // The in-memory isFav flag chooses the action, so it must stay in step
					    // with the database; addToFav and removeFromFav keep it so by updating
					    // both.
					    if(!adapter.list.get(mViewPager.getCurrentItem()).isFav)
					    	addToFav(msg_id);
					    else
					    	removeFromFav(msg_id);
						}
						catch(Exception ex)
						{ex.printStackTrace();}
					}
            });

    	
	
		// The listener goes on the indicator, not on the pager. TitlePageIndicator.setViewPager
		// makes itself the pager's listener and forwards page changes to the one set here.
		titleIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			 

			  @Override
			  public void onPageSelected(int position) {
				  try
				  {
				   // position equals the new pager index, so adapter.list is read at it directly.
				   CatModel cm=adapter.list.get(position);
			  	   Log.v("Mersal","MessageID: "+cm.id);
			  	   
			  	   ImageView img=(ImageView) findViewById(R.id.imageView1);
			  	   
			  	   
			  	   // In the top and new views, messages come from several categories, so the
			  	   // header follows the page. list is read at size-1-index because it runs
			  	   // opposite to the pager; for example, index 0 of 8 reads list entry 7.
			  	   if(messageType==MessageType.TOP||messageType==MessageType.NEW)
			  	   {
				   	title_txt.setText(
				   			list.get((list.size()-1)-mViewPager.getCurrentItem()).cat_title); 
			  	   }
			  	   
			  	   // isNew shows or hides imageView1. INVISIBLE keeps the image's space in the
			  	   // layout, so other views do not shift when it is hidden.
			  	   if(adapter.list.get(mViewPager.getCurrentItem()).isNew)
			  	   { 
			  		   img.setVisibility(View.VISIBLE);
 
			  	   }
				  else
			  		   img.setVisibility(View.INVISIBLE);
			  	   
				  if(adapter.list.get(mViewPager.getCurrentItem()).isFav)
				  {
					  btn_fav.setImageResource(R.drawable.ic_action_org_heart);
				  }
				  else
				  {
					  btn_fav.setImageResource(R.drawable.ic_action_heart);
				  }
						
				if(btn_loc!=null)
				{
					// The text is size/(size-position): with 10 messages, index 9 shows 10/1 and
					// index 0 shows 10/10. These match the page numbers that goTo accepts.
					btn_loc.setText(Integer.toString(list.size())+"/"+Integer.toString(list.size()-position));
				}
				  }catch(Exception ex)
				  {
					  ex.printStackTrace();
				  }
			  }

			  });

    	btn_loc=(Button) findViewById(R.id.btn_loc);
    	
    	btn_loc.setOnClickListener(
        		new Button.OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
	    		        // The click animation starts only if goTo returned without an exception;
	    		        // otherwise the catch shows the toast instead.
	    		        goTo();
						v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));
							}
							catch(Exception ex)
							{
								Toast.makeText(getApplicationContext(),
										"لا يوجد متصفح للإنترنت", Toast.LENGTH_LONG).show();

							}
					}
            });
    	
	}
	
	/**
	 * Asks for a page number in a numeric field and moves the pager when the positive button is
	 * tapped. The negative button only closes the dialog.
	 */
	private void goTo()
	{			
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("الإنتقال الى صفحة");
		alert.setMessage("إدخل رقم الصفحة المراد الانتقال إليها");
		alert.setIcon(R.drawable.ic_launcher);
		
		final EditText input = new EditText(this); 
		// The number input type brings up a numeric keyboard, but the text is still parsed below,
		// so any input that is not an integer is handled there.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setView(input);
		
		alert.setPositiveButton("إذهب", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		 String value = input.getText().toString();
		 try
		 {
		 // Empty or non-integer text makes parseInt throw, and the catch leaves the pager where it
		 // is. With 10 pages, 1 goes to index 9 and 10 goes to index 0, and any number above 10
		 // also goes to index 0.
		 int pos=Integer.parseInt(value);
		 
		 // Pages are shown in reverse order, so page N sits at index size-N
		 if(pos>list.size())
		   mViewPager.setCurrentItem(0);	 
		 else
		   mViewPager.setCurrentItem(
		    		(list.size()-pos));
		 }
		 catch(Exception ex)
		 {
			 
		 }
		 }
		});
		
		alert.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// canceled.
		}
		});
		
		alert.show(); 

	}
	
	/**
	 * Draws uniformly from 0 to count-1: min plus nextInt(max+1-min) with min 0 is nextInt(count).
	 * With 5 pages, nextInt(5) yields 0 to 4, and a draw equal to the current index, say 2, is
	 * discarded and drawn again.
	 */
	private int getRandom()
	{
		int max=(mViewPager.getAdapter().getCount()-1);
		int min=0;
		
		Random r = new Random();
		int randomIndex=min + r.nextInt((max + 1) - min);
		
		// This loop ends only when some other index exists. The random button is hidden when there
		// are fewer than three pages, at the start and when favourites are removed.
		while(randomIndex==mViewPager.getCurrentItem())
		{
			randomIndex=min + r.nextInt((max + 1) - min);
		}
		
		return randomIndex;
	}
	
	private String testFormat(String t)
	{
		return t.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u07a2\u07a2\u0640")
				.replace("\u0648", "\u06c5").replace("\u064a", "\u064a\u0640\u07a2\u07a2\u0640")
				.replace("\u062b", "\u062b\u0640\u07a2\u07a2\u0640").replace("\u062a", "\u062a\u0640\u07a2\u07a2\u0640")
				.replace("\u062e", "\u062e\u0640\u07a2\u07a2\u0640").replace("\u062c", "\u062c\u0640\u07a2\u07a2\u0640")
				.replace("\u062f", "\u0689").replace("\u0630", "\u068f").replace("\u0632", "\u0692\u064d")
				.replace("\u0633", "\u0633\u0640\u07a2\u07a2\u0640").replace("\u0634", "\u0634\u0640\u07a2\u07a2\u0640")
				.replace("\u0635", "\u0635\u0640\u07a2\u07a2\u0640").replace("\u063a", "\u063a\u0640\u07a2\u07a2\u0640")
				.replace("\u0643", "\u0643\u0640\u07a2\u07a2\u0640").replace("\u0641", "\u0641\u0640\u07a2\u07a2\u0640")
				.replace("\u0645", "\u0645\u0640\u07a2\u07a2\u0640").replace("\u0644", "\u0644\u0640\u07a2\u07a2\u0640")
				.replace("\u0646", "\u0646\u0640\u07a2\u07a2\u0640").replace("\u0647", "\u0647\u0640\u07a2\u07a2\u0640")
				.replace("\u062d", "\u062d\u0640\u07a2\u07a2\u0640").replace("\u0639", "\u0639\u0640\u07a2\u07a2\u0640")
				.replace("\u0642", "\u0642\u0640\u07a2\u07a2\u0640").replace("\u0637", "\u0637\u0640\u07a2\u07a2\u0640")
				.replace("\u0638", "\u0638\u0640\u07a2\u07a2\u0640").replace("a", "\u03bb").replace("b", "\u00df")
				.replace("c", "\u0218").replace("d", "\u0256").replace("e", "\u03b5").replace("f", "\u0283")
				.replace("g", "\u0122").replace("h", "\u0127").replace("i", "\u03af").replace("j", "\u0135")
				.replace("k", "\u03ba").replace("l", "\u03b9").replace("m", "\u0271").replace("n", "\u0274")
				.replace("o", "\u0398").replace("p", "p").replace("q", "\u01a3").replace("r", "\u0ab0")
				.replace("s", "\u0218").replace("t", "\u03c4").replace("u", "\u01b2").replace("v", "\u03bd")
				.replace("w", "\u03ce").replace("x", "\u03a7").replace("y", "\u03d3").replace("z", "z")
				.replace("A", "\u039b").replace("B", "\u03b2").replace("C", "\u03fe").replace("D", "\u0110")
				.replace("E", "\u03a3").replace("F", "\u1e1e").replace("G", "\u1e20").replace("H", "\u1e24")
				.replace("I", "\u1e2d").replace("J", "J").replace("K", "\u1e32").replace("L", "\u2c62")
				.replace("M", "\u1e42").replace("N", "\u1e46").replace("O", "\u1e52").replace("P", "\u2c63")
				.replace("Q", "Q").replace("R", "\u1e5c").replace("S", "\u1e68").replace("T", "\u1e6a")
				.replace("U", "\u1e76").replace("V", "\u1e7e").replace("W", "\u1e84").replace("X", "\u1e8c")
				.replace("Y", "\u1fe9").replace("Z", "\u1e92");
				
	}
	
	/**
	 * Returns text rewritten in style 1 to 11, and onCreate is its only caller, to build the menu
	 * labels. Style 12 returns the fixed label for removing styles, and any other number returns
	 * an empty string. Each style first runs literal replace calls on single characters, then
	 * replaceAll calls whose classes such as [aA] map both cases of an ASCII letter to one output.
	 */
	private String formatText(int format,String text)
	{

		String str="";
		switch(format)
		{
		case 1:
		// String.replace rewrites all matches in one pass without rescanning its own output, so a
		// rule whose output contains its input does not repeat. Every later rule, however, sees
		// the output of all earlier ones.
		str= text.replace("\u0627", "\u0623\u0651").replace("\u0628", "\u0628\u0650")
				.replace("\u062a", "\u062a\u0651").replace("\u062b", "\u062b\u0651")
				.replace("\u062c", "\u062c\u0650").replace("\u062d", "\u062d\u064c")
				.replace("\u062e", "\u062e\u064e").replace("\u062f", "\u062f\u0650").replace("\u0631", "\u0631")
				.replace("\u0632", "\u0632\u0651\u0650").replace("\u0633", "\u0651\u064e\u0633")
				.replace("\u0634", "\u0634\u064d").replace("\u0635", "\u0635\u064c").replace("\u0636", "\u0636")
				.replace("\u0637", "\u0637\u0651").replace("\u0638", "\u0638\u0651")
				.replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064c")
				.replace("\u0641", "\u0641\u0651\u0650").replace("\u0642", "\u0642\u0650")
				.replace("\u0643", "\u06ab").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u064e")
				.replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0650")
				.replace("\u0648", "\u0648\u0650").replace("\u064a", "\u064a\u0651\u0650")
				.replace("\u0630", "\u0630\u0651").replace("\u0629", "\u0629\u0651")
				.replaceAll("[aA]", "\u24d0").replaceAll("[bB]", "\u24d1").replaceAll("[cC]", "\u00a9")
				.replaceAll("[dD]", "\u24d3").replaceAll("[eE]", "\u24d4").replaceAll("[fF]", "\u24d5")
				.replaceAll("[gG]", "\u24d6").replaceAll("[hH]", "\u24d7").replaceAll("[iI]", "\u24d8")
				.replaceAll("[jJ]", "\u24d9").replaceAll("[kK]", "\u24da").replaceAll("[lL]", "\u24db")
				.replaceAll("[mM]", "\u24dc").replaceAll("[nN]", "\u24dd").replaceAll("[oO]", "\u24de")
				.replaceAll("[pP]", "\u24df").replaceAll("[qQ]", "\u24e0").replaceAll("[rR]", "\u24e1")
				.replaceAll("[sS]", "\u24e2").replaceAll("[tT]", "\u24e3").replaceAll("[uU]", "\u24e4")
				.replaceAll("[vV]", "\u24e5").replaceAll("[wW]", "\u24e6").replaceAll("[xX]", "\u24e7")
				.replaceAll("[yY]", "\u24e8").replaceAll("[zZ]", "\u24e9");
		break;
		
		case 2:
			// Because rules run in sequence, an output can be rewritten again. In this style, b
			// becomes p and the later [pP] rule turns it into d. n becomes U and the later [uU]
			// rule turns it back into n.
			str= text.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u263b\u0640")
					.replace("\u062a", "\u062a\u0640\u263b\u0640").replace("\u062b", "\u062b\u0640\u263b\u0640")
					.replace("\u062c", "\u062c\u0640\u263b\u0640").replace("\u062d", "\u062d\u0640\u263b\u0640")
					.replace("\u062e", "\u062e\u0640\u263b\u0640").replace("\u062f", "\u062f")
					.replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d\u0650")
					.replace("\u0633", "\u0633\u0640\u263b\u0640").replace("\u0634", "\u0634\u0640\u263b\u0640")
					.replace("\u0635", "\u0635\u0640\u263b\u0640").replace("\u0636", "\u0636")
					.replace("\u0637", "\u0637\u0640\u263b\u0640").replace("\u0638", "\u0638\u0640\u263b\u0640")
					.replace("\u0639", "\u0639\u0640\u263b\u0640").replace("\u063a", "\u063a\u0640\u263b\u0640")
					.replace("\u0641", "\u0641\u0640\u263b\u0640").replace("\u0642", "\u0642\u0640\u263b\u0640")
					.replace("\u0643", "\u0643\u0640\u263b\u0640").replace("\u0644", "\u0644\u0640\u263b\u0640")
					.replace("\u0645", "\u0645\u0640\u263b\u0640").replace("\u0646", "\u0646\u0640\u263b\u0640")
					.replace("\u0647", "\u0647\u0640\u263b\u0640").replace("\u0648", "\u06c5")
					.replace("\u064a", "\u064a\u0640\u263b\u0640").replace("\u0630", "\u0630\u0651")
					.replace("\u0629", "\u0629\u0651").replaceAll("[aA]", "\u0250").replaceAll("[bB]", "p")
					.replaceAll("[cC]", "\u0254").replaceAll("[dD]", "P").replaceAll("[eE]", "e")
					.replaceAll("[fF]", "\u025f").replaceAll("[gG]", "g").replaceAll("[hH]", "\u0265")
					.replaceAll("[iI]", "!").replaceAll("[jJ]", "\u027e").replaceAll("[kK]", "\u029e")
					.replaceAll("[lL]", "\u05df").replaceAll("[mM]", "\u026f").replaceAll("[nN]", "U")
					.replaceAll("[oO]", "o").replaceAll("[pP]", "d").replaceAll("[qQ]", "q")
					.replaceAll("[rR]", "\u0279").replaceAll("[sS]", "s").replaceAll("[tT]", "\u0287")
					.replaceAll("[uU]", "n").replaceAll("[vV]", "\u028c").replaceAll("[wW]", "\u028d")
					.replaceAll("[xX]", "X").replaceAll("[yY]", "\u028e").replaceAll("[zZ]", "z");
			break;
			
		case 3:
			str= text.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u07a2\u07a2\u0640")
					.replace("\u062a", "\u062a\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062b", "\u062b\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062c", "\u062c\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062d", "\u062d\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062e", "\u062e\u0640\u07a2\u07a2\u0640").replace("\u062f", "\u0689")
					.replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d")
					.replace("\u0633", "\u0633\u0640\u07a2\u07a2\u0640")
					.replace("\u0634", "\u0634\u0640\u07a2\u07a2\u0640\u0640\u0640")
					.replace("\u0635", "\u0635\u0640\u07a2\u07a2\u0640").replace("\u0636", "\u0636")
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
					.replace("\u0647", "\u0647\u0640\u07a2\u07a2\u0640").replace("\u0648", "\u06c5")
					.replace("\u064a", "\u064a\u0640\u07a2\u07a2\u0640").replace("\u0630", "\u068f")
					.replace("\u0629", "\u0629\u0651").replaceAll("[aA]", "\u0251\u0308\u0308")
					.replaceAll("[bB]", "\u0432\u0308\u0308").replaceAll("[cC]", "c\u0308\u0308")
					.replaceAll("[dD]", "d\u0308\u0308").replaceAll("[eE]", "e").replaceAll("[fF]", "f")
					.replaceAll("[gG]", "G\u0308\u0308").replaceAll("[hH]", "\u043d\u0308\u0308")
					.replaceAll("[iI]", "\u0131\u0308\u0308").replaceAll("[jJ]", "j")
					.replaceAll("[kK]", "\u043a\u0308\u0308").replaceAll("[lL]", "l\u0308\u0308")
					.replaceAll("[mM]", "\u043c\u0308\u0308").replaceAll("[nN]", "\u0438\u0308\u0308")
					.replaceAll("[oO]", "\u03c3\u0308\u0308").replaceAll("[pP]", "\u03c1\u0308\u0308")
					.replaceAll("[qQ]", "Q\u0308\u0308").replaceAll("[rR]", "\u044f\u0308\u0308")
					.replaceAll("[sS]", "s").replaceAll("[tT]", "\u0442\u0308\u0308")
					.replaceAll("[uU]", "\u03c5\u0308\u0308").replaceAll("[vV]", "\u03bd\u0308\u0308")
					.replaceAll("[wW]", "\u03c9\u0308\u0308").replaceAll("[xX]", "x")
					.replaceAll("[yY]", "\u0447\u0308\u0308").replaceAll("[zZ]", "z\u0308\u0308");
			break;
			
		case 4:
			// replaceAll reads its replacement as a pattern replacement, so a new output
			// containing a dollar sign or a backslash would need escaping. None of the outputs in
			// these chains contain either.
			str=text.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640,\u0640")
							.replace("\u062a", "\u062a\u0640,\u0640").replace("\u062b", "\u062b\u0640,\u0640")
							.replace("\u062c", "\u062c\u0640,\u0640").replace("\u062d", "\u062d\u0640,\u0640")
							.replace("\u062e", "\u062e\u0640,\u0640").replace("\u062f", "\u0689")
							.replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d")
							.replace("\u0633", "\u0633\u0640,\u0640").replace("\u0634", "\u0634\u0640,\u0640")
							.replace("\u0635", "\u0635\u0640,\u0640").replace("\u0636", "\u0636")
							.replace("\u0637", "\u0637\u0640,\u0640").replace("\u0638", "\u0638\u0640,\u0640")
							.replace("\u0639", "\u0639\u0640,\u0640").replace("\u063a", "\u063a\u0640,\u0640")
							.replace("\u0641", "\u0641\u0640,\u0640").replace("\u0642", "\u0642\u0640,\u0640")
							.replace("\u0643", "\u0643\u0640,\u0640").replace("\u0644", "\u0644\u0640,\u0640")
							.replace("\u0645", "\u0645\u0640,\u0640").replace("\u0646", "\u0646\u0640,\u0640")
							.replace("\u0647", "\u0647\u0640,\u0640").replace("\u0648", "\u06c5")
							.replace("\u064a", "\u064a\u0640,\u0640").replace("\u0630", "\u068f")
							.replace("\u0629", "\u0629\u0651").replaceAll("[aA]", "\uff91").replaceAll("[bB]", "\u4e43")
							.replaceAll("[cC]", "c").replaceAll("[dD]", "d").replaceAll("[eE]", "\u4e47")
							.replaceAll("[fF]", "\uff77").replaceAll("[gG]", "g").replaceAll("[hH]", "\u3093")
							.replaceAll("[iI]", "\uff89").replaceAll("[jJ]", "\uff8c").replaceAll("[kK]", "\u30ba")
							.replaceAll("[lL]", "\uff9a").replaceAll("[mM]", "M").replaceAll("[nN]", "\u5200")
							.replaceAll("[oO]", "o").replaceAll("[pP]", "\uff71").replaceAll("[qQ]", "q")
							.replaceAll("[rR]", "\u5c3a").replaceAll("[sS]", "\u4e02").replaceAll("[tT]", "\uff72")
							.replaceAll("[uU]", "u").replaceAll("[vV]", "\u221a").replaceAll("[wW]", "w")
							.replaceAll("[xX]", "\uff92").replaceAll("[yY]", "\uff98").replaceAll("[zZ]", "\u4e59");
			break;
		
		case 5:
			str=text.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0652")
							.replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u0652")
							.replace("\u062c", "\u062c\u064d").replace("\u062d", "\u062d\u064d")
							.replace("\u062e", "\u062e\u0640").replace("\u062f", "\u062f\u0650").replace("\u0631", "\u0631")
							.replace("\u0632", "\u0692\u064d").replace("\u0633", "\u0633").replace("\u0634", "\u0634\u064f")
							.replace("\u0635", "\u0635\u064d").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u064f")
							.replace("\u0638", "\u0638\u064b").replace("\u0639", "\u0639").replace("\u063a", "\u063a")
							.replace("\u0641", "\u0641\u064e").replace("\u0642", "\u0642").replace("\u0643", "\u06af")
							.replace("\u0644", "\u0644\u064f").replace("\u0645", "\u0645").replace("\u0646", "\u0646\u0652")
							.replace("\u0647", "\u06c1").replace("\u0648", "\u06c6").replace("\u064a", "\u064a\u064e")
							.replace("\u0630", "\u068f").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf")
							.replaceAll("[aA]", "\u039b").replaceAll("[bB]", "B").replaceAll("[cC]", "\u1103")
							.replaceAll("[dD]", "D").replaceAll("[eE]", "\u03a3").replaceAll("[fF]", "F")
							.replaceAll("[gG]", "G").replaceAll("[hH]", "\u0389").replaceAll("[iI]", "I")
							.replaceAll("[jJ]", "J").replaceAll("[kK]", "K").replaceAll("[lL]", "\u1102")
							.replaceAll("[mM]", "M").replaceAll("[nN]", "\u041f").replaceAll("[oO]", "\u04e8")
							.replaceAll("[pP]", "P").replaceAll("[qQ]", "Q").replaceAll("[rR]", "\u042f")
							.replaceAll("[sS]", "S").replaceAll("[tT]", "T").replaceAll("[uU]", "\u0426")
							.replaceAll("[vV]", "V").replaceAll("[wW]", "\u0429").replaceAll("[xX]", "X")
							.replaceAll("[yY]", "Y").replaceAll("[zZ]", "Z");
			break;
			
		case 6:
			str=text.replace("\u0627", "\u0622").replace("\u0628", "\u067b").replace("\u062a", "\u067a")
							.replace("\u062b", "\u067d").replace("\u062c", "\u0684").replace("\u062d", "\ufb78")
							.replace("\u062e", "\u0681").replace("\u062f", "\u068a").replace("\u0631", "\u0631")
							.replace("\u0632", "\ufeb0").replace("\u0633", "\u069b").replace("\u0634", "\u0634\u064f")
							.replace("\u0635", "\u0635\u064b").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u064f")
							.replace("\u0638", "\u0638\u064b").replace("\u0639", "\u0639\u064c")
							.replace("\u063a", "\u063a\u064d").replace("\u0641", "\u0641\u064f")
							.replace("\u0642", "\u0642\u064c").replace("\u0643", "\u06aa").replace("\u0644", "\u0644\u064f")
							.replace("\u0645", "\u0645\u0652").replace("\u0646", "\u0646\u0652").replace("\u0647", "\u06c1")
							.replace("\u0648", "\u0648\u064f").replace("\u064a", "\u064a\u064f").replace("\u0630", "\u068f")
							.replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf")
							.replaceAll("[aA]", "\u0251\u0360").replaceAll("[bB]", "\u0432\u0360")
							.replaceAll("[cC]", "c\u0360").replaceAll("[dD]", "d\u0360").replaceAll("[eE]", "e")
							.replaceAll("[fF]", "f").replaceAll("[gG]", "G\u0360").replaceAll("[hH]", "\u043d\u0360")
							.replaceAll("[iI]", "\u0131\u0360").replaceAll("[jJ]", "J\u0323\u0323\u0323\u0323\u0325")
							.replaceAll("[kK]", "\u043a\u0360").replaceAll("[lL]", "l\u0360")
							.replaceAll("[mM]", "\u043c\u0360").replaceAll("[nN]", "\u0438\u0360")
							.replaceAll("[oO]", "\u03c3\u0360").replaceAll("[pP]", "\u03c1\u0360")
							.replaceAll("[qQ]", "Q\u0360").replaceAll("[rR]", "\u044f\u0360").replaceAll("[sS]", "s")
							.replaceAll("[tT]", "T").replaceAll("[uU]", "u").replaceAll("[vV]", "v").replaceAll("[wW]", "w")
							.replaceAll("[xX]", "X\u0323\u0323\u0323\u0323\u0325")
							.replaceAll("[yY]", "Y\u0323\u0323\u0323\u0323\u0325").replaceAll("[zZ]", "Z");
			break;
			
		case 7:
			str=text.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u064b")
							.replace("\u062a", "\u062a\u064c\u0640").replace("\u062b", "\u062b\u064b\u0640")
							.replace("\u062c", "\u062c\u0651\u0640").replace("\u062d", "\u062d\u064b")
							.replace("\u062e", "\u062e\u0650\u0640").replace("\u062f", "\u062f\u064d")
							.replace("\u0631", "\u0631").replace("\u0632", "\ufeb0").replace("\u0633", "\u0633\u0650\u0640")
							.replace("\u0634", "\u0634\u064f\u0640").replace("\u0635", "\u0635\u0651\u0640")
							.replace("\u0636", "\u0636\u064b\u0640").replace("\u0637", "\u0637\u0650")
							.replace("\u0638", "\u0638\u064f").replace("\u0639", "\u0639\u064c")
							.replace("\u063a", "\u063a\u064f").replace("\u0641", "\u0641\u064f\u0640")
							.replace("\u0642", "\u0642\u064f").replace("\u0643", "\u06a9\u0652")
							.replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u064b")
							.replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0651\u0640")
							.replace("\u0648", "\u0648\u064c").replace("\u064a", "\u064a").replace("\u0630", "\u0630\u0650")
							.replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf").replaceAll("[aA]", "\u03b1")
							.replaceAll("[bB]", "\u0432").replaceAll("[cC]", "\u00a2").replaceAll("[dD]", "\u2202")
							.replaceAll("[eE]", "\u0454").replaceAll("[fF]", "\u0192").replaceAll("[gG]", "g")
							.replaceAll("[hH]", "\u043d").replaceAll("[iI]", "\u03b9").replaceAll("[jJ]", "\u05e0")
							.replaceAll("[kK]", "\u043a").replaceAll("[lL]", "\u2113").replaceAll("[mM]", "\u043c")
							.replaceAll("[nN]", "\u03b7").replaceAll("[oO]", "\u03c3").replaceAll("[pP]", "\u03c1")
							.replaceAll("[qQ]", "q").replaceAll("[rR]", "\u044f").replaceAll("[sS]", "\u0455")
							.replaceAll("[tT]", "\u0442").replaceAll("[uU]", "\u03c5").replaceAll("[vV]", "\u03bd")
							.replaceAll("[wW]", "\u03c9").replaceAll("[xX]", "\u03c7").replaceAll("[yY]", "\u0443")
							.replaceAll("[zZ]", "z");
			break;

			
		case 8:
			str=text.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0651\u0640")
							.replace("\u062a", "\u062a\u064f").replace("\u062b", "\u062b\u064b\u0640")
							.replace("\u062c", "\u062c\u064e \u0640").replace("\u062d", "\u062d\u064b \u0640")
							.replace("\u062e", "\u062e\u064c \u0640").replace("\u062f", "\u062f\u064f")
							.replace("\u0631", "\u0631").replace("\u0632", "\u0632\u064e")
							.replace("\u0633", "\u0633\u064b\u0633\u064b\u0640").replace("\u0634", "\u0634\u0651\u0640")
							.replace("\u0635", "\u0635\u0650\u0640").replace("\u0636", "\u0636\u064b\u0640")
							.replace("\u0637", "\u0637\u064c").replace("\u0638", "\u0638\u064c\u0640")
							.replace("\u0639", "\u0639\u064e \u0640").replace("\u063a", "\u063a\u0651 \u0640")
							.replace("\u0641", "\u0641\u064f").replace("\u0642", "\u0642\u064e").replace("\u0643", "\u0643")
							.replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u0650")
							.replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0650")
							.replace("\u0648", "\u0648\u0650").replace("\u064a", "\u064a\u0651")
							.replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf")
							.replaceAll("[aA]", "\u03bb").replaceAll("[bB]", "\u00df").replaceAll("[cC]", "\u00a2")
							.replaceAll("[dD]", "\u0256").replaceAll("[eE]", "\u03b5").replaceAll("[fF]", "\u0283")
							.replaceAll("[gG]", "\u0122").replaceAll("[hH]", "\u0127").replaceAll("[iI]", "\u03af")
							.replaceAll("[jJ]", "\u0135").replaceAll("[kK]", "\u03ba").replaceAll("[lL]", "\u03b9")
							.replaceAll("[mM]", "\u0271").replaceAll("[nN]", "\u0274").replaceAll("[oO]", "\u0398")
							.replaceAll("[pP]", "p").replaceAll("[qQ]", "q").replaceAll("[rR]", "\u0ab0")
							.replaceAll("[sS]", "\u0218").replaceAll("[tT]", "\u03c4").replaceAll("[uU]", "U")
							.replaceAll("[vV]", "\u03bd").replaceAll("[wW]", "\u03ce").replaceAll("[xX]", "\u03a7")
							.replaceAll("[yY]", "Y").replaceAll("[zZ]", "z");
			break;
			
		case 9:
			str=text.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0652")
							.replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u0652")
							.replace("\u062c", "\u062c\u064d").replace("\u062d", "\u062d\u064d")
							.replace("\u062e", "\u062e\u0640").replace("\u062f", "\u062f\u0650")
							.replace("\u0631", "\u0631\u064d").replace("\u0632", "\u0632\u064e").replace("\u0633", "\u0633")
							.replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u064d").replace("\u0636", "\u0636")
							.replace("\u0637", "\u0637\u064f").replace("\u0638", "\u0638\u064b")
							.replace("\u0639", "\u0639\u064d").replace("\u063a", "\u063a").replace("\u0641", "\u0641\u064e")
							.replace("\u0642", "\u0642").replace("\u0643", "\u06af").replace("\u0644", "\u0644\u064f")
							.replace("\u0645", "\u0645\u0650").replace("\u0646", "\u0646\u0652")
							.replace("\u0647", "\u0647\u0650").replace("\u0648", "\u06c6").replace("\u064a", "\u064a\u064e")
							.replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf")
							.replaceAll("[aA]", "\u00e0").replaceAll("[bB]", "\u0402").replaceAll("[cC]", "\u0107")
							.replaceAll("[dD]", "\u010f").replaceAll("[eE]", "\u00eb").replaceAll("[fF]", "\u222b")
							.replaceAll("[gG]", "\u011d").replaceAll("[hH]", "\u0127").replaceAll("[iI]", "\u012f")
							.replaceAll("[jJ]", "\u0408").replaceAll("[kK]", "\u049b").replaceAll("[lL]", "\u013f")
							.replaceAll("[mM]", "m").replaceAll("[nN]", "\u014b").replaceAll("[oO]", "\u00f0")
							.replaceAll("[pP]", "\u03c1").replaceAll("[qQ]", "\u0398").replaceAll("[rR]", "\u044f")
							.replaceAll("[sS]", "\u015b").replaceAll("[tT]", "\u0165").replaceAll("[uU]", "\u05e2")
							.replaceAll("[vV]", "V").replaceAll("[wW]", "\u1e81").replaceAll("[xX]", "\u05d0")
							.replaceAll("[yY]", "y").replaceAll("[zZ]", "\u017a");
			break;
			
		case 10:
			str=text.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u2665\u0640")
							.replace("\u062a", "\u062a\u0640\u2665\u0640").replace("\u062b", "\u062b\u0640\u2665\u0640")
							.replace("\u062c", "\u062c\u0640\u2665\u0640").replace("\u062d", "\u062d\u0640\u2665\u0640")
							.replace("\u062e", "\u062e\u0640\u2665\u0640").replace("\u062f", "\u062f\u064d")
							.replace("\u0631", "\u0631").replace("\u0632", "\u0632\u064d")
							.replace("\u0633", "\u0633\u0640\u2665\u0640").replace("\u0634", "\u0634\u0640\u2665\u0640")
							.replace("\u0635", "\u0635\u0640\u2665\u0640").replace("\u0636", "\u0636\u0640\u2665\u0640")
							.replace("\u0637", "\u0637\u0640\u2665\u0640").replace("\u0638", "\u0638\u0640\u2665\u0640")
							.replace("\u0639", "\u0639\u0640\u2665\u0640").replace("\u063a", "\u063a\u0640\u2665\u0640")
							.replace("\u0641", "\u0641\u0640\u2665\u0640").replace("\u0642", "\u0642\u0640\u2665\u0640")
							.replace("\u0643", "\u0643\u0640\u2665\u0640").replace("\u0644", "\u0644\u064e")
							.replace("\u0645", "\u0645\u0640\u2665\u0640").replace("\u0646", "\u0646\u0640\u2665\u0640")
							.replace("\u0647", "\u0647\u0651").replace("\u0648", "\u0648\u064c")
							.replace("\u064a", "\u064a\u0640\u2665\u0640").replace("\u0630", "\u0630\u0650")
							.replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf").replaceAll("[aA]", "\u00e0")
							.replaceAll("[bB]", "\u0402").replaceAll("[cC]", "\u0107").replaceAll("[dD]", "\u010f")
							.replaceAll("[eE]", "\u00eb").replaceAll("[fF]", "\u222b").replaceAll("[gG]", "\u011d")
							.replaceAll("[hH]", "\u0127").replaceAll("[iI]", "\u012f").replaceAll("[jJ]", "\u0408")
							.replaceAll("[kK]", "\u049b").replaceAll("[lL]", "\u013f").replaceAll("[mM]", "m")
							.replaceAll("[nN]", "\u014b").replaceAll("[oO]", "\u00f0").replaceAll("[pP]", "\u03c1")
							.replaceAll("[qQ]", "\u0398").replaceAll("[rR]", "\u044f").replaceAll("[sS]", "\u015b")
							.replaceAll("[tT]", "\u0165").replaceAll("[uU]", "\u05e2").replaceAll("[vV]", "V")
							.replaceAll("[wW]", "\u1e81").replaceAll("[xX]", "\u05d0").replaceAll("[yY]", "y")
							.replaceAll("[zZ]", "\u017a");
			break;
			
		case 11:
			str=text.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u064b")
							.replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u064b")
							.replace("\u062c", "\u062c\u0651").replace("\u062d", "\u062d\u064b")
							.replace("\u062e", "\u062e\u0650").replace("\u062f", "\u062f\u064d").replace("\u0631", "\u0631")
							.replace("\u0632", "\u0632\u064d").replace("\u0633", "\u0633\u0650")
							.replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u0651").replace("\u0636", "\u0636")
							.replace("\u0637", "\u0637\u0650").replace("\u0638", "\u0638\u064f")
							.replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064f")
							.replace("\u0641", "\u0641\u064f").replace("\u0642", "\u0642\u064f")
							.replace("\u0643", "\u06a9\u0652").replace("\u0644", "\u0644\u064e")
							.replace("\u0645", "\u0645\u064b").replace("\u0646", "\u0646\u0650")
							.replace("\u0647", "\u0647\u0651").replace("\u0648", "\u0648\u064c")
							.replace("\u064a", "\u064a\u064e").replace("\u0630", "\u0630\u0650")
							.replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf").replaceAll("[aA]", "\u0e2e")
							.replaceAll("[bB]", "\u044a ").replaceAll("[cC]", "\u0109").replaceAll("[dD]", "\u03b4")
							.replaceAll("[eE]", "\u0115").replaceAll("[fF]", "\u0192").replaceAll("[gG]", "\u0123")
							.replaceAll("[hH]", "\u0452").replaceAll("[iI]", "\u0e40").replaceAll("[jJ]", "\u0135")
							.replaceAll("[kK]", "\u049b").replaceAll("[lL]", "\u00a3").replaceAll("[mM]", "m")
							.replaceAll("[nN]", "\u0e2b").replaceAll("[oO]", "\u1ee1").replaceAll("[pP]", "\u05e7")
							.replaceAll("[qQ]", "\u0398").replaceAll("[rR]", "\u0453").replaceAll("[sS]", "\u015f")
							.replaceAll("[tT]", "\u03c4").replaceAll("[uU]", "\u0446").replaceAll("[vV]", "\u03c5")
							.replaceAll("[wW]", "\u03ce").replaceAll("[xX]", "\u03c7").replaceAll("[yY]", "\u03b3")
							.replaceAll("[zZ]", "\u017c");
			break;
					
		case 12:
			// Returns the fixed label regardless of text. It fills menu entry 11, which showMenu
			// maps to style 0.
			str="إلغاء الزخرفة";
			break;
		}
		// A number outside 1 to 12 matches no case and returns the empty string that str started
		// as.
		return str;
	}
	
    /**
     * Applies a style to the page on screen, always starting from the message's stored title in
     * adapter.list rather than from the displayed text, so choosing a second style replaces the
     * first instead of stacking on it. The menu label for style N comes from formatText(N, title),
     * so a preview matches this result only while both methods carry the same chain for N.
     * showMenu is its only caller.
     */
    private void formatText(int format)
    {

    	// The page is looked up before the switch, so a missing page throws before any text is
    	// built, and showMenu's catch drops the choice.
    	TextMessage textView =(TextMessage) mViewPager
    			.findViewWithTag(mViewPager.getCurrentItem())
    			.findViewById(R.id.text1);	
    	
    	String str="";
    	
    	// The stored title is the source for every style, so the result does not depend on what is
    	// displayed now.
    	String originalText=adapter.list.get(mViewPager.getCurrentItem()).title;
    		
    	switch(format)
    	{
    	case 1:
    		str= originalText.replace("\u0627", "\u0623\u0651").replace("\u0628", "\u0628\u0650")
					.replace("\u062a", "\u062a\u0651").replace("\u062b", "\u062b\u0651")
					.replace("\u062c", "\u062c\u0650").replace("\u062d", "\u062d\u064c")
					.replace("\u062e", "\u062e\u064e").replace("\u062f", "\u062f\u0650").replace("\u0631", "\u0631")
					.replace("\u0632", "\u0632\u0651\u0650").replace("\u0633", "\u0651\u064e\u0633")
					.replace("\u0634", "\u0634\u064d").replace("\u0635", "\u0635\u064c").replace("\u0636", "\u0636")
					.replace("\u0637", "\u0637\u0651").replace("\u0638", "\u0638\u0651")
					.replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064c")
					.replace("\u0641", "\u0641\u0651\u0650").replace("\u0642", "\u0642\u0650")
					.replace("\u0643", "\u06ab").replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u064e")
					.replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0650")
					.replace("\u0648", "\u0648\u0650").replace("\u064a", "\u064a\u0651\u0650")
					.replace("\u0630", "\u0630\u0651").replace("\u0629", "\u0629\u0651")
					.replaceAll("[aA]", "\u24d0").replaceAll("[bB]", "\u24d1").replaceAll("[cC]", "\u00a9")
					.replaceAll("[dD]", "\u24d3").replaceAll("[eE]", "\u24d4").replaceAll("[fF]", "\u24d5")
					.replaceAll("[gG]", "\u24d6").replaceAll("[hH]", "\u24d7").replaceAll("[iI]", "\u24d8")
					.replaceAll("[jJ]", "\u24d9").replaceAll("[kK]", "\u24da").replaceAll("[lL]", "\u24db")
					.replaceAll("[mM]", "\u24dc").replaceAll("[nN]", "\u24dd").replaceAll("[oO]", "\u24de")
					.replaceAll("[pP]", "\u24df").replaceAll("[qQ]", "\u24e0").replaceAll("[rR]", "\u24e1")
					.replaceAll("[sS]", "\u24e2").replaceAll("[tT]", "\u24e3").replaceAll("[uU]", "\u24e4")
					.replaceAll("[vV]", "\u24e5").replaceAll("[wW]", "\u24e6").replaceAll("[xX]", "\u24e7")
					.replaceAll("[yY]", "\u24e8").replaceAll("[zZ]", "\u24e9");
    		break;
    	
    	case 2:
			str= originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u263b\u0640")
					.replace("\u062a", "\u062a\u0640\u263b\u0640").replace("\u062b", "\u062b\u0640\u263b\u0640")
					.replace("\u062c", "\u062c\u0640\u263b\u0640").replace("\u062d", "\u062d\u0640\u263b\u0640")
					.replace("\u062e", "\u062e\u0640\u263b\u0640").replace("\u062f", "\u062f")
					.replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d\u0650")
					.replace("\u0633", "\u0633\u0640\u263b\u0640").replace("\u0634", "\u0634\u0640\u263b\u0640")
					.replace("\u0635", "\u0635\u0640\u263b\u0640").replace("\u0636", "\u0636")
					.replace("\u0637", "\u0637\u0640\u263b\u0640").replace("\u0638", "\u0638\u0640\u263b\u0640")
					.replace("\u0639", "\u0639\u0640\u263b\u0640").replace("\u063a", "\u063a\u0640\u263b\u0640")
					.replace("\u0641", "\u0641\u0640\u263b\u0640").replace("\u0642", "\u0642\u0640\u263b\u0640")
					.replace("\u0643", "\u0643\u0640\u263b\u0640").replace("\u0644", "\u0644\u0640\u263b\u0640")
					.replace("\u0645", "\u0645\u0640\u263b\u0640").replace("\u0646", "\u0646\u0640\u263b\u0640")
					.replace("\u0647", "\u0647\u0640\u263b\u0640").replace("\u0648", "\u06c5")
					.replace("\u064a", "\u064a\u0640\u263b\u0640").replace("\u0630", "\u0630\u0651")
					.replace("\u0629", "\u0629\u0651").replaceAll("[aA]", "\u0250").replaceAll("[bB]", "p")
					.replaceAll("[cC]", "\u0254").replaceAll("[dD]", "P").replaceAll("[eE]", "e")
					.replaceAll("[fF]", "\u025f").replaceAll("[gG]", "g").replaceAll("[hH]", "\u0265")
					.replaceAll("[iI]", "!").replaceAll("[jJ]", "\u027e").replaceAll("[kK]", "\u029e")
					.replaceAll("[lL]", "\u05df").replaceAll("[mM]", "\u026f").replaceAll("[nN]", "U")
					.replaceAll("[oO]", "o").replaceAll("[pP]", "d").replaceAll("[qQ]", "q")
					.replaceAll("[rR]", "\u0279").replaceAll("[sS]", "s").replaceAll("[tT]", "\u0287")
					.replaceAll("[uU]", "n").replaceAll("[vV]", "\u028c").replaceAll("[wW]", "\u028d")
					.replaceAll("[xX]", "X").replaceAll("[yY]", "\u028e").replaceAll("[zZ]", "z");
			break;
			
		case 3:
			str= originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u07a2\u07a2\u0640")
					.replace("\u062a", "\u062a\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062b", "\u062b\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062c", "\u062c\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062d", "\u062d\u0640\u07a2\u07a2\u0640\u0640")
					.replace("\u062e", "\u062e\u0640\u07a2\u07a2\u0640").replace("\u062f", "\u0689")
					.replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d")
					.replace("\u0633", "\u0633\u0640\u07a2\u07a2\u0640")
					.replace("\u0634", "\u0634\u0640\u07a2\u07a2\u0640\u0640\u0640")
					.replace("\u0635", "\u0635\u0640\u07a2\u07a2\u0640").replace("\u0636", "\u0636")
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
					.replace("\u0647", "\u0647\u0640\u07a2\u07a2\u0640").replace("\u0648", "\u06c5")
					.replace("\u064a", "\u064a\u0640\u07a2\u07a2\u0640").replace("\u0630", "\u068f")
					.replace("\u0629", "\u0629\u0651").replaceAll("[aA]", "\u0251\u0308\u0308")
					.replaceAll("[bB]", "\u0432\u0308\u0308").replaceAll("[cC]", "c\u0308\u0308")
					.replaceAll("[dD]", "d\u0308\u0308").replaceAll("[eE]", "e").replaceAll("[fF]", "f")
					.replaceAll("[gG]", "G\u0308\u0308").replaceAll("[hH]", "\u043d\u0308\u0308")
					.replaceAll("[iI]", "\u0131\u0308\u0308").replaceAll("[jJ]", "j")
					.replaceAll("[kK]", "\u043a\u0308\u0308").replaceAll("[lL]", "l\u0308\u0308")
					.replaceAll("[mM]", "\u043c\u0308\u0308").replaceAll("[nN]", "\u0438\u0308\u0308")
					.replaceAll("[oO]", "\u03c3\u0308\u0308").replaceAll("[pP]", "\u03c1\u0308\u0308")
					.replaceAll("[qQ]", "Q\u0308\u0308").replaceAll("[rR]", "\u044f\u0308\u0308")
					.replaceAll("[sS]", "s").replaceAll("[tT]", "\u0442\u0308\u0308")
					.replaceAll("[uU]", "\u03c5\u0308\u0308").replaceAll("[vV]", "\u03bd\u0308\u0308")
					.replaceAll("[wW]", "\u03c9\u0308\u0308").replaceAll("[xX]", "x")
					.replaceAll("[yY]", "\u0447\u0308\u0308").replaceAll("[zZ]", "z\u0308\u0308");
			break;
			
		case 4:
			str=originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640,\u0640")
							.replace("\u062a", "\u062a\u0640,\u0640").replace("\u062b", "\u062b\u0640,\u0640")
							.replace("\u062c", "\u062c\u0640,\u0640").replace("\u062d", "\u062d\u0640,\u0640")
							.replace("\u062e", "\u062e\u0640,\u0640").replace("\u062f", "\u0689")
							.replace("\u0631", "\u0631").replace("\u0632", "\u0692\u064d")
							.replace("\u0633", "\u0633\u0640,\u0640").replace("\u0634", "\u0634\u0640,\u0640")
							.replace("\u0635", "\u0635\u0640,\u0640").replace("\u0636", "\u0636")
							.replace("\u0637", "\u0637\u0640,\u0640").replace("\u0638", "\u0638\u0640,\u0640")
							.replace("\u0639", "\u0639\u0640,\u0640").replace("\u063a", "\u063a\u0640,\u0640")
							.replace("\u0641", "\u0641\u0640,\u0640").replace("\u0642", "\u0642\u0640,\u0640")
							.replace("\u0643", "\u0643\u0640,\u0640").replace("\u0644", "\u0644\u0640,\u0640")
							.replace("\u0645", "\u0645\u0640,\u0640").replace("\u0646", "\u0646\u0640,\u0640")
							.replace("\u0647", "\u0647\u0640,\u0640").replace("\u0648", "\u06c5")
							.replace("\u064a", "\u064a\u0640,\u0640").replace("\u0630", "\u068f")
							.replace("\u0629", "\u0629\u0651").replaceAll("[aA]", "\uff91").replaceAll("[bB]", "\u4e43")
							.replaceAll("[cC]", "c").replaceAll("[dD]", "d").replaceAll("[eE]", "\u4e47")
							.replaceAll("[fF]", "\uff77").replaceAll("[gG]", "g").replaceAll("[hH]", "\u3093")
							.replaceAll("[iI]", "\uff89").replaceAll("[jJ]", "\uff8c").replaceAll("[kK]", "\u30ba")
							.replaceAll("[lL]", "\uff9a").replaceAll("[mM]", "M").replaceAll("[nN]", "\u5200")
							.replaceAll("[oO]", "o").replaceAll("[pP]", "\uff71").replaceAll("[qQ]", "q")
							.replaceAll("[rR]", "\u5c3a").replaceAll("[sS]", "\u4e02").replaceAll("[tT]", "\uff72")
							.replaceAll("[uU]", "u").replaceAll("[vV]", "\u221a").replaceAll("[wW]", "w")
							.replaceAll("[xX]", "\uff92").replaceAll("[yY]", "\uff98").replaceAll("[zZ]", "\u4e59");
			break;
		
		case 5:
			str=originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0652")
							.replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u0652")
							.replace("\u062c", "\u062c\u064d").replace("\u062d", "\u062d\u064d")
							.replace("\u062e", "\u062e\u0640").replace("\u062f", "\u062f\u0650").replace("\u0631", "\u0631")
							.replace("\u0632", "\u0692\u064d").replace("\u0633", "\u0633").replace("\u0634", "\u0634\u064f")
							.replace("\u0635", "\u0635\u064d").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u064f")
							.replace("\u0638", "\u0638\u064b").replace("\u0639", "\u0639").replace("\u063a", "\u063a")
							.replace("\u0641", "\u0641\u064e").replace("\u0642", "\u0642").replace("\u0643", "\u06af")
							.replace("\u0644", "\u0644\u064f").replace("\u0645", "\u0645").replace("\u0646", "\u0646\u0652")
							.replace("\u0647", "\u06c1").replace("\u0648", "\u06c6").replace("\u064a", "\u064a\u064e")
							.replace("\u0630", "\u068f").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf")
							.replaceAll("[aA]", "\u039b").replaceAll("[bB]", "B").replaceAll("[cC]", "\u1103")
							.replaceAll("[dD]", "D").replaceAll("[eE]", "\u03a3").replaceAll("[fF]", "F")
							.replaceAll("[gG]", "G").replaceAll("[hH]", "\u0389").replaceAll("[iI]", "I")
							.replaceAll("[jJ]", "J").replaceAll("[kK]", "K").replaceAll("[lL]", "\u1102")
							.replaceAll("[mM]", "M").replaceAll("[nN]", "\u041f").replaceAll("[oO]", "\u04e8")
							.replaceAll("[pP]", "P").replaceAll("[qQ]", "Q").replaceAll("[rR]", "\u042f")
							.replaceAll("[sS]", "S").replaceAll("[tT]", "T").replaceAll("[uU]", "\u0426")
							.replaceAll("[vV]", "V").replaceAll("[wW]", "\u0429").replaceAll("[xX]", "X")
							.replaceAll("[yY]", "Y").replaceAll("[zZ]", "Z");
			break;
			
		case 6:
			str=originalText.replace("\u0627", "\u0622").replace("\u0628", "\u067b").replace("\u062a", "\u067a")
							.replace("\u062b", "\u067d").replace("\u062c", "\u0684").replace("\u062d", "\ufb78")
							.replace("\u062e", "\u0681").replace("\u062f", "\u068a").replace("\u0631", "\u0631")
							.replace("\u0632", "\ufeb0").replace("\u0633", "\u069b").replace("\u0634", "\u0634\u064f")
							.replace("\u0635", "\u0635\u064b").replace("\u0636", "\u0636").replace("\u0637", "\u0637\u064f")
							.replace("\u0638", "\u0638\u064b").replace("\u0639", "\u0639\u064c")
							.replace("\u063a", "\u063a\u064d").replace("\u0641", "\u0641\u064f")
							.replace("\u0642", "\u0642\u064c").replace("\u0643", "\u06aa").replace("\u0644", "\u0644\u064f")
							.replace("\u0645", "\u0645\u0652").replace("\u0646", "\u0646\u0652").replace("\u0647", "\u06c1")
							.replace("\u0648", "\u0648\u064f").replace("\u064a", "\u064a\u064f").replace("\u0630", "\u068f")
							.replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf")
							.replaceAll("[aA]", "\u0251\u0360").replaceAll("[bB]", "\u0432\u0360")
							.replaceAll("[cC]", "c\u0360").replaceAll("[dD]", "d\u0360").replaceAll("[eE]", "e")
							.replaceAll("[fF]", "f").replaceAll("[gG]", "G\u0360").replaceAll("[hH]", "\u043d\u0360")
							.replaceAll("[iI]", "\u0131\u0360").replaceAll("[jJ]", "J\u0323\u0323\u0323\u0323\u0325")
							.replaceAll("[kK]", "\u043a\u0360").replaceAll("[lL]", "l\u0360")
							.replaceAll("[mM]", "\u043c\u0360").replaceAll("[nN]", "\u0438\u0360")
							.replaceAll("[oO]", "\u03c3\u0360").replaceAll("[pP]", "\u03c1\u0360")
							.replaceAll("[qQ]", "Q\u0360").replaceAll("[rR]", "\u044f\u0360").replaceAll("[sS]", "s")
							.replaceAll("[tT]", "T").replaceAll("[uU]", "u").replaceAll("[vV]", "v").replaceAll("[wW]", "w")
							.replaceAll("[xX]", "X\u0323\u0323\u0323\u0323\u0325")
							.replaceAll("[yY]", "Y\u0323\u0323\u0323\u0323\u0325").replaceAll("[zZ]", "Z");
			break;
			
		case 7:
			str=originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u064b")
							.replace("\u062a", "\u062a\u064c\u0640").replace("\u062b", "\u062b\u064b\u0640")
							.replace("\u062c", "\u062c\u0651\u0640").replace("\u062d", "\u062d\u064b")
							.replace("\u062e", "\u062e\u0650\u0640").replace("\u062f", "\u062f\u064d")
							.replace("\u0631", "\u0631").replace("\u0632", "\ufeb0").replace("\u0633", "\u0633\u0650\u0640")
							.replace("\u0634", "\u0634\u064f\u0640").replace("\u0635", "\u0635\u0651\u0640")
							.replace("\u0636", "\u0636\u064b\u0640").replace("\u0637", "\u0637\u0650")
							.replace("\u0638", "\u0638\u064f").replace("\u0639", "\u0639\u064c")
							.replace("\u063a", "\u063a\u064f").replace("\u0641", "\u0641\u064f\u0640")
							.replace("\u0642", "\u0642\u064f").replace("\u0643", "\u06a9\u0652")
							.replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u064b")
							.replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0651\u0640")
							.replace("\u0648", "\u0648\u064c").replace("\u064a", "\u064a").replace("\u0630", "\u0630\u0650")
							.replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf").replaceAll("[aA]", "\u03b1")
							.replaceAll("[bB]", "\u0432").replaceAll("[cC]", "\u00a2").replaceAll("[dD]", "\u2202")
							.replaceAll("[eE]", "\u0454").replaceAll("[fF]", "\u0192").replaceAll("[gG]", "g")
							.replaceAll("[hH]", "\u043d").replaceAll("[iI]", "\u03b9").replaceAll("[jJ]", "\u05e0")
							.replaceAll("[kK]", "\u043a").replaceAll("[lL]", "\u2113").replaceAll("[mM]", "\u043c")
							.replaceAll("[nN]", "\u03b7").replaceAll("[oO]", "\u03c3").replaceAll("[pP]", "\u03c1")
							.replaceAll("[qQ]", "q").replaceAll("[rR]", "\u044f").replaceAll("[sS]", "\u0455")
							.replaceAll("[tT]", "\u0442").replaceAll("[uU]", "\u03c5").replaceAll("[vV]", "\u03bd")
							.replaceAll("[wW]", "\u03c9").replaceAll("[xX]", "\u03c7").replaceAll("[yY]", "\u0443")
							.replaceAll("[zZ]", "z");
			break;

			
		case 8:
			str=originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0651\u0640")
							.replace("\u062a", "\u062a\u064f").replace("\u062b", "\u062b\u064b\u0640")
							.replace("\u062c", "\u062c\u064e \u0640").replace("\u062d", "\u062d\u064b \u0640")
							.replace("\u062e", "\u062e\u064c \u0640").replace("\u062f", "\u062f\u064f")
							.replace("\u0631", "\u0631").replace("\u0632", "\u0632\u064e")
							.replace("\u0633", "\u0633\u064b\u0633\u064b\u0640").replace("\u0634", "\u0634\u0651\u0640")
							.replace("\u0635", "\u0635\u0650\u0640").replace("\u0636", "\u0636\u064b\u0640")
							.replace("\u0637", "\u0637\u064c").replace("\u0638", "\u0638\u064c\u0640")
							.replace("\u0639", "\u0639\u064e \u0640").replace("\u063a", "\u063a\u0651 \u0640")
							.replace("\u0641", "\u0641\u064f").replace("\u0642", "\u0642\u064e").replace("\u0643", "\u0643")
							.replace("\u0644", "\u0644\u064e").replace("\u0645", "\u0645\u0650")
							.replace("\u0646", "\u0646\u0650").replace("\u0647", "\u0647\u0650")
							.replace("\u0648", "\u0648\u0650").replace("\u064a", "\u064a\u0651")
							.replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf")
							.replaceAll("[aA]", "\u03bb").replaceAll("[bB]", "\u00df").replaceAll("[cC]", "\u00a2")
							.replaceAll("[dD]", "\u0256").replaceAll("[eE]", "\u03b5").replaceAll("[fF]", "\u0283")
							.replaceAll("[gG]", "\u0122").replaceAll("[hH]", "\u0127").replaceAll("[iI]", "\u03af")
							.replaceAll("[jJ]", "\u0135").replaceAll("[kK]", "\u03ba").replaceAll("[lL]", "\u03b9")
							.replaceAll("[mM]", "\u0271").replaceAll("[nN]", "\u0274").replaceAll("[oO]", "\u0398")
							.replaceAll("[pP]", "p").replaceAll("[qQ]", "q").replaceAll("[rR]", "\u0ab0")
							.replaceAll("[sS]", "\u0218").replaceAll("[tT]", "\u03c4").replaceAll("[uU]", "U")
							.replaceAll("[vV]", "\u03bd").replaceAll("[wW]", "\u03ce").replaceAll("[xX]", "\u03a7")
							.replaceAll("[yY]", "Y").replaceAll("[zZ]", "z");
			break;
			
		case 9:
			str=originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0652")
							.replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u0652")
							.replace("\u062c", "\u062c\u064d").replace("\u062d", "\u062d\u064d")
							.replace("\u062e", "\u062e\u0640").replace("\u062f", "\u062f\u0650")
							.replace("\u0631", "\u0631\u064d").replace("\u0632", "\u0632\u064e").replace("\u0633", "\u0633")
							.replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u064d").replace("\u0636", "\u0636")
							.replace("\u0637", "\u0637\u064f").replace("\u0638", "\u0638\u064b")
							.replace("\u0639", "\u0639\u064d").replace("\u063a", "\u063a").replace("\u0641", "\u0641\u064e")
							.replace("\u0642", "\u0642").replace("\u0643", "\u06af").replace("\u0644", "\u0644\u064f")
							.replace("\u0645", "\u0645\u0650").replace("\u0646", "\u0646\u0652")
							.replace("\u0647", "\u0647\u0650").replace("\u0648", "\u06c6").replace("\u064a", "\u064a\u064e")
							.replace("\u0630", "\u0630\u0650").replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf")
							.replaceAll("[aA]", "\u00e0").replaceAll("[bB]", "\u0402").replaceAll("[cC]", "\u0107")
							.replaceAll("[dD]", "\u010f").replaceAll("[eE]", "\u00eb").replaceAll("[fF]", "\u222b")
							.replaceAll("[gG]", "\u011d").replaceAll("[hH]", "\u0127").replaceAll("[iI]", "\u012f")
							.replaceAll("[jJ]", "\u0408").replaceAll("[kK]", "\u049b").replaceAll("[lL]", "\u013f")
							.replaceAll("[mM]", "m").replaceAll("[nN]", "\u014b").replaceAll("[oO]", "\u00f0")
							.replaceAll("[pP]", "\u03c1").replaceAll("[qQ]", "\u0398").replaceAll("[rR]", "\u044f")
							.replaceAll("[sS]", "\u015b").replaceAll("[tT]", "\u0165").replaceAll("[uU]", "\u05e2")
							.replaceAll("[vV]", "V").replaceAll("[wW]", "\u1e81").replaceAll("[xX]", "\u05d0")
							.replaceAll("[yY]", "y").replaceAll("[zZ]", "\u017a");
			break;
			
		case 10:
			str=originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u0640\u2665\u0640")
							.replace("\u062a", "\u062a\u0640\u2665\u0640").replace("\u062b", "\u062b\u0640\u2665\u0640")
							.replace("\u062c", "\u062c\u0640\u2665\u0640").replace("\u062d", "\u062d\u0640\u2665\u0640")
							.replace("\u062e", "\u062e\u0640\u2665\u0640").replace("\u062f", "\u062f\u064d")
							.replace("\u0631", "\u0631").replace("\u0632", "\u0632\u064d")
							.replace("\u0633", "\u0633\u0640\u2665\u0640").replace("\u0634", "\u0634\u0640\u2665\u0640")
							.replace("\u0635", "\u0635\u0640\u2665\u0640").replace("\u0636", "\u0636\u0640\u2665\u0640")
							.replace("\u0637", "\u0637\u0640\u2665\u0640").replace("\u0638", "\u0638\u0640\u2665\u0640")
							.replace("\u0639", "\u0639\u0640\u2665\u0640").replace("\u063a", "\u063a\u0640\u2665\u0640")
							.replace("\u0641", "\u0641\u0640\u2665\u0640").replace("\u0642", "\u0642\u0640\u2665\u0640")
							.replace("\u0643", "\u0643\u0640\u2665\u0640").replace("\u0644", "\u0644\u064e")
							.replace("\u0645", "\u0645\u0640\u2665\u0640").replace("\u0646", "\u0646\u0640\u2665\u0640")
							.replace("\u0647", "\u0647\u0651").replace("\u0648", "\u0648\u064c")
							.replace("\u064a", "\u064a\u0640\u2665\u0640").replace("\u0630", "\u0630\u0650")
							.replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf").replaceAll("[aA]", "\u00e0")
							.replaceAll("[bB]", "\u0402").replaceAll("[cC]", "\u0107").replaceAll("[dD]", "\u010f")
							.replaceAll("[eE]", "\u00eb").replaceAll("[fF]", "\u222b").replaceAll("[gG]", "\u011d")
							.replaceAll("[hH]", "\u0127").replaceAll("[iI]", "\u012f").replaceAll("[jJ]", "\u0408")
							.replaceAll("[kK]", "\u049b").replaceAll("[lL]", "\u013f").replaceAll("[mM]", "m")
							.replaceAll("[nN]", "\u014b").replaceAll("[oO]", "\u00f0").replaceAll("[pP]", "\u03c1")
							.replaceAll("[qQ]", "\u0398").replaceAll("[rR]", "\u044f").replaceAll("[sS]", "\u015b")
							.replaceAll("[tT]", "\u0165").replaceAll("[uU]", "\u05e2").replaceAll("[vV]", "V")
							.replaceAll("[wW]", "\u1e81").replaceAll("[xX]", "\u05d0").replaceAll("[yY]", "y")
							.replaceAll("[zZ]", "\u017a");
			break;
			
		case 11:
			str=originalText.replace("\u0627", "\u0622").replace("\u0628", "\u0628\u064b")
							.replace("\u062a", "\u062a\u064c").replace("\u062b", "\u062b\u064b")
							.replace("\u062c", "\u062c\u0651").replace("\u062d", "\u062d\u064b")
							.replace("\u062e", "\u062e\u0650").replace("\u062f", "\u062f\u064d").replace("\u0631", "\u0631")
							.replace("\u0632", "\u0632\u064d").replace("\u0633", "\u0633\u0650")
							.replace("\u0634", "\u0634\u064f").replace("\u0635", "\u0635\u0651").replace("\u0636", "\u0636")
							.replace("\u0637", "\u0637\u0650").replace("\u0638", "\u0638\u064f")
							.replace("\u0639", "\u0639\u064c").replace("\u063a", "\u063a\u064f")
							.replace("\u0641", "\u0641\u064f").replace("\u0642", "\u0642\u064f")
							.replace("\u0643", "\u06a9\u0652").replace("\u0644", "\u0644\u064e")
							.replace("\u0645", "\u0645\u064b").replace("\u0646", "\u0646\u0650")
							.replace("\u0647", "\u0647\u0651").replace("\u0648", "\u0648\u064c")
							.replace("\u064a", "\u064a\u064e").replace("\u0630", "\u0630\u0650")
							.replace("\u0629", "\u0629\u0651").replace("\u0649", "\ufbaf").replaceAll("[aA]", "\u0e2e")
							.replaceAll("[bB]", "\u044a ").replaceAll("[cC]", "\u0109").replaceAll("[dD]", "\u03b4")
							.replaceAll("[eE]", "\u0115").replaceAll("[fF]", "\u0192").replaceAll("[gG]", "\u0123")
							.replaceAll("[hH]", "\u0452").replaceAll("[iI]", "\u0e40").replaceAll("[jJ]", "\u0135")
							.replaceAll("[kK]", "\u049b").replaceAll("[lL]", "\u00a3").replaceAll("[mM]", "m")
							.replaceAll("[nN]", "\u0e2b").replaceAll("[oO]", "\u1ee1").replaceAll("[pP]", "\u05e7")
							.replaceAll("[qQ]", "\u0398").replaceAll("[rR]", "\u0453").replaceAll("[sS]", "\u015f")
							.replaceAll("[tT]", "\u03c4").replaceAll("[uU]", "\u0446").replaceAll("[vV]", "\u03c5")
							.replaceAll("[wW]", "\u03ce").replaceAll("[xX]", "\u03c7").replaceAll("[yY]", "\u03b3")
							.replaceAll("[zZ]", "\u017c");
			break;
				
			default:
				// Style 0, or any number without a case, restores the stored text and resets
				// formatIndex to 0.
				str=originalText;
				formatIndex=0;
				break;
    	}
    	
    	// Styled text is shown in Typeface.DEFAULT. For style 0 the typeface is left unchanged.
    	if(formatIndex!=0)
    		textView.setTypeface(Typeface.DEFAULT);

    	
    	// The styled text replaces the displayed text, so share, send and copy then read the
    	// styled version through getMessageText.
    	textView.setText(str);
    	    	
    }
    
    
    
    /**
     * Lists the preview labels built in onCreate. Entry k selects style k+1 and entry 11 restores
     * the stored text; for example, a tap on entry 0 applies style 1 and a tap on entry 10 applies
     * style 11.
     */
    private void showMenu()
    {
	    AlertDialog.Builder builder = new AlertDialog.Builder(con);
	    
    	builder.setTitle("قم بإختيار نوع الزخرفة");
    	builder.setItems(formats, new DialogInterface.OnClickListener() {

    		public void onClick(DialogInterface dialog, int which) {
    	           // The 'which' argument contains the index position
    	           // of the selected item; the last item removes the formatting
    			try
    			{
    				// which runs from 0 to 11 for the 12 labels. formatIndex is set before
    				// formatText reads it in its default branch and in its typeface check.
    				if(which==11)
    					formatIndex=0;
    				else
    					formatIndex=which+1;
    				
    				formatText(formatIndex);
    			}
    			catch(Exception ex)
    			{}
   	    }
    	});
    	
    	AlertDialog dialog=builder.create();
    	dialog.show();
    }
    
    @Override
    public void onDismissScreen(Ad ad) {
    }
    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
      // Only the error code name is logged; no new request is made here.
      Log.v("Mersal", errorCode.name());
    }
    @Override
    public void onLeaveApplication(Ad ad) {
    }
    @Override
    public void onPresentScreen(Ad ad) {
    }
        @Override
        public void onReceiveAd(Ad ad) {
          Log.v("Mersal", "Ad Started");
        }
        
        
    /**
     * Returns false until setTrained has run once. The flag lives in the default shared
     * preferences, so it survives restarts.
     */
    private boolean isTrained()
    {
   	 SharedPreferences sharedPref = 
                   PreferenceManager.getDefaultSharedPreferences(con);
   	 
   	 return sharedPref.getBoolean("trained",false);
    }
    
    /**
     * commit writes the flag at once, so a restart right after the first heart tap already skips
     * the hint.
     */
    private void setTrained()
    {
		 SharedPreferences sharedPref = 
     		    PreferenceManager.getDefaultSharedPreferences(con);
		 SharedPreferences.Editor edit = 
				 sharedPref.edit();
		 edit.putBoolean("trained",true);
		 edit.commit();
    }
    
    /**
     * Both delays count from the same moment. At 300 ms the panel jumps fully right, and at 2000
     * ms it scrolls smoothly back to 0, so the hint lasts about 1.7 s. Nothing runs once the
     * trained flag is set.
     */
    private void showTraining()
    {
        final HorizontalScrollView scroll =
        		(HorizontalScrollView)findViewById(R.id.buttom_panel);
        
        // Until the user has used the buttons, scroll the panel right and back to hint that it scrolls
        if(!isTrained())
        {
	        scroll.postDelayed( new Runnable() {

	                @Override
	                public void run() {
	                    scroll.fullScroll(View.FOCUS_RIGHT);

	                }
	            }, 300);
	        scroll.postDelayed( new Runnable() {

	                @Override
	                public void run() {
	                    scroll.smoothScrollTo(0, 0);

	                }
	            }, 2000);
        }
    }
 
}
