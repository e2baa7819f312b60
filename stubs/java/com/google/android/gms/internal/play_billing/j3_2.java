// Stand-in for the billing library's log context (used only by branches the app never reaches).
package com.google.android.gms.internal.play_billing;

public class j3_2 {
}
