// Stand-in for the socket transport's write queue (used only by branches the app never reaches).
package app.dispatch;

public class d_2 {
    public boolean z;

    public void j(String event, Object... args) {
    }
}
