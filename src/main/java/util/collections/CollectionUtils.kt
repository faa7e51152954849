/*
 * Helpers that merge two collections without duplicates and drop null or excluded scopes from a
 * list.
 */
package util.collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.f_2

object CollectionUtils {
    @JvmStatic
    fun <T> merge(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
        return if (collection.isEmpty()) collection1 // fast path
        else if (collection1 == null) collection
        else if (collection1 is LinkedHashSet<T>) { // 运行时特化降低副本开销
            collection1.addAll(collection) // 直接添加，无需复制
            collection1
        } else LinkedHashSet<T>(collection1).apply { this.addAll(collection) }
    }

    @JvmStatic
    fun filterScopes(scopes: Iterable<MemberScope?>): f_2<MemberScope> {
        val result = f_2<MemberScope>()
        for (scope in scopes) {
            if (scope != null && scope !== MemberScope.a_2.b) result.add(scope)
        }
        return result
    }
}
