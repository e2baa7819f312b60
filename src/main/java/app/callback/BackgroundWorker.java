/*
 * Runs one of two background jobs on its own thread, chosen by kind. Kind 0 polls the push-to-talk
 * state and posts a volume-icon update to the UI thread every 50 ms for as long as it lasts. Any
 * other kind sends the payload map as the query parameters of a single HTTP GET ping and ignores
 * the result.
 */
package app.callback;

import android.net.Uri;

import com.google.android.gms.internal.ads.StringLengths;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import masih.vahida.serverwalkietalkie.main.MainActivity;

public final class BackgroundWorker extends Thread {

    /**
     * Chooses the job in run. Kind 0 expects payload to be a MainActivity and every other value
     * expects a HashMap of String to String; a mismatch throws ClassCastException in run.
     */
    public final int kind;
    public final Object payload;

    public BackgroundWorker(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) payload;

                // The loop ends only when MainActivity.pttPressed is cleared elsewhere. An
                // interrupt is only printed and does not stop it.
                while (MainActivity.pttPressed) {
                    activity.runOnUiThread(new VolumeIconRunnable(MainActivity.pttSession));

                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return;

            default: {
        // Sends the payload entries as query parameters of a ping request.
        HashMap<String, String> params = (HashMap<String, String>) payload;
        Uri.Builder uri = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();

        // HashMap iteration order is unspecified, so the parameter order in the URL can change
        // between runs. appendQueryParameter encodes each key and value.
        for (String key : params.keySet()) {
                uri.appendQueryParameter(key, params.get(key));
             }

        String url = uri.build().toString();

        try {
            URL url2 = new URL(url);
            // Every failure, including a non-2xx status, ends silently. The finally block
            // disconnects on both the success and the failure path.
            HttpURLConnection conn = (HttpURLConnection) url2.openConnection();

            try {
                    int code = conn.getResponseCode();
                    if (code < 200 || code >= 300) {
                             StringBuilder sb = new StringBuilder(String.valueOf(url).length() + 65);
                             }
                } finally {
                conn.disconnect();
                }

            } catch (IndexOutOfBoundsException exIOOB) {
                String message = exIOOB.getMessage();
                StringBuilder sb = new StringBuilder(StringLengths.plusLength(StringLengths.plusLength(32, url), message));
        } catch (IOException | RuntimeException ex) {
                String message = ex.getMessage();
                StringBuilder sb = new StringBuilder(StringLengths.plusLength(StringLengths.plusLength(27, url), message));
        }

            }
        }
    }

}
