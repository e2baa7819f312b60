// Stand-in for the work library's WorkSpecDao (used only by branches the app never reaches).
package androidx.work.impl.model;

public class WorkSpecDao {
    public WorkSpec getWorkSpec(String id) {
        // Always null here, while the library's DAO looks the spec up in its database.
        return null;
    }
}
