/*
 * Final step of the config chain. It takes the location response for the device's IP and, when
 * isResponseValid accepts it, stores the city, state and country under three preference keys,
 * lowercased and trimmed. A valid body, an invalid body and a network failure each end in onReady,
 * so location data is best-effort.
 */
package app.video.download.hdplayer.adservice.service;

import app.video.download.hdplayer.adservice.service.api.LocationResModel;

import codec.StringDecoder;

import retrofit2.Call;
import retrofit2.Response;

public class GeoLocationCallback implements retrofit2.Callback<LocationResModel> {
  public final AppConfigReceiver receiver;

  public GeoLocationCallback(AppConfigReceiver receiver) {
    this.receiver = receiver;
  }
    @Override
  public void onResponse(
      Call<LocationResModel> call, Response<LocationResModel> response) {
    // The body may be null, and isResponseValid treats null as invalid.
    LocationResModel locationResModel = response.body();
    if (response.isSuccessful()) {
      boolean isValid = receiver.isResponseValid(locationResModel);
      if (isValid) {
        // The three fields cannot be null here because isResponseValid checked them. For example,
        // " New York " is stored as "new york".
        String lowercaseCity = locationResModel.city.toLowerCase().trim();
        String lowercaseState = locationResModel.state.toLowerCase().trim();
        String lowercaseCountry = locationResModel.country.toLowerCase().trim();

        // Each value is written in its own edit and applied asynchronously.
        receiver.prefs.prefs.edit().putString(StringDecoder.decode(7059010997055297108L), lowercaseCity).apply();
        receiver.prefs.prefs.edit().putString(StringDecoder.decode(7059011035710002772L), lowercaseState).apply();
        receiver.prefs.prefs.edit().putString(StringDecoder.decode(7059011113019414100L), lowercaseCountry).apply();

        StringDecoder.decode(7059011130199283284L);
            StringDecoder.decode(7059011259048302164L);
            StringDecoder.decode(7059011314882877012L);
            StringDecoder.decode(7059011323472811604L);
      }
    }
    // This is reached for both valid and invalid responses.
    receiver.listener.onReady();
  }

  @Override
  public void onFailure(
      Call<LocationResModel> call, Throwable t) {
    t.printStackTrace();
    receiver.listener.onReady();
  }
}
