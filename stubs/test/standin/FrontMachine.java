// Stand-in for the exchange's front machines (the framework's and each trade mode's HTTP servers), written from the
// app's requests. Run alone: see README, "Stand-in front machine".
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Answers {@code <GNNT><REQ name="protocol"><TAG>value</TAG>…</REQ></GNNT>} POSTed to any path
 * {@code /<front>-frontend…/mobileHttpServlet} on 127.0.0.1 with {@code <GNNT><REP name="protocol">…</REP></GNNT>}.
 * The handler is chosen by the front ("issue", "sale", "report", "msv", "zyh"…, the path's first segment up to
 * "-frontend") and the protocol name; handlers registered for front "*" answer on every path. Each part of the app
 * registers its handlers in a class of this package named …Handlers, with a {@code static void register()}.
 * A handler registered with {@link #on} gets only requests whose U and SI name a live session of a trader.
 */
public class FrontMachine {
    /** Session codes the app checks: the session is unknown or has ended. */
    public static final long SESSION_FAIL = -102130040002L;

    public interface Handler {
        /** The answer's elements under REP (build it from {@link #ok()}), or a {@link Refusal}. */
        Node handle(Call call) throws Refusal;
    }

    /** A request: its front, protocol name, tags and the trader of its session (null for open handlers). */
    public static class Call {
        public final String front;
        public final String path;
        public final String name;
        public final Map<String, String> fields;
        public Trader trader;

        Call(String path, String front, String name, Map<String, String> fields) {
            this.path = path;
            this.front = front;
            this.name = name;
            this.fields = fields;
        }

        /** The tag's value, or "" when it was not sent. */
        public String get(String tag) {
            String value = fields.get(tag);
            return value == null ? "" : value;
        }
    }

    /** A refusal: answered as RESULT with this negative RETCODE and the MESSAGE. */
    public static class Refusal extends Exception {
        final long code;

        public Refusal(long code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static final Map<String, Boolean> OPEN = new HashMap<>();
    private static final Map<String, Trader> TRADERS = new LinkedHashMap<>();
    private static final Map<Long, Trader> SESSIONS = new HashMap<>();
    private static final Map<String, Call> LAST_CALLS = new HashMap<>();
    private static HttpServer sServer;

    /** Starts the stand-in on the port of frontmachine.properties (once; later calls return the same port). */
    public static synchronized int start() {
        if (sServer == null) {
            reset();
        }
        return sServer.getAddress().getPort();
    }

    /** Starts the stand-in if it is not running and brings it back to the seed: a new trader, only seeded records, no calls. */
    public static synchronized void reset() {
        try {
            LAST_CALLS.clear();
            Trader trader = new Trader(Seed.get("trader.id"), Seed.get("trader.password"), Seed.get("trader.name"),
                    Seed.get("trader.type"));
            TRADERS.put(trader.id, trader);
            File dir = new File(FrontMachine.class.getResource("FrontMachine.class").toURI()).getParentFile();
            String[] files = dir.list();
            Arrays.sort(files);
            for (String file : files) {
                if (file.endsWith("Handlers.class")) {
                    Class.forName("standin." + file.substring(0, file.length() - 6), true,
                            FrontMachine.class.getClassLoader()).getDeclaredMethod("register").invoke(null);
                }
            }
            if (sServer == null) {
                Properties setting = new Properties();
                try (InputStream in = FrontMachine.class.getResourceAsStream("/frontmachine.properties")) {
                    setting.load(in);
                }
                int port = URI.create(setting.getProperty("url")).getPort();
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                server.createContext("/", FrontMachine::serve);
                server.start();
                sServer = server;
            }
        } catch (Exception e) {
            throw new IllegalStateException("the stand-in front machine could not start", e);
        }
    }

    /** The full URL of a path on this stand-in, e.g. url("/issue-frontend-trade/mobileHttpServlet"). */
    public static String url(String path) {
        return "http://127.0.0.1:" + start() + path;
    }

    /** Registers a handler that needs a live session. */
    public static synchronized void on(String front, String name, Handler handler) {
        HANDLERS.put(front + " " + name, handler);
        OPEN.put(front + " " + name, false);
    }

    /** Registers a handler answered without a session (log-in and what comes before it). */
    public static synchronized void onOpen(String front, String name, Handler handler) {
        HANDLERS.put(front + " " + name, handler);
        OPEN.put(front + " " + name, true);
    }

    /** Answers the protocol on another front too, with the handler registered on the first. */
    public static synchronized void also(String front, String name, String otherFront) {
        HANDLERS.put(otherFront + " " + name, HANDLERS.get(front + " " + name));
        OPEN.put(otherFront + " " + name, OPEN.get(front + " " + name));
    }

    /** The latest request of that protocol (what the app sent), or null. */
    public static synchronized Call lastCall(String name) {
        return LAST_CALLS.get(name);
    }

    public static synchronized Trader trader(String id) {
        return TRADERS.get(id);
    }

    /** Opens a session for the trader and returns its id. */
    public static synchronized long openSession(Trader trader) {
        long id;
        do {
            id = 100000000L + (long) (Math.random() * 900000000L);
        } while (SESSIONS.containsKey(id));
        SESSIONS.put(id, trader);
        return id;
    }

    /** An answer with RESULT RETCODE 0; add more under get("RESULT") or get("RESULTLIST"). */
    public static Node ok() {
        return new Node("REP").add(new Node("RESULT").add("RETCODE", 0).add("MESSAGE", ""));
    }

    private static void serve(HttpExchange exchange) {
        String name = "";
        Node rep;
        try (InputStream in = exchange.getRequestBody()) {
            String path = exchange.getRequestURI().getPath();
            String segment = path.length() > 1 ? path.substring(1).split("/")[0] : "";
            String front = segment.contains("-frontend") ? segment.substring(0, segment.indexOf("-frontend")) : segment;
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element req = (Element) factory.newDocumentBuilder().parse(in).getDocumentElement()
                    .getElementsByTagName("REQ").item(0);
            name = req.getAttribute("name");
            Map<String, String> fields = new HashMap<>();
            for (org.w3c.dom.Node n = req.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
                    fields.put(n.getNodeName(), n.getTextContent());
                }
            }
            rep = answer(new Call(path, front, name, fields));
        } catch (Exception e) {
            rep = refusal(-1, "请求无法处理: " + e);
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><GNNT><REP name=\"")
                .append(Node.escape(name)).append("\">");
        rep.writeChildren(out);
        out.append("</REP></GNNT>");
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        try (OutputStream os = exchange.getResponseBody()) {
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            os.write(body);
        } catch (Exception e) {
            // the app has gone away
        }
    }

    private static synchronized Node answer(Call call) {
        LAST_CALLS.put(call.name, call);
        String key = call.front + " " + call.name;
        if (!HANDLERS.containsKey(key)) {
            key = "* " + call.name;
        }
        Handler handler = HANDLERS.get(key);
        if (handler == null) {
            return refusal(-1, "未知协议: " + call.name);
        }
        if (!OPEN.get(key)) {
            Trader trader = null;
            try {
                trader = SESSIONS.get(Long.parseLong(call.get("SI")));
            } catch (NumberFormatException e) {
                // no session sent
            }
            if (trader == null || !trader.id.equals(call.get("U"))) {
                return refusal(SESSION_FAIL, "会话已失效，请重新登录");
            }
            call.trader = trader;
        }
        try {
            return handler.handle(call);
        } catch (Refusal r) {
            return refusal(r.code, r.getMessage());
        }
    }

    private static Node refusal(long code, String message) {
        return new Node("REP").add(new Node("RESULT").add("RETCODE", code).add("MESSAGE", message));
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Stand-in front machine: " + url("/"));
    }
}
