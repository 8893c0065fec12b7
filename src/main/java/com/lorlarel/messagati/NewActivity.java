/*
 * Shows a form for sending a new message: a spinner of category titles from DatabaseManager2, a
 * text field, send and back buttons, and a banner plus an interstitial ad. Send disables its
 * button and starts a ShareTask, whose background step calls submitShare to post the category
 * number and text as form fields. onPostExecute then re-enables the button and either shows a
 * notice or confirms and closes the screen. The con field, set in onCreate, is the context that
 * the preference reads in addAds, setStyle, getStyle and submitShare use, so they must run after
 * it is set.
 */
package com.lorlarel.messagati;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class NewActivity extends FragmentActivity implements AdListener {

	/**
	 * Read by submitShare on the background thread to get the chosen category position.
	 */
	Spinner spinner;
	/**
	 * Set to this in onCreate; it is the context for preference reads and toasts, so it is null
	 * until then.
	 */
	NewActivity con=null;
	String id="";
	int count=0;
	 @Override
	 	public void onStart() {
		   super.onStart();
		   // Analytics start failures are caught and ignored so they cannot break the lifecycle
		   // call; onStop does the same for the stop call.
		   try {
		   EasyTracker.getInstance(this).activityStart(this);
		   } catch(Exception ex) {
			   
		   }
		  }

		  @Override
		  public void onStop() {
		   super.onStop();
		   try {
			   
		   EasyTracker.getInstance(this).activityStop(this);
		   } catch(Exception ex) {
			   
		   }
		  }
	 
    public NewActivity() {
	}

 
 
	/**
	 * super.onBackPressed finishes the screen first; the interstitial is then shown if it was
	 * created, and the exit plays slide_out_left with no enter animation.
	 */
	public void onBackPressed() {
		 super.onBackPressed();
		 if(interstitialAd!=null) {
		 interstitialAd.show();
		 }
		 overridePendingTransition(0,R.anim.slide_out_left);
	
	    }
	
	 protected void onResume() {
		 super.onResume();

	    }
	 
	
	 /**
	  * Slides the view right by its own width over 500 ms; fillAfter keeps it at the end position,
	  * and it is marked GONE at once, as the animation starts.
	  */
	 public void slideToRight(final View view){
			TranslateAnimation animate = new TranslateAnimation(0,view.getWidth(),0,0);
		        animate.setDuration(500);
		        animate.setFillAfter(true);
		        view.startAnimation(animate);
		        view.setVisibility(View.GONE);
	}
	
	 /**
	  * Same as slideToRight but moves by minus the width, to the left.
	  */
	 public void slideToLeft(final View view){
		    TranslateAnimation animate = new TranslateAnimation(0,-view.getWidth(),0,0);
		        animate.setDuration(500);
		        animate.setFillAfter(true);
		        view.startAnimation(animate);
		        view.setVisibility(View.GONE);
			}
	 
	/**
	 * Plays the to_bottom animation and hides the view only when it ends; clearAnimation then
	 * drops the finished animation from the view.
	 */
	public void slideToBottom(final View view){
		Animation slideUpIn = AnimationUtils.loadAnimation(this,R.anim.to_bottom);
		 slideUpIn.setAnimationListener(new Animation.AnimationListener() {

			    @Override
			    public void onAnimationEnd(Animation animation) {
			        view.setVisibility(View.GONE);
			        view.clearAnimation();
			        
			    }

			    @Override
			    public void onAnimationRepeat(Animation animation) {

			    }

			    @Override
			    public void onAnimationStart(Animation animation) {

			    }
			});
		 view.startAnimation(slideUpIn);
	}

	
	
	
	/**
	 * Saves the style under the "style" key with a synchronous commit; getStyle reads it back with
	 * a default of 1.
	 */
	private void setStyle(int style){
		final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		final SharedPreferences.Editor edit=sharedPref.edit();
		edit.putInt("style", style);
		edit.commit();
	}
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_new);
		// Must come before addAds and the interstitial setup, which both read con.
		con=this;
	
		final EditText ed = (EditText) findViewById(R.id.editText1);
		spinner = (Spinner) findViewById(R.id.spinner1);
		// The spinner lists titles in the order getCats returns them, and submitShare sends the
		// selected position plus one, so that order decides the numbers posted.
		final List<CatModel> cats=DatabaseManager2.getCats(this);
		List<String> cats_titles=new ArrayList<String>();
		
		for(CatModel c:cats){
			cats_titles.add(c.title);
		}
		
		
		adapter = new ArrayAdapter(this,
		        android.R.layout.simple_spinner_item,cats_titles.toArray());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	    
	    addAds();
 
	    // If the InterstitialAd constructor throws, interstitialAd stays null, which onBackPressed
	    // checks before showing it.
	    try {
    	     interstitialAd = new InterstitialAd(this,con.getString(R.string.admob));
	    	// Create ad request.
	    	AdRequest adRequest = new AdRequest();
	    	// Begin loading your interstitial.
	    	adRequest.addTestDevice("50F2F92506A29FA4F84E0B4B47FD309B"); 
	    	// This activity receives the interstitial's events; onDismissScreen uses them to close
	    	// the screen.
	    	interstitialAd.setAdListener(this);
	    	interstitialAd.loadAd(adRequest);
	    }catch(Exception ex){
	        	   ex.printStackTrace();
	    }
	    
	    
    
	    
	    setEvents();
	    
	    
	    
	    
    }
	
	
	
	    InterstitialAd interstitialAd=null;
	    TextView title_txt=null;
	    AdView adView=null;
	    ArrayAdapter adapter;

    
    @Override
    public void onDestroy(){
    	// The banner is destroyed before super.onDestroy; it is null if onCreate did not reach
    	// addAds.
    	if (adView != null) {
    	   adView.destroy();
    	}
    	super.onDestroy();
    }
    
    /**
     * Builds a smart banner with the unit id from the "admob" preference, falling back to the
     * admob string resource, adds it to the adPanel LinearLayout, loads it and returns the unit id
     * it used.
     */
    private String addAds(){
    	
    	
    	final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
    	final String admob=sharedPref.getString("admob", getString(R.string.admob));
    	adView = new AdView(this, AdSize.SMART_BANNER, admob);
		LinearLayout layout = (LinearLayout)findViewById(R.id.adPanel);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest();
		
		// Each ";"-separated entry of test_units becomes a test device, so "a;b" adds two; a
		// string with no ";" is added as one entry.
		String test_units=getString(R.string.test_units);
		for(String test_unit:test_units.split(";"))
			adRequest.addTestDevice(test_unit);

		layout.addView(adView);
		adView.loadAd(adRequest);
		
		return admob;
    }
     
    private int getStyle(){
    	final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
    	int style = sharedPref.getInt("style", 1);
		return style;
    }
    
    
    
    private void setEvents(){
    
	    final Button btn_send = (Button) findViewById(R.id.button1);
	    btn_send.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				try {
					// Send stays disabled until onPostExecute re-enables it, so a second tap
					// cannot start another post while one is running.
					btn_send.setEnabled(false);
					ShareTask share=new ShareTask();
					share.execute(null, null, null);
				}catch(Exception ex){
					
				}
			}
	    	
	    });
	    
	    Button btn_back = (Button) findViewById(R.id.button2);
	    btn_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				try {
				finish();
				}catch(Exception ex){
					
				}
			}
	    	
	    });
	    
	    
	    
    }

	/**
	 * Closing the interstitial also closes this screen; events from the banner do not match and
	 * are ignored.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
		if(ad==interstitialAd){
			finish();
		}
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		// Only the interstitial is shown again when the user leaves the app from an ad.
		if(ad==interstitialAd){
		   interstitialAd.show();
    	 }
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		
	}
	
	
	
	/**
	 * Posts the selected category and message text to a form; runs on the ShareTask background
	 * thread because it does network I/O. Returns null once posted, or the notice for a short
	 * text; a network error is thrown to the caller.
	 */
	private String submitShare() throws IOException{
        
	    HttpClient httpClient = new DefaultHttpClient();
	    // The form's address can be pointed elsewhere with the "form_url" setting.
	    final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
	    HttpPost httpPost = new HttpPost(sharedPref.getString("form_url", "https://docs.google.com/forms/d/FORM_ID/formResponse"));
	    // A failed email lookup leaves the field empty; the lookup runs even when the text is then
	    // rejected as too short.
	    String email="";
	    try{
	    	email=UserEmailFetcher.getEmail(this);
	    }catch(Exception ex){}
	    List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
	    nameValuePairs.add(new BasicNameValuePair("entry.1525461719",email));
	    // The category number is one-based: the first spinner entry, position 0, is sent as "1".
	    String item=Integer.toString(spinner.getSelectedItemPosition()+1);
	    nameValuePairs.add(new BasicNameValuePair("entry.1484686955",item));
	    EditText ed=(EditText) this.findViewById(R.id.editText1);
	    
	    // A 14-character text returns the notice without any request; 15 or more characters are
	    // posted.
	    if(ed.getText().length()<15){
	    	return "اكتب 15 حرفا على الأقل";
	    }else {
	    	
	    	
	    nameValuePairs.add(new BasicNameValuePair("entry.1712169971", ed.getText().toString()));
	    nameValuePairs.add(new BasicNameValuePair("entry.2051741261", "New Msg"));
	    
	    
	    try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		} catch (UnsupportedEncodingException ex) {
	        
		}
	    try {
	        // The response is not read.
	        httpClient.execute(httpPost);
	    } finally {
	    	// The connection manager is shut down whether execute returns or throws, and a thrown
	    	// error still reaches doInBackground.
	    	httpClient.getConnectionManager().shutdown();
	    }
	    return null;
	  }
	}



	/**
	 * Runs submitShare off the UI thread, then re-enables send and shows a toast; only a posted
	 * message closes the screen.
	 */
	private class ShareTask extends AsyncTask<Object,Object,Object> {

		@Override
		protected void onPostExecute(Object result) {
			// Runs on the UI thread, so it can re-enable the button and show the toast.
			Button btn_send = (Button) findViewById(R.id.button1);
			btn_send.setEnabled(true);
			// A non-null result is a notice; the screen stays open so the text can be edited and
			// sent again.
			if(result!=null){
				Toast.makeText(con, (String)result, Toast.LENGTH_LONG).show();
				return;
			}
			 Toast.makeText(con, "تم الارسال بنجاح",
				     Toast.LENGTH_LONG).show();
			finish();
		}

		@Override
		protected String doInBackground(Object... params) {
			// null once posted, else the notice that onPostExecute shows; any failure, a network
			// error among them, leaves the default one.
			String res="تعذر الارسال";
			try {
				res=submitShare();
			}catch(Exception ex){
				
				ex.printStackTrace();
			}
			return res;
	    }
	}

}
