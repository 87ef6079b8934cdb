/*
 * Shows a bottom sheet with two buttons: one asks the host activity to rate the app, and the other
 * quits. Quitting registers a VPN state callback that stops the connection through the
 * "[vpnAccess]" SDK instance when the state is CONNECTED. It then finishes every activity in the
 * task, and ends the process if that throws.
 */
package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import app.vpn.VpnState;
import app.vpn.TypedCallback;
import app.vpn.VpnHook;
import app.vpn.VpnResult;
import app.vpn.VpnServiceBootstrap;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import unified.vpn.sdk.ClientVpn;
import unified.vpn.sdk.SdkInstance;

public class AdThankYouSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_thank_you_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both buttons send clicks to onClick on this fragment, which tells them apart by view id.
        view.findViewById(R.id.tvShare).setOnClickListener(this);
        view.findViewById(R.id.tvQuit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The sheet is dismissed before either action, whichever button was clicked.
        dismiss();
        if (id == R.id.tvShare) {
            // The host activity must be a SplashActivity here, or the cast throws.
            AdManager.rateApp((SplashActivity) requireActivity());
        } else if (id == R.id.tvQuit) {
            // The stop request runs inside the state callback, while finishAffinity below is
            // called right after registering it, without waiting on the callback's outcome.
            VpnServiceBootstrap.observeState(new TypedCallback() {
                @Override
                public void onError(VpnResult result) {

                }

                @Override
                public void onSuccess(Object value) {
                    // Only the CONNECTED state leads to a stop; any other state, or an error,
                    // leaves the VPN as it is.
                    if ((VpnState) value == VpnState.CONNECTED) {
                        int defaultType = VpnServiceBootstrap.defaultType;
                        SdkInstance vpnSdk = SdkInstance.instances.get("[vpnAccess]");
                        // Throws NullPointerException with this message when no SDK instance is
                        // registered under that name.
                        Objects.requireNonNull(vpnSdk, "Cannot find initialized sdk instance with name [vpnAccess]");
                        VpnHook vpnHook = vpnSdk.getVpn();
                        NoOpConnectionListener connectionCallback = new NoOpConnectionListener(AdThankYouSheet.this);
                        ((ClientVpn) vpnHook).stop("m_ui", connectionCallback);
                    }
                }
            });
            try {
                // Finishes this activity and every activity below it in the current task that
                // shares its affinity.
                requireActivity().finishAffinity();
            }catch (Exception e){
                e.printStackTrace();
                // If finishing fails, for example because requireActivity throws
                // IllegalStateException once the fragment is detached, the whole process is ended
                // instead.
                System.exit(0);
            }

        }
    }

}
