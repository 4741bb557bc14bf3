// Stand-in for LitePal: LitePalApplication, the manifest's application class; it hands its context
// to LitePal so the models can reach their database.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }

    /** The application context LitePal was initialized with. */
    public static Context getContext() {
        return LitePal.context;
    }
}
