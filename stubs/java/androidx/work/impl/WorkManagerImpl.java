// Stand-in for the work library's WorkManagerImpl (used only by branches the app never reaches).
package androidx.work.impl;

public class WorkManagerImpl {
    public final WorkDatabase workDatabase = new WorkDatabase();

    public static WorkManagerImpl getInstance(android.content.Context context) {
        // A new instance each call, unlike the library, which returns one shared instance.
        return new WorkManagerImpl();
    }
}
