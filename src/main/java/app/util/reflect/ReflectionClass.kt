package app.util.reflect

import kotlin.reflect.KClass
import kotlin.jvm.internal.ClassBasedDeclarationContainer

// Maps primitive classes to their boxed counterparts
fun <T : Any> KClass<T>.toJavaClass(): Class<T> =
        (this as ClassBasedDeclarationContainer).jClass.let { javaClass ->
            if (!javaClass.isPrimitive) javaClass
            else when (javaClass.name) {
                "boolean" -> java.lang.Boolean::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "double" -> java.lang.Double::class.java
                "float" -> java.lang.Float::class.java
                "int" -> Integer::class.java
                "long" -> java.lang.Long::class.java
                "short" -> java.lang.Short::class.java
                "void" -> java.lang.Void::class.java
                else -> javaClass
            }
        } as Class<T>
