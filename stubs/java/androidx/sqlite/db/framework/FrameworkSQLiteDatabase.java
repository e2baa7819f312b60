// Stand-in for the sqlite support library's FrameworkSQLiteDatabase (used only by branches the app never reaches).
package androidx.sqlite.db.framework;

public class FrameworkSQLiteDatabase {
    public Object delegate;

    public FrameworkSQLiteDatabase getWritableDatabase() {
        return this;
    }

    /**
     * Empty, so no transaction is opened.
     */
    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }

    public void executeUpdateDelete() {
    }
}
