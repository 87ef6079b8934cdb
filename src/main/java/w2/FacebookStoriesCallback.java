/*
 * Receives the JSON reply to a stories request and fills the Facebook activity's stories list from
 * it. Both the error and the response path first hide the activity's progress view. On a response,
 * the data.bucket.unified_stories object is turned back into a string and parsed with Gson into an
 * EdgesModel. A non-empty edge list replaces the activity's storyAdapter field and attaches the
 * new adapter to storiesRecycler. An empty list or a missing key shows the same "Unable to get
 * stories!" toast.
 */
package w2;

import android.view.View;
import android.widget.Toast;

import app.video.download.hdplayer.appcontent.videodownloader.activity.FacebookActivity;
import app.video.download.hdplayer.appcontent.videodownloader.model.FBStoryModel.EdgesModel;
import app.video.download.hdplayer.appcontent.videodownloader.model.FBStoryModel.NodeModel;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.json.JSONException;
import org.json.JSONObject;
import adapter.StoryAdapter;

public class FacebookStoriesCallback implements JSONObjectRequestListener {
   public final FacebookActivity activity;

   public FacebookStoriesCallback( FacebookActivity facebookActivity) {
      this.activity = facebookActivity;
  }

   @Override
   public void onError(ANError requestErrorInfo) {
     // A failed request only hides the progress view and shows no message to the user.
     activity.progressView.setVisibility(View.GONE);
   }

   @Override
   public void onResponse(JSONObject jSONObject) {
      // The whole reply is printed to standard output before any parsing.
      System.out.println("JsonResp- " + jSONObject);
     activity.progressView.setVisibility(View.GONE);
      // A null reply ends here silently, with the progress view already hidden.
      if (jSONObject != null) {
         try {
            // Expects data.bucket.unified_stories; a missing key throws JSONException, which is
            // logged and told to the user.
            EdgesModel model = (EdgesModel) new Gson().fromJson(String.valueOf(jSONObject.getJSONObject("data").getJSONObject("bucket").getJSONObject("unified_stories")), new TypeToken<EdgesModel>() {
            }.getType());
            // Only a non-empty edge list builds an adapter; an empty list falls through to the
            // toast below.
            if (model.getEdgeModel().size() > 0) {
               ((NodeModel) model.getEdgeModel().get(0)).getNodeDataModel().getAttachmentsList();
               FacebookActivity facebookActivity = activity;
               // The new adapter gets the activity's context, the full edge list and the activity.
               // It replaces any adapter stored in the field by an earlier response.
               facebookActivity.storyAdapter = new StoryAdapter(facebookActivity.context, model.getEdgeModel(), activity);
               activity.storiesRecycler.setAdapter(activity.storyAdapter);
               activity.storyAdapter.notifyDataSetChanged();
               return;
            }
            Toast.makeText(activity.context, "Unable to get stories!", Toast.LENGTH_SHORT).show();
         } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.context, "Unable to get stories!", Toast.LENGTH_SHORT).show();
         }
      }
   }
}
