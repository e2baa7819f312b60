// Stand-in for the socket transport's posted-task holder (used only by branches the app never reaches).
package app.dispatch;

public class b_2 {
    public Object z;
}
