// Stand-in for the activity library's ComponentActivity (used only by branches the app never reaches).
package androidx.activity;

public class ComponentActivity {
    // Runs the framework back press of the activity.
    public static void superOnBackPressed(ComponentActivity owner) {
    }
}
