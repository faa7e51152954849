package reflect.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.g0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.x_2

/**
 * 按类描述符提供附加声明
 */
interface ContributorProvider {
    /**
     * Additional functions with the given name for the class.
     */
    fun getFunctions(
        name: Name,
        classDescriptor: ClassDescriptor
    ): Collection<g0_2>

    /**
     * Additional constructors for the class.
     */
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2>

    /**
     * Additional super types for the class.
     */
    fun getSuperTypes(classDescriptor: ClassDescriptor): Collection<x_2>

    /**
     * Additional nested class names for the class.
     */
    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Empty implementation that does not add anything to the class.
     */
    object EmptyContributor : ContributorProvider {
        // Contributes no functions for any name.
        override fun getFunctions(
            name: Name,
            classDescriptor: ClassDescriptor
        ): Collection<g0_2> {
            return emptyList()
        }

        // Adds no constructors, so only the class's own constructors remain.
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2> {
            return emptyList()
        }

        // Adds no super types beyond those the class already declares.
        override fun getSuperTypes(classDescriptor: ClassDescriptor): Collection<x_2> {
            return emptyList()
        }

        // Adds no nested class names; every method here ignores its arguments and returns an empty
        // list.
        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> {
            return emptyList()
        }
    }
}
