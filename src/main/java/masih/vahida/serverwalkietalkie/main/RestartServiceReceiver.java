/*
 * Whatever broadcast arrives, restarts WalkieTalkieService through the application context, but
 * only when the stored power state reads as on; otherwise it does nothing.
 */
package masih.vahida.serverwalkietalkie.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.prefs.AppPreferences;

public class RestartServiceReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if(AppPreferences.getInstance(context).isPowerOn()) {
            context.startService(new Intent(context.getApplicationContext(), WalkieTalkieService.class));
        }
    }
}
