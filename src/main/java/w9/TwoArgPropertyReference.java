/*
 * Two-argument property reference whose reflected form is itself, so calling it through d always
 * throws.
 */
package w9;

import com.google.android.gms.internal.ads.k81;

public final class TwoArgPropertyReference extends PropertyReference implements v9.p_2, aa.c_2 {
    public TwoArgPropertyReference(final Object receiver, final Class ownerClass, final String name, final String signature, final int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    @Override
    public final aa.a_2 computeReflected() {
        return this;
    }

    /**
     * With synthetic false and computeReflected returning this, resolveReflection yields this and
     * the k81 branch is taken. The recursive branch would need a different reflected form.
     */
    public final void throwNotSupported() {
        if (this.synthetic) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        } else {
            final aa.a_2 reflected = this.resolveReflection();
            if (reflected == this) {
                throw new k81("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
            } else {
                ((TwoArgPropertyReference) reflected).throwNotSupported();
            }
        }
    }

    @Override
    public final Object d(Object p1, Object p2) {
        throwNotSupported();

        // not reached: throwNotSupported always throws
        throw null;
    }
}
