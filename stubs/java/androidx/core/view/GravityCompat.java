// Stand-in for the support library's GravityCompat: the relative start gravity.
package androidx.core.view;

public class GravityCompat {
    public static final int START = 8388611;
}
