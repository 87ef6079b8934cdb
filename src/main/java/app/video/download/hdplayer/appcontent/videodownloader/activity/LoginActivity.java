package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ads.support.PrefsHelper;

import app.video.download.hdplayer.adservice.service.SplashActivity;

/**
 * Instagram web login. Once the page has set a session cookie, the cookies, csrf token, session
 * id and user id are kept in the preferences, the login flag is set and the screen answers
 * RESULT_OK with the cookies under "key".
 */
public class LoginActivity extends SplashActivity {
    /** Instagram's login page; a setting, so runs can point it at another server. */
    public static String LOGIN_URL = "https://www.instagram.com/accounts/login/";

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, redirects included. Until a sessionid cookie exists,
                // saveSession returns early and the screen stays open.
                saveSession(CookieManager.getInstance().getCookie(url));
            }
        });
        webView.loadUrl(LOGIN_URL);
    }

    public void saveSession(String cookies) {
        String sessionId = cookie(cookies, "sessionid");
        // Nothing is stored and no result is set without a session id.
        if (sessionId.isEmpty()) {
            return;
        }
        PrefsHelper prefs = PrefsHelper.getInstance(this);
        // A missing csrftoken or ds_user_id is stored as an empty string.
        prefs.prefs.edit().putString("Cookies", cookies).putString("csrf", cookie(cookies, "csrftoken"))
                .putString("session_id", sessionId).putString("user_id", cookie(cookies, "ds_user_id")).apply();
        prefs.putBoolean("IsInstaLogin", true);
        setResult(RESULT_OK, new Intent().putExtra("key", cookies));
        finish();
    }

    private static String cookie(String cookies, String name) {
        if (cookies != null) {
            // The first cookie with a matching name wins. A null cookie string gives "".
            for (String part : cookies.split(";")) {
                // Split at the first "=" only, so values that contain "=" stay whole: "a=b=c"
                // gives name "a" and value "b=c".
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return "";
    }
}
