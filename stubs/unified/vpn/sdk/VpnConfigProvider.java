package unified.vpn.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.vpn.SdkConfig;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the provider holding the VPN service's config. get_vpn_config answers
 * "config" (none until one is set), set_vpn_config keeps the "config" of its extras, reset_to_default_vpn_config drops it; both
 * changes notify the provider's URI. */
public class VpnConfigProvider extends ContentProvider {
    private static volatile SdkConfig config;

    public static Uri getUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".vpn.config");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle answer = new Bundle();
        if ("set_vpn_config".equals(method)) {
            config = (SdkConfig) extras.getSerializable("config");
        } else if ("reset_to_default_vpn_config".equals(method)) {
            config = null;
        } else {
            answer.putSerializable("config", config);
            return answer;
        }
        getContext().getContentResolver().notifyChange(getUri(getContext()), null);
        return answer;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
