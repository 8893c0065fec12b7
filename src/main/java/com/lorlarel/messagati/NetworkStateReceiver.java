/*
 * Reacts to connectivity broadcasts by refreshing a Tag Manager container from the network, when
 * the user's update preference allows the current connection type. A network refresh stores the
 * container, saves ad settings, downloads message batches and then reports the result. Batches are
 * fetched in order, from the stored "dbv" version up to the container's "msg_version". Each batch
 * is parsed from JSON and written through DatabaseManager2, and "dbv" only advances after a batch
 * counts at least one item. When the versions already match, a one-off container message may be
 * shown instead. The counter fields carry results from the download methods to finishDownload, and
 * `con` must be set by onReceive before any helper reads preferences.
 */
package com.lorlarel.messagati;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.tagmanager.Container;
import com.google.tagmanager.TagManager;
import com.lorlarel.messagati.main.DownloadFile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkStateReceiver extends BroadcastReceiver {
	
	/**
	 * Set by downloadMessageFile to the count of the latest batch that wrote anything.
	 * finishDownload tests it against zero to choose the notification text and to decide whether
	 * to report.
	 */
	int total_msgs_inserted=0;
	/**
	 * Per-batch item count for downloadMessageFile, reset at the start of each download.
	 */
	int ctr=0;
	int custom_ctr=0;
	/**
	 * Count from the latest custom batch. finishDownload treats a positive value like a message
	 * insert.
	 */
	int total_custom_inserted=0;
	/**
	 * Target version read from the container. finishDownload notifies only when the stored "dbv"
	 * has reached it.
	 */
	int msg_version=0;
	/**
	 * Captured in onReceive. Every preference helper reads through it, so none of them work before
	 * the first broadcast.
	 */
	Context con=null;
	
	private int getSetting(String key,int def){
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		int value=sharedPref.getInt(key, def);
		
		return value;
		
	}
	
	/**
	 * Missing keys read as 0, except "dbv", which reads as 23. On a fresh install, downloads
	 * therefore start at batch 24.
	 */
	private int getSetting(String key){
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		int def=0;
		if(key.equals("dbv")){
			// default bundled messages version
			def=23;
		}
		int value=sharedPref.getInt(key, def);
		
		return value;
		
	}

	private boolean getBooleanSetting(String key, boolean def){
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		boolean v=sharedPref.getBoolean(key, def);
		
		return v;
		
	}
	
	/**
	 * commit() writes synchronously, so a later read in the same run sees the value.
	 */
	private void setShow(String name,boolean v){
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		SharedPreferences.Editor edit=sharedPref.edit(); 
		edit.putBoolean(name, v);
		edit.commit();
	}
 	
	/**
	 * Nothing happens, analytics included, unless "update_notify" is true, which it is by default.
	 * If only custom items were inserted, the notification text stays empty.
	 */
	private void finishDownload(){
		boolean shownot=PreferenceManager.getDefaultSharedPreferences(con).getBoolean("update_notify", true);
		if(shownot){
			//show notification
			StringBuilder str=new StringBuilder();
			if(total_msgs_inserted>0){
				str.append("\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0645\u0633\u062c\u0627\u062a");
			}
			
			if(total_custom_inserted>0 || total_msgs_inserted>0){
				int current_msgs_version=getSetting("dbv");
				
				// Notifies only when every batch up to msg_version succeeded. With msg_version 30
				// and stored dbv 23, suppose batches 24–26 insert and 27 returns 0. Then dbv stays
				// 26, which is not 30, so there is no notification, but the event below still
				// reports version 26.
				if(this.msg_version==current_msgs_version){
					setShow("updated",true);
					generateNotification(con,str.toString());
				}
				
				//send analytics
				try {
					 // The event uses the post-download stored version as its action and today's
					 // date as its label.
					 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					    String currentDateandTime = sdf.format(new Date()); //date
					    String ver=Integer.toString(getSetting("dbv"));
					    
						EasyTracker easyTracker = EasyTracker.getInstance(con);
						easyTracker.send(MapBuilder.createEvent("Update",     //Category
						        ver,  //Action
						        currentDateandTime,   //Label
						        null)            // value
						        .build());
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}
	
	/**
	 * Builds "msgN:<value>;" for container keys "mmsgN", with N from 1 to msg_version. For
	 * example, msg_version 2 yields two entries. The text is logged and offered through a share
	 * chooser.
	 */
	private void getBatches(){
		Container container = ContainerHolder.getContainer();
		
		msg_version=Integer.parseInt(container.getString("msg_version"));
		
		StringBuilder msg=new StringBuilder();
		for (int b = 1; b <= msg_version; b++) {
			String url=container.getString("mmsg"+Integer.toString(b));
			msg.append("msg"+Integer.toString(b));
			msg.append(":"+url);
			msg.append(";");
		}
		
		Log.v("Mersal", msg.toString());
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, msg.toString());
		con.getApplicationContext().startActivity(Intent.createChooser(intent, "\u0634\u0627\u0631\u0643 \u0627\u0644\u0631\u0633\u0627\u0644\u0629"));
		
	}
	
	/**
	 * Container numbers go through Integer.parseInt, so a non-numeric value throws. The outer
	 * catch then ends the whole step, including the app-version saves that follow it.
	 */
	private void downloadMessages(){
		
		Container container = ContainerHolder.getContainer();
		
		try {
			int current_msgs_version=getSetting("dbv");
			
			//updated app version
			int curr_app_ver=Integer.parseInt(container.getString("curr_app_ver"));
			// The app-version number, changelog and URL are saved before any download, so they
			// update even if every batch fails.
			setSetting("curr_app_ver",curr_app_ver);
			msg_version=Integer.parseInt(container.getString("msg_version"));
			Log.v("Mersal", "current_msgs_version " + Integer.toString(current_msgs_version));
			Log.v("Mersal", "msg_version " + Integer.toString(msg_version));

			String curr_app_ver_log=ContainerHolder.getContainer().getString("curr_app_ver_log");
			String curr_app_ver_url=ContainerHolder.getContainer().getString("curr_app_ver_url");
			
			setSetting("curr_app_ver_log",curr_app_ver_log);
			setSetting("curr_app_ver_url",curr_app_ver_url);
			
			// The loop only runs when stored < msg_version. A stored version greater than the
			// container's skips both the downloads and processMessage.
			if(current_msgs_version!=msg_version){
				//start download
				while (current_msgs_version<msg_version) {
						// Increments before fetching, so the batches fetched are stored+1 through
						// msg_version, under keys "msg<N>".
						current_msgs_version++;
						String url=container.getString("msg"+Integer.toString(current_msgs_version));
						Log.v("Mersal", "URL: " + url);
						DownloadFile file=new DownloadFile();
						file.dbv=current_msgs_version;
						file.dbpath=url;
						
						int inserted=downloadMessageFile(file);
						
						// Stops at the first batch that counts nothing. "dbv" stays at the last
						// success, so the next connectivity event retries from there.
						if(inserted==0){
							//no insert
							break;
						}
					}
				
			}
			else{
				//same msg version
				//check if we have a new message in online store
				try {
					// Only reached when the versions match, so a container message is checked only
					// on refreshes with no pending batches.
					processMessage(ContainerHolder.getContainer());
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void setSetting(String name,String v){
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		SharedPreferences.Editor edit=sharedPref.edit(); 
		edit.putString(name, v);
		edit.commit();
	}
	
	private void setSetting(String name,int v){
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		SharedPreferences.Editor edit=sharedPref.edit(); 
		edit.putInt(name, v);
		edit.commit();
	}
	
	private String getStringSetting(String key,String def){
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		String value=sharedPref.getString(key, def);
		
		return value;
		
	}
	
	/**
	 * Posts under id 0, the same id generateNotification uses, so a newer notification from either
	 * method replaces the older one.
	 */
	private void notify(Context context,int msg_type,String message,String url){
			
			int icon = R.drawable.ic_launcher;
			try{
			    long when = System.currentTimeMillis();

			    NotificationManager notificationManager = (NotificationManager) context
			            .getSystemService(Context.NOTIFICATION_SERVICE);
			    Notification notification = new Notification(icon, message, when);

			    String title = context.getString(R.string.app_name);

			    Intent notificationIntent=null;
			    // Type 2 wraps the URL in a view intent. Type 1 returns here, so nothing is posted
			    // for it.
			    if(msg_type==2){
			    	//open url
			    	notificationIntent= new Intent(Intent.ACTION_VIEW,Uri.parse(url));	
			    }else if(msg_type==1){
			    	//no need
			    	return;
			    }
			    
			    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
			            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			    
			    PendingIntent intent = PendingIntent.getActivity(context, 0,
			            notificationIntent, 0);

			    notification.setLatestEventInfo(context, title, message, intent);
			    // Auto-cancel removes the notification once it is tapped.
			    notification.flags |= Notification.FLAG_AUTO_CANCEL;

			    notificationManager.notify(0, notification);
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	
	/**
	 * Shows a container message only if its "msg_id" is greater than the stored one, which
	 * defaults to 0. The id is then stored whatever the type. For example, stored 4 and container
	 * 5 shows the message once and stores 5; the next refresh compares 5 < 5 and skips it.
	 */
	private void processMessage(Container container ){
		//process messages
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		int local_msg_id=sharedPref.getInt("msg_id", 0); 
		int msg_id=Integer.parseInt(container.getString("msg_id"));
		if(local_msg_id<msg_id){
			//check message type
			int msg_type=(int)container.getDouble("msg_type");
			String msg_text=container.getString("msg_text");
			String msg_url="";
			//message type
			switch (msg_type) {
			case 1:
				//show message
				notify(con, msg_type, msg_text, "");
				break;
			case 2:
				//show URL
				msg_url=container.getString("msg_url");
				notify(con, msg_type, msg_text, msg_url);
				break;
			default:
				break;
			}
			
			//do not show it again
			SharedPreferences.Editor edit=sharedPref.edit(); 
			// Saving the id after dispatch means unknown types are also marked as seen.
			edit.putInt("msg_id",msg_id);
			edit.commit();
		}
	}
	
	/**
	 * All work happens asynchronously in the container refresh callback. onReceive itself only
	 * filters the broadcast and starts the refresh.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	    con=context;
	    
	    try {
	    	
	    	Log.v("Mersal", "Connected: " + Boolean.toString(Connectivity.isConnected(context)));
	    	Log.v("Mersal", "isConnectedWifi: " + Boolean.toString(Connectivity.isConnectedWifi(context)));
	    	Log.v("Mersal", "isConnectedMobile: " + Boolean.toString(Connectivity.isConnectedMobile(context)));
	    	
    	    // "1" requires a mobile connection and "2" requires Wi-Fi. The default "3", and any
    	    // other value, allows any connection. For example, "2" while on mobile returns here.
    	    String when_to_update=getStringSetting("when_to_update", "3");

    	    Log.v("Mersal","when_to_update: "+ when_to_update);
    	    if(when_to_update.equals("1") && !Connectivity.isConnectedMobile(context)){
    	    	return;
    	    }
    	    if(when_to_update.equals("2") && !Connectivity.isConnectedWifi(context)){
    	    	return;
    	    }
    	    
		    if(intent.getExtras()!=null) {
		        NetworkInfo ni=(NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
		        // Only a CONNECTED network state triggers a refresh. Connecting and disconnecting
		        // broadcasts fall through.
		        if(ni!=null && ni.getState()==NetworkInfo.State.CONNECTED) {
		            Log.i("app","Network "+ni.getTypeName()+" connected");
		            
		            TagManager tagManager = TagManager.getInstance(context);
		            try {
		            	// Closes a previously opened container first. Any failure here, such as
		            	// there being none, is ignored.
		            	tagManager.getContainer("GTM-XXXXXX").close();
					} catch (Exception e) {
					}
		            
		            Container container = tagManager.openContainer("GTM-XXXXXX", new Container.Callback() {
		            		
		                @Override
		                public void containerRefreshBegin( Container container, Container.RefreshType refreshType) { 
		                }

		                @Override
		                public void containerRefreshFailure(Container container, Container.RefreshType refreshType, Container.RefreshFailure refreshFailure) {
		                	Log.v("Mersal", "containerRefreshFailure: " + refreshFailure.name());
		                }

		                @Override
		                public void containerRefreshSuccess(Container container, Container.RefreshType refreshType) {
		                	// Saved or cached refreshes are ignored, so downloads only run on
		                	// freshly fetched values.
		                	if(refreshType==Container.RefreshType.NETWORK){
		                		
		                		// Stored first because setAdMob, downloadMessages and
		                		// processMessage all read the holder. finishDownload runs last
		                		// because it reads the counts the downloads set.
		                		ContainerHolder.setContainer(container);
		                		
		                		setAdMob();
		                		
		                		downloadMessages();
		                		
		                		finishDownload();
		        				
		        				//close tagmanager
		        				try {
		        					ContainerHolder.getContainer().close();
								} catch (Exception e) {
								}
		                	}
		                }
		            });
		            
		            // Starts the network fetch whose outcome arrives in the callbacks above.
		            container.refresh();   
		            //end network
		        } else if(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
		            Log.d("app","There's no network connectivity");
		        }
		    }
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns whole days since the "last_update" time in milliseconds, or 3 when none is stored.
	 * Integer division floors the result, so 36 hours gives 1. The divisor, 86,400,000, fits in an
	 * int.
	 */
	public long calculateDays(){
		Date todayDate = new java.util.Date();
		long last_update=PreferenceManager.getDefaultSharedPreferences(con).getLong("last_update", 0);
		
		if(last_update==0){
			return 3;
		}
		
		Log.v("Dates1",Long.toString(todayDate.getTime()));
		Log.v("Dates2",Long.toString(last_update));
		
		long days=(todayDate.getTime()-last_update)/(1000*60*60*24);
		
		return days;
	}
	
	/**
	 * Tapping the notification opens SplashActivity. It shares id 0 with the container-message
	 * notification.
	 */
	private void generateNotification(Context context, String message) {
	    int icon = R.drawable.ic_launcher;
	    
	    try{
	    long when = System.currentTimeMillis();

	    NotificationManager notificationManager = (NotificationManager) context
	            .getSystemService(Context.NOTIFICATION_SERVICE);
	    Notification notification = new Notification(icon, message, when);

	    String title = context.getString(R.string.app_name);

	    Intent notificationIntent = new Intent(context, SplashActivity.class);

	    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
	            | Intent.FLAG_ACTIVITY_SINGLE_TOP);

	    PendingIntent intent = PendingIntent.getActivity(context, 0,
	            notificationIntent, 0);

	    notification.setLatestEventInfo(context, title, message, intent);
	    notification.flags |= Notification.FLAG_AUTO_CANCEL;

	    notificationManager.notify(0, notification);
	    }catch (Exception ex) {
	    	ex.printStackTrace();
		}     
	}
	
	
	/**
	 * The four values are saved together, and only when "admob_mersal" is non-empty. A parse
	 * failure on "ad_type" throws before the edit, and the catch leaves all stored ad settings
	 * unchanged.
	 */
	private void setAdMob(){
		
		try {
			Container container = ContainerHolder.getContainer();
			int ad_type=Integer.parseInt(container.getString("ad_type"));
			String admob=container.getString("admob_mersal");
			String ad_size=container.getString("ad_size");
			String top_10=container.getString("top10");
			
			//save it in settings
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
			SharedPreferences.Editor editor = sharedPref.edit();
			
			if (admob!=null) {
				if(admob.length()>0){
					editor.putString("admob", admob);	
					editor.putString("ad_size", ad_size);	
					editor.putString("top10", top_10);	
					editor.putInt("ad_type", ad_type);	
					editor.commit();
				}
			}
			
		} catch (Exception e) {
		}
		
	}
	
	
	/**
	 * Fetches file.dbpath and reads items from the JSON array "d". Type "1" is a message, "2" a
	 * category and "3" a list of ids to delete. Returns the item count, or 0 on any failure or
	 * empty count. Any exception lands in the empty catch and yields 0.
	 */
	private int downloadMessageFile(DownloadFile file) {
		ctr=0;
		// Shut down in finally, which also releases the response stream on every path.
		DefaultHttpClient defaultClient = new DefaultHttpClient();
		try {
			
			// The counter is also reset inside the try, before anything can fail.
			ctr=0;
			List<CatModel> msgList = new ArrayList<CatModel>();
			List<CatModel> catList = new ArrayList<CatModel>();
			List<String> deleteList = new ArrayList<String>();
			JSONObject jsonObject = null;
			
			// Make a get request  

			Log.v("Mersal", "Downloading " + Integer.toString(file.dbv));

			HttpGet httpGetRequest = new HttpGet(file.dbpath);
			HttpResponse httpResponse;

			httpResponse = defaultClient.execute(httpGetRequest);

			Log.v("Mersal",  Integer.toString(file.dbv) + " Done");
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so the lines are joined with no separator.
                body.append(line);
            }
            reader.close();
            
			// skip up to 10 leading characters until the body parses as JSON
			int offset=0;
			// Tries offsets 0 to 9 in turn. For example, a body with three stray characters before
			// "{" parses at offset=3. Ten failures give up with 0.
			while (offset<10) {
				try {
	            jsonObject = new JSONObject(body.toString().substring(offset));
				break;
				}catch (Exception e) {
					offset++;
				}
			}
				// Reaching 10 means no offset parsed, so the batch counts as failed.
				if (offset==10) {
					ctr = 0;
					return 0;
				}
			

			// A body without "d" throws here and returns 0.
			JSONArray msgs=jsonObject.getJSONArray("d");
			
			for (int i = 0; i < msgs.length(); i++) {
				JSONObject jc=msgs.getJSONObject(i);
				String temp=jc.getString("type");
				
				CatModel cm=new CatModel();
				
				if (temp.equals("1")) {
					//message
					cm.title=jc.getString("msg");
					cm.cat_id=jc.getString("cat");
					msgList.add(cm);
					// Messages in category "77" are stored but not counted. A batch of only such
					// messages counts 0, so nothing is written, "dbv" does not advance and the
					// download loop stops.
					if(!cm.cat_id.equals("77"))
						ctr++;
				}
				if (temp.equals("2")) {
					//category
					cm.cat_id=jc.getString("id");
					cm.cat_title=jc.getString("title");
					catList.add(cm);	
					ctr++;
				}
				
				if (temp.equals("3")) {
					//delete ids
					String ids=jc.getString("id");
					// Splits on commas and trims, so "5, 9" deletes ids "5" and "9". The whole
					// entry still counts as one item.
					for(String id:ids.split(",")){
						deleteList.add(id.trim());
					}
					ctr++;
				}
				
			}
			
			// Writes categories first, then deletions, then messages, so new messages can refer to
			// categories from the same batch.
			if(ctr>0){
				//insert new records
				for(CatModel cm:catList){
					DatabaseManager2.addCat(cm.cat_id, cm.cat_title,con);
				}
				//delete messages list
				DatabaseManager2.deleteMessages(con,deleteList);
				
				//insert messages list
				DatabaseManager2.addMessages(msgList, con);
				
				// Overwritten per batch rather than summed. Batches counting 10, 5 and 2 leave 2.
				total_msgs_inserted=ctr;
				//return number of messages
				SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
				SharedPreferences.Editor editor = sharedPref.edit();
				// The version is stored only after all writes, so a failed write makes the next
				// event fetch this batch again.
				editor.putInt("dbv", file.dbv);
				editor.commit();
				Log.v("Mersal",  Integer.toString(file.dbv) + " Inserted");
				return ctr;
			}
			
		} catch (Exception e) {
		} finally {
			defaultClient.getConnectionManager().shutdown();
		}
		
		return 0;
	}

	/**
	 * Fetches and parses like downloadMessageFile, but every item in "d" becomes a message in
	 * category "77". Success records "custom_version" instead of "dbv".
	 */
	private int downloadCustomFile(DownloadFile file) {
		ctr=0;
		try {
			
			custom_ctr=0;
			List<CatModel> msgList = new ArrayList<CatModel>();
			JSONObject jsonObject = null;
			
			// Make a get request  

			DefaultHttpClient defaultClient = new DefaultHttpClient();
			Log.v("Mersal", "Downloading Custom: " + Integer.toString(file.dbv));

			HttpGet httpGetRequest = new HttpGet(file.dbpath);
			HttpResponse httpResponse;

			httpResponse = defaultClient.execute(httpGetRequest);

			Log.v("Mersal", "Custom: " +  Integer.toString(file.dbv) + " Done");
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            

			// skip up to 10 leading characters until the body parses as JSON
			int offset=0;
			while (offset<10) {
				try {
            
            jsonObject = new JSONObject(body.toString().substring(offset));
			break;
			}catch (Exception e) {
				offset++;
			}
		}
			if (offset==10) {
				custom_ctr = 0;
				return 0;
			}
			

			JSONArray msgs=jsonObject.getJSONArray("d");
			
			// Each item needs a "msg" field. A missing one throws and returns 0 with nothing
			// written.
			for (int i = 0; i < msgs.length(); i++) {
				JSONObject jc=msgs.getJSONObject(i);
				
				CatModel cm=new CatModel();
				cm.title=jc.getString("msg");
				cm.cat_id="77";
				msgList.add(cm);	
				custom_ctr++;
				
			}
			
			// An empty "d" array writes nothing and leaves "custom_version" unchanged.
			if(custom_ctr>0){
				//insert messages list
				DatabaseManager2.addMessages(msgList, con);
				
				total_custom_inserted=custom_ctr;
				//return number of messages
				SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putInt("custom_version", file.dbv);
				editor.commit();
				Log.v("Mersal", "Custom: " + Integer.toString(file.dbv) + " Inserted");
				return custom_ctr;
			}
			
		} catch (Exception e) {
		}
		
		return 0;
	}
	
}
