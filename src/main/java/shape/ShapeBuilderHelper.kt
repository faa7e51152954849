/*
 * Reads a named field from any object by reflection, searching its runtime class and then each
 * superclass, whatever the field's visibility.
 */
package shape

/**
 * Reaches child views that a view class keeps in private fields.
 */
object ShapeBuilderHelper {

    /**
     * The value of the field named [name] declared by [owner]'s class or one of its superclasses;
     * throws NoSuchFieldException when no class in the chain declares it.
     */
    fun findChildView(owner: Any, name: String): Any? {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            // declaredFields lists only this class's own fields, private ones included, hence the
            // walk upward; a subclass field hides a parent field of the same name.
            val field = type.declaredFields.firstOrNull { it.name == name }
            if (field != null) {
                field.isAccessible = true
                return field.get(owner)
            }
            type = type.superclass
        }
        throw NoSuchFieldException(name)
    }
}
