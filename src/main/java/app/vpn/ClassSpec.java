package app.vpn;

import com.google.gson.annotations.SerializedName;

/**
 * A class named in the SDK's config (a transport, credentials source, tracker or listener), made
 * by reflection where it is used.
 */
public class ClassSpec<T> {

    /**
     * The JSON key is "type", so the field can be renamed without changing the config format.
     */
    @SerializedName("type")
    private final String className;

    public ClassSpec(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public String toString() {
        return "ClassSpec{" + className + "}";
    }
}
