package app.callback;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import io.socket.client.Manager;

/**
 * Updates the session mode and timing window, then passes the values on to the main activity.
 * 
 */
public final class ServiceStatusRunnable implements Runnable {
    public final int startTime;
    public final int endTime;
    public final int valueOne;
    public final int valueTwo;
    public final int valueThree;
    public final int valueFour;
    public final int valueFive;
    public final int valueSix;
    public final boolean updateUi;
    public final int valueEight;
    public final int valueNine;
    public final int mode;
	/**
	 * Parameters freeLimit and defaultChannel are stored in valueEight and valueNine, and
	 * forcePowerOff is stored in updateUi.
	 */
	public ServiceStatusRunnable(int reconnectAttempts, int reconnectDelay, int reconnectDelayMax, int pttTimeout, int waitTime, int channelLimit, int warningLimit, int videoWidth, int videoHeight, boolean forcePowerOff, int freeLimit, int defaultChannel) {
		this.mode = reconnectAttempts;
		this.startTime = reconnectDelay;
		this.endTime = reconnectDelayMax;
		this.valueOne = pttTimeout;
		this.valueTwo = waitTime;
		this.valueThree = channelLimit;
		this.valueFour = warningLimit;
		this.valueFive = videoWidth;
		this.valueSix = videoHeight;
		this.updateUi = forcePowerOff;
		this.valueEight = freeLimit;
		this.valueNine = defaultChannel;
	}

    @Override
    public final void run() {
        // The server's reconnection attempts, delay and maximum delay go to the socket's manager.
        final Manager manager = WalkieTalkieService.socket.io();
        manager.reconnectionAttempts(mode);
        manager.reconnectionDelay(startTime);
        manager.reconnectionDelayMax(endTime);
        // Failures while updating the activity are swallowed, so the refresh below is still
        // attempted.
        try {
			((MainActivity) WalkieTalkieService.mainActivity).applySettings(
					valueOne, valueTwo, valueThree, valueFour,
					valueFive, valueSix, updateUi, valueEight, valueNine);
		} catch(Exception e) {}
		// The activity is only refreshed when updateUi was requested.
		if(updateUi)try {((MainActivity) WalkieTalkieService.mainActivity).refreshSessionInfo();}catch(Exception e) {}
    }
}
