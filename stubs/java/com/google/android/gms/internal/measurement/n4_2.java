// Stand-in for the measurement SDK's startup counter (used only by branches the app never reaches).
package com.google.android.gms.internal.measurement;

public class n4_2 {
    public static final java.util.concurrent.atomic.AtomicInteger i = new java.util.concurrent.atomic.AtomicInteger();
}
