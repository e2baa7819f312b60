// Stand-in for a library holder whose z carries a transport (read only by branches the app never reaches).
package c3;

public class g_2 {
    public Object z;
}
