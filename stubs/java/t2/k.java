// Stand-in for the work library's manager (used only by branches the app never reaches).
package t2;

public class k {
    public final Db m = new Db();

    public static k N(android.content.Context context) {
        return new k();
    }

    public static class Db {
        public Db n() {
            return this;
        }

        public b3.i_2 j(String id) {
            return null;
        }
    }
}
