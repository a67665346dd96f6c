package app.profile;

import java.io.Serializable;

/** Told how writing the app's start-up profile went (shape: only the members implemented). */
public interface ProfileCallback {
    void onInstallResult(int resultCode, Serializable diagnostic);

    void onProfileCompressed();
}
