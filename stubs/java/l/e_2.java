// Stand-in for the appcompat library's animated drawable (used only by branches the app never reaches).
package l;

public class e_2 {
    public void a(boolean value) {
    }

    public void invalidateSelf() {
    }
}
