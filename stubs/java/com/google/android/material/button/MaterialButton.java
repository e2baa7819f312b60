// Stand-in for the material library's button (used only by branches the app never reaches).
package com.google.android.material.button;

public class MaterialButton {
    public static void a(MaterialButton button) {
    }
}
