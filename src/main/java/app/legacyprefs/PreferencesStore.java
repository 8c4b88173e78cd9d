/*
 * Declares a key/value store for booleans, strings, longs and ints, together with removal and a
 * snapshot of every entry. Only getBoolean takes a fallback value.
 */
package app.legacyprefs;

import java.util.Map;

/**
 * A simple key/value storage
 */
@Deprecated
public interface PreferencesStore {

    void remove(String key);

    Map<String, ?> getAll();

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    void putLong(long id, String json);

    void putString(String key, String value);

    String getString(String s);

    long getLong(String time);

    void putInt(int prefs, String key);

    int getInt(String key);
}
