// Stand-in for the billing library's acknowledge-purchase listener (MainActivity implements it).
package g3;

public interface a_2 {
    void a(e_2 billingResult);
}
