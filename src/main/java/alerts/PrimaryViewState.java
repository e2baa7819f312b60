/*
 * Static slots, shared by the whole app, each holding one connection alert; they start null.
 */
package alerts;

/** Alerts about the connection: no network or not connected, and recorder errors. */
public class PrimaryViewState extends AlertViewState {
    public static PrimaryViewState network;
    public static PrimaryViewState recorderError;
}
