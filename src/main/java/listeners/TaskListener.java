package listeners;

/**
 * Success listener of the messaging token task; the token is not used.
 */
public final class TaskListener implements w5.e_2 {
    public final int kind;

    public TaskListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void b(Object result) {
    }
}
