package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Receives the cloud-message broadcast and hands each message to the app's
 * FirebaseMessagingService, found by its MESSAGING_EVENT intent filter.
 */
public final class FirebaseInstanceIdReceiver extends EnhancedIntentReceiver {

    @Override
    public int handleIntent(Context context, ParcelableIntent message) {
        // setPackage limits the lookup to this app's own services.
        Intent service = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(context.getPackageName()).putExtras(message.intent);
        ResolveInfo info = context.getPackageManager().resolveService(service, 0);
        if (info == null) {
            // 500 reports that no service takes the message.
            return 500;
        }
        // Made explicit because Android refuses implicit intents for startService.
        service.setClassName(context, info.serviceInfo.name);
        // -1 when the service started, 500 when it could not.
        return context.startService(service) != null ? -1 : 500;
    }
}
