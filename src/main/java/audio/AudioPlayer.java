/*
 * Mutable holder: track stays null until assigned, and kind is fixed at construction.
 */
package audio;

import android.media.AudioTrack;

/** Holds the service's playback track, on which received talk is played. */
public class AudioPlayer {
    public final int kind;
    public AudioTrack track;

    public AudioPlayer(int kind) {
        this.kind = kind;
    }
}
