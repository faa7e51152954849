/*
 * Decides, per function descriptor, whether a class's function is kept. One filter keeps every
 * function. The other returns the negation of a query on the function's annotations, made with the
 * name from ExcludeFunction.
 */
package reflect.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.g0_2

/**
 * 函数过滤器
 */
interface FunctionFilter {

    /**
     * Decides whether @param[functionDescriptor] should be included.
     */
    fun shouldInclude(classDescriptor: ClassDescriptor, functionDescriptor: g0_2): Boolean

    /**
     * Allow-all filter.
     */
    object AllowAllFilter : FunctionFilter {
        override fun shouldInclude(classDescriptor: ClassDescriptor, functionDescriptor: g0_2)  = true
    }

    /**
     * Filter that excludes functions marked with @ExcludeFunction.
     */
    object ExcludeAnnotatedFilter : FunctionFilter {
        override fun shouldInclude(classDescriptor: ClassDescriptor, functionDescriptor: g0_2): Boolean {
            // A true result from the annotation query excludes the function.
            return !functionDescriptor.annotations.k(ExcludeFunction.getAnnotationName())
        }
    }

}
