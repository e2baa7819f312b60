// Stand-in for a library timeout/completion task: does nothing (billing tasks never time out
// here; the work-library branch is never reached).
package b7;

public class a_2 implements Runnable {
    public a_2(Object owner, int kind, Object target) {
    }

    public a_2(Object owner, Object target, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}
