/*
 * Sets up the app state the tests need and resets it between tests. withStubServer is the entry
 * point: it runs initAppParts when the Application is not the app's own, withAppAndServer starts
 * the stub server, signIn logs in when a token is given, and then the job runs. The finally block
 * stops the server and clears the static state that a new Application would otherwise find already
 * set. waitForMainLooper polls a condition while idling the main looper, and buyVip and
 * openMeTabBehind build on the screen helpers.
 */
package testsupport

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the app's start does first (app context, data store, VirtualEnvKit as DebugEnvInit sets it with
 * the debug switch off), for tests that run a job's own code without the whole start.
 */
fun initAppParts(): Application {
    val application = RuntimeEnvironment.getApplication()
    // The app context is set first, then MMKV before MMKVStore, in the order the app's start uses.
    appcontext.AppContextHolder.init(application)
    com.tencent.mmkv.MMKV.initialize(application)
    com.vallenix.android.datastore.MMKVStore.init(application)
    app.virtualenv.VirtualEnvKit.init(application, object : app.virtualenv.VirtualEnvDelegate {
        override fun isEnabled() = false
        override fun getEnvVersion() = 26
    })
    return application
}

/** Runs the main looper until [done] holds, for at most ten seconds. */
fun waitForMainLooper(done: () -> Boolean) {
    // The deadline is wall-clock time: idle() runs only work that is already due and never moves
    // the looper's clock, so delayed posts need waitWhileTimePasses instead.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        // If [done] never holds, the loop simply returns after ten seconds, and the caller's next
        // assertion fails. The sleep lets work on other threads, such as calls to the stub server,
        // move on between idles.
        Thread.sleep(20)
    }
}

/**
 * Runs [job] in the app as its start sets it up ([withAppAndServer]), a user signed in through the app's
 * own login ([signIn]) when [loginToken] is given. A rule test under a plain Application gets
 * [initAppParts] in place of the start.
 */
fun withStubServer(loginToken: String? = null, job: (stubserver.StubServer) -> Unit) {
    // The app's own Application runs its start by itself; any other Application gets only these
    // parts.
    if (RuntimeEnvironment.getApplication() !is com.bramenia.android.leo.cm.LeoCMApplication) initAppParts()
    withAppAndServer { server ->
        if (loginToken != null) signIn(loginToken)
        job(server)
    }
}

/**
 * Runs [job] in the app as its start sets it up, with the stub server; afterwards stops the server and
 * leaves the next test a fresh process's state, as it gets a new Application in this same process: the
 * screens the job opened are let go (ActivityStack is static, and a launcher screen must find it empty
 * to count as the first), StartupInitializer, which runs once per process, will run again, and the
 * language settings are read from the new app's store (LocalePrefs keeps the first one it opens) with
 * the system's languages the device's again (a language switch sets them).
 */
fun withAppAndServer(job: (stubserver.StubServer) -> Unit) {
    // The default locales are saved before the job, since a language switch during the job changes
    // them.
    val locales = android.os.LocaleList.getDefault()
    val server = stubserver.StubServerLink.startForApp()
    try {
        job(server)
    } finally {
        server.stop()
        // generateSequence reads the top activity again after each removal, so the loop ends only
        // when the stack is empty.
        generateSequence { app.activity.ActivityStack.topActivity }.forEach { app.activity.ActivityStack.remove(it) }
        // The private static flag is cleared by reflection (null receiver) so that the next test's
        // start runs StartupInitializer again.
        com.bramenia.android.leo.cm.business.init.StartupInitializer::class.java.getDeclaredField("initialized")
            .apply { isAccessible = true }.setBoolean(null, false)
        // Clearing the static prefs makes the next read open the new Application's store.
        app.locale.LocalePrefs::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(null, null)
        android.os.LocaleList.setDefault(locales)
    }
}

/** Signs in with a LINE [token] through LoginViewModel, as LoginActivity does, and waits until it succeeds. */
fun signIn(token: String) {
    // The view model is created directly, without LoginActivity, and its login is started by hand.
    val login = com.bramenia.android.leo.cm.business.login.LoginViewModel()
    login.login(token, com.bramenia.android.leo.cm.business.login.LoginType.LINE)
    // If the login never succeeds, the wait ends after ten seconds and the later steps fail.
    waitForMainLooper { login.success.value == true }
}

/**
 * Makes the signed-in user VIP as a user does: the test's own monthly purchase (order [order]) in the billing
 * stand-in, then the purchase page, which has the server verify it; waits until VIP is active.
 */
fun buyVip(order: String) {
    // orderId and purchaseToken are built from [order], so each caller's purchase has its own.
    val purchase = """{"orderId":"GPA.$order","packageName":"p","productId":"cm_vip_1month","purchaseTime":1,"purchaseState":0,"purchaseToken":"tok$order","acknowledged":false}"""
    com.android.billingclient.api.BillingClientImpl.addTestPurchase(
        com.android.billingclient.api.BillingClient.SkuType.SUBS, com.android.billingclient.api.Purchase(purchase, "sig")
    )
    val page = openRoute("native://checkmath/VIPPurchase?keyFrom=exercisePage&origin=practiceProcess", com.bramenia.android.leo.cm.business.vip.VipPurchaseActivity::class.java)
    // The wait needs both VIP to be active and the purchase page to have started its next screen.
    waitWhileTimePasses { com.bramenia.android.leo.cm.business.vip.VipManager.isVipActive() && shadowOf(page).peekNextStartedActivity() != null }
    org.junit.Assert.assertTrue(com.bramenia.android.leo.cm.business.vip.VipManager.isVipActive())
    shadowOf(page).nextStartedActivity // the purchase's success screen, taken so that a later start is the next one
}

/** The Me tab's page in [home], once made. */
fun mePage(home: androidx.fragment.app.FragmentActivity): android.view.View? = home.supportFragmentManager.fragments
    .flatMap { it.childFragmentManager.fragments }.filterIsInstance<com.bramenia.android.leo.cm.business.home.me.MineFragment>().singleOrNull()?.view

/** The Me tab opened from [host] by its link, once its header is made, paused as under the page opened next (what it opened taken). */
fun openMeTabBehind(host: android.app.Activity): org.robolectric.android.controller.ActivityController<com.bramenia.android.leo.cm.business.home.HomeActivity> {
    // The home link's start is read from the application's started activities, not from the
    // host's.
    val application = shadowOf(RuntimeEnvironment.getApplication())
    org.junit.Assert.assertTrue(app.router2.UrlRouter.open(host, "native://checkmath/home?tabName=me"))
    val home = org.robolectric.Robolectric.buildActivity(com.bramenia.android.leo.cm.business.home.HomeActivity::class.java, application.nextStartedActivity).setup().visible()
    // The Me page is ready once its nickname view exists.
    waitForMainLooper { mePage(home.get())?.findViewById<android.view.View>(com.bramenia.android.leo.cm.R.id.tv_nickname) != null }
    // Every remaining started activity is taken, so a later nextStartedActivity sees only what
    // comes afterwards.
    generateSequence { application.nextStartedActivity }.toList()
    return home.pause()
}
