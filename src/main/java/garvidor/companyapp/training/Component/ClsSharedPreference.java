/*
 * Keeps the app's settings and session in one private preferences file named "training", so every
 * screen reads and writes the same values. The getters fall back to a default when a key is
 * absent: the server falls back to R.string.server_url, the strings to empty and the login flag to
 * false. Every writer uses apply(), so later reads see the change at once while the disk write
 * happens in the background. setLogin and setLogOut change all three session keys in a single
 * edit, so the keys never get out of step.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

import garvidor.companyapp.training.R;

/**
 * The app's settings and session: the server's address (default from R.string.server_url), the
 * session's token and uuid, the logged-in flag and the voice link handed to Dialog_Play_Voice.
 */
public class ClsSharedPreference {
    public SharedPreferences sharedPreferences;
    public Context context;

    public ClsSharedPreference(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("training", Context.MODE_PRIVATE);
    }

    public String get_server() {
        return sharedPreferences.getString("server", context.getString(R.string.server_url));
    }

    public void set_server(String server) {
        sharedPreferences.edit().putString("server", server).apply();
    }

    public String get_file_url() {
        return get_server() + "files/";
    }

    public String get_token() {
        return sharedPreferences.getString("token", "");
    }

    public String get_uuid() {
        return sharedPreferences.getString("uuid", "");
    }

    public boolean isLoggedIn() {
        return sharedPreferences.getBoolean("logged_in", false);
    }

    public void setLogin(String token, String uuid) {
        sharedPreferences.edit().putString("token", token).putString("uuid", uuid).putBoolean("logged_in", true).apply();
    }

    /**
     * Removing the keys, rather than writing empty values, returns the getters to their defaults,
     * so isLoggedIn reads false afterwards.
     */
    public void setLogOut() {
        sharedPreferences.edit().remove("token").remove("uuid").remove("logged_in").apply();
    }

    public String getLinkVoiceComment() {
        return sharedPreferences.getString("link_voice_comment", "");
    }

    public void setLinkVoiceComment(String link) {
        sharedPreferences.edit().putString("link_voice_comment", link).apply();
    }
}
