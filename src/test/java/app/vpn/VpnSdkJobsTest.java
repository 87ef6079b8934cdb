/*
 * Exercises SDK components directly, each from its own entry point: traffic notification from a
 * transport subscribed on a core from newCore(), decoding of the partner reply envelope into
 * success or typed failures served by StandInServer routes, event batching for log upload, a DNS
 * lookup answered by a local UDP socket, the captive-portal probe, and OpenVPN management lines
 * turned into tun routes plus CIDR formatting. Each test builds everything it needs; the class
 * holds no fields.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.connection;
import static app.vpn.VpnTestSupport.newCore;
import static app.vpn.VpnTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolts.Task;
import server.StandInServer;
import unified.vpn.sdk.ApiClient;
import unified.vpn.sdk.BackendClient;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.VpnNotifier;

/** The SDK's own jobs, each through the SDK piece that does it (stand-in core). */
@RunWith(RobolectricTestRunner.class)
public class VpnSdkJobsTest {

    @Test
    public void transportTrafficReachesStateListenersAndProgressInSentReceivedOrder() throws Exception {
        ConnectTask service = newCore();
        CompletableFuture<long[]> listener = new CompletableFuture<>();
        CompletableFuture<long[]> progress = new CompletableFuture<>();
        // Runnable::run makes the notifier call its listeners on the notifying thread.
        VpnNotifier notifier = new VpnNotifier(Runnable::run);
        // Traffic listeners receive (received, sent), while progress listeners below receive
        // (sent, received).
        notifier.trafficListeners.add((in, out) -> listener.complete(new long[]{in, out}));
        service.events.trafficCallbacks.register(notifier);
        service.progressListeners.add((sent, received) -> progress.complete(new long[]{sent, received}));

        // Subscribes the service to its transport for empty credentials, so transport traffic
        // reaches the service.
        new TransportSubscriber(service, new CredentialsResult("{}", new android.os.Bundle())).call();
        // 5 bytes sent and 7 received: the listener gets [7, 5], progress gets [5, 7], and the
        // session stats record rx 7 and tx 5.
        service.vpnTransport.notifyTraffic(5, 7);

        assertEquals(7, listener.get(2, TimeUnit.SECONDS)[0]);
        assertEquals(5, progress.get(2, TimeUnit.SECONDS)[0]);
        assertEquals(7, service.stateHolder.trafficStats.bytesRx);
        assertEquals(5, service.stateHolder.trafficStats.bytesTx);
        // The service's last event becomes a TimeRange starting at 5.
        until(() -> service.lastEvent instanceof TimeRange, 100);
        assertEquals(5, ((TimeRange) service.lastEvent).startTime);
    }

    @Test
    public void partnerReplyEnvelopeDecidesSuccessOrTheErrorKind() throws Exception {
        // For status "json" the route answers 200 with HTML that can't parse as JSON; for any
        // other status, 503 with an envelope whose result is that status and error "e".
        StandInServer.route("/test/envelope", (method, params) -> "json".equals(params.get("status"))
                ? new StandInServer.Response(200, "<html>")
                : new StandInServer.Response(503, "{\"result\":\"" + params.get("status") + "\",\"error\":\"e\"}"));
        ApiClient api = new ApiClient(new BackendClient(RuntimeEnvironment.getApplication(),
                new ClientConfig("hdplayer", StandInServer.start())));

        Task<ResponseEnvelope> ok = api.request("/test/envelope", Collections.singletonMap("status", "UNLIMITED"), ResponseEnvelope.class);
        ok.waitForCompletion();
        // The envelope's result decides: "UNLIMITED" is a success even though the HTTP status is
        // 503.
        assertEquals("UNLIMITED", ok.getResult().getStatus());

        RequestFailedException unauthorized = failure(api, "UNAUTHORIZED");
        assertTrue(unauthorized instanceof UnauthorizedException);
        // "UNAUTHORIZED" becomes an UnauthorizedException reporting 401, whatever the HTTP status.
        assertEquals(401, unauthorized.statusCode);
        RequestFailedException busy = failure(api, "BUSY");
        assertEquals(503, busy.statusCode);
        // Other results keep the HTTP status and carry the envelope's error as detail.
        assertEquals("e", busy.detail);
        RequestFailedException parse = failure(api, "json");
        assertEquals("PARSE_EXCEPTION", parse.status);
        // An unparsable body fails as PARSE_EXCEPTION with status code 0.
        assertEquals(0, parse.statusCode);
    }

