// Stand-in for a library parameter holder: a key-value holder in DispatchRunnable (fields untyped).
package com.google.android.gms.internal.ads;

public class c7_2 {
    public boolean y;
    public Object z;
    public Object A;
    public Object B;

    public c7_2(int kind) {
    }
}
