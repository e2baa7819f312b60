// Stand-in for the billing library's result constants: k is "service timeout".
package g3;

public class u_2 {
    public static final e_2 k = new e_2(-3);
}
