// Stand-in for the socket client's event thread: queues a task on socket.io's own event thread.
package g9;

public final class b_2 {
    public static void b(Runnable task) {
        io.socket.thread.EventThread.nextTick(task);
    }
}
