// Stand-in for the material library's navigation change listener (used only by branches the app never reaches).
package navigation;

public interface NavigationListener {
    void onNavigationChanged(com.google.android.material.navigation.NavigationView first, com.google.android.material.navigation.NavigationView second, boolean changed);
}
