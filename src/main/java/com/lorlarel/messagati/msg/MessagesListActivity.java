/*
 * Shows a searchable list of messages chosen by the "msg_type" extra and opens a picked message in
 * ContentActivity. onCreate sets up the banner ad and reads the "id", "title" and "msg_type"
 * extras. It loads the matching CatModel rows from DatabaseManager2 and hands them to
 * MessagesListAdapter. It then calls init to wire the search box, row clicks and header buttons.
 * Typing in the search box runs the adapter's filter, so click positions index the filtered rows,
 * and analytics tracking follows onStart and onStop.
 */
package com.lorlarel.messagati.msg;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.lorlarel.messagati.CatModel;
import com.lorlarel.messagati.ContentActivity;
import com.lorlarel.messagati.DatabaseManager2;
import com.lorlarel.messagati.MessageType;
import com.lorlarel.messagati.R;

import java.util.List;

public class MessagesListActivity extends ListActivity  {
	/**
	 * Set to this in onCreate and used as the Context for preferences, database calls and click
	 * animations inside listeners, where this would be the listener.
	 */
	MessagesListActivity con;	
	TextView title_txt;
	ListView listView = null;
	MessagesListAdapter adapter = null;
	EditText mSearchValue = null;
	/**
	 * Rows loaded in onCreate and handed to the adapter, which keeps the same list as its filter
	 * source.
	 */
	List<CatModel> items;
	private int messageType;
	private String id;
	AdView adView = null;
	/**
	 * Title from the intent extra, forwarded to ContentActivity on every row click.
	 */
	String title = "";
	
