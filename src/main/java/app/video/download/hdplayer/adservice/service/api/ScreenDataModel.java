/*
 * Holds the message, title and button label of one screen. Gson fills them from JSON keys, and the
 * Parcelable code carries them between Android components.
 */
package app.video.download.hdplayer.adservice.service.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScreenDataModel implements Parcelable {
    @SerializedName("message")
    public String message;
    @SerializedName("title")
    public String title;
    @SerializedName("button_title")
    public String buttonTitle;

    /**
     * Reads the strings in the same order writeToParcel writes them; if either order changes, the
     * fields are swapped on the receiving side.
     */
    public ScreenDataModel(Parcel in) {
        message = in.readString();
        title = in.readString();
        buttonTitle = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ScreenDataModel> CREATOR = new Creator<ScreenDataModel>() {
        @Override
        public ScreenDataModel createFromParcel(Parcel in) {
            return new ScreenDataModel(in);
        }

        @Override
        public ScreenDataModel[] newArray(int size) {
            return new ScreenDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(title);
        dest.writeString(buttonTitle);
    }
}
