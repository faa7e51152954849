package app.json

/** A Moshi adapter object (with a @ToJson method) that MoshiJsonParser registers for writing. */
interface JsonSerializerAdapter

/** A Moshi adapter object (with a @FromJson method) that MoshiJsonParser registers for reading. */
interface JsonDeserializerAdapter
