// Stand-in for the room library's table observer wrapper (used only by branches the app never reaches).
package e2;

public class b_2 {
}
