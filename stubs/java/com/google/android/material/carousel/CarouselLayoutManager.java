// Stand-in for the material library's carousel layout manager (used only by branches the app never reaches).
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void m0() {
    }
}
