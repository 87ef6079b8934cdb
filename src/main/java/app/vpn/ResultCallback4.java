package app.vpn;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.media.ResponseFailedException;

public class ResultCallback4 implements rd.e_2 {

    public final o3.b_2 deferred;

    /**
     * The client argument is not kept.
     */
    public ResultCallback4(
            @NonNull FileDownloaderClient client,
            @NonNull o3.b_2 deferred) {
        this.deferred = deferred;
    }

    @Override
    public void b(rd.d_2 dnsCall, rd.b0 response) {

        // The deferred's future gets the response only when response.N is true. Otherwise it fails
        // with ResponseFailedException.
        if (response.N) {
            ((a4.k_2) deferred.B).s(response);
        } else {
            deferred.k(new ResponseFailedException());
        }
    }

    @Override
    public void a(rd.d_2 dnsCall, IOException e) {
        // Transport errors fail the deferred with the original IOException.
        deferred.k(e);
    }
}
