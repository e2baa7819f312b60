/*
 * Two static slots for channel alerts, shared by the whole app and null until assigned.
 */
package alerts;

/** Alerts about the channel: full, and the hold time after a long talk. */
public class SecondaryViewState extends AlertViewState {
    public static SecondaryViewState channelFull;
    public static SecondaryViewState pttHold;
}