	private TextWatcher searchTextWatcher = new TextWatcher()
	{
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit; the filter always searches the adapter's full list, so
			// deleting text brings rows back and an empty text matches every title.
			adapter.getFilter().filter(s.toString());
		}
	};
	
	protected void onCreates(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_messages_list);		
		
		showNormal();
		
		addAds();
	}
	
	@Override
    public void onBackPressed() {
		// Any exception from the default back handling or the transition is ignored so that finish
		// still runs.
		try {
	        super.onBackPressed();
	        overridePendingTransition(0, R.anim.slide_out_left);
		} catch(Exception ex) {}
		
        finish();        
    }
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	public void showNormal() {
		items = DatabaseManager2.getAllMessages(getApplicationContext());
		adapter.notifyDataSetChanged();		
	}
	
	
	private void addAds() {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
	
		// Ad unit kept unless getAdType returns 2, in which case the unit comes from the admob
		// string resource.
		String admob = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		if (getAdType() == 2)
			admob = getString(R.string.admob);
		
		// The ad_size preference defaults to "2", which picks SMART_BANNER; any other stored value
		// gives the fixed BANNER size.
		if(sharedPref.getString("ad_size", "2").equals("2"))
			adView = new AdView(this, AdSize.SMART_BANNER, admob);
		else
			adView = new AdView(this, AdSize.BANNER, admob);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.adPanel);
		
		AdRequest adRequest = new AdRequest();

		// test_units holds device ids separated by semicolons, so "a;b" registers two test
		// devices.
		for(String test_unit: getString(R.string.test_units).split(";"))
	    	adRequest.addTestDevice(test_unit);
              
		adView.loadAd(adRequest);
		layout.addView(adView);
		
		adView.setAdListener(new AdListener(){

			@Override
			public void onDismissScreen(Ad ad) {
			}

			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			}

			@Override
			public void onLeaveApplication(Ad ad) {
			}

			@Override
			public void onPresentScreen(Ad ad) {
			}

			@Override
			public void onReceiveAd(Ad ad) {
				// The ad panel is made visible only once an ad arrives; a failed request leaves
				// its visibility unchanged.
				LinearLayout layout = (LinearLayout) findViewById(R.id.adPanel);
				layout.setVisibility(View.VISIBLE);				
			}});
	}
	
	private void init()
	{
				mSearchValue = (EditText) findViewById(R.id.editText1);
			
				mSearchValue.addTextChangedListener(searchTextWatcher);
				
				// Action on a specific Row
				this.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {					
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int pos, long id) {
						// pos indexes adapter.items, which after a search is the filtered list, so
						// the clicked row maps to the message shown.
						CatModel message = adapter.items.get(pos);
						Log.v("Mersal", "Cat: " + message.cat_id);
						
						Intent i = new Intent(getApplicationContext(), ContentActivity.class);
						// ContentActivity gets the category id, the list title and the row's own
						// id as pos; msg_type is always NORMAL here, whatever type this list
						// showed.
						i.putExtra("id", message.cat_id);
						i.putExtra("title", title);
						i.putExtra("msg_type", MessageType.NORMAL);
						i.putExtra("pos", message.id);
						startActivity(i);
						
						overridePendingTransition(R.anim.slide_in_left, R.anim.fadeout);						
					}
				});
				
				try {
					ImageButton close_button = (ImageButton) findViewById(R.id.btn_play);
					close_button.setOnClickListener(new View.OnClickListener() {
				        public void onClick(View v) {
				        	v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));
				        	finish();
							overridePendingTransition(0, R.anim.slide_out_left);
				        }
				    });
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					ImageButton search_button = (ImageButton) findViewById(R.id.btn_search);
					search_button.setOnClickListener(new View.OnClickListener() {
				        public void onClick(View v) {
				        	v.startAnimation(AnimationUtils.loadAnimation(con, R.anim.image_click));
				        	// Toggles the search field; hiding it leaves the current filter
				        	// applied.
				        	if (mSearchValue.getVisibility() == View.GONE)
				        		mSearchValue.setVisibility(View.VISIBLE);
				        	else
				        		mSearchValue.setVisibility(View.GONE);
				        }
				    });
				} catch (Exception e) {
					e.printStackTrace();
				}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_messages_list);
        
        // Must be set before addAds, because getAdType reads preferences through con.
        con = this;
        
        addAds();
        
        Bundle extras = getIntent().getExtras();
        adapter = new MessagesListAdapter(this); 
        title_txt = (TextView) findViewById(R.id.textView11);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/105.ttf");
    	title_txt.setTypeface(tf);
        
        // msg_type picks which query fills items; id is read by the NORMAL and FAV queries only.
        messageType = extras.getInt("msg_type");
        id = extras.getString("id");
        title = extras.getString("title");
        
        title_txt.setText(title);
		        
        if (messageType == MessageType.NORMAL)
        	items = DatabaseManager2.getMessages(con, id);
        else if (messageType == MessageType.FAV)
        {
        	items = DatabaseManager2.getFavMessages(con, id);
        }
        else if (messageType == MessageType.NEW)
        {
        	items = DatabaseManager2.getNewMessages(con);
        	try {
        		// Header switches to the last row's cat_title; on an empty list get(-1) throws, is
        		// caught, and the extra title stays.
        		title_txt.setText(items.get(items.size()-1).cat_title);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}        	
        }
        else
        {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
			
			String ids = "16772,16859,10368,16770,16858";
			// Comma-separated ids from the top10 preference, falling back to the built-in list
			// when the key is unset.
			String top10 = sharedPref.getString("top10", ids);
			items = DatabaseManager2.getTopMessages(con, top10);
			
			try {
				title_txt.setText(items.get(items.size()-1).cat_title);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Assigned after the header text is set, so it only changes the title passed to
			// ContentActivity.
			title = "نوع الزخرفة";
        }        
        
        // The adapter needs its rows before setListAdapter because getCount reads items.size();
        // init runs last since its listeners use the adapter and the list view.
        adapter.setMessages(items);        
        setListAdapter(adapter);
        init();
    }
    
    private int getAdType()
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		// Defaults to 1 when unset; only the value 2 changes the ad unit in addAds.
		int ad_type = sharedPref.getInt("ad_type", 1);
		return ad_type;
	}
    
    @Override
    public void onDestroy() {
    	// adView is still null if addAds never created it, and destroy is skipped then.
    	if (adView != null)
    		adView.destroy();
        
        super.onDestroy();
    }
    
    @Override
	public void onStart() {
		super.onStart();
		
		try {
			// Analytics errors are swallowed so the lifecycle callback still completes.
			EasyTracker.getInstance(this).activityStart(this);
		} catch (Exception e) {}
	}

	@Override
	public void onStop() {
		super.onStop();
		
		try {
			EasyTracker.getInstance(this).activityStop(this);
		} catch (Exception e) {}
	}
}
