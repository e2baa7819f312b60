/*
 * Ad listener that accepts every ad event (click, close, failed load, impression, load and open)
 * and does nothing for any of them.
 */
package app.callback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyAdCallback extends AdListener {
	@Override
	public final void onAdClicked() {
	}

	@Override
	public final void onAdClosed() {
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
	}

	@Override
	public final void onAdImpression() {
	}

	@Override
	public final void onAdLoaded() {
	}

	@Override
	public final void onAdOpened() {
	}
}
