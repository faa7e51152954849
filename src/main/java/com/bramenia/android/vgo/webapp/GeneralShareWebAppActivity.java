/*
 * Shows a web page with a configurable title bar, a full-screen loading and error overlay, and
 * stat logging. Page script reaches the activity through the WebAppUiDelegate installed in
 * setupCallbacks, which stores a callback name or a JsBridgeBean for the left and right buttons.
 * Back presses and title-bar clicks then prefer the bean trigger, then the callback, then a
 * default action. Load events from the web view arrive through WebAppLoadListener and drive the
 * overlay, and the logging page name comes from the frogPage query parameter of the URL.
 */
package com.bramenia.android.vgo.webapp;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.bramenia.android.common.webview.base.JsBridgeBean;
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp;
import com.bramenia.android.vgo.webapp.ui.view.TitleBar;
import com.bramenia.android.vgo.webappinterface.WebAppLoadListener;
import com.bramenia.android.vgo.webappinterface.WebAppStateViewState;
import com.bramenia.android.vgo.webappinterface.WebAppUiDelegate;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.StringUtils;

import webmodule.LayoutIds;
import app.webapp.bridge2.StateView;
import webmodule.StringIds;
import webmodule.ViewIds;

import app.webapp.util.DoubleClickHelper;
import app.webapp.util.KeyboardHeightWatcher;
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils;

public class GeneralShareWebAppActivity extends BaseWebAppActivity implements WebAppLoadListener {
    public RelativeLayout stateViewContainer;
    public View stateView;

    /**
     * Button actions set by page script. A bean with a trigger takes priority over the callback
     * name, and an empty callback name means that side has no page action.
     */
    public String leftCallback = "";
    public JsBridgeBean leftBean = null;
    public String rightCallback = "";
    public JsBridgeBean rightBean = null;
    /**
     * Passed as the channel to the share delegate when the right button shares.
     */
    public String shareChannel = "";
    public String shareId;
    public String shareContent;
    public TitleBar.SolarTitleBarDelegate titleBarDelegate = null;

    public StateView stateViewController;
    public boolean needReload = false;
    /**
     * Set from the autoHideLoading extra, default true; when true the overlay is hidden as soon as
     * a load finishes without an error.
     */
    public boolean autoHideLoading = true;

    /**
     * A non-null result replaces the default title-bar delegate built in onCreate. The method is
     * called twice there, and the second result is the one installed.
     */
    public TitleBar.SolarTitleBarDelegate createTitleBarDelegate() {
        return null;
    }

    /**
     * Overrides that return false make page requests to set that button fail, leaving the button
     * and its stored action unchanged.
     */
    public boolean isLeftBarEnabled() {
        return true;
    }

    public boolean isRightBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // super.onCreate already runs initPage, so setupCallbacks and the first loadUrl happen
        // before the overlay below is created.
        super.onCreate(savedInstanceState);

        stateViewContainer = findViewById(ViewIds.state_view_container);

        StatusBarUtils.setTranslucentWindow(getWindow());
        StatusBarUtils.setupStatusBar(this, getWindow().getDecorView(), true);

        autoHideLoading = getIntent().getBooleanExtra("autoHideLoading", true);

