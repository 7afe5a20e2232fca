/*
 * Stores each level's stars and lock flag as strings in the private SharedPreferences file
 * settingsKey. getValues reads them, and setValues writes back whatever entries it is given.
 */
package net.elnevo.monkey;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class SettingsStoreImpl implements ValueStore {
	final MainActivity activity;

	SettingsStoreImpl(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Map getValues() {
		SharedPreferences preferences = MainActivity.activity
				.getSharedPreferences("settingsKey", Context.MODE_PRIVATE);
		HashMap values = new HashMap();
		// Covers levels 1 to 9. Stars default to "0"; level 1 defaults to unlocked ("0") and every
		// other level to locked ("1").
		for (int i = 1; i < 10; i++) {
			values.put("levelStar" + i, preferences.getString("levelStar"
					+ i, "0"));
			values.put("levelIsLock" + i, preferences.getString("levelIsLock"
					+ i, i != 1 ? preferences.getString("levelIsLock" + i,
					"1") : "0"));
		}

		return values;
	}

	@Override
	public final void setValues(Map props) {
		SharedPreferences preferences = MainActivity.activity
				.getSharedPreferences("settingsKey", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		Map.Entry entry;
		for (Iterator iterator = props.entrySet().iterator(); iterator.hasNext(); editor
				.putString((String) entry.getKey(), (String) entry.getValue())) {
			entry = (Map.Entry) iterator.next();
		}

		// commit writes synchronously, so the changes are stored before setValues returns.
		editor.commit();
	}
}
