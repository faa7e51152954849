/*
 * Finds a field by name, including private ones, by searching from the object's class up through
 * its superclasses, then reads its value with access checks turned off.
 */
package util;

import java.lang.reflect.Field;

public class ReflectionUtils {
    public static Field getDeclaredFieldInHierarchy(Class<?> kclazz, String fieldName) throws NoSuchFieldException {
        try {
            return kclazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            // The recursion ends at a class with no superclass, and the exception from that
            // topmost class is the one rethrown.
            if (kclazz.getSuperclass() == null) throw e;
            return getDeclaredFieldInHierarchy(kclazz.getSuperclass(), fieldName);
        }
    }

    public static Object getFieldValue(Object target, String name) throws IllegalAccessException, NoSuchFieldException {
        Field field = getDeclaredFieldInHierarchy(target.getClass(), name); // getField() 只能获取 public 属性
        field.setAccessible(true); // 设置为可读取
        return field.get(target);
    }
}
