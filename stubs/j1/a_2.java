package j1;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for MultiDex's internals under their obfuscated name: b_4 is whether the VM loads
 * secondary dex files itself (ART, VM version 2.1 or later), c installs them, handed on to the
 * served androidx.multidex MultiDex.install, which runs the same installation for the app.
 */
public final class a_2 {
    public static final boolean b_4 = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private a_2() {
    }

    static boolean isVmMultidexCapable(String version) {
        if (version == null) return false;
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(version);
        if (!matcher.matches()) return false;
        int major = Integer.parseInt(matcher.group(1));
        int minor = Integer.parseInt(matcher.group(2));
        return major > 2 || (major == 2 && minor >= 1);
    }

    public static void c(Context context, File sourceApk, File dataDir, String secondaryFolderName, String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
        MultiDex.install(context);
    }
}
