// Stand-in for the drawer toggle's delegate holder: z is the activity's compat delegate (a j.y_2).
package p8;

public class c_2 {
    public final Object z;

    public c_2(Object z) {
        this.z = z;
    }
}
