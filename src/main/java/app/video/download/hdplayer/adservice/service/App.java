/*
 * Runs one-time process setup in a fixed order: the ad SDK startup, preferences, the Audience
 * Network SDK, the AppOpenManager singleton and finally secondary dex installation. Singleton
 * holders are created only while their static field is still null.
 */
package app.video.download.hdplayer.adservice.service;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.RemoteException;

import com.facebook.ads.AudienceNetworkAds;

import java.io.File;
import java.util.Objects;

import org.xutils.x;

import r6.i2_2;
import r6.j2_2;
import r6.m2_2;
import r6.n2_2;
import r6.o_2;

import s7.hq;
import s7.hy;
import s7.j60;
import s7.s60;
import s7.wo;

import ads.support.AdapterStatusLogger;
import ads.support.PrefsHelper;

public class App extends Application {

    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        int ignored = b3.StartMarker.value;

        x.Ext.init(this);

        if (f3.AppContextHolder.instance == null) {
            f3.AppContextHolder.instance = new f3.AppContextHolder(this);
        }

        // start the mobile ads SDK, or queue the listener while it is already starting
        AdapterStatusLogger listener = AdapterStatusLogger.INSTANCE;
        n2_2 mobileAds = n2_2.b();
        boolean startInit = false;
        // Only the branch that claims the start sets startInit, so the longer startup below runs
        // outside this first lock and only for the caller that claimed it. The other branches
        // either queue the listener or call it at once.
        synchronized (mobileAds.a) {
            if (mobileAds.c) {
                mobileAds.b.add(listener);
            } else if (!mobileAds.d) {
                mobileAds.c = true;
                mobileAds.b.add(listener);
                startInit = true;
            } else {
                listener.onInitializationComplete(mobileAds.a());
            }
        }
        if (startInit) {
            synchronized (mobileAds.e) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    mobileAds.e(this);
                    mobileAds.f.J0(new m2_2(mobileAds));
                    mobileAds.f.u0(new hy());
                    Objects.requireNonNull(mobileAds.g);
                    Objects.requireNonNull(mobileAds.g);
                } catch (RemoteException e) {
                    s60.g(5);
                }
                wo.c(this);
                // The two flag pairs choose one of two executors. When neither pair holds, the
                // work runs on the calling thread, which inside Application.onCreate is the main
                // thread.
                if ((Boolean) hq.a.e() && (Boolean) o_2.d.c.a(wo.J7)) {
                    s60.b("Initializing on bg thread");
                    j60.a.execute(new i2_2(mobileAds, this, listener, 0));
                } else if ((Boolean) hq.b.e() && (Boolean) o_2.d.c.a(wo.J7)) {
                    j60.b.execute(new j2_2(mobileAds, this, listener, 0));
                } else {
                    s60.b("Initializing on calling thread");
                    mobileAds.d(this);
                }
            }
        }

        if (PrefsHelper.instance == null) {
            PrefsHelper.instance = new PrefsHelper(this);
        }

        AudienceNetworkAds.initialize(this);

        // A new instance replaces any earlier one, and its constructor registers lifecycle
        // callbacks on this application.
        AppOpenManager.instance = new AppOpenManager(this);

        // install the secondary dex files unless the runtime already did
        if (!j1.a_2.b_4) {
            ApplicationInfo info = null;
            // A failure to read ApplicationInfo is swallowed and skips installation. A failure of
            // the install step itself is rethrown as a RuntimeException, which stops app startup.
            try {
                try {
                    info = getApplicationInfo();
                } catch (RuntimeException e) {
                }
                if (info != null) {
                    j1.a_2.c(this, new File(info.sourceDir), new File(info.dataDir), "secondary-dexes", "", true);
                }
            } catch (Exception e) {
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
    }
}
