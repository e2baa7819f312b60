/*
 * Delays one action by a fixed time and runs it in onFinish; onTick does nothing, so the
 * one-second interval has no visible effect. The splash constructor fixes mode 2, while the
 * service constructor lets the caller pick mode 0, which reconnects the socket, or mode 1, which
 * ends the current incoming transmission and resets the talker display. context holds whichever
 * owner was passed and is cast back according to mode.
 */
package app.callback;

import android.content.ContextWrapper;
import android.media.AudioTrack;
import android.os.CountDownTimer;
import android.view.View;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import app.prefs.AppPreferences;

/**
 * Countdown timer that, depending on its mode, reconnects the service, ends a received
 * transmission, or leaves the splash screen when it finishes.
 */
public final class WalkieCountDownTimer extends CountDownTimer {
	public final int mode;
	public final ContextWrapper context;
	public WalkieCountDownTimer(SplashActivity splash) {
		// 15 seconds before the splash screen moves on.
		super(15000L, 1000L);
		context = splash;
		mode = 2;
	}
	public WalkieCountDownTimer(final WalkieTalkieService service, int mode) {
		// Mode 1 finishes after 1 s and every other mode after 6 s.
		super(mode == 1 ? 1000L : 6000L, 1000L);
		this.context = service;
		this.mode = mode;
	}

	/**
	 * @param millisUntilFinished The amount of time until finished.
	 */
	@Override
	public final void onTick(long millisUntilFinished) {
	}

	@Override
	public final void onFinish() {
		switch(mode)
		{
		case 0:
		{
			WalkieTalkieService service = (WalkieTalkieService)context;
			try 
			{
				if(AppPreferences.getInstance(service).isPowerOn())
				{
					// Disconnecting first lets connectSocket start a fresh connection; this only
					// happens while the stored power preference is on.
					service.disconnectSocket();
					service.connectSocket();
				}
			} catch(Exception e) {}
			break;
		}
		case 1:
			try 
			{
				// Set first, so receiving is cleared even if pausing the track or anything after
				// it throws.
				WalkieTalkieService.receiving = false;
				final AudioTrack track = (AudioTrack)((WalkieTalkieService)context).audioPlayer.track;
				if(track != null)if(track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)track.pause();
				boolean transmitting = false;
				try
				{
					boolean mediaPlaying;
					try
					{
						transmitting = MainActivity.transmitting;
						mediaPlaying = MainActivity.mediaPlaying;
					} catch(Exception e) {
						mediaPlaying = false;
					}
					// Preference MEM13, true when unset, allows the sound in slot 1 only while
					// neither transmission nor media playback is active; the stream id
					// SoundPool.play returns is kept in counters[1].
					if(AppPreferences.getInstance(WalkieTalkieService.instance).prefs.getBoolean("MEM13", true) && !transmitting && !mediaPlaying)
					{
						try
						{
							WalkieTalkieService.counters[1] = WalkieTalkieService.soundPool.play((Integer) WalkieTalkieService.soundIds.get(1), 1, 1, 1, 0, 1);
						} catch(Exception e) {}
					}
					final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
					// Action 1 with value 0 sets the volume icon to vol0.
					activity.runOnUiThread(new ActivityActionRunnable(activity, 0, 1));
				} catch(Exception e) {}
			}catch(Exception e) {}
			try 
			{
				final MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
				// Empty labels and all-zero states clear the talker texts and hide the indicators;
				// this block runs even if the block above failed.
				activity.runOnUiThread(new MainUiUpdateRunnable(activity, "", "", "", 0, 0, 0));
				MainActivity.userVideoView.setVisibility(View.INVISIBLE);
			} catch(Exception e) {}
			break;
		default:
		{
			SplashActivity splash =(SplashActivity)context;
			splash.openNextScreen();
			break;
		}
		}
	}
}
