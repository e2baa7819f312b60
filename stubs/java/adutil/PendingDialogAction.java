// Stand-in for the ads SDK's pending debug-dialog action (used only by branches the app never reaches).
package adutil;

public interface PendingDialogAction {
    void proceed();
}
