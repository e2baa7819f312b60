// Stand-in for the work library's failure result (used only by branches the app never reaches).
package s2;

public class g_2 {
}
