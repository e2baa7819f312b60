// Stand-in for the ads SDK's ad load callback: b(error) on failure, d(ad) on success.
package h4;

public abstract class b_2 {
    public abstract void b(v3.j_2 loadAdError);

    public abstract void d(Object ad);
}
