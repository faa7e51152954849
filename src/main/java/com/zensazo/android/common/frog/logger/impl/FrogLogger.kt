package com.zensazo.android.common.frog.logger.impl

import frogbase.FrogConnector

/** Base of frog loggers: keeps the connector records go through and any custom values given. */
abstract class FrogLogger(
    protected val frogConnector: FrogConnector,
    protected val customMap: Map<String, Any>?
)
