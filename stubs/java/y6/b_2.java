// Stand-in for the consent SDK's consent-info-update success listener (y2_2.b).
package y6;

public interface b_2 {
    void g();
}
