// Stand-in for the work library's retry result (used only by branches the app never reaches).
package s2;

public class h_2 {
}
