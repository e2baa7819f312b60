// Stand-in for the billing library's logged event (used only by branches the app never reaches).
package com.google.android.gms.internal.play_billing;

public class c3_2 {
}
