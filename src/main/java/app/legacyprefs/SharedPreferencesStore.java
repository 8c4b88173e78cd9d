/*
 * Backs the key/value store with Android SharedPreferences. Each change is written through its own
 * editor with apply, which updates memory at once and persists to disk in the background.
 */
package app.legacyprefs;

import android.content.SharedPreferences;

import app.mapper.ObjectMapper;

import java.util.Map;

@Deprecated
public final class SharedPreferencesStore implements PreferencesStore {
    public final SharedPreferences preferences;
    public final ObjectMapper mapper;

    public SharedPreferencesStore(SharedPreferences preferences, ObjectMapper mapper) {
        this.preferences = preferences;
        this.mapper = mapper;
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void putLong(long id, String json) {
        // The json argument is used as the key and id as the stored value, so putLong(5, "k")
        // stores 5 under k.
        preferences.edit().putLong(json, id).apply();
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key) {
        // An absent key returns an empty string rather than null.
        return preferences.getString(key, "");
    }

    @Override
    public long getLong(String time) {
        // An absent key returns 0. As with getInt, a key stored under another type makes
        // SharedPreferences throw ClassCastException.
        return preferences.getLong(time, 0);
    }

    @Override
    public void putInt(int prefs, String key) {
        // As in putLong, the value comes first and the key second.
        preferences.edit().putInt(key, prefs).apply();
    }

    @Override
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

}
