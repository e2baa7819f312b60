// Stand-in for the material library's navigation change notifier (used only by branches the app never reaches).
package services;

public class AppSetIdManager {
    public Object listener;
    public Object firstView;
    public Object secondView;
}
