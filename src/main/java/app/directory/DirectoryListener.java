/*
 * Receives a non-null LoginPreference whenever a change is reported.
 */
package app.directory;

import org.jetbrains.annotations.NotNull;

import auth.login.LoginPreference;

public interface DirectoryListener {
    void onChanged(@NotNull LoginPreference layoutSpec);
}
