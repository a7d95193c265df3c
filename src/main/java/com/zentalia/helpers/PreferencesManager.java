/*
 * Keeps one process-wide wrapper around the default SharedPreferences. getInstance creates it on
 * the first call and returns the same object afterwards. Setters write each value with commit. A
 * string list passes through a JSON array string under one key, so getStringList reads back what
 * setStringList stored, in the same order.
 */
package com.zentalia.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's settings, each value under its own key in the default SharedPreferences, so that a
 * listener can act by key. A string list is kept as a JSON array, which holds its order and any
 * character of a file path.
 */
public class PreferencesManager {

	private static PreferencesManager sInstance = null;

	private SharedPreferences preferences;

	private PreferencesManager(Context context) {
		// The application context lives as long as the process, so the static instance does not
		// keep an activity alive.
		preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	public static synchronized PreferencesManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PreferencesManager(context);
		}
		return sInstance;
	}

	public boolean getBooleanValue(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public void setBooleanValue(String key, boolean value) {
		// commit blocks until the edit is written to storage.
		preferences.edit().putBoolean(key, value).commit();
	}

	public int getIntValue(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public void setIntValue(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public String getStringValue(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void setStringValue(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public ArrayList<String> getStringList(String key) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			// A missing key reads as "[]", which gives an empty list. Text that is not a JSON
			// array makes the constructor throw, and the empty list is returned.
			JSONArray array = new JSONArray(preferences.getString(key, "[]"));
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void setStringList(String key, ArrayList<String> list) {
		setStringValue(key, new JSONArray(list).toString());
	}

	public void registerOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.registerOnSharedPreferenceChangeListener(listener);
	}

	public void unregisterOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.unregisterOnSharedPreferenceChangeListener(listener);
	}
}
