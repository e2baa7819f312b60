// Stand-in for the consent SDK's consent-info-update failure listener (y2_2.b).
package y6;

public interface a_2 {
    void b(c4.n2_2 error);
}
