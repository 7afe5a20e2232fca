package net.elnevo.monkey;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class SettingsStoreImpl implements ValueStore {
	final MainActivity activity;

	SettingsStoreImpl(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final Map getValues() {
		SharedPreferences sharedpreferences = MainActivity.activity
				.getSharedPreferences("settingsKey", 0);
		HashMap hashmap = new HashMap();
		// Covers levels 1 to 9. Stars default to "0"; level 1 defaults to unlocked ("0") and every
		// other level to locked ("1").
		for (int i = 1; i < 10; i++) {
			hashmap.put("levelStar" + i, sharedpreferences.getString("levelStar"
					+ i, "0"));
			hashmap.put("levelIsLock" + i, sharedpreferences.getString("levelIsLock"
					+ i, i != 1 ? sharedpreferences.getString("levelIsLock" + i,
					"1") : "0"));
		}

		return hashmap;
	}

	@Override
	public final void setValues(Map props) {
		SharedPreferences sharedpreferences = MainActivity.activity
				.getSharedPreferences("settingsKey", 0);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		Map.Entry entry;
		// Keys and values must be Strings or the casts throw. commit writes synchronously.
		for (Iterator iterator = props.entrySet().iterator(); iterator.hasNext(); editor
				.putString((String) entry.getKey(), (String) entry.getValue())) {
			entry = (Map.Entry) iterator.next();
		}

		editor.commit();
	}
}
