/*
 * Checks the generated Frog protobuf messages: a filled Entry prints its url, equals its own
 * parsed bytes, and a KeyValue without value throws.
 */
package com.vallenix.frog.v2.protobuf

import com.google.protobuf.UninitializedMessageException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class FrogTest {

    @Test
    fun messagePrintsComparesAndNamesItsMissingField() {
        val entry = Frog.Entry.newBuilder().setProductId(1).setTimestamp(2).setSeqId(3).setUrl("/click").setNet(1)
            .addKeyValues(Frog.KeyValue.newBuilder().setKey("k").setValue("v").build()).build()
        assertTrue(entry.toString(), entry.toString().contains("url: \"/click\""))
        assertEquals(entry, Frog.Entry.parseFrom(entry.toByteArray()))
        // build() on a builder missing a required field throws, and the exception lists the
        // missing fields.
        val missing = assertThrows(UninitializedMessageException::class.java) { Frog.KeyValue.newBuilder().setKey("k").build() }
        assertEquals(listOf("value"), missing.missingFields)
    }
}
