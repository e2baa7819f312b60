// Stand-in for the billing library's subscription update parameters (carry nothing).
package s6;

public class f_2 {
    public f_2(int kind) {
    }
}
