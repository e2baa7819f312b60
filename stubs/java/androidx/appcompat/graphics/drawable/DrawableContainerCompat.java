// Stand-in for appcompat's DrawableContainerCompat, an animated drawable (used only by branches the app never reaches).
package androidx.appcompat.graphics.drawable;

public class DrawableContainerCompat {
    public void animate(boolean schedule) {
    }

    public void invalidateSelf() {
    }
}
