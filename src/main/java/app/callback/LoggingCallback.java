/*
 * Receives the ad SDK's initialization-complete callback and ignores the status, so no follow-up
 * work is done.
 */
package app.callback;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class LoggingCallback implements OnInitializationCompleteListener {
	@Override
	public final void onInitializationComplete(InitializationStatus billingResult) {
	}
}
