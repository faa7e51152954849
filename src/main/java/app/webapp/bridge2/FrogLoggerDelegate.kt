/*
 * Contract for handing out the FrogLogger2 that web app code logs through.
 */
package app.webapp.bridge2

import logging.FrogLogger2

interface FrogLoggerDelegate {
    fun getLogger(): FrogLogger2
}
