// Stand-in for the HTTP library's connection pool cleanup (used only by branches the app never reaches).
package db;

public class i_2 {
    public long a(long now) {
        return -1;
    }
}