        if (createTitleBarDelegate() != null) {
            titleBar.setBarDelegate(createTitleBarDelegate());
        } else {
            titleBar.setBarDelegate(new TitleBar.SolarTitleBarDelegate() {

                @Override
                public boolean interceptBackPress() {
                    // Title-bar back: a bean trigger wins, then a non-empty left callback.
                    // Returning false does not intercept the press.
                    if (leftBean != null && leftBean.hasTrigger()) {
                        leftBean.trigger(webApp, null);
                        return true;
                    }
                    if (StringUtils.hasText(leftCallback)) {
                        webApp.callback(leftCallback);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onRightClick() {

                    // A bean trigger wins. Otherwise an empty right callback means sharing through
                    // the share delegate, and a non-empty one is sent to the page. Only the share
                    // path can set closeOnShare, and when it is true the click log is skipped.
                    boolean closeOnShare = false;

                    if (rightBean != null && rightBean.hasTrigger()) {
                        rightBean.trigger(webApp, null);
                    } else if (!StringUtils.isNotEmpty(rightCallback)) {
                        getAppConfig().getShareDelegate().share(webApp, getShareId(), shareContent, shareChannel, null, null);
                        closeOnShare = shouldCloseOnShare();
                    } else {
                        webApp.callback(rightCallback);
                    }

                    if (!closeOnShare) {
                        // Each extra param is attached to the logger before clickLog records the
                        // click under the current frog page.
                        Map<String, Object> params = getExtraParams();
                        if (params != null && params.size() > 0) {
                            for (String key : params.keySet()) {
                                statLogger.extra(key, params.get(key));
                            }
                        }
                        statLogger.clickLog(getFrogPage(), "titleBarRightButton");
                    }
                }
            });
        }
        // A double tap on the title bar asks the page to scroll to its top.
        titleBar.setOnClickListener(DoubleClickHelper.createDoubleClickListener(() -> scrollToTop()));

        // The loadingType extra, which may be null, selects the state view factory. The created
        // view fills the container and starts in its loading state.
        String loadingType = getIntent().getStringExtra("loadingType");
        stateViewController = getAppConfig().getWebViewStateDelegateFactoryDelegate().createStateViewFactory(loadingType).createStateView();

        stateView = stateViewController.createView(this);
        stateViewContainer.addView(stateView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stateViewController.showLoading(stateView);

        KeyboardHeightWatcher.Companion.attach(this, true);
    }

    @Override
    public void setupCallbacks() {
        // This runs inside the base initPage before the URL is loaded, so the listener and UI
        // delegate are in place for the first load.
        webApp.setFrogPage(getFrogPage());
        webApp.setWebAppLoadListener(this);
        webApp.setWebAppUiDelegate(new WebAppUiDelegate() {

            @Override
            public void hideStateView() {
                if (leftBean != null && leftBean.hasTrigger()) {
                    leftBean.trigger(webApp, null);
                } else {
                    webApp.callback(leftCallback);
                }
            }

            @Override
            public void setTitle(String title) {
                titleBar.setTitle(title);
            }

            @Override
            public boolean setLeftButton(boolean isTextButton, String text, String imageName, String callback, JsBridgeBean leftBean) {
                // The page's callback and bean are stored only when that side is enabled;
                // returning false tells the caller nothing was set.
                if (isLeftBarEnabled()) {
                    titleBar.setView(true, isTextButton, text, imageName);
                    leftCallback = callback;
                    GeneralShareWebAppActivity.this.leftBean = leftBean;
                    return true;
                }
                return false;
            }

            @Override
            public boolean setRightButton(boolean isTextButton, String text, String imageName, String callback, JsBridgeBean rightBean) {
                if (isRightBarEnabled()) {
                    titleBar.setView(false, isTextButton, text, imageName);
                    rightCallback = callback;
                    GeneralShareWebAppActivity.this.rightBean = rightBean;
                    return true;
                }
                return false;
            }

            @Override
            public boolean isStateShown() {
                // Counts as shown whenever a left action exists, either a non-empty callback or a
                // bean with a trigger.
                return StringUtils.isNotEmpty(leftCallback) || (leftBean != null && leftBean.hasTrigger());
            }

            @Override
            public void showState(@NotNull WebAppStateViewState state, @Nullable String callback) {
                // Posted through the state view, so the switch runs on the UI thread even when
                // page script calls from another thread.
                stateView.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (state) {
                            case Hide:
                                stateViewContainer.setVisibility(View.GONE);
                                break;
                            case Loading:
                                stateViewContainer.setVisibility(View.VISIBLE);
                                stateViewController.showLoading(stateView);
                                break;
                            case ServerFailed:
                                stateViewContainer.setVisibility(View.VISIBLE);
                                stateViewController.showServerError(stateView);
                                break;
                            case NoNetFailed:
                                stateViewContainer.setVisibility(View.VISIBLE);
                                stateViewController.showNoNet(stateView);
                                break;
                        }
                        // A retry action is set only for a non-empty callback. Tapping retry sends
                        // that callback to the page instead of reloading.
                        if (StringUtils.isNotEmpty(callback)) {
                            stateViewController.setRetryAction(stateView, () -> {
                                webApp.callback(callback);
                                return null;
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Extra stat fields for right-button clicks; null or an empty map adds none.
     */
    public Map<String, Object> getExtraParams() {
        return null;
    }

    /**
     * Returning true skips the click log after the right button shares.
     */
    public boolean shouldCloseOnShare() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back priority: bean trigger, then left callback, then web history. Only when all are
        // absent is a closeButton event logged with the URL before the activity handles back.
        if (leftBean != null && leftBean.hasTrigger()) {
            leftBean.trigger(webApp, null);
        } else if (StringUtils.hasText(leftCallback)) {
            webApp.callback(leftCallback);
        } else if (webApp.canGoBack()) {
            webApp.goBack();
        } else {
            statLogger.extra("weburl", getUrl()).eventLog(getFrogPage(), "closeButton");
            super.onBackPressed();
        }
    }

    public String getFrogPage() {
        // Reads the frogPage query parameter. Any Throwable from parsing, or an empty value, gives
        // "webview": a URL ending in ?frogPage=home yields home, and one without the parameter
        // yields webview.
        String frogPage = null;
        try {
            frogPage = Uri.parse(getUrl()).getQueryParameter("frogPage");
        } catch (Throwable e) {
        }
        if (StringUtils.isEmpty(frogPage)) {
            frogPage = "webview";
        }
        return frogPage;
    }

    public boolean isEnterIgnored() {
        boolean ignored = false;
        try {
            // getBooleanQueryParameter treats any present value other than "false" or "0" as true,
            // so ignoreEnterFrog=1 suppresses the enter event. A missing parameter or a parse
            // failure leaves it logged.
            ignored = Uri.parse(getUrl()).getBooleanQueryParameter("ignoreEnterFrog", false);
        } catch (Throwable e) {
            //ignored
        }
        return ignored;
    }

    @Override
    public void onPageEnter() {
        super.onPageEnter();
        // Logs an enter event with the URL. The base initWebApp calls this right after loadUrl.
        if (isEnterIgnored() == false) {
            statLogger.extra("weburl", getUrl()).eventLog(getFrogPage(), "enter");
        }
    }

    @Override
    public void onLoadSuccess() {
        // With autoHideLoading false, the overlay stays up after success until the page hides it
        // through showState.
        if (autoHideLoading) {
            stateViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadStart() {
        // Each load start brings the overlay back in its loading state and drops any click
        // listener on the state view.
        stateViewContainer.setVisibility(View.VISIBLE);
        stateView.setOnClickListener(null);
        stateViewController.showLoading(stateView);
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onStateChanged(final int statusCode) {
        stateView.post(new Runnable() {
            @Override
            public void run() {
                stateViewContainer.setVisibility(View.VISIBLE);
                // Integer division sorts the codes: 503 / 100 is 5, so it gets the server error
                // view and toast. 404 / 100 is 4, and any code outside 500–599 takes the
                // no-network path. The retry action shows loading and reloads the web view.
                if (statusCode / 100 == 5) {
                    stateViewController.showServerError(stateView);
                    getAppConfig().getToastDelegate().showToast(GeneralShareWebAppActivity.this, StringIds.vgo_webapp_tip_server_error);
                } else {
                    stateViewController.showNoNet(stateView);
                    getAppConfig().getToastDelegate().showToast(GeneralShareWebAppActivity.this, StringIds.vgo_webapp_tip_no_net);
                }
                stateViewController.setRetryAction(stateView, () -> {
                    stateViewController.showLoading(stateView);
                    needReload = false;
                    getWebView().reload();
                    return null;
                });
            }
        });
    }

    private void scrollToTop() {
        webApp.triggerScrollToTopCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets the flag. Each later resume, such as returning from another
        // activity, fires the page's appear callback.
        if (resumed) {
            webApp.triggerAppearCallback();
        } else {
            resumed = true;
        }
    }

    /**
     * Read by onResume above; stays false until the first resume.
     */
    public boolean resumed = false;

    /**
     * Both views come from the layout of getLayoutId, so repeated calls return the same instances,
     * which getAppConfig relies on.
     */
    public TitleBar createTitleBar() {
        return findViewById(ViewIds.title_bar);
    }

    public BaseWebApp createWebApp() {
        return findViewById(ViewIds.web_view);
    }

    public int getLayoutId() {
        return LayoutIds.vgo_webapp_activity_general_share_web_app;
    }

    public final WebView getWebView() {
        // BaseWebApp extends WebView, so the web app itself is returned.
        return webApp;
    }

    public String getUrl() {
        // The url extra is read once and cached in url, so base initPage and later calls get the
        // same value. A missing extra leaves url null, and each call then rereads the intent.
        if (url == null) {
            url = getIntent().getStringExtra("url");
        }
        return url;
    }

    public String getShareId() {
        return shareId;
    }
}
