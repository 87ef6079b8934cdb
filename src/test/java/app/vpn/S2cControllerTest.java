package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unified.vpn.sdk.VpnTransportException;

@RunWith(RobolectricTestRunner.class)
public class S2cControllerTest {

    @Test
    public void aServerMessageReachesTheListenerAndAWriteReachesTheServer() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            S2cController controller = new S2cController(null);
            controller.worker.serverHost = "127.0.0.1";
            controller.worker.serverPort = server.getLocalPort();
            BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
            controller.worker.messageListener = received::add;

            controller.onComplete();
            Socket client = server.accept();
            byte[] body = "{\"cmd\":\"hi\"}".getBytes(StandardCharsets.UTF_8);
            OutputStream out = client.getOutputStream();
            out.write(ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array());
            out.flush();

            assertEquals("{\"cmd\":\"hi\"}", received.poll(10, TimeUnit.SECONDS));
            controller.worker.connectionThread.writerThread.write("pong");
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            assertEquals("pong", in.readLine());

            // Each pass dials again; once the thread holds the second socket it is reading the first.
            ServerConnection.ConnectionThread thread = controller.worker.connectionThread;
            Socket second = server.accept();
            while (thread.socket.getLocalPort() != second.getPort()) {
                Thread.sleep(10);
            }
            controller.onError(new VpnTransportException("down"));
            thread.join(10000);
            assertNull(controller.worker.connectionThread);
            assertEquals(Thread.State.TERMINATED, thread.getState());
        }
    }
}

