/*
 * Wraps a Java class, returned by a(); equality and hashing use only that class and ignore the
 * module name, and toString adds a note that Kotlin reflection is not available.
 */
package kotlin.jvm.internal

public class o_2(private val jClass: Class<*>, private val moduleName: String) : d_2 {

    public override fun a(): Class<*> {
        return jClass
    }

    public override fun equals(other: Any?): Boolean {
        return other is o_2 && a() == other.a()
    }

    public override fun hashCode(): Int {
        return a().hashCode()
    }

    public override fun toString(): String {
        return a().toString() + " (Kotlin reflection is not available)"
    }
}
