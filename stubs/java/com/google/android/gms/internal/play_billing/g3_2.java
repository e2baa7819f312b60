// Stand-in for the billing library's broadcast action kinds (used only by branches the app never reaches).
package com.google.android.gms.internal.play_billing;

public enum g3_2 {
    BROADCAST_ACTION_UNSPECIFIED
}
