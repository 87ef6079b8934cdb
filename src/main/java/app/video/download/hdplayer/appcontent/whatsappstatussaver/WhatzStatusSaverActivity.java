package app.video.download.hdplayer.appcontent.whatsappstatussaver;

/**
 * The dashboard's WhatsApp entry: the recent statuses screen.
 */
public class WhatzStatusSaverActivity extends WhatzRecentStatusActivity {
}