    @Test
    public void connectionStartEventAndTheEventLogBatch() {
        DetailedConnectionStartEvent event = new DetailedConnectionStartEvent();
        event.reason = "m_ui";
        event.duration = 5;
        event.totalDuration = 9;
        android.os.Bundle bundle = event.toBundle();
        assertEquals("connection_start_detailed", event.name);
        assertEquals("no_internet", bundle.getString("connection_type"));
        // The bundle's connection_type is "no_internet", and its duration is the total duration 9,
        // not duration 5.
        assertEquals(9L, bundle.getLong("duration"));

        java.util.List<JsonEvent> events = new java.util.ArrayList<>();
        // 150 events so that a single batch can't hold them all.
        for (int i = 0; i < 150; i++) {
            events.add(new JsonEvent("id" + i, "connection_start", new java.util.HashMap<>()));
        }
        java.util.List<String> sent = new java.util.ArrayList<>();
        // Serialising from seq_no 7 takes 101 events into one batch, one line each, and returns
        // 108 (7 + 101) as the next number; the other 49 stay out of sent.
        LogSerializer.SerializeResult batch = new LogSerializer(new com.google.gson.Gson()).serialize(7, events, sent);
        assertEquals(101, sent.size());
        assertEquals(108, batch.seqNo);
        assertEquals(101, batch.data.split("\n").length);
        // The sequence number is written into each event's properties, 7 on the first line.
        assertTrue(batch.data.startsWith("{\"id\":\"id0\",\"event\":\"connection_start\",\"properties\":{\"seq_no\":7}}\n"));
    }

    private static RequestFailedException failure(ApiClient api, String status) throws InterruptedException {
        Task<ResponseEnvelope> task = api.request("/test/envelope", Collections.singletonMap("status", status), ResponseEnvelope.class);
        task.waitForCompletion();
        // The request's error, cast to the failure type the assertions read.
        return (RequestFailedException) task.getError();
    }

    @Test
    public void protectedDnsAsksTheSettingsServerForAThenAaaa() throws Exception {
        // Port 0 picks a free loopback port; the system property points the resolver at it.
        java.net.DatagramSocket server = new java.net.DatagramSocket(0, java.net.InetAddress.getLoopbackAddress());
        System.setProperty("vpn.dns.port", Integer.toString(server.getLocalPort()));
        new Thread(() -> {
            // Answers exactly two queries, reusing each query's id and question, with an A answer
            // for A queries and an AAAA answer otherwise.
            for (int i = 0; i < 2; i++) {
                try {
                    java.net.DatagramPacket packet = new java.net.DatagramPacket(new byte[512], 512);
                    server.receive(packet);
                    org.xbill.DNS.Message query = new org.xbill.DNS.Message(packet.getData());
                    org.xbill.DNS.Message answer = new org.xbill.DNS.Message(query.getHeader().getID());
                    answer.getHeader().setFlag(org.xbill.DNS.Flags.QR);
                    answer.addRecord(query.getQuestion(), org.xbill.DNS.Section.QUESTION);
                    org.xbill.DNS.Name name = query.getQuestion().getName();
                    answer.addRecord(query.getQuestion().getType() == org.xbill.DNS.Type.A
                            ? new org.xbill.DNS.ARecord(name, 1, 60, java.net.InetAddress.getByName("10.1.2.3"))
                            : new org.xbill.DNS.AAAARecord(name, 1, 60, java.net.InetAddress.getByName("fd00::3")), org.xbill.DNS.Section.ANSWER);
                    byte[] out = answer.toWire();
                    server.send(new java.net.DatagramPacket(out, out.length, packet.getSocketAddress()));
                } catch (Exception ignored) {
                }
            }
        }).start();
        // The socket-protect callback accepts every descriptor.
        ProtectedDnsResolver dns = ProtectedDnsResolver.create(RuntimeEnvironment.getApplication(), descriptor -> true);

        java.util.List<java.net.InetAddress> addresses = dns.lookup("node.vpn.local");

        // The A answer comes first and the AAAA answer second, the AAAA address keeping the
        // queried host name.
        assertEquals("10.1.2.3", addresses.get(0).getHostAddress());
        assertEquals("fd00:0:0:0:0:0:0:3", addresses.get(1).getHostAddress());
        assertEquals("node.vpn.local", addresses.get(1).getHostName());
        server.close();
    }

