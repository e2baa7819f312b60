// Stand-in for the consent SDK's form-load failure listener (d5_2.q).
package y6;

public interface c_2 {
    void o(c4.n2_2 error);
}
