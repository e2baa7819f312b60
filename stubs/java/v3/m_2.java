// Stand-in for the ads SDK's earned-reward listener.
package v3;

public interface m_2 {
    void b(com.google.android.gms.internal.ads.fx0 reward);
}
