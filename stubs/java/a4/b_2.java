// Stand-in for the SDK's initialization-complete listener (the app's LoggingCallback ignores the result).
package a4;

public interface b_2 {
    void a(a_2 result);
}
