// Stand-in for the work library's WorkDatabase (used only by branches the app never reaches).
package androidx.work.impl;

import androidx.work.impl.model.WorkSpecDao;

public class WorkDatabase {
    public WorkSpecDao workSpecDao() {
        return new WorkSpecDao();
    }
}
