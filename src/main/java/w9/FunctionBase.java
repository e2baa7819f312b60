/*
 * Function type that reports how many parameters it takes.
 */
package w9;

public interface FunctionBase extends k9.a_2 {
    int getArity();
}
