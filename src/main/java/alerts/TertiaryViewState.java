/*
 * Three static slots for alerts caused by other users or the server; being static, they are shared
 * by every screen and start null.
 */
package alerts;

/** Alerts about others: the network is busy, someone else is talking, and server warnings. */
public class TertiaryViewState extends AlertViewState {
    public static TertiaryViewState networkBusy;
    public static TertiaryViewState pttBusy;
    public static TertiaryViewState warning;
}
