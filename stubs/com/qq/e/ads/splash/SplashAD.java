// Stand-in for the GDT ads SDK's splash ad (com.qq.e.ads.splash.SplashAD): an ad service that has no ad to show, so it answers "no ad" through SplashADListener.onNoAD on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {
    /** The error code given with onNoAD: no ad is available. */
    public static final int ERROR_NO_AD = 1;

    public SplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(ERROR_NO_AD);
            }
        });
    }
}
