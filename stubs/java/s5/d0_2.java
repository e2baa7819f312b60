// Stand-in for the consent SDK's request parameters (carry nothing).
package s5;

public class d0_2 {
}
