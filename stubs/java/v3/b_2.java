// Stand-in for the ads SDK's banner ad listener: every event is an empty method to override.
package v3;

public abstract class b_2 {
    public void D() {
    }

    public void a() {
    }

    public void b(j_2 loadAdError) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
