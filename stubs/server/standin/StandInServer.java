// Stand-in for the app's servers: one JDK HttpServer on 127.0.0.1 answering every URL the app uses
// (SOAP POSTs dispatched on the Body's operation element, the update check's JSON GET, image GETs).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StandInServer {
    static final String NS_A = "http://schemas.datacontract.org/2004/07/ArokiaIT.MitaLix.Common.Contract.DataContracts";

    public final Data data = new Data();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        data.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Loads the seed, binds 127.0.0.1 on an ephemeral port and starts. */
    public static StandInServer start() throws IOException {
        return new StandInServer(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reloads the seed state into the same Data object. */
    public void reset() {
        data.load();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server at " + server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            int status = 200;
            String type = "text/xml; charset=utf-8";
            byte[] out;
            synchronized (data) {
                if (ex.getRequestMethod().equals("POST")) {
                    String reply = null;
                    try {
                        Req r = new Req(ex.getRequestBody().readAllBytes());
                        if (r.op != null) {
                            reply = AccountOps.handle(data, r);
                            if (reply == null) reply = HomeOps.handle(data, r);
                            if (reply == null) reply = ScanOps.handle(data, r);
                        }
                        if (reply == null) System.err.println("stand-in: unknown operation " + r.op + " at " + path);
                    } catch (Exception e) {
                        System.err.println("stand-in: bad request at " + path + ": " + e);
                    }
                    if (reply == null) {
                        status = 500;
                        reply = "";
                    }
                    out = reply.getBytes(StandardCharsets.UTF_8);
                } else if (path.endsWith("/serviceget")) {
                    type = "application/json; charset=utf-8";
                    out = HomeOps.updateCheck(data).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = image(path.substring(path.lastIndexOf('/') + 1));
                    type = "image/png";
                    if (out == null) {
                        status = 404;
                        out = new byte[0];
                        type = "text/plain";
                    }
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) ex.getResponseBody().write(out);
        }
    }

    /** A stored customer picture, else a placeholder PNG kept beside this class. */
    private byte[] image(String name) throws IOException {
        if (data.images.containsKey(name)) return data.images.get(name);
        if (!name.matches("[A-Za-z0-9_-]+\\.png")) return null;
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** The SOAP reply: OpResponse/OpResult holding inner, with the a: prefix declared. */
    public static String reply(String op, String inner) {
        return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><" + op
                + "Response xmlns=\"http://ArokiaIT.MitaLix.Common.Contract.ServiceContracts\"><" + op
                + "Result xmlns:a=\"" + NS_A + "\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">"
                + inner + "</" + op + "Result></" + op + "Response></s:Body></s:Envelope>";
    }

    public static String el(String tag, Object value) {
        return "<" + tag + ">" + esc(String.valueOf(value)) + "</" + tag + ">";
    }

    public static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A SOAP request parsed without namespaces; elements are found by local name (prefix stripped). */
    public static final class Req {
        public final Element body;
        public final String op;

        Req(byte[] xml) throws Exception {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml)).getDocumentElement();
            Element b = first(root, "Body");
            Element o = null;
            for (Node n = b == null ? null : b.getFirstChild(); n != null && o == null; n = n.getNextSibling())
                if (n instanceof Element) o = (Element) n;
            body = o;
            op = o == null ? null : local(o);
        }

        /** Trimmed text of the first element of that local name, "" when absent. */
        public String text(String name) {
            return text(body, name);
        }

        public boolean has(String name) {
            return first(body, name) != null;
        }

        public int num(String name) {
            return num(body, name);
        }

        public List<Element> all(String name) {
            List<Element> list = new ArrayList<>();
            NodeList nodes = body.getElementsByTagName("*");
            for (int i = 0; i < nodes.getLength(); i++)
                if (local(nodes.item(i)).equals(name)) list.add((Element) nodes.item(i));
            return list;
        }

        public static String text(Element parent, String name) {
            Element e = first(parent, name);
            return e == null ? "" : e.getTextContent().trim();
        }

        public static int num(Element parent, String name) {
            try {
                return Integer.parseInt(text(parent, name));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        static Element first(Element parent, String name) {
            NodeList nodes = parent.getElementsByTagName("*");
            for (int i = 0; i < nodes.getLength(); i++)
                if (local(nodes.item(i)).equals(name)) return (Element) nodes.item(i);
            return null;
        }

        static String local(Node n) {
            String s = n.getNodeName();
            return s.substring(s.indexOf(':') + 1);
        }
    }
}
