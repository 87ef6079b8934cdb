/*
 * Middle step of the config chain. On a successful IP response with a body, it requests the
 * location for that IP and hands the result to GeoLocationCallback. Otherwise, or on a network
 * failure, it calls onReady so startup continues without location data.
 */
package app.video.download.hdplayer.adservice.service;

import app.video.download.hdplayer.adservice.service.api.IpResModel;

import codec.StringDecoder;

import retrofit2.Call;
import retrofit2.Response;

public class IpLookupCallback implements retrofit2.Callback<IpResModel> {
  public final AppConfigReceiver receiver;

  public IpLookupCallback(AppConfigReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void onResponse(
      Call<IpResModel> call, Response<IpResModel> response) {
    if (response.isSuccessful() && response.body() != null) {
      StringDecoder.decode(7059011546811110996L);
          StringDecoder.decode(7059011641300391508L);
          response.body().toString();
      // The ip field is passed on as received and is not checked for null here.
      receiver.apiService.getLocation(response.body().ip).enqueue(new GeoLocationCallback(receiver));
    } else {
      StringDecoder.decode(7059011297703007828L);
          StringDecoder.decode(7059011426552026708L);
      receiver.listener.onReady();
    }
  }

  @Override
  public void onFailure(
      Call<IpResModel> call, Throwable t) {
    StringDecoder.decode(7059011830278952532L);
        StringDecoder.decode(7059011890408494676L);
    receiver.listener.onReady();
  }
}
