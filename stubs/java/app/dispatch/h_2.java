// Stand-in for the socket transport's stream transport (used only by branches the app never reaches).
package app.dispatch;

public class h_2 {
    public int I;
    public boolean z;

    public void j(String event, Object... args) {
    }
}
