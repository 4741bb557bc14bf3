// Stand-in for the GDT ads SDK's splash ad listener (com.qq.e.ads.splash.SplashADListener): the callbacks SplashActivity implements.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}
