/*
 * Loggers call createRecord for an event's url, add extras, then pass the record to send.
 */
package frogbase

import frogmodel.FrogRecord

/** Links frog loggers to the dispatcher: makes a record for a url and sends it. */
interface FrogConnector {
    fun send(log: FrogRecord)
    fun createRecord(baseUrl: String): FrogRecord
}
