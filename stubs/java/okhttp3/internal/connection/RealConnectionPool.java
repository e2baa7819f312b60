// Stand-in for the HTTP library's RealConnectionPool and its cleanup (used only by branches the app never reaches).
package okhttp3.internal.connection;

public class RealConnectionPool {
    public long cleanup(long now) {
        // Always -1, which the real pool returns only when no cleanup is left to do.
        return -1;
    }
}
