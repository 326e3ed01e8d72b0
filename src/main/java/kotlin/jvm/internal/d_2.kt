package kotlin.jvm.internal

/**
 * A declaration container that is backed by a Java class, which [a] returns.
 */
public interface d_2 {
    public fun a(): Class<*>
}
