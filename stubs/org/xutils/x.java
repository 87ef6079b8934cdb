package org.xutils;

import android.app.Application;

/**
 * Stand-in for xUtils3 (org.xutils, not served): Ext.init keeps the application, http() gives
 * the HTTP manager.
 */
public final class x {
    private static Application app;
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static final class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }
    }
}
