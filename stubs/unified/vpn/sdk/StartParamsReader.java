package unified.vpn.sdk;

import android.os.Bundle;

import com.google.gson.Gson;

import app.vpn.ConnectionParams;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): reads a start's parameters back from the extras the client sent (BundleParser wrote them). */
public class StartParamsReader {
    public final Gson a;

    public StartParamsReader(Gson a) {
        this.a = a;
    }

    public ConnectionParams c(Bundle extras) {
        StartParams.b_2 builder = new StartParams.b_2();
        builder.d = extras.getString("extra:reason", "");
        builder.i = extras.getString("extra:transportid", "");
        builder.e = extras.getString("extra:virtual_location", "");
        builder.f = extras.getString("extra:private_group", "");
        return new ConnectionParams(builder.a());
    }
}
