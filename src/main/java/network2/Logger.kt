package network2

/** Receives the network layer's diagnostic lines (see RetrofitFactoryV2.logger); does nothing by default. */
interface Logger {
    fun log(message: String) {}

    /** Drops whatever has been collected so far. */
    fun reset() {}
}
