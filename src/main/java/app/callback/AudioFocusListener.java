/*
 * Audio focus listener bound to the main activity whose callback is empty, so a focus gain or loss
 * triggers no action in this class.
 */
package app.callback;

import android.media.AudioManager;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener  {
    public final MainActivity activity;
    public AudioFocusListener(final MainActivity activity) {
        this.activity = activity;
    }

    // Focus changes are not acted on
    @Override
    public final void onAudioFocusChange(final int focusChange) {
    }
}
