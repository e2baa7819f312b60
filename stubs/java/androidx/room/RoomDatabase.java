// Stand-in for the room library's RoomDatabase (used only by branches the app never reaches).
package androidx.room;

public class RoomDatabase {
    public final java.util.concurrent.locks.ReentrantReadWriteLock closeLock = new java.util.concurrent.locks.ReentrantReadWriteLock();
    public androidx.sqlite.db.framework.FrameworkSQLiteDatabase openHelper;
    public boolean writeAheadLoggingEnabled;

    public android.database.Cursor query(Object query) {
        // Always null; Room returns a cursor.
        return null;
    }
}
