// Stand-in for the billing override service interface (used only by branches the app never reaches).
package com.google.android.gms.internal.play_billing;

public interface i_2 {
}
