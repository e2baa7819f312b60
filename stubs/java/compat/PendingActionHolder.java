// Stand-in for the support library's pending action holder (used only by branches the app never reaches).
package compat;

public class PendingActionHolder {
    public Runnable pending;
}
