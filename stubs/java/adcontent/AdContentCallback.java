// Stand-in for the ads SDK's full-screen content callback (shown, dismissed, show failed).
package adcontent;

public abstract class AdContentCallback {
    public void onShown() {
    }

    public void onDismissed() {
    }

    public void onShowFailed() {
    }
}
