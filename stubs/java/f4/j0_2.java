// Stand-in for the billing library's product request entry builder.
package f4;

public class j0_2 {
    public String a;
    public String b;

    public g3.j_2 a() {
        return new g3.j_2(a, b);
    }
}
