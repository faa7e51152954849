/*
 * Gathers the reflected fields of a class and its ancestors. The walk up the chain stops at
 * Object, at a class with no superclass, or at a superclass whose package name contains one of the
 * listed package strings.
 */
package com.vallenix.android.leo.commonview.util

import java.lang.reflect.Field

object FieldUtils {

    fun getAllFields(clazz: Class<*>): List<Field>? {
        val list: MutableList<Field> = ArrayList()
        val fields = clazz.declaredFields
        for (field in fields) {
            list.add(field)
        }
        if (clazz != Any::class.java && clazz.superclass != null) {
            val pkgName = clazz.superclass.getPackage().name
            // 父类属于 com.vallenix.android.common、android.widget 或 android.view 包时不再向上递归
            if (!pkgName.contains("com.vallenix.android.common") && !pkgName.contains("android.widget") && !pkgName.contains(
                    "android.view"
                )
            ) {
                val superClazz: Class<*> = clazz.superclass
                // Inherited fields are appended after this class's own fields, so a subclass field
                // comes before any superclass field in the list.
                list.addAll(getAllFields(superClazz)!!)
            }
        }
        return list
    }
}
