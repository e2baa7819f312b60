// Stand-in for the ads SDK's overlay activity delegate (used only by branches the app never reaches).
package e4;

public class b_2 {
    public boolean F;
    public android.app.Activity A;
}
