/*
 * Lazily builds one process-wide dispatcher and session header, using double-checked locking on
 * the class. On first use, getFrog wires a FrogPostWrapper poster, the FrogStoreDelegate store and
 * a FrogSendPolicy into the dispatcher. getSession caches the header from FrogManager2's delegate
 * until refreshSession replaces it. The remaining helpers look up the package version, the
 * application and the endpoint URL.
 */
package com.vallenix.android.solarlegacy.common.frog;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import appcontext.AppContextHolder;

public class FrogClient {

    public static volatile frogdata.FrogHeader session;

    public static volatile frogcore.FrogDispatcher frog;

    public static frogcore.FrogSender postWrapper;

    /**
     * The volatile field lets the unlocked first check skip the lock once the dispatcher exists;
     * the second check, under the lock, stops two threads from both calling init.
     */
    public static frogcore.FrogDispatcher getFrog() {
        if (frog == null) {
            synchronized (FrogClient.class) {
                if (frog == null) {
                    init();
                }
            }
        }
        return frog;
    }

    public static frogdata.FrogHeader getSession() {
        if (null == session) {
            synchronized (FrogClient.class) {
                if (null == session) {
                    session = createSession();
                }
            }
        }
        return session;
    }

    /**
     * Returns "" rather than null when the package info can't be read.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageInfo pi = getPackageInfo2(context);
        if (pi != null) {
            versionName = pi.versionName;
        }
        return versionName;
    }


    /**
     * Returns null if the package manager can't find this package.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static void init() {
        postWrapper = new FrogPostWrapper();

        frog = new frogbuilder.FrogDispatcherBuilder()
                .setPoster(postWrapper)
                .setStore(FrogStoreDelegate.INSTANCE)
                .setSendPolicy(new FrogSendPolicy())
                .build(getApplication());

    }

    /**
     * Synchronized on the class, the same lock that guards getSession's first build, so a refresh
     * cannot interleave with that creation.
     */
    public static synchronized void refreshSession() {
        session = createSession();
    }

    public static frogdata.FrogHeader createSession() {
        return FrogManager2.INSTANCE.getDelegate().getHeader();
    }


    public static void flush2() {
        getFrog().flush();
    }

    public static Application getApplication() {
        return AppContextHolder.get();
    }

    /**
     * Chooses between two statV2 endpoints depending on whether FrogManager2's delegate reports
     * itself enabled.
     */
    public static String getFrogUrl() {
        if (FrogManager2.INSTANCE.getDelegate().isEnabled()) {
            return "http://frog.learnhub.example/statV2";
        } else {
            return "http://frog.learnhub-biz.example/statV2";
        }
    }
}
