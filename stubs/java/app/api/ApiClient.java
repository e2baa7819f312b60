// Stand-in for the billing library's event logger (used only by branches the app never reaches).
package app.api;

public class ApiClient {
    public Object logContext;

    public void logEvent(Object event, Object context) {
    }
}
