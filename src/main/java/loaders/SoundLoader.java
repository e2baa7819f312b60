/*
 * Background task that fills the static sound table that MainActivity plays from. Each position in
 * a fixed resource array becomes the key of its loaded sound id.
 */
package loaders;

import android.os.AsyncTask;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Loads the activity's sounds into MainActivity.soundPool in the background and stores each
 * sound id in MainActivity.soundIds under the index playSound uses: 0 click, 1 power on,
 * 2 power off, 3 end of talk, 5 scan, 6 joined. kind 1 is the only kind (MainActivity).
 */
public final class SoundLoader extends AsyncTask<Integer, Void, Void> {
    public final int kind;
    public final MainActivity activity;

    public SoundLoader(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Integer... params) {
        // Position is the key in soundIds, so the order must match playSound. Position 4 holds 0
        // and is skipped by the check below, so key 4 never gets an id.
        int[] sounds = {R.raw.sound_click, R.raw.sound_power_on, R.raw.sound_power_off, R.raw.sound_end_talk, 0, R.raw.sound_scan, R.raw.sound_joined};
        for (int i = 0; i < sounds.length; i++) {
            if (sounds[i] != 0) {
                try {
                    // SoundPool.load is given priority 1. If a load throws, that index gets no id
                    // and the loop goes on with the next sound.
                    MainActivity.soundIds.put(i, MainActivity.soundPool.load(activity, sounds[i], 1));
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
}