    @Test
    public void theCaptivePortalProbePassesAn204Answer() throws Exception {
        // The portal route answers 204 with an empty body.
        StandInServer.route("/test/portal", (method, params) -> new StandInServer.Response(204, "", "text/html"));
        CompletableFuture<Object> answer = new CompletableFuture<>();
        new unified.vpn.sdk.DefaultCaptivePortalChecker(StandInServer.start() + "/test/portal")
                .check(RuntimeEnvironment.getApplication(), null, connection(answer), new android.os.Bundle());
        // Passing the check completes the callback with "done" within 5 s.
        assertEquals("done", answer.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void theOpenVpnProcesssRoutesAggregateWithoutTheExcludedPartIntoItsTunAndIpv6AddressesFormatByGroupsOf16Bits() throws Exception {
        unified.vpn.sdk.AFVpnService service = new unified.vpn.sdk.AFVpnService();
        // The process callbacks feed the service's own Builder, so the tun's config can be read
        // back afterwards.
        ProcessCallbacks device = new ProcessCallbacks(RuntimeEnvironment.getApplication(), new unified.vpn.sdk.VpnTunnelSession(service), null, new VpnBuilderHolder(service.new Builder()));
        ManagementConnection management = new ManagementConnection(RuntimeEnvironment.getApplication(), "u", "p", device, new OpenVpnProcess.ProcessParams());
        management.processLine(">NEED-OK:Need 'IFCONFIG' confirmation MSG:10.8.0.2 255.255.255.0 1500 subnet");
        management.processLine(">NEED-OK:Need 'ROUTE' confirmation MSG:10.0.0.0 255.0.0.0 10.8.0.1");
        management.processLine(">NEED-OK:Need 'ROUTE' confirmation MSG:10.0.0.0 255.128.0.0 net_gateway");
        // Opening the tun applies the address and the aggregated routes to the builder.
        management.processLine(">NEED-OK:Need 'OPENTUN' confirmation MSG:tun");
        assertEquals("[10.128.0.0/9]", device.routes.aggregate().toString());
        // The tun the service's builder was asked for has the process's address and the aggregated route (the host establishes none).
        Object tun = org.robolectric.util.ReflectionHelpers.getField(device.builderHolder.builder, "mConfig");
        assertEquals("[10.128.0.0/9 -> 0.0.0.0 mtu 0] [10.8.0.2/24]", org.robolectric.util.ReflectionHelpers.getField(tun, "routes") + " "
                + org.robolectric.util.ReflectionHelpers.getField(tun, "addresses"));
        java.net.Inet6Address address = (java.net.Inet6Address) java.net.InetAddress.getByName("2001:db8::ff00");
        // IPv6 CIDRs print all eight 16-bit groups in hex without compressing zero runs, then the
        // prefix length.
        assertEquals("2001:db8:0:0:0:0:0:ff00/128", new CidrAggregator.Cidr(address, 128, true).toString());
        assertEquals("2001:db8:0:0:0:0:0:0/64", new CidrAggregator.Cidr((java.net.Inet6Address) java.net.InetAddress.getByName("2001:db8::"), 64, true).toString());
        assertEquals("0:0:0:0:0:0:0:1/128", new CidrAggregator.Cidr((java.net.Inet6Address) java.net.InetAddress.getByName("::1"), 128, true).toString());
    }
}
