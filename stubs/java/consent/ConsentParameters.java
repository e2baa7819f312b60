// Stand-in for the consent SDK's request parameters under their readable name (see s5.d0_2).
package consent;

public class ConsentParameters extends s5.d0_2 {
}
