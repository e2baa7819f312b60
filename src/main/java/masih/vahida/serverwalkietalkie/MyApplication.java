/*
 * Keeps one process-wide client in a static field. initClient builds it from a URL and options,
 * then applies four settings through c(). getClient returns the last client built, or null before
 * any successful call.
 */
package masih.vahida.serverwalkietalkie;

import android.app.Application;

import b.a.b.ae;
import b.a.b.b_2;
import b.a.b.c_2;

import com.a.d.a.a.a_2;

import java.net.URISyntaxException;

public class MyApplication extends Application {
    private static ae client;

    public static ae getClient() {
        return client;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a_2.a(this);
    }

    public static void initClient(String url, c_2 option) {
        try {
            // A malformed URL throws before the assignment, so the previous client, or null, stays
            // in place.
            client = b_2.a(url, option);
            client.c().a(true);
            client.c().a(100L);
            client.c().b(300L);
            client.c().c(500L);
        } catch (URISyntaxException ignored) {
        }
    }
}
