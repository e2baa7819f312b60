// Stand-in for the material library's text input layout (used only by branches the app never reaches).
package com.google.android.material.textfield;

public class TextInputLayout {
    public android.view.View C;
}
