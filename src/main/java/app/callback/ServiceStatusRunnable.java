/*
 * Carries one set of server settings and, when run, pushes the three reconnection values into the
 * Socket.IO Manager of the service's static socket, then hands the other nine values to
 * MainActivity.applySettings. Any failure reaching the activity, such as mainActivity being null
 * or not a MainActivity, is ignored, so the socket settings still take effect.
 */
package app.callback;

import masih.vahida.serverwalkietalkie.main.MainActivity;
import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import io.socket.client.Manager;

/**
 * Applies the server's settings: the reconnection values to the socket's manager, the rest to the
 * main activity.
 */
public final class ServiceStatusRunnable implements Runnable {
    public final int reconnectDelay;
    public final int reconnectDelayMax;
    public final int pttTimeout;
    public final int waitTime;
    public final int channelLimit;
    public final int warningLimit;
    public final int videoWidth;
    public final int videoHeight;
    public final boolean forcePowerOff;
    public final int freeLimit;
    public final int defaultChannel;
    public final int reconnectAttempts;
	/**
	 * Arguments arrive in a different order from the field declarations: reconnectAttempts first,
	 * then the two delays, then the activity settings ending with defaultChannel.
	 */
	public ServiceStatusRunnable(int reconnectAttempts, int reconnectDelay, int reconnectDelayMax, int pttTimeout, int waitTime, int channelLimit, int warningLimit, int videoWidth, int videoHeight, boolean forcePowerOff, int freeLimit, int defaultChannel) {
		this.reconnectAttempts = reconnectAttempts;
		this.reconnectDelay = reconnectDelay;
		this.reconnectDelayMax = reconnectDelayMax;
		this.pttTimeout = pttTimeout;
		this.waitTime = waitTime;
		this.channelLimit = channelLimit;
		this.warningLimit = warningLimit;
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
		this.forcePowerOff = forcePowerOff;
		this.freeLimit = freeLimit;
		this.defaultChannel = defaultChannel;
	}

    @Override
    public final void run() {
        // The server's reconnection attempts, delay and maximum delay go to the socket's manager.
        final Manager manager = WalkieTalkieService.socket.io();
        // Values pass through as given; the Socket.IO Manager reads the delays in milliseconds, so
        // 1000 waits one second between attempts.
        manager.reconnectionAttempts(reconnectAttempts);
        manager.reconnectionDelay(reconnectDelay);
        manager.reconnectionDelayMax(reconnectDelayMax);
        // Each activity call has its own try, so a failing applySettings does not prevent the
        // forcePowerOff refresh below.
        try {
			((MainActivity) WalkieTalkieService.mainActivity).applySettings(
					pttTimeout, waitTime, channelLimit, warningLimit,
					videoWidth, videoHeight, forcePowerOff, freeLimit, defaultChannel);
		} catch(Exception e) {}
		// The activity is only refreshed when forcePowerOff was requested.
		if(forcePowerOff)try {((MainActivity) WalkieTalkieService.mainActivity).refreshSessionInfo();}catch(Exception e) {}
    }
}
