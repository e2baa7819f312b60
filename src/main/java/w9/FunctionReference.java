/*
 * Reference to a function of fixed arity that is its own reflected form, since computeReflected
 * returns this. Equality compares name, signature, flags, arity, receiver and owner. hashCode uses
 * only owner, name and signature, so equal references hash alike. toString falls back to text
 * naming the function.
 */
package w9;

import com.google.android.gms.internal.ads.ot0;

public abstract class FunctionReference extends CallableReference implements k9.a_2, aa.a_2, FunctionBase {
    public final int arity;
    public final int flags;

    public FunctionReference(final int arity, final Class owner, final String name, final String signature, final int flags) {
        // Delegates with NoReceiver.NO_RECEIVER for an unbound reference; the trailing 0 fills the
        // unused parameter.
        this(arity, NoReceiver.NO_RECEIVER, owner, name, signature, flags, 0);
    }

    public FunctionReference(
            final int arity,
            final Object receiver,
            final Class ownerClass,
            final String name,
            final String signature,
            final int flags,
            final int unused
    ) {
        super(receiver, ownerClass, name, signature, (flags & 1) == 1);
        this.arity = arity;
        // Bit 0 of flags sets isTopLevel, but the field is always stored as 0, so flags never tell
        // two instances apart.
        this.flags = 0;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final aa.a_2 computeReflected() {
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this)
            return true;
        else if (o instanceof FunctionReference) {
            final FunctionReference other = (FunctionReference) o;
            return this.name.equals(other.name) &&
                    this.signature.equals(other.signature) &&
                    this.flags == other.flags &&
                    this.arity == other.arity &&
                    h_2.a(this.receiver, other.receiver) &&
                    this.getOwner().equals(other.getOwner());
        } else {
            // Any other aa.a_2 is compared with this reference's reflected form, which is computed
            // once and kept in cached.
            if (o instanceof aa.a_2) {
                aa.a_2 that = this.cached;
                if (that == null) {
                    that = this.computeReflected();
                    this.cached = that;
                }

                return o.equals(that);
            } else {
                return false;
            }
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
        aa.a_2 reflected = this.cached;
        if (reflected == null) {
            reflected = this.computeReflected();
            this.cached = reflected;
        }

        // Because computeReflected returns this, the fallback is used: "<init>" gives the
        // constructor text, and any other name is passed to ot0.l with "function " and a suffix.
        if (reflected != this) {
            return reflected.toString();
        } else {
            return "<init>".equals(this.name) ?
                    "constructor (Kotlin reflection is not available)" :
                    ot0.l("function ", this.name, " (Kotlin reflection is not available)");
        }
    }
}
