/*
 * Wraps an Activity as the RouterContext that UrlRouter.open and openAny pass on.
 */
package app.router2

import android.app.Activity

class ActivityRouterContext(val activity: Activity) : RouterContext
