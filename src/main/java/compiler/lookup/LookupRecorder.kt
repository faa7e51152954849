/*
 * Defines a recorder contract made of an enabled check and a record call. The call takes the file
 * path, the position, the fully qualified scope name, the scope kind and the looked-up name.
 */
package compiler.lookup

import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

/**
 * Records name lookups by file, position and scope.
 */
interface LookupRecorder {
    fun isEnabled(): Boolean
    fun record(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: ScopeKind,
        name: String
    )

    /**
     * Shared stateless implementation: it reports itself disabled and discards every record call.
     */
    object NoOpLookupRecorder : LookupRecorder {
        override fun isEnabled(): Boolean = false
        override fun record(
            filePath: String,
            position: Position,
            scopeFqName: String,
            scopeKind: ScopeKind,
            name: String
        ) {
        }
    }
}
