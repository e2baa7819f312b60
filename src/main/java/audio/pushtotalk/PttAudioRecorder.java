/*
 * Captures microphone audio while recording is set, thins it to a lower sample rate, reshapes it
 * with the voice effect chosen in MainActivity, and emits each buffer over the socket as a "ptt"
 * event. run drives recordAndTransmit on its own thread until interrupted. abort and release clear
 * the volatile recording flag from other threads, which ends the capture loop after its current
 * buffer. The constructor sizes all three byte buffers once, and the loop reuses them for every
 * read. Each buffer's peak level goes to MainActivity.pttSession, and ptt-release is emitted when
 * capture ends.
 */
package audio.pushtotalk;

import app.dispatch.ListenerCallback;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import app.prefs.AppPreferences;

import io.socket.client.Socket;

import io.socket.emitter.Emitter;

public final class PttAudioRecorder implements Runnable, Emitter.Listener {
    public final Activity activity;
    public final Socket bus;
    /**
     * Subscribed to incoming "ptt" events while capturing and passed as the last argument of each
     * ptt emit; every bus.off call removes this same instance.
     */
    public final ListenerCallback pttListener = new ListenerCallback(2, this);
    public final byte[] sendBuffer;
    public final byte[] captureBuffer;
    public final AudioRecord recorder;
    public final byte[] downsampleBuffer;
    public Thread thread;
    /**
     * Volatile because abort and release clear it from other threads while the capture loop polls
     * it.
     */
    public volatile boolean recording = false;

    public PttAudioRecorder(Activity activity, Socket bus) {
        this.activity = activity;
        this.bus = bus;
        // Integer ratio of the 44.1 kHz capture rate to the preferred rate: the default 11025
        // gives 4, 22050 gives 2, and 8000 gives 5 because the division truncates.
        int sampleStep = 44100 / AppPreferences.getInstance(activity).prefs.getInt("MEM15", 11025);
        // The minimum size depends on the device. Four times it is used both for the recorder's
        // own buffer and for captureBuffer, so each read asks for exactly that size.
        int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // microphone, 44.1 kHz, mono, 16-bit PCM
        this.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 4);
        int sessionId = this.recorder.getAudioSessionId();
        // Effects are attached to this recorder's session, so they apply to this recording only.
        // create returns null when an effect can't be made, and the recording goes on without it.
        if (NoiseSuppressor.isAvailable()) {
            NoiseSuppressor suppressor = NoiseSuppressor.create(sessionId);
            if (suppressor != null) {
                suppressor.setEnabled(true);
                suppressor.getEnabled();
            }
        }

        if (AcousticEchoCanceler.isAvailable()) {
            AcousticEchoCanceler canceler = AcousticEchoCanceler.create(sessionId);
            if (canceler != null) {
                canceler.setEnabled(true);
                canceler.getEnabled();
            }
        }

