/*
 * Function object of arity 2 wrapping one value; equality and hashing depend on that value and the
 * fixed flag and kind fields.
 */
package w9;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

public final class ValueFunction implements FunctionBase, Serializable {
    public final Object value;
    public final boolean flag;
    public final int kind;

    public ValueFunction(Object value) {
        this.value = value;
        flag = false;
        kind = 2;
    }

    @Override
    public final int getArity() {
        return 2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueFunction)) return false;
        final ValueFunction that = (ValueFunction) o;
        // The AtomicReference comparison is always true and flag and kind are fixed, so equality
        // between two instances rests on value.
        return this.flag == that.flag && this.kind == that.kind && h_2.a(this.value, that.value) && AtomicReference.class.equals(AtomicReference.class);
    }

    @Override
    public final int hashCode() {
        // Mixes the value's hash, or 0 for null, with constants; the false flag adds 1237, the
        // same as Boolean.hashCode(false).
        int result = (value != null ? value.hashCode() : 0);
        result = 31 * result + AtomicReference.class.hashCode();
        // precomputed constant hash parts
        result = 31 * result + 113762;
        result = 31 * result - 869290769;
        result = 31 * result + (flag ? 1231 : 1237);
        result = 31 * result + getArity();
        result = 31 * result + kind;
        return result;
    }

    @Override
    public final String toString() {
        return q_2.a(this);
    }
}
