/*
 * Wraps one SharedPreferences file, app_preferences in private mode, with typed getters and
 * setters for the MEM keys. Writes use apply(), which updates the values in memory at once and
 * saves to disk in the background, so a read right after a write sees the new value. The muted
 * list is stored as a JSON array string.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's stored settings. Keys: MEM1 power, MEM2 channel, MEM3 privacy lock,
 * MEM4 private (key code) mode, MEM5 key code, MEM6 user name, MEM7 mode, MEM8 first-run stage,
 * MEM9 camera, MEM10 muted device ids, MEM11 subscribed, MEM12 coins, MEM13 sound effects,
 * MEM14 background play, MEM15 sample rate, MEM16 talk-time alert, MEM18 minutes used, MEM19 rate prompts.
 */
public class AppPreferences {
    public final SharedPreferences prefs;

    private AppPreferences(Context context) {
        // The application context is used, so the stored prefs keep no reference to the activity
        // that was passed in.
        this.prefs = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** The framework keeps one SharedPreferences per name, so every instance reads the same values. */
    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    public boolean isPowerOn() {
        return prefs.getBoolean("MEM1", false);
    }

    public void saveChannel(int channel) {
        prefs.edit().putInt("MEM2", channel).apply();
    }

    public void setPrivacyLock(boolean locked) {
        prefs.edit().putBoolean("MEM3", locked).apply();
    }

    /**
     * Reads the same MEM4 flag that setKeyCodeEnabled writes, so the two methods share one
     * setting.
     */
    public boolean isPrivateChannel() {
        return prefs.getBoolean("MEM4", false);
    }

    public void setKeyCodeEnabled(boolean enabled) {
        prefs.edit().putBoolean("MEM4", enabled).apply();
    }

    public String getUserName() {
        // A name that was never saved reads as an empty string.
        return prefs.getString("MEM6", "");
    }

    public void setScope(String scope) {
        prefs.edit().putString("MEM7", scope).apply();
    }

    public int getTutorialStage() {
        // Returns 0 when no stage has been saved yet.
        return prefs.getInt("MEM8", 0);
    }

    public void setCameraOn(boolean on) {
        prefs.edit().putBoolean("MEM9", on).apply();
    }

    public ArrayList<String> getMutedUsers() {
        ArrayList<String> users = new ArrayList<>();
        try {
            // A missing key reads as the text [], which gives an empty list.
            JSONArray array = new JSONArray(prefs.getString("MEM10", "[]"));
            for (int i = 0; i < array.length(); i++) {
                users.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the method returns whatever entries were read before
            // the error, possibly none.
            e.printStackTrace();
        }
        return users;
    }

    public void saveMutedUsers(ArrayList<String> users) {
        // Replaces the whole list; an empty list is saved as [].
        prefs.edit().putString("MEM10", new JSONArray(users).toString()).apply();
    }
}
