// Stand-in for the work library's work spec (used only by branches the app never reaches).
package b3;

public class i_2 {
}
