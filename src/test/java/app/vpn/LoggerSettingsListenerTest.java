package app.vpn;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unified.vpn.sdk.LogConfig;
import unified.vpn.sdk.PrefsStorage;

@RunWith(RobolectricTestRunner.class)
public class LoggerSettingsListenerTest {

    @Test
    public void storedLevelIsAppliedToTheSdkLogger() throws Exception {
        PrefsStorage prefs = new PrefsStorage(RuntimeEnvironment.getApplication()
                .getSharedPreferences("sdk", Context.MODE_PRIVATE));
        LogConfig logConfig = new LogConfig(prefs);
        new LoggerLevelTask(logConfig, 3).call();

        new LoggerSettingsListener(logConfig, new Gson(), prefs).onMessage("unified:LOGGER:level");

        for (int i = 0; i < 100 && logConfig.level != 3; i++) {
            Thread.sleep(20);
        }
        assertEquals(3, logConfig.level);
    }
}
