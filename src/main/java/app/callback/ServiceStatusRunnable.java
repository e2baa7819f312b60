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
	 * Parameters value7 and value8 are stored in valueEight and valueNine, and notice is stored in
	 * updateUi.
	 */
	public ServiceStatusRunnable(int mode, int startSec, int endTime, int value1, int value2, int value3, int value4, int value5, int value6, boolean notice, int value7, int value8) {
		this.mode = mode;
		this.startTime = startSec;
		this.endTime = endTime;
		this.valueOne = value1;
		this.valueTwo = value2;
		this.valueThree = value3;
		this.valueFour = value4;
		this.valueFive = value5;
		this.valueSix = value6;
		this.updateUi = notice;
		this.valueEight = value7;
		this.valueNine = value8;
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
