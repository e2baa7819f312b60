// Stand-in for the arch-core library's safe map iterator (used only by branches the app never reaches).
package r;

public class b_2 {
    public boolean hasNext() {
        return false;
    }

    public Object next() {
        return null;
    }
}
