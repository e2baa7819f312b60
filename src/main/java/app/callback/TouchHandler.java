/*
 * Routes touch events for three kinds of target, chosen by mode. For the ad icon, a press dims the
 * button and opens adUrl with openUrl when adType is link and with openMarketForApp otherwise. For
 * the push-to-talk button, a press checks power, scan, network and socket state before starting
 * transmission, the recorder, timers, camera preview and talk worker; a release stops talk and may
 * show an interstitial ad. For a list popup, it schedules or cancels the popup's resize runnable.
 * Only mode 0 can return true, on press and release.
 */
package app.callback;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

import audio.pushtotalk.PttAudioRecorder;
import camera.CameraController;

import com.google.android.gms.ads.AdRequest;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import tasks.DelayedTaskRunnable;
import app.prefs.AppPreferences;
import alerts.TertiaryViewState;

/**
 * Mode 0 handles the ad icon, mode 1 the push-to-talk button, and any other value a ListPopupWindow
 * popup target.
 */
public final class TouchHandler implements View.OnTouchListener {
	public final int mode;
	public final Object target;

	public TouchHandler(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (mode) {
			case 0: {
				// Press and release are consumed so the alpha change pairs up; other actions
				// return false.
				MainActivity activity = (MainActivity) target;
				boolean handled = true;
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						activity.adIconButton.setAlpha(0.5f);
						if (MainActivity.adType.equals("link")) {
							activity.openUrl(MainActivity.adUrl);
						} else {
							activity.openMarketForApp(MainActivity.adUrl);
						}
						handled = true;
						break;
					}
					case MotionEvent.ACTION_UP: {
						activity.adIconButton.setAlpha(1.0f);
						handled = true;
						break;
					}
					default:
						handled = false;
				}
				return handled;
			}
			case 1: {
				MainActivity activity = (MainActivity) target;
				// Push-to-talk input is ignored while the hold alert is visible.
				if (MainActivity.pttHoldAlert.getVisibility() == View.GONE) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// A press does nothing while power is off or scanning is on.
						if (MainActivity.powerOn && !activity.scanButton.isChecked()) {
							AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
							// Transient focus is held only for the duration of the talk.
							am.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
							// Focus is requested before the connectivity checks, so it is also
							// requested for presses that are then rejected.
							boolean networkConnected;
							boolean socketConnected = false;
							boolean socketConnecting = false;
							try {
								socketConnected = WalkieTalkieService.connected;
								socketConnecting = WalkieTalkieService.busy;
							} catch (Exception ignored) {
							}
							networkConnected = activity.isNetworkConnected();
							// The checks run in order: no network shows reveal view 1, a connect
							// in progress shows view 2, and a disconnected socket shows view 1
							// again; each one rejects the press.
							try {
								if (!networkConnected) {
									MainActivity.activity.runOnUiThread(new ViewRevealRunnable(1));
									return false;
								}
								if (socketConnecting) {
									MainActivity.activity.runOnUiThread(new ViewRevealRunnable(2));
									return false;
								}
								if (!socketConnected) {
									MainActivity.activity.runOnUiThread(new ViewRevealRunnable(1));
									return false;
								}
							} catch (Exception ignored) {
								return false;
							}
							// From here the press is accepted: pttPressed is set and the scan,
							// power and channel buttons are made unclickable.
							MainActivity.pttPressed = true;
							activity.scanButton.setClickable(false);
							activity.powerButton.setClickable(false);
							activity.channelUpButton.setClickable(false);
							activity.channelDownButton.setClickable(false);
							boolean receiving = false;
							try {
								receiving = WalkieTalkieService.receiving;
							} catch (Exception ignored) {
							}
							// While receiving, a press shows the busy view for 1.5 s instead of
							// transmitting.
							if (!receiving) {
								MainActivity.pttTimeoutDisplay.setText(" TX ");
								// Only the first press of a transmission creates the recorder and
								// posts reveal view 0; a press while transmitting is still true
								// cancels transmitEndTimer instead.
								if (!MainActivity.transmitting) {
									MainActivity.transmitting = true;
									// The recorder is reused once created. If its constructor
									// throws, pttRecorder stays null and the next press retries.
									if (MainActivity.pttRecorder == null) {
										try {
											PttAudioRecorder recorder = new PttAudioRecorder(activity, WalkieTalkieService.socket);
											MainActivity.pttRecorder = recorder;
											// The worker thread is created only once
											if (recorder.thread == null) {
												recorder.thread = new Thread(recorder);
												recorder.thread.start();
											}
											recorder.recording = true;
										} catch (Exception ignored) {
										}
									}
									activity.runOnUiThread(new ViewRevealRunnable(0));
								} else {
									if (activity.transmitEndTimer != null) {
										activity.transmitEndTimer.cancel();
									}
								}
								// talkTimer starts once per talk, guarded by talkStarted, while
								// talkResetTimer is cancelled on every accepted press.
								if (!activity.talkStarted) {
									activity.talkStarted = true;
									if (activity.talkTimer != null) {
										activity.talkTimer.start();
									}
								}
								if (activity.talkResetTimer != null) {
									activity.talkResetTimer.cancel();
								}
								if (activity.cameraButton.isChecked()) {
									// The camera preview starts only on channels above
									// freeChannelLimit or in private (key code) mode.
									if (MainActivity.channel > MainActivity.freeChannelLimit || AppPreferences.getInstance(activity).isPrivateChannel()) {
										CameraController controller = MainActivity.cameraController;
										Camera camera = controller.camera;
										try {
											camera.setPreviewCallback(controller);
											camera.setPreviewDisplay(controller.holder);
											camera.startPreview();
										} catch (Exception e) {
										}
									}
								}
								// The talk worker is created and started only when talkThread is
								// null.
								if (activity.talkThread == null) {
									activity.talkThread = new BackgroundWorker(0, activity);
									activity.talkThread.start();
								}
							} else {
								TertiaryViewState state = TertiaryViewState.pttBusy;
								View stateView = state.textView;
								// Checking visibility first keeps repeated presses from scheduling
								// another DelayedTaskRunnable while the view is already shown.
								if (stateView != null && stateView.getVisibility() != View.VISIBLE) {
									stateView.setVisibility(View.VISIBLE);
									new Handler().postDelayed(new DelayedTaskRunnable(21, state), 1500L);
								}
							}
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						activity.stopPtt();
						// Release and cancel both end the talk and count toward the interstitial
						// threshold; with warningLimit 5, for example, the sixth release is the
						// first to qualify.
						activity.pttCount++;
						// An interstitial is considered only after more than warningLimit releases.
						if (activity.pttCount > MainActivity.warningLimit) {
							// pttCount is reset only when an interstitial is loaded, so without
							// one every later release enters this block again.
							if (activity.interstitialAd != null) {
								activity.pttCount = 0;
							}
							if (!MainActivity.adsRemoved) {
								if (activity.interstitialAd != null) {
									activity.interstitialAd.show(activity);
									// After showing, the banner adView reloads with a new request
									// and another interstitial load starts.
									AdRequest adRequest = new AdRequest(new AdRequest.Builder(3));
									activity.adView.loadAd(adRequest);
									activity.loadInterstitialAd();
								} else {
									// Without a loaded ad, a new load is requested only once
									// adRetryCount reaches maxAdRetries.
									if (activity.adRetryCount >= activity.maxAdRetries) {
										activity.loadInterstitialAd();
									}
								}
								// Reset on every pass through this block while ads are shown,
								// whether or not a load was requested.
								activity.adRetryCount = 0;
							}
						}
					}
				}
				break;
			}
			default: {
				ListPopupWindow popup = (ListPopupWindow) target;
				ListPopupWindow.ResizePopupRunnable inPopup = popup.resizePopupRunnable;
				Handler handler = popup.handler;
				PopupWindow popupWindow = popup.popup;
				int action = event.getAction();
				int evX = (int) event.getX();
				int evY = (int) event.getY();
				if (action == MotionEvent.ACTION_DOWN && popupWindow != null && popupWindow.isShowing()
						&& evX >= 0 && evX < popupWindow.getWidth() && evY >= 0 && evY < popupWindow.getHeight()) {
					// A press inside the showing popup's bounds posts resizePopupRunnable after
					// 250 ms; a release removes any pending post, so a tap shorter than 250 ms
					// never runs it.
					handler.postDelayed(inPopup, 250L);
				} else if (action == MotionEvent.ACTION_UP) {
					handler.removeCallbacks(inPopup);
				}
			}
		}
		return false;
	}
}
