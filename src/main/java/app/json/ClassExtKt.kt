package app.json

// Maps a primitive class to its boxed wrapper class; other classes are returned unchanged.
fun <T> Class<T>.toWrapperClass(): Class<*> = when (name) {
    "boolean" -> Boolean::class.javaObjectType
    "char" -> Char::class.javaObjectType
    "byte" -> Byte::class.javaObjectType
    "short" -> Short::class.javaObjectType
    "int" -> Int::class.javaObjectType
    "long" -> Long::class.javaObjectType
    "float" -> Float::class.javaObjectType
    "double" -> Double::class.javaObjectType
    "void" -> Void::class.javaObjectType
    else -> this
}
