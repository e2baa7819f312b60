// Stand-in for the SDK's initialization status passed to the listener.
package a4;

public class a_2 {
}
