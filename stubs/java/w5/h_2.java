// Stand-in for the tasks library's task completion source; a is its task.
package w5;

public class h_2 {
    public final o_2 a = new o_2();

    public void setResult(Object result) {
        a.setResult(result);
    }
}
