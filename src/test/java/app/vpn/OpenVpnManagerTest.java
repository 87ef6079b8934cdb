package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenVpnManagerTest {

    @Test
    public void aV2StartWritesTheConfigAndFailsWithoutAManagementSocket() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File libs = new File(app.getFilesDir(), "lib");
        libs.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        new File(libs, "libovpnexec.so").createNewFile();
        OpenVpnManager openVpn = new OpenVpnManager(app, null, new OpenVpnBinaryHelper());
        VpnProcessController router = new RoutingCredentialsSource(Collections.singletonMap("v2", openVpn), null);

        boolean started = router.start(new ConnectionSettings("client\nremote us.vpn.local\n", "u1", "p1", null, "v2"), null, null, new OpenVpnProcess.ProcessParams());

        // The host has no unix-domain sockets, so the management socket cannot be bound and no process starts.
        assertFalse(started);
        assertEquals("client\nremote us.vpn.local\n", new String(Files.readAllBytes(new File(app.getCacheDir(), "android.conf").toPath()), StandardCharsets.UTF_8));
        assertEquals(libs.getAbsolutePath(), OpenVpnBinaryHelper.getBinaryPaths(app).get(0));
    }
}
