// Stand-in for an ads SDK request task (used only by branches the app never reaches).
package f4;

public class m_2 {
    public void s() {
    }
}
