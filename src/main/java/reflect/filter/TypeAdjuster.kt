package reflect.filter

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.c0_2

/**
 * TypeAdjuster 根据 classId 调整计算出的类型
 */
interface TypeAdjuster {
    /**
     * Returns the type to use in place of computedType for the class identified by classId.
     */
    fun adjustType(classId: ClassId, computedType: c0_2): c0_2

    /**
     * Identity adjuster that returns the computed type unchanged.
     */
    object IdentityTypeAdjuster : TypeAdjuster {
        /**
         * Ignores classId and returns computedType as given.
         */
        override fun adjustType(classId: ClassId, computedType: c0_2) = computedType
    }

}
