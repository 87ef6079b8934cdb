package app.video.download.hdplayer.appcontent.videodownloader.model;

import android.os.Environment;

import java.io.File;

/**
 * The folder that saved WhatsApp statuses are copied into, under the public Downloads folder.
 */
public class Const {
    /**
     * A File, not a "/"-ended string like Utils' folders, so children are built with new
     * File(this, name).
     */
    public static final File RootDirectoryWhatsappShow =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WhatsappSaver");
}
