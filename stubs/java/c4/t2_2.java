// Stand-in for an ads SDK listener holder (used only by branches the app never reaches).
package c4;

public class t2_2 {
    public com.google.android.gms.internal.ads.up y;
}
