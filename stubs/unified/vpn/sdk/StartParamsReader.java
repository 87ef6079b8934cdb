package unified.vpn.sdk;

import android.os.Bundle;

import com.google.gson.Gson;

import app.vpn.ConnectionParams;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): reads a start's parameters back from the extras the client sent (BundleParser wrote them). */
public class StartParamsReader {
    public final Gson gson;

    public StartParamsReader(Gson gson) {
        this.gson = gson;
    }

    public ConnectionParams read(Bundle extras) {
        StartParams.Builder builder = new StartParams.Builder();
        builder.reason = extras.getString("extra:reason", "");
        builder.transport = extras.getString("extra:transportid", "");
        builder.virtualLocation = extras.getString("extra:virtual_location", "");
        builder.privateGroup = extras.getString("extra:private_group", "");
        return new ConnectionParams(builder.build());
    }
}
