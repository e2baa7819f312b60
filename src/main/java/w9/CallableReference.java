/*
 * Abstract base for references to a named member, holding its receiver, owning class, name and
 * signature. cached keeps a computeReflected result for subclasses and is transient, so it isn't
 * serialized.
 */
package w9;

import java.io.Serializable;

public abstract class CallableReference implements aa.a_2, Serializable {
    public final Object receiver;

    public transient aa.a_2 cached;

    public final Class ownerClass;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public CallableReference(final Object receiver, final Class ownerClass, final String name, final String signature, final boolean isTopLevel) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /**
     * isTopLevel chooses the owner object: j_2 for top-level members, p_2.a otherwise.
     */
    public final d_2 getOwner() {
        if (isTopLevel) {
            return new j_2(this.ownerClass);
        } else {
            return p_2.a(this.ownerClass);
        }
    }

    public abstract aa.a_2 computeReflected();
}
