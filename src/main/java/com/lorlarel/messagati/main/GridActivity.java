/*
 * Shows the app's main grid of message categories, which is backed by a local database that must
 * exist before the grid is built. onCreate calls start, which either builds the adapter and UI at
 * once or first copies or downloads the database in a background task whose onPostExecute builds
 * them. The field messageType switches the grid between all categories and favorite categories,
 * and the favorites button, the back key and the other toolbar buttons keep it and the favorites
 * icon in step. Small flags and counters in the default SharedPreferences drive the first-run
 * help, the rate prompt, the exit prompt and the upgrade dialog. Banner and interstitial ads are
 * set up once the UI is built.
 */
package com.lorlarel.messagati.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.lorlarel.messagati.CatModel;
import com.lorlarel.messagati.ContentActivity;
import com.lorlarel.messagati.DatabaseManager2;
import com.lorlarel.messagati.MersalSetting;
import com.lorlarel.messagati.MessageType;
import com.lorlarel.messagati.R;
import com.lorlarel.messagati.custom.CustomeMessageActivity;
import com.lorlarel.messagati.msg.MessagesListActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class GridActivity extends Activity implements AdListener {

	private static final long TIMEOUT_FOR_CONTAINER_OPEN_MILLISECONDS = 2000;

	/**
	 * Kept as a field so handlers outside its own listener can reset its icon to the plain heart
	 * when the grid goes back to NORMAL. It stays null until setEvents runs, which is why those
	 * handlers check for null.
	 */
	ImageButton btn_fav = null;
	ImageButton btn_new = null;
	/**
	 * Self reference used by the inner classes and by every preference helper. It is assigned in
	 * onCreate before start is called, so any code reached from start can rely on it.
	 */
	GridActivity ma = null;
	/**
	 * The category list last handed to the adapter: either all categories or only favorites,
	 * depending on messageType.
	 */
	List<CatModel> res = null;
	/**
	 * Created once in initAdapter and then reused. Later reloads only swap its list with setCats
	 * and call notifyDataSetChanged.
	 */
	GridAdapter adapter = null;
	/**
	 * Holds NORMAL or FAV in the shown code. It decides which activity a grid click opens and what
	 * the back key does.
	 */
	private int messageType = MessageType.NORMAL;
	/**
	 * Created in addAds with this activity as its listener, so onReceiveAd shows it as soon as a
	 * load completes.
	 */
	InterstitialAd interstitialAd = null;

	int ctr = 0;
	String title = "";
	AdView adView = null;

	/**
	 * Analytics tracking starts here and stops in onStop. Any exception from the tracker is
	 * swallowed, so it never blocks the lifecycle.
	 */
	public void onStart() {
		super.onStart();
		try {
			EasyTracker.getInstance(this).activityStart(this);
		} catch (Exception e) {
		}
	}

	public void onStop() {
		super.onStop();
		try {
			EasyTracker.getInstance(this).activityStop(this);
		} catch (Exception e) {
		}
	}

	/**
	 * In favorites mode the back key only returns the grid to all categories. Otherwise it counts
	 * presses in the "backs" preference. The first three presses (counter 0, 1, 2 becoming 1, 2,
	 * 3) show a plain exit prompt. Once the counter has reached 3, the rate dialog appears until
	 * the user answers it, and after that the exit prompt also requests an interstitial.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (messageType != MessageType.NORMAL) {

				this.res = DatabaseManager2.getCats(this.ma);
				adapter.setCats(res);
				adapter.notifyDataSetChanged();
				messageType = MessageType.NORMAL;
				if (btn_fav != null) {
					btn_fav.setImageResource(R.drawable.ic_action_heart);
				}
			} else {
				int backs = this.getCurrentBacks();
				if (backs < 3) {
					backs++;
					this.setCurrentBacks(backs);
					showExitConfirm(false);
				} else {
					// Choosing yes or no in the rate dialog stores rated as true, so from then on
					// this branch goes straight to the exit prompt.
					if (!this.getRated()) {
						showRateUs();

					} else {
						try {
							showExitConfirm(true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Re-reads the favorite categories each time the activity regains focus outside NORMAL mode,
	 * so the list is fresh after returning from another screen. In NORMAL mode nothing is
	 * reloaded.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		try {
			if (hasFocus && this.messageType != MessageType.NORMAL) {
				Log.v("Mersal", "onWindowFocusChanged");
				this.res = DatabaseManager2.getFavCats(this.ma);
				adapter.setCats(res);
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
		} catch (Exception e) {
		}
	}

	/**
	 * Looked up in onCreate before start runs, because initUI configures it whether it is reached
	 * from start or from a database task.
	 */
	GridView gridview = null;

	/**
	 * Each old database path is deleted in its own try block, so a failure on the first does not
	 * skip the second. When the current database file is missing, the adapter and UI are built
	 * only after the background task finishes. Otherwise they are built right away on the UI
	 * thread.
	 */
	private void start() {
		try {
			if (new File(getString(R.string.olddbpath)).exists())
				new File(getString(R.string.olddbpath)).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if (new File(getString(R.string.olddbpath2)).exists())
				new File(getString(R.string.olddbpath2)).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!new File(getString(R.string.dbpath)).exists()) {
			try {
				// API level 8 fetches the database over the network behind a progress bar. Every
				// other level copies it through DatabaseManager2 behind a spinner.
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO)
					new DownloadDatabaseTask()
							.execute("https://downloads.example/Messag68.db?attredirects=0&d=1");
				else
					new CopyDatabaseTask().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			this.initAdapter();
			this.initUI();
		}
	}

	/**
	 * start runs before the version check, so the upgrade dialog, when shown, opens on top of
	 * whatever start displays. Any failure in the check is logged and ignored.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_grid);
		ma = this;

		gridview = (GridView) findViewById(R.id.gridview);

		this.start();
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			int version = pInfo.versionCode;
			Log.v("Mersal", "Ver: " + Integer.toString(version));
			// The default is the installed versionCode, so no stored value means no prompt. Only
			// a stored value above it opens the upgrade dialog. For example, installed 40 and
			// stored 42 offers version 42.
			int app_version = this.getSetting("curr_app_ver", version);
			Log.v("Mersal", "Ver: " + Integer.toString(app_version));
			if (version < app_version) {
				String curr_app_ver_log = this.getSetting("curr_app_ver_log", "");
				String curr_app_ver_url = this.getSetting("curr_app_ver_url", "");
				this.showUpgradeMenu(curr_app_ver_log, Integer.toString(app_version), curr_app_ver_url);			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Reads a string from the default preferences. The int overload near the end of the class does
	 * the same for ints.
	 */
	private String getSetting(String key, String def) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(ma);
		String value = sharedPref.getString(key, def);
		return value;
	}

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

	/**
	 * Because this activity is registered only on the interstitial (the banner has its own
	 * listener), every successful loadFullAd call puts a full-screen ad on screen at once.
	 */
	@Override
	public void onReceiveAd(Ad ad) {
		if (ad == interstitialAd) {
			interstitialAd.show();
		}
	}

	/**
	 * Writes a boolean preference synchronously with commit. Used here for the "help" and
	 * "updated" flags.
	 */
	private void setShow(String name, boolean v) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(ma);
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.putBoolean(name, v);
		edit.commit();
	}

	/**
	 * Wires the toolbar buttons. It is called from initUI, so it runs only after the database
	 * exists. Every click plays the same press animation, and each button that opens another
	 * activity uses the same slide transition.
	 */
	private void setEvents() {
		ImageButton btn_play = (ImageButton) findViewById(R.id.btn_play);
		btn_play.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				view.startAnimation(AnimationUtils.loadAnimation(ma,
						R.anim.image_click));
				Intent i = new Intent(getApplicationContext(),
						MersalSetting.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.fadeout);
			}
		});

		ImageButton btn_set = (ImageButton) findViewById(R.id.btn_sett);
		btn_set.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				view.startAnimation(AnimationUtils.loadAnimation(ma,
						R.anim.image_click));
				showHelp();
			}
		});

		// Opens ContentActivity with an empty id and title and no msg_type extra, unlike the top
		// and new buttons.
		ImageButton btn_bm = (ImageButton) findViewById(R.id.btn_bm);
		btn_bm.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				view.startAnimation(AnimationUtils.loadAnimation(ma,
						R.anim.image_click));
				Intent i = new Intent(getApplicationContext(),
						ContentActivity.class);
				i.putExtra("id", "");
				i.putExtra("title", "");
				i.putExtra("pos", "-1");
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.fadeout);
			}
		});

		// Toggles between favorites and all categories. The button's icon is the only visible sign
		// of the mode, so it is switched together with messageType.
		this.btn_fav = (ImageButton) findViewById(R.id.btn_fav);
		btn_fav.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					v.startAnimation(AnimationUtils.loadAnimation(ma,
							R.anim.image_click));
					// Any mode other than FAV counts as not favorites here, so the first press
					// always loads the favorite categories.
					if (messageType != MessageType.FAV) {
						res = DatabaseManager2.getFavCats(ma);
						adapter.setCats(res);
						adapter.notifyDataSetChanged();
						messageType = MessageType.FAV;
						((ImageButton) v)
								.setImageResource(R.drawable.ic_action_org_heart);
					} else {
						res = DatabaseManager2.getCats(ma);
						adapter.setCats(res);
						adapter.notifyDataSetChanged();
						messageType = MessageType.NORMAL;
						((ImageButton) v)
								.setImageResource(R.drawable.ic_action_heart);
					}
				} catch (Exception e) {
				}
			}
		});

		ImageButton btn_custom = (ImageButton) findViewById(R.id.btn_custom);
		btn_custom.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(ma,
						R.anim.image_click));
				Intent i = new Intent(getApplicationContext(),
						CustomeMessageActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.fadeout);
			}
		});

		// Leaving favorites mode first keeps the grid, messageType and icon consistent when the
		// user comes back. It then opens ContentActivity for MessageType.TOP with id "0".
		ImageButton btn_update = (ImageButton) findViewById(R.id.btn_send);
		btn_update.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (messageType != MessageType.NORMAL) {
					res = DatabaseManager2.getCats(ma);
					adapter.setCats(res);
					adapter.notifyDataSetChanged();
					messageType = MessageType.NORMAL;
					if (btn_fav != null) {
						btn_fav.setImageResource(R.drawable.ic_action_heart);
					}
				}

				v.startAnimation(AnimationUtils.loadAnimation(ma,
						R.anim.image_click));
				Intent i = new Intent(getApplicationContext(),
						ContentActivity.class);
				i.putExtra("id", "0");
				i.putExtra("title", "");
				i.putExtra("msg_type", MessageType.TOP);
				i.putExtra("pos", "-1");
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.fadeout);
			}
		});

		// When there are no new messages, a dialog is shown and nothing else happens. Otherwise an
		// interstitial load is requested, the "updated" flag is cleared if set, favorites mode is
		// left as above, and ContentActivity opens for MessageType.NEW.
		btn_new = (ImageButton) findViewById(R.id.btn_new);
		btn_new.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (DatabaseManager2.getNewMessages(ma).isEmpty()) {
					showMessage("لا توجد مسجات جديدة حاليا");
					return;
				} else {

					loadFullAd();

					if (getUpdated())
						setShow("updated", false);

					if (messageType != MessageType.NORMAL) {
						res = DatabaseManager2.getCats(ma);
						adapter.setCats(res);
						adapter.notifyDataSetChanged();
						messageType = MessageType.NORMAL;
						if (btn_fav != null) {
							btn_fav.setImageResource(R.drawable.ic_action_heart);
						}
					}

					v.startAnimation(AnimationUtils.loadAnimation(ma,
							R.anim.image_click));
					Intent i = new Intent(getApplicationContext(),
							ContentActivity.class);
					i.putExtra("id", "0");
					i.putExtra("title", "");
					i.putExtra("msg_type", MessageType.NEW);
					i.putExtra("pos", "-1");
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.fadeout);
				}
			}
		});
	}

	public boolean isOnline(Context con) {
		try {
			ConnectivityManager cm = (ConnectivityManager) con
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if ((cm.getActiveNetworkInfo() != null)
					&& (cm.getActiveNetworkInfo().isAvailable())
					&& (cm.getActiveNetworkInfo().isConnected())) {
				return true;
			}
		} catch (Exception e) {
		}

		return false;
	}

	private String getDatabaseVersionsPath() {
		try {

			SharedPreferences sharedPref = PreferenceManager
					.getDefaultSharedPreferences(ma);
			int dbv = sharedPref.getInt("dbv", 0);

			DefaultHttpClient defaultClient = new DefaultHttpClient();

			HttpGet httpGetRequest = new HttpGet(
					"https://downloads.example/dbmsg.json");
			HttpResponse httpResponse = defaultClient.execute(httpGetRequest);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line = "";
			while ((line = reader.readLine()) != null) {
				body.append(line);
			}
			JSONObject jsonObject = null;
			log("JSON", body.toString());

			// Skip up to 8 leading characters until the text parses as JSON
			for (int offset = 0; offset < 8; offset++)
				try {
					
					log("JSON", Integer.toString(offset));
					jsonObject = new JSONObject(body.toString().substring(offset));
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}

			JSONArray versions = jsonObject.getJSONArray("d");
			for (int i = 0; i < versions.length(); i++) {
				JSONObject jc = versions.getJSONObject(i);

				if (Integer.parseInt(jc.getString("DBV")) > dbv) {
					return jc.getString("DBURL");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0";
	}

	private void showNotification() {
		final SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(ma);
		final int shownot = sharedPref.getInt("shownot", 0);

		AlertDialog.Builder builder = new AlertDialog.Builder(ma);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("التنبيهات");
		builder.setPositiveButton("موافق",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});

		builder.setSingleChoiceItems(R.array.show_not, shownot,
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int which) {
						SharedPreferences.Editor edit = sharedPref.edit();
						edit.putInt("shownot", which);
						edit.commit();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static void log(String title, String text) {
		Log.v("Mersal", (title + ": " + text));
	}

	/**
	 * The banner is destroyed before super.onDestroy. It is still null when the UI was never
	 * built, for example if the activity closes while a database task is running.
	 */
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	/**
	 * Reads the "updated" flag, which is false when never written. In this class only the
	 * new-messages button reads it and clears it.
	 */
	private boolean getUpdated() {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(ma);
		boolean updated = sharedPref.getBoolean("updated",
				false);
		return updated;
	}
	
	/**
	 * Built in addAds and reused by loadFullAd, so the interstitial carries the same test-device
	 * list as the banner. It is null before addAds runs.
	 */
	AdRequest request = null;
	
	/**
	 * Called once from initUI. The R.string.test_units resource holds semicolon-separated device
	 * ids, and each one is added as a test device. A failure while creating the interstitial
	 * leaves it null, which loadFullAd tolerates.
	 */
	private void addAds() {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(ma);
		String admob = getString(R.string.admob);
		String admob_full = getString(R.string.admob_full);
		
		String adSize = sharedPref.getString("ad_size", "2");
		// The "ad_size" preference defaults to "2", which picks SMART_BANNER. Any other stored
		// value picks BANNER.
		if (adSize.equals("2"))
			adView = new AdView(this, AdSize.SMART_BANNER, admob);
		else
			adView = new AdView(this, AdSize.BANNER, admob);

		// Add the adView to it
		LinearLayout layout = (LinearLayout) findViewById(R.id.adPanel);
		request = new AdRequest();
		for (String test_unit : getString(R.string.test_units).split(";"))
			request.addTestDevice(test_unit);

		adView.loadAd(request);
		layout.addView(adView);

		try {

			interstitialAd = new InterstitialAd(ma, admob_full);
			interstitialAd.setAdListener(ma);

			
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The ad panel becomes visible only when the banner actually receives an ad. Failed loads
		// leave it as the layout defines it.
		adView.setAdListener(new AdListener() {
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {

			}

			public void onReceiveAd(Ad ad) {
				LinearLayout layout = (LinearLayout) findViewById(R.id.adPanel);
				layout.setVisibility(View.VISIBLE);
			}

			public void onDismissScreen(Ad ad) {

			}

			public void onLeaveApplication(Ad ad) {

			}

			public void onPresentScreen(Ad ad) {

			}

		});

		// The first interstitial load happens here, and onReceiveAd shows it as soon as it
		// arrives.
		loadFullAd();
		
	}

	/**
	 * Loads all categories and creates the adapter on first use only. Exceptions are swallowed, so
	 * a failed read leaves res and the adapter as they were.
	 */
	private void initAdapter() {
		try {
			res = DatabaseManager2.getCats(ma);
			if (adapter == null)
				adapter = new GridAdapter(ma);
			adapter.setCats(res);
		} catch (Exception e) {
		}
	}

	/**
	 * Grid setup sits in its own try block, so a failure there still lets setEvents and addAds
	 * run. The help dialog appears on the first run only, and the "help" flag is set right after
	 * it is shown.
	 */
	private void initUI() {
		try {
			gridview.setVisibility(View.VISIBLE);
			// The empty view is shown in place of the grid while the adapter has no categories.
			gridview.setEmptyView(findViewById(R.id.emptyElement));
			gridview.setAdapter(adapter);
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					// Every grid cell view must carry its CatModel as its tag. Without it, cat is
					// null and the click does nothing useful.
					CatModel cat = ((CatModel) view.getTag());
					Log.v("Mersal", "Cat: " + cat.id);
					// In NORMAL mode a click opens the message list for that category with
					// bookmark 0. In any other mode it opens ContentActivity directly at pos "-1".
					// Both pass the current messageType along.
					if (messageType == MessageType.NORMAL) {
						Intent i = new Intent(getApplicationContext(),
								MessagesListActivity.class);
						i.putExtra("id", cat.id);
						i.putExtra("title", cat.title);
						i.putExtra("msg_type", messageType);
						i.putExtra("bookmark", 0);
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.fadeout);
					} else {
						Intent i = new Intent(getApplicationContext(),
								ContentActivity.class);
						i.putExtra("id", cat.id);
						i.putExtra("title", cat.title);
						i.putExtra("msg_type", messageType);
						i.putExtra("pos", "-1");
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.fadeout);

					}
				}

			});

		} catch (Exception e) {
		}

		setEvents();
		addAds();
		try {
			if (!this.getHelpViewed()) {
				this.showHelp();
				this.setShow("help", true);
			}
		} catch (Exception e) {
		}

	}

	private void showMenu() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ma);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("الخيارات");
		builder.setItems(R.array.main_menu,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							switch (which) {
							case 0:
								ma.showNotification();
								break;
							case 1:
								tellFriends();
								break;

							case 2:
								if (!isOnline(ma))
									Toast.makeText(ma,
											"لا يوجد إتصال بالإنترنت",
											Toast.LENGTH_LONG).show();
								else {
									Intent browserIntent = new Intent(
											Intent.ACTION_VIEW);
									browserIntent
											.setData(Uri
													.parse("market://search?q=pub:\"Example Publisher\""));
									ma.startActivity(browserIntent);
									overridePendingTransition(
											R.anim.slide_in_left, R.anim.fadeout);
								}
								break;

							}
						} catch (Exception e) {
						}
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Number of back presses counted so far in the "backs" preference; 0 when never written.
	 */
	private int getCurrentBacks() {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(ma);
		int backs = sharedPref.getInt("backs", 0);
		return backs;
	}

	private boolean getRated() {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(ma);
		boolean rated = sharedPref.getBoolean("rated", false);
		return rated;
	}

	private boolean getHelpViewed() {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(ma);
		boolean viewed = sharedPref.getBoolean("help", false);
		return viewed;
	}

	private void setCurrentBacks(int backs) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(ma);
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.putInt("backs", backs);
		edit.commit();
	}

	/**
	 * Loads only when the interstitial exists and has no ad ready, so repeated calls do not start
	 * a new load over an ad that is already loaded. It depends on request having been set by
	 * addAds.
	 */
	private void loadFullAd() {
		if ((interstitialAd != null) && (!interstitialAd.isReady())) {
			interstitialAd.loadAd(request);
		}
	}
	
	/**
	 * "rated" and "trained" always get the same value. Passing false also resets "backs" to 0, so
	 * the user sees three more plain exit prompts before the rate dialog returns.
	 */
	private void setRated(boolean rated) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(ma);
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.putBoolean("rated", rated);
		edit.putBoolean("trained", rated);
		if (!rated)
			edit.putInt("backs", 0);
		edit.commit();
	}

	/**
	 * Yes and no both set rated to true, so the dialog does not come back. The neutral button sets
	 * it to false and restarts the back count. Pressing yes while offline shows a toast and
	 * finishes without marking rated. Every button finishes the activity, except that yes leaves
	 * it open if opening the store throws.
	 */
	private void showRateUs() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(ma.getString(R.string.rate_message))
				.setTitle(ma.getString(R.string.rate_title))
				.setPositiveButton(ma.getString(R.string.btn_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (!isOnline()) {
									Toast.makeText(ma,
											"لا يوجد إتصال بالإنترنت",
											Toast.LENGTH_LONG).show();
									finish();
								} else {
									try {
										setRated(true);
										Intent browserIntent = new Intent(
												Intent.ACTION_VIEW);
										browserIntent.setData(Uri
												.parse("market://details?id=com.lorlarel.messagati"));
										startActivity(browserIntent);
										overridePendingTransition(
												R.anim.slide_in_left,
												R.anim.fadeout);
										finish();
									} catch (Exception e) {

									}
								}
							}
						})
				.setNeutralButton("ربما لاحقا",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								setRated(false);
								finish();
							}
						})
				.setNegativeButton(ma.getString(R.string.btn_no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								setRated(true);
								finish();
							}
						});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Returns true only when an active network exists and is both available and connected. Any
	 * exception yields false.
	 */
	private boolean isOnline() {
		try {
			ConnectivityManager cm = (ConnectivityManager) ma
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if ((cm.getActiveNetworkInfo() != null)
					&& (cm.getActiveNetworkInfo().isAvailable())
					&& (cm.getActiveNetworkInfo().isConnected())) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Shares a fixed text through the system chooser, so the user picks the target app.
	 */
	private void tellFriends() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT,
				"أحصل على اروع المسجات و الرسائل المتجددة يوميا. وشاركها مع أحبائك \n "
						+ "https://play.google.com/store/apps/details?id=com.lorlarel.messagati");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(Intent.createChooser(intent,
				"أخبر أصدقائك عن هذا التطبيق"));
		overridePendingTransition(R.anim.slide_in_left, R.anim.fadeout);
	}

	/**
	 * Inflates the help layout into a dialog whose close button only dismisses it. It is shown on
	 * the first run from initUI and from the btn_sett button.
	 */
	private void showHelp() {
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(inflater.inflate(R.layout.activity_help, null))
				.setPositiveButton("إغلاق",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Streams a database file from the given URL straight to R.string.dbpath on a background
	 * thread, behind a horizontal progress dialog running from 0 to 100. doInBackground returns
	 * "OK" on success and "F" on any exception, after closing whichever streams were opened.
	 * onPostExecute deletes the file on "F", so start finds it missing and tries again on the next
	 * launch.
	 */
	private class DownloadDatabaseTask extends AsyncTask<String, Integer, String> {

		ProgressDialog mProgressDialog;

		@Override
		protected String doInBackground(String... sUrl) {
			InputStream input = null;
			OutputStream output = null;
			try {
				URL url = new URL(sUrl[0]);
				URLConnection connection = url.openConnection();
				connection.connect();
				// this will be useful so that you can show a tipical 0-100%
				// progress bar
				int fileLength = connection.getContentLength();
				log("Download", "Connected");
				// download the file
				input = new BufferedInputStream(url.openStream());
				output = new FileOutputStream(getString(R.string.dbpath));

				byte data[] = new byte[1024];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					// The total is a long, so total * 100 is computed before dividing. For 512000
					// of 1024000 bytes this gives 50. No progress is shown without a known length.
					total += count;
					// publishing the progress....
					if (fileLength > 0)
						publishProgress((int) (total * 100 / fileLength));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();

				ma.initAdapter();
				return "OK";
			} catch (Exception e) {
				e.printStackTrace();
				try {
					if (input != null)
						input.close();
					if (output != null)
						output.close();
				} catch (Exception ex) {
				}
			}
			return "F";
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(ma);
			mProgressDialog.setMessage("تنزيل المسجات الرجاء الإنتظار");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.show();
		}

		/**
		 * After the partial-file cleanup, the "dbv" preference is written and the adapter and UI
		 * are built, whatever the result was.
		 */
		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			if (result.equals("F"))
				new File(getString(R.string.dbpath)).delete();
			try {
				SharedPreferences sharedPref = PreferenceManager
						.getDefaultSharedPreferences(ma);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putInt("dbv", 68);

				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				ma.initAdapter();
				ma.initUI();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Runs on the UI thread with the percentage passed to publishProgress.
		 */
		@Override
		protected void onProgressUpdate(Integer... progress) {
			mProgressDialog.setProgress(progress[0]);
		}
	}

	/**
	 * Copies the database through DatabaseManager2.copyMessagesDatabase on a background thread
	 * behind an indeterminate spinner. It reports no result, so onPostExecute always writes "dbv"
	 * and builds the adapter and UI.
	 */
	private class CopyDatabaseTask extends AsyncTask<String, Integer, String> {

		ProgressDialog mProgressDialog;

		@Override
		protected String doInBackground(String... sUrl) {
			DatabaseManager2.copyMessagesDatabase(ma);
			ma.initAdapter();
			return "";
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(ma);
			mProgressDialog.setMessage("الرجاء الإنتظار");
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();

			try {
				SharedPreferences sharedPref = PreferenceManager
						.getDefaultSharedPreferences(ma);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putInt("dbv", 68);
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				ma.initAdapter();
				ma.initUI();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A titled dialog with a single close button. The new-messages button uses it when there are
	 * none.
	 */
	private void showMessage(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg).setTitle("مسجاتي")
				.setPositiveButton("إغلاق", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.dismiss();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Int counterpart of getSetting(String, String). The upgrade check passes the installed
	 * versionCode as the default.
	 */
	private int getSetting(String key, int def) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(ma);
		int value = sharedPref.getInt(key, def);
		return value;
	}

	/**
	 * The dialog offers three choices. The store button checks connectivity first and shows a
	 * toast instead when offline. The neutral button opens the URL read from "curr_app_ver_url" in
	 * a browser. The negative button only dismisses the dialog.
	 */
	private void showUpgradeMenu(String log, String ver, final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(log)
                .setIcon(R.drawable.new_msg)
				.setTitle("تحديث البرنامج")
				.setPositiveButton("الذهاب لمتجر البرامج للتحديث",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (!isOnline()) {
									Toast.makeText(ma,
											"لا يوجد إتصال بالإنترنت",
											Toast.LENGTH_LONG).show();
									dialog.dismiss();
									return;
								}
								try {
									dialog.dismiss();
									Intent browserIntent = new Intent(
											Intent.ACTION_VIEW);
									browserIntent.setData(Uri
											.parse("market://details?id=com.lorlarel.messagati"));
									startActivity(browserIntent);
									overridePendingTransition(
											R.anim.slide_in_left, R.anim.fadeout);
								} catch (Exception e) {

								}
							}
						})
				.setNeutralButton("التحميل عبر رابط مباشر",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
								Intent browserIntent = new Intent(
										Intent.ACTION_VIEW);
								browserIntent
										.setData(Uri
												.parse(url));
								startActivity(browserIntent);
								overridePendingTransition(
										R.anim.slide_in_left, R.anim.fadeout);
							}
						})
				.setNegativeButton("ليس الأن",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * When showAd is true, the yes button requests an interstitial just before finish, and
	 * onReceiveAd shows it if it arrives. The no button only dismisses the dialog.
	 */
	private void showExitConfirm(final boolean showAd) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("هل تريد إغلاق البرنامج؟")
				.setPositiveButton(ma.getString(R.string.btn_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								
								if (showAd)
								loadFullAd();
								finish();
							}
						})
				.setNegativeButton(ma.getString(R.string.btn_no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}
}
