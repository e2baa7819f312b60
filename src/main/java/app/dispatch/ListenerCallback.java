/*
 * Connects socket.io callbacks to the recorder. It serves both as an event listener and as an emit
 * acknowledgement, and call() hands the same arguments straight to recorder.call. Both paths
 * therefore share one handler, and kind is only stored.
 */
package app.dispatch;

import audio.pushtotalk.PttAudioRecorder;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

/** The recorder's "ptt" listener and the acknowledgement of its "ptt" emits: hands both on to the recorder. */
public class ListenerCallback implements Emitter.Listener, Ack {
    public final int kind;
    public final PttAudioRecorder recorder;

    public ListenerCallback(int kind, PttAudioRecorder recorder) {
        this.kind = kind;
        this.recorder = recorder;
    }

    @Override
    public void call(Object... args) {
        recorder.call(args);
    }
}
