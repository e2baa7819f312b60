// Stand-in for an ads SDK request task (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

public class AdRequestTask {
    public void execute() {
    }
}
