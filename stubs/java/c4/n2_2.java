// Stand-in for the consent SDK's form error (TaskRunnable also builds one from an SQL string).
package c4;

public class n2_2 {
    public n2_2(String message) {
    }
}
