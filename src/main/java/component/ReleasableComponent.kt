package component

/**
 * Marks a component that holds resources (a model, a native handle) until it is released; each
 * such component declares its own release.
 */
interface ReleasableComponent
