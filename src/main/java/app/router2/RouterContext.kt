/*
 * Empty marker type for the context given to Router.route; ActivityRouterContext implements it.
 */
package app.router2

interface RouterContext
