package service

/** Marks an interface whose implementation is looked up through service.locator.ServiceLocator. */
interface ModuleApi
