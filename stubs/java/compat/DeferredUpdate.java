// Stand-in for the support library's deferred update (used only by branches the app never reaches).
package compat;

public class DeferredUpdate {
    public static void apply(DeferredUpdate update) {
    }
}
