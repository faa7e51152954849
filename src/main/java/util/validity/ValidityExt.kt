package util.validity

/** The valid items of this list (see [ListUtils.filterValid]). */
fun <T> List<T>?.filterValid(): List<T> = ListUtils.filterValid(this)
