// Stand-in for the work library's logger (used only by branches the app never reaches).
package s2;

public class k {
    public static k e() {
        return new k();
    }

    public void a(Object... args) {
    }

    public void b(Object... args) {
    }
}
