// Stand-in for the sqlite support library's database handle (used only by branches the app never reaches).
package k2;

public class b_2 {
    public Object z;

    public b_2 t() {
        return this;
    }

    public void a() {
    }

    public void z() {
    }

    public void q() {
    }

    public void A() {
    }
}
