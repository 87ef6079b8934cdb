/*
 * Locates native OpenVPN binaries. BinaryConfig groups a process's arguments, environment and
 * path, and getBinaryPaths builds the ordered list of directories to search. An IOException while
 * setting up SoLoader is logged and yields an empty list.
 */
package app.vpn;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenVpnBinaryHelper {

    public static final TaggedLogger LOG = new TaggedLogger("OpenVpnBinary");

    public static class BinaryConfig {
        public final Map<String, String> env;

        public final String path;

        public final List<String> args;

        public BinaryConfig(List<String> args, Map<String, String> env, String path) {
            this.args = args;
            this.env = env;
            this.path = path;
        }
    }


    /**
     * Lists the directories searched for native binaries: the app's native library dir first, then
     * the entries of SoLoader's library path, without /vendor/lib and /system/lib.
     */
    public static List<String> getBinaryPaths(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        ArrayList<String> paths = new ArrayList<>();
        try {
            // SoLoader is initialised first so that makeLdLibraryPath reflects its library path.
            com.facebook.soloader.SoLoader.init(context, 4);
            String path = com.facebook.soloader.SoLoader.makeLdLibraryPath();
            // For example, the path "/data/app/lib:/system/lib:/vendor/lib" keeps only
            // /data/app/lib, placed after the native library dir.
            String[] libDirs = path.split(":");
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(appInfo.nativeLibraryDir);
            for (String dir : libDirs) {
                if (!"/vendor/lib".equals(dir) && !"/system/lib".equals(dir)) {
                    pathList.add(dir);
                }
            }
            if (pathList.size() != 0) {
                paths.addAll(pathList);
            } else {
                paths.add(appInfo.nativeLibraryDir);
            }
        } catch (IOException e) {
            // Nothing has been added to paths at this point, so callers get an empty list, not
            // even the native library dir.
            LOG.errorWithMessage(e, "");
        }
        return paths;
    }

}
