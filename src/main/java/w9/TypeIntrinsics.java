/*
 * checkFunctionArity throws a ClassCastException naming the expected function interface when a
 * non-null object fails isFunctionOfArity; null always passes.
 */
package w9;

/**
 * Runtime checks that an object is a function of a given arity.
 */
public abstract class TypeIntrinsics {

    public static void checkFunctionArity(final int arity, final Object function) {
        if (function == null || TypeIntrinsics.isFunctionOfArity(arity, function)) return;

        final String name = "kotlin.jvm.functions.Function";
        final String interfaceName = k8.e_2.g(arity, name);
        final String className = function.getClass().getName();
        final ClassCastException e = new ClassCastException(className + " cannot be cast to " + interfaceName);
        h_2.g(e, TypeIntrinsics.class.getName());
        throw e;
    }

    public static boolean isFunctionOfArity(final int arity, final Object function) {
        // Only k9.a_2 instances qualify. A FunctionBase reports its own arity; otherwise the first
        // of v9.a_2, v9.l_2, v9.p_2 and v9.q_2 it implements gives 0 to 3. Anything else keeps -1,
        // so it matches no non-negative arity.
        if (function instanceof k9.a_2) {
            int functionArity = -1;
            if (function instanceof FunctionBase) {
                functionArity = ((FunctionBase) function).getArity();
            } else if (function instanceof v9.a_2) {
                functionArity = 0;
            } else if (function instanceof v9.l_2) {
                functionArity = 1;
            } else if (function instanceof v9.p_2) {
                functionArity = 2;
            } else if (function instanceof v9.q_2) {
                functionArity = 3;
            }
            return functionArity == arity;
        }
        return false;
    }
}
