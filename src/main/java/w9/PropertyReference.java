/*
 * Base for property references that compute their reflected form lazily and keep it in cached.
 * Equality with another PropertyReference compares owner, name, signature and receiver. For any
 * other aa.c_2 it defers to that object's equals, given the reflected form. hashCode uses owner,
 * name and signature only.
 */
package w9;

public abstract class PropertyReference extends CallableReference implements aa.c_2 {
    public final boolean synthetic;

    public PropertyReference(final Object receiver, final Class ownerClass, final String name, final String signature, final int flags) {
        super(receiver, ownerClass, name, signature, (flags & 1) == 1);
        // synthetic is always false here, so resolveReflection always takes the caching branch.
        synthetic = false;
    }

    public final aa.a_2 resolveReflection() {
        if (synthetic) {
            return this;
        } else {
            aa.a_2 result = this.cached;
            if (result == null) {
                result = computeReflected();
                this.cached = result;
            }
            return result;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this)
            return true;
        else
            if (o instanceof PropertyReference) {
            final PropertyReference other = (PropertyReference) o;
            return this.getOwner().equals(other.getOwner()) &&
                    this.name.equals(other.name) &&
                    this.signature.equals(other.signature) &&
                    h_2.a(this.receiver, other.receiver);
        } else if (o instanceof aa.c_2) {
            return o.equals(this.resolveReflection());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return
                (this.getOwner().hashCode() * 31 +
                        this.name.hashCode()) * 31 +
                        this.signature.hashCode();
    }

    @Override
    public final String toString() {
        aa.a_2 reflected = this.resolveReflection();
        // When the reflected form is this reference itself, the text is built from "property " and
        // the name through a0.a_2.o.
        return reflected != this ?
                reflected.toString() :
                a0.a_2.o(new StringBuilder("property "), this.name, " (Kotlin reflection is not available)");
    }
}
