// Stand-in for the room library's InvalidationTracker and its ObserverWrapper (used only by branches the app never reaches).
package androidx.room;

public class InvalidationTracker {
    public RoomDatabase database;
    public final java.util.concurrent.atomic.AtomicBoolean pendingRefresh = new java.util.concurrent.atomic.AtomicBoolean();
    public androidx.sqlite.db.framework.FrameworkSQLiteDatabase cleanupStatement;
    public Iterable observerMap;

    public boolean ensureInitialization() {
        return false;
    }

    public static class ObserverWrapper {
    }
}
