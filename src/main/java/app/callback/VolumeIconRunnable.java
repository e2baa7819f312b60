/*
 * Maps a level to one of eleven drawables, vol0 to vol10, and sets it as the background of the
 * static micLevelDisplay view. It checks no activity state, and since it touches a view it belongs
 * on the UI thread, as ActivityActionRunnable arranges with runOnUiThread.
 */
package app.callback;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.main.MainActivity;

/**
 * Switches the volume indicator icon to reflect a volume level (0–10).
 * 
 */
public final class VolumeIconRunnable implements Runnable {
	public final int level;
    public VolumeIconRunnable(int level) {
        this.level = level;
    }

    @Override
    public final void run() {
		// Level 5 selects vol5; any value below 0 or above 10 leaves the current icon unchanged.
		switch (level) {
			case 0 -> MainActivity.micLevelDisplay.setBackgroundResource(R.drawable.vol0);
			case 1 -> MainActivity.micLevelDisplay.setBackgroundResource(R.drawable.vol1);
			case 2 -> MainActivity.micLevelDisplay.setBackgroundResource(R.drawable.vol2);
			case 3 -> MainActivity.micLevelDisplay.setBackgroundResource(R.drawable.vol3);
			case 4 -> MainActivity.micLevelDisplay.setBackgroundResource(R.drawable.vol4);
			case 5 -> MainActivity.micLevelDisplay.setBackgroundResource(R.drawable.vol5);
			case 6 -> MainActivity.micLevelDisplay.setBackgroundResource(R.drawable.vol6);
			case 7 -> MainActivity.micLevelDisplay.setBackgroundResource(R.drawable.vol7);
			case 8 -> MainActivity.micLevelDisplay.setBackgroundResource(R.drawable.vol8);
			case 9 -> MainActivity.micLevelDisplay.setBackgroundResource(R.drawable.vol9);
			case 10 -> MainActivity.micLevelDisplay.setBackgroundResource(R.drawable.vol10);
			default -> {}
		}
    }
}
