// Stand-in for the consent SDK's form-load success listener (d5_2.q).
package y6;

public interface d_2 {
    void a(com.google.android.gms.internal.consent_sdk.m_2 form);
}
