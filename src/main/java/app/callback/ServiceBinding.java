/*
 * Receives bind results for two services and stores them on the object passed as target. For mode
 * 0, the bound walkie-talkie service is placed on the MainActivity and the socket is restarted
 * when power is on. For other modes, the billing override binder is wrapped, stored with a
 * connection state on a BillingOverrideServiceHolder, and a success event is logged. On
 * disconnect, the holder is cleared in the second case and nothing happens in the first.
 */
package app.callback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.android.billingclient.api.BillingLogEvents;
import com.android.billingclient.api.BillingLogger;
import com.android.billingclient.api.BillingOverrideServiceHolder;

import com.google.android.gms.internal.play_billing.c3_2;
import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.g_2;
import com.google.android.gms.internal.play_billing.i_2;
import com.google.android.gms.internal.play_billing.j3_2;
import com.google.android.gms.internal.play_billing.u_2;

import java.util.Objects;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

/**
 * Service connection for two bindings: the walkie-talkie service (mode 0)
 * and the billing override service (any other mode).
 */
public final class ServiceBinding implements ServiceConnection {
    public final int mode;
    public final Object target;

    public ServiceBinding(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (mode) {
            case 0: { // walkie-talkie service
                // The cast only works when the service runs in this process and returns a
                // ServiceBinder; a cross-process proxy would throw ClassCastException.
                ServiceBinder binder = (ServiceBinder) iBinder;
                MainActivity activity = (MainActivity) target;
                activity.walkieService = binder.service;
                // The static reference lets the service reach the activity that bound it.
                WalkieTalkieService.mainActivity = activity;
                // Restarts the socket only when the service is running and powerOn is set.
                // Failures are ignored, so the binding is kept either way.
                if (activity.isServiceRunning() && MainActivity.powerOn) {
                    try {
                        activity.walkieService.disconnectSocket();
                        activity.walkieService.connectSocket();
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            default: { // billing override service
                u_2.g("BillingClientTesting", "Billing Override Service connected.");
                BillingOverrideServiceHolder owner = (BillingOverrideServiceHolder) target;
                i_2 overrideService;
                if (iBinder == null) {
                    overrideService = null;
                } else {
                    // A binder from this process returns its local interface directly. Otherwise a
                    // g_2 is built around the raw binder with the same descriptor string.
                    IInterface localInterface = iBinder.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
                    if (localInterface instanceof i_2) {
                        overrideService = (i_2) localInterface;
                    } else {
                        overrideService = new g_2(iBinder, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService", 2);
                    }
                }

                owner.overrideService = overrideService;
                // 2 is stored here on connect and 0 on disconnect, always together with the
                // service reference.
                owner.connectionState = 2;

                c3_2 resuscitateSuccess = BillingLogEvents.success(26, g3_2.BROADCAST_ACTION_UNSPECIFIED);
                // Throws NullPointerException with this message if no event was built.
                Objects.requireNonNull(resuscitateSuccess, "ApiSuccess should not be null");
                BillingLogger service = owner.logger;
                try {
                    // Any Throwable from logging is swallowed, so a logging failure cannot undo
                    // the stored connection.
                    service.logEvent(resuscitateSuccess, (j3_2) service.logContext);
                } catch (Throwable t) {
                }
                break;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (mode) {
            case 0: { // walkie-talkie service
                // The activity keeps its walkieService reference after a disconnect.
                break;
            }
            default: { // billing override service
                BillingOverrideServiceHolder owner = (BillingOverrideServiceHolder) target;
                owner.overrideService = null;
                owner.connectionState = 0;
                break;
            }
        }
    }
}
