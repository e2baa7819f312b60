// Stand-in for an ads SDK listener holder (used only by branches the app never reaches).
package c4;

public class s2_2 {
    public x_2 y;
}
