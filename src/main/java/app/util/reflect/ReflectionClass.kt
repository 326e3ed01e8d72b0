package app.util.reflect

import kotlin.reflect.KClass
import kotlin.jvm.internal.ClassBasedDeclarationContainer
// Aliased: inside a KClass extension a bare java.lang.X resolves java to the receiver's java property
import java.lang.Boolean as JavaBoolean
import java.lang.Byte as JavaByte
import java.lang.Character as JavaCharacter
import java.lang.Double as JavaDouble
import java.lang.Float as JavaFloat
import java.lang.Long as JavaLong
import java.lang.Short as JavaShort
import java.lang.Void as JavaVoid

// Maps primitive classes to their boxed counterparts
fun <T : Any> KClass<T>.toJavaClass(): Class<T> =
        (this as ClassBasedDeclarationContainer).jClass.let { javaClass ->
            if (!javaClass.isPrimitive) javaClass
            else when (javaClass.name) {
                "boolean" -> JavaBoolean::class.java
                "byte" -> JavaByte::class.java
                "char" -> JavaCharacter::class.java
                "double" -> JavaDouble::class.java
                "float" -> JavaFloat::class.java
                "int" -> Integer::class.java
                "long" -> JavaLong::class.java
                "short" -> JavaShort::class.java
                "void" -> JavaVoid::class.java
                else -> javaClass
            }
        } as Class<T>
