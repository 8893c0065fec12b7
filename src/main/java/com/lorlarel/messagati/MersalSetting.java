/*
 * Shows the preference screen inflated from the mersal_setting XML resource; the preference
 * framework saves each change itself, so this activity keeps no state.
 */
package com.lorlarel.messagati;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: when to update ("when_to_update") and whether to notify ("update_notify"),
 * stored in the default shared preferences that NetworkStateReceiver reads.
 */
public class MersalSetting extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.mersal_setting);
	}
}
