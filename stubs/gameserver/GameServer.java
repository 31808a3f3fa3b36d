package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.upokecenter.cbor.CBORObject;

import org.apache.commons.net.ntp.TimeStamp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game's own server, which is not available: a small service on this machine
 * for the requests of app.billing.BillingManager and GcmRegistrar (HTTP, CBOR bodies) and a
 * time service (NTP over UDP) for TimerManager. It keeps in memory the profile backups by
 * account (restored by device or by account number), statistics logs, push tokens and the
 * newest version each package reported. It holds no price list, logic or tops data, so it
 * answers "no changes" for them, and it knows no promo codes.
 * Start it with start(httpPort, ntpPort), or main() with the settings BillingManager reads
 * (system properties gameserver.port, default 8088, and gameserver.ntpPort, default 123).
 */
public class GameServer {
    private static class Account {
        String token;
        int number;
        String device;
        CBORObject profile;
    }

    private static HttpServer http;
    private static DatagramSocket ntp;
    private static int nextNumber = 100001;
    private static final Map<String, Account> byToken = new HashMap<>();
    private static final Map<String, Account> byDevice = new HashMap<>();
    private static final Map<Integer, Account> byNumber = new HashMap<>();
    private static final Map<String, CBORObject> newestVersion = new HashMap<>();
    private static final Map<String, String> pushTokens = new HashMap<>();
    static final List<byte[]> statistics = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(System.getProperty("gameserver.port", "8088")),
                Integer.parseInt(System.getProperty("gameserver.ntpPort", "123")));
    }

    public static synchronized void start(int httpPort, int ntpPort) throws IOException {
        if (http != null) return;
        http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                try {
                    CBORObject req = CBORObject.DecodeFromBytes(readAll(exchange.getRequestBody()));
                    body = answer(exchange.getRequestURI().getPath().substring(1), req).EncodeToBytes();
                } catch (RuntimeException e) {
                    exchange.sendResponseHeaders(400, -1);
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/cbor");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        http.start();
        ntp = new DatagramSocket(ntpPort);
        Thread time = new Thread(new Runnable() {
            @Override
            public void run() {
                serveTime(ntp);
            }
        }, "gameserver-ntp");
        time.setDaemon(true);
        time.start();
    }

    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        ntp.close();
        http = null;
    }

    private static synchronized CBORObject answer(String path, CBORObject req) {
        String device = text(req, "dev");
        String token = text(req, "token");
        CBORObject resp = CBORObject.NewMap();
        switch (path) {
            case "profile": {
                Account a = token != null ? byToken.get(token) : byDevice.get(device);
                boolean created = a == null;
                if (created) {
                    a = new Account();
                    a.number = nextNumber++;
                    a.token = UUID.randomUUID().toString();
                    byToken.put(a.token, a);
                    byNumber.put(a.number, a);
                }
                int level = req.get("level").AsInt32();
                boolean local = req.get("local").AsBoolean();
                if (!created && a.profile != null && device != null && !device.equals(a.device)
                        && a.profile.get("level").AsInt32() > level && !local) {
                    // a better profile of this account was saved from another device
                    copyProfile(a, resp);
                    resp.set("code", CBORObject.FromObject(206));
                } else {
                    CBORObject p = CBORObject.NewMap();
                    for (String k : new String[] { "name", "level", "value", "extra", "check" }) p.set(k, req.get(k));
                    a.profile = p;
                    a.device = device;
                    if (device != null) byDevice.put(device, a);
                    int code = req.ContainsKey("promo") ? 204 : created ? 200 : 207;
                    resp.set("code", CBORObject.FromObject(code));
                }
                resp.set("token", CBORObject.FromObject(a.token));
                resp.set("account", CBORObject.FromObject(a.number));
                resp.set("flags", CBORObject.FromObject(created ? 1 : 0));
                return resp;
            }
            case "restore": {
                int number = req.get("code").AsInt32();
                Account a = number >= 0 ? byNumber.get(number) : token != null ? byToken.get(token) : byDevice.get(device);
                if (a == null || a.profile == null) {
                    resp.set("code", CBORObject.FromObject(213));
                } else {
                    copyProfile(a, resp);
                    resp.set("token", CBORObject.FromObject(a.token));
                    resp.set("account", CBORObject.FromObject(a.number));
                    resp.set("code", CBORObject.FromObject(210));
                }
                return resp;
            }
            case "stats":
                statistics.add(req.get("log").GetByteString());
                resp.set("code", CBORObject.FromObject(261));
                return resp;
            case "static": {
                String kind = text(req, "kind");
                resp.set("code", CBORObject.FromObject("logic".equals(kind) ? 239 : "tops".equals(kind) ? 235 : 250));
                return resp;
            }
            case "version": {
                String pkg = text(req, "pkg");
                int vc = req.get("vc").AsInt32();
                CBORObject newest = newestVersion.get(pkg);
                if (newest == null || newest.get("vc").AsInt32() < vc) {
                    newest = CBORObject.NewMap();
                    newest.set("vc", CBORObject.FromObject(vc));
                    newest.set("ver", CBORObject.FromObject(String.valueOf(text(req, "ver"))));
                    newestVersion.put(pkg, newest);
                }
                if (newest.get("vc").AsInt32() > vc) {
                    resp.set("code", CBORObject.FromObject(410));
                    resp.set("level", newest.get("vc"));
                    resp.set("token", CBORObject.FromObject(pkg));
                    resp.set("title", newest.get("ver"));
                    resp.set("text", CBORObject.FromObject(pkg + " " + newest.get("ver").AsString()));
                } else {
                    resp.set("code", CBORObject.FromObject(0));
                }
                return resp;
            }
            case "register":
                pushTokens.put(device, text(req, "push"));
                resp.set("code", CBORObject.FromObject(0));
                return resp;
            default:
                throw new IllegalArgumentException(path);
        }
    }

    private static void copyProfile(Account a, CBORObject resp) {
        for (String k : new String[] { "name", "level", "value", "extra", "check" }) resp.set(k, a.profile.get(k));
    }

    private static String text(CBORObject req, String key) {
        return req.ContainsKey(key) ? req.get(key).AsString() : null;
    }

    /** Answers NTP requests with this machine's clock as a stratum 1 server. */
    private static void serveTime(DatagramSocket socket) {
        byte[] buf = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buf, buf.length);
                socket.receive(request);
                long received = TimeStamp.getCurrentTime().ntpValue();
                byte[] reply = new byte[48];
                reply[0] = (byte) ((buf[0] & 0x38) | 4); // version of the request, mode 4 (server)
                // Stratum 1 is claimed, but the reference ID, reference timestamp, precision, root
                // delay and root dispersion stay zero, where an NTP server fills them in.
                reply[1] = 1;
                System.arraycopy(buf, 40, reply, 24, 8); // originate = the client's transmit time
                putLong(reply, 32, received);
                // Both timestamps come from the millisecond system clock, so their fraction part
                // moves only in steps of about a thousandth of a second.
                putLong(reply, 40, TimeStamp.getCurrentTime().ntpValue());
                socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private static void putLong(byte[] b, int off, long v) {
        for (int i = 7; i >= 0; i--) {
            b[off + i] = (byte) v;
            v >>>= 8;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
