/*
 * Empty success callback for a task. The result is dropped, and kind is only stored.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener of the messaging token task; the token is not used.
 */
public final class TaskListener implements OnSuccessListener {
    public final int kind;

    public TaskListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
    }
}
