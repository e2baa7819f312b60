// Stand-in for the tasks library's success listener: b(result).
package w5;

public interface e_2 {
    void b(Object result);
}
