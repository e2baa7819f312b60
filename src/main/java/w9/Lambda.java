/*
 * Base for lambda classes with a fixed arity. toString renders through q_2.a and passes the result
 * to h_2.d with a label before returning it.
 */
package w9;

import java.io.Serializable;

/**
 * Base class for lambdas of a fixed arity.
 */
public abstract class Lambda implements FunctionBase, Serializable {
    public final int arity;

    public Lambda(final int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        final String str = q_2.a(this);
        h_2.d("renderLambdaToString(...)", str);
        return str;
    }
}
