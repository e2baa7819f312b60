// Stand-in for the tasks library's executors: a runs on the main thread.
package w5;

public class i_2 {
    public static final e3.b_2 a = new e3.b_2();
}
