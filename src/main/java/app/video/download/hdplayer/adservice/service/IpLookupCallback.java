package app.video.download.hdplayer.adservice.service;

import app.video.download.hdplayer.adservice.service.api.IpResModel;

import codec.StringDecoder;

import ve.y_2;

/**
 * Middle step of the lookup chain; a usable IP leads to the location request, anything else ends
 * the chain as ready.
 */
public class IpLookupCallback implements ve.d_2<IpResModel> {
  public final AppConfigReceiver receiver;

  public IpLookupCallback(AppConfigReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void b(
      ve.b_2<IpResModel> call, y_2<IpResModel> response) {
    if (response.a.N && response.b != null) {
      StringDecoder.decode(7059011546811110996L);
          StringDecoder.decode(7059011641300391508L);
          response.b.toString();
      // Ready is sent later by the location callback, not here, so each path reports exactly once.
      receiver.apiService.getQ(response.b.ip).T(new GeoLocationCallback(receiver));
    } else {
      StringDecoder.decode(7059011297703007828L);
          StringDecoder.decode(7059011426552026708L);
      receiver.listener.onReady();
    }
  }

  @Override
  public void a(ve.b_2<IpResModel> call, Throwable t) {
    StringDecoder.decode(7059011830278952532L);
        StringDecoder.decode(7059011890408494676L);
    // Network failure also ends the chain as ready rather than unavailable.
    receiver.listener.onReady();
  }
}
