// Stand-in for the material library's navigation change notifier (used only by branches the app never reaches).
package com.google.android.material.navigation;

public class NavigationChangeNotifier {
    public Object listener;
    public Object firstView;
    public Object secondView;
}