        if (AutomaticGainControl.isAvailable()) {
            AutomaticGainControl gainControl = AutomaticGainControl.create(sessionId);
            if (gainControl != null) {
                gainControl.getEnabled();
            }
        }
        // Example with a 3584-byte minimum and step 4: captureBuffer is 14336 bytes, and
        // downsampleBuffer and sendBuffer are 3584 bytes each.
        this.captureBuffer = new byte[bufferSize * 4];
        this.downsampleBuffer = new byte[this.captureBuffer.length / sampleStep];
        this.sendBuffer = new byte[this.downsampleBuffer.length];
    }

    /**
     * The recorder is started and "ptt" subscribed only if recording is already set. Otherwise the
     * loop is skipped, and the closing block stops the recorder and emits ptt-release at once.
     */
    public void recordAndTransmit() {
        if (recording) {
            recorder.startRecording();
            recorder.getRecordingState();
            bus.on("ptt", pttListener);
        }
        // Counts reads returning zero or less over the whole call. A good read doesn't reset it,
        // so the sixth such result ends capture.
        int failedReads = 0;
        while (recording) {
            if (recording) {
                // The returned count is used only for this test, so the whole buffer is processed.
                if (recorder.read(captureBuffer, 0, captureBuffer.length) > 0) {
                    int effect = 0;
                    try {
                        effect = MainActivity.voiceEffect;
                    } catch(Exception ignored) {}
                    // Re-read on every buffer while the buffers keep their constructed size. A
                    // smaller step than at construction stops when downsampleBuffer is full.
                    int sampleStep = 44100 / AppPreferences.getInstance(activity).prefs.getInt("MEM15", 11025);
                    int count = 0, i;
                    // keep one 16-bit sample out of every sampleStep samples
                    for (i = 0; i < captureBuffer.length && count + 1 < downsampleBuffer.length; i += 2 * sampleStep) {
                        // i moves 2 * sampleStep bytes, landing on each kept sample's low byte,
                        // and count + 1 < length leaves room for both bytes. With step 4 and 14336
                        // bytes, i runs 0, 8, 16 and fills all 3584 bytes.
                        downsampleBuffer[count++] = captureBuffer[i];
                        downsampleBuffer[count++] = captureBuffer[i + 1];
                    }
                    int highestValue;

                    // Any other effect leaves sendBuffer unchanged, so the previous buffer's content
                    // is sent.
                    switch (effect) {
                        case 0 /*copy unchanged*/:
                            for (i = 0; i < downsampleBuffer.length; i++)
                                sendBuffer[i] = downsampleBuffer[i];
                            break;
                        case 1 /*every other sample, each block played twice*/:
                            // A 4-byte stride keeps every other sample, so 3584 bytes become 1792.
                            byte[] echoBuffer = new byte[downsampleBuffer.length / 2];
                            count = 0;
                            for (i = 0; i < downsampleBuffer.length; i += 4) {
                                echoBuffer[count++] = downsampleBuffer[i];
                                echoBuffer[count++] = downsampleBuffer[i + 1];
                            }
                            // Splits echoBuffer into count blocks of highestValue bytes: 1792 /
                            // 256 gives 7 blocks of 256.
                            count = echoBuffer.length / 256;
                            highestValue = echoBuffer.length / count;
                            // Block r goes to offset 2 * r * size and the next loop writes it
                            // again just after, so the output runs b0 b0 b1 b1; 7 blocks of 256
                            // fill 3584 bytes.
                            for (int repeat = 0; repeat < count; repeat++)
                                for (i = 0; i < highestValue; i++)
                                    sendBuffer[i + (repeat * 2 * highestValue)] =
                                            echoBuffer[i + (repeat * highestValue)];
                            for (int repeat = 0; repeat < count; repeat++)
                                for (i = 0; i < highestValue; i++)
                                    sendBuffer[i + highestValue + (repeat * 2 * highestValue)] =
                                            echoBuffer[i + (repeat * highestValue)];
                            break;
                        case 2 /*every third sample doubled*/:
                            byte[] fastBuffer = new byte[downsampleBuffer.length * 2];
                            int loopCount = 0;
                            count = 0;
                            for (i = 0; i < downsampleBuffer.length; i += 2) {
                                fastBuffer[count++] = downsampleBuffer[i];
                                fastBuffer[count++] = downsampleBuffer[i + 1];
                                // loopCount cycles 0, 1, 2, so the first of every three samples is
                                // written twice: a b c becomes a a b c.
                                if (loopCount == 0) {
                                    fastBuffer[count++] = downsampleBuffer[i];
                                    fastBuffer[count++] = downsampleBuffer[i + 1];
                                }
                                loopCount++;
                                if (loopCount > 2)
                                    loopCount = 0;
                            }
                            // Only the first downsampleBuffer.length bytes are sent. Three input
                            // samples become four output samples, so about the first three
                            // quarters of the input reaches sendBuffer.
                            for (i = 0; i < downsampleBuffer.length; i++)
                                sendBuffer[i] = fastBuffer[i];
                            break;
                    }

                    // peak level of the captured buffer on a 0..10 scale
                    highestValue = 0;
                    for (i = 0; i < captureBuffer.length; i += 2) {
                        // Adding the signed high byte, shifted up, to the unsigned low byte
                        // rebuilds the signed 16-bit sample. Because highestValue starts at 0,
                        // only positive values can set the peak.
                        int amplitude = captureBuffer[i + 1] << 8;
                        amplitude += captureBuffer[i] & 0xFF;
                        // pttSession is updated only on a new peak, so it ends at the buffer's
                        // maximum.
                        if (amplitude > highestValue) {
                            highestValue = amplitude;
                            // 2700 per step: 13500 gives 5, and 32767 gives 12, which is capped to
                            // 10.
                            count = amplitude / 2700;
                            if (count > 10) {
                                count = 10;
                            }
                            try {
                                MainActivity.pttSession = count;
                            } catch(Exception ignored) {}
                        }
                    }

                    // Checked again after processing, so a buffer finished after abort or release
                    // isn't emitted.
                    if (!recording)
                        continue;

                    if (bus.connected()) {
                        // Exceptions from the emit or the preference reads are swallowed, so one
                        // failed send doesn't stop capture.
                        try {
                            String lockFlag;
                            String dollarFlag;

                            if (AppPreferences.getInstance(activity).prefs.getBoolean("MEM3", false))
                                lockFlag = "true";
                            else
                                lockFlag = "false";
                            if (MainActivity.adsRemoved)
                                dollarFlag = "true";
                            else
                                dollarFlag = "false";
                            // Emits only while the service reports authenticated, connected and
                            // not busy; otherwise the buffer is dropped and the next read starts.
                            if (WalkieTalkieService.authenticated && WalkieTalkieService.connected && !WalkieTalkieService.busy) {

                                bus.emit("ptt", AppPreferences.getInstance(activity).getUserName(), MainActivity.simSerial, sendBuffer, MainActivity.androidId, lockFlag, dollarFlag, AppPreferences.getInstance(activity).prefs.getString("MEM7", "GLOBAL"), AppPreferences.getInstance(activity).isPrivateChannel(), AppPreferences.getInstance(activity).prefs.getString("MEM5", ""), Build.MODEL, pttListener);
                            }
                        } catch(Exception ignored) {}
                    } else
                        continue;
                } else {
                    if (failedReads < 5) {
                        failedReads++;
                        continue;
                    } else {
                        // The block below the loop is skipped, so stop, ptt-release and off
                        // happen once.
                        recording = false;
                        recorder.stop();

                        bus.emit("ptt-release", MainActivity.androidId);
                        bus.off("ptt", pttListener);
                        try {
                            MainActivity.recorderErrorPending = true;
                            MainActivity.resetPttState();
                        } catch(Exception ignored) {}
                        return;
                    }
                }
            }
        }
        // Runs when the loop ends because recording was cleared. It stops the recorder, emits
        // ptt-release and unsubscribes as the failure path does, then resets the level to 0.
        if (!recording) {
            recorder.stop();

            bus.emit("ptt-release", MainActivity.androidId);
            bus.off("ptt", pttListener);
            try {
                MainActivity.pttSession = 0;
            } catch(Exception ignored) {}
        }
    }

    /**
     * Clearing the flag before stop makes the loop end after its current read; after release the
     * AudioRecord can't record again.
     */
    public void release() {
        if (thread != null)
            thread.interrupt();
        recording = false;
        if (recorder != null) {
            recorder.stop();
            recorder.release();
        }
        bus.off("ptt", pttListener);
    }

    /**
     * Clears recording, so an active capture ends after its current buffer.
     */
    public void abort() {
        // Unlike release, this leaves the recorder intact. If a capture was running, ptt-release
        // is emitted here and again by the loop's closing block.
        if (thread != null)
            thread.interrupt();
        recording = false;

        bus.emit("ptt-release", MainActivity.androidId);
        bus.off("ptt", pttListener);
    }

    @Override
    public final void call(Object... args) {}

    @Override
    public final void run() {
        // Thread.interrupted clears the flag as it checks it. Each pass calls recordAndTransmit
        // again, and any exception ends the loop.
        try {
            while (!Thread.interrupted()) {
                recordAndTransmit();
            }
        } catch(Exception ignored) {} finally {
            // Cleared so that later release or abort calls skip the interrupt.
            thread = null;
        }
    }
}
