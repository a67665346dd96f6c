// Stand-in server for the app's backend and the outside web APIs it calls (test source root stubs/server; the app's
// own classes don't know of it). It listens on 127.0.0.1 and is the JVM's HTTP and HTTPS proxy: a CONNECT to a host
// it stands in for is answered with TLS under a certificate made at start (its subjectAltNames list those hosts; the
// JVM trusts it through javax.net.ssl.trustStore), a CONNECT to any other host gets 502. Plain requests through the
// proxy and direct requests (the today-in-history address, pointed here by toolbox.fixedHost) are answered the same
// way. Replies are computed from each request by the modules listed in MODULES.
//
// Tests: StandInListener starts it once per test JVM (surefire). Alone: java -cp ... standin.StandIn [port] [dir].
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StandIn {

    /** Computes the reply to one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A group of endpoints: registers its hosts and routes. */
    public interface Module {
        void register(StandIn server);
    }

    /** Every module the stand-in serves. */
    static final Module[] MODULES = {
            new BackendApi(), new ServiceApi(), new OtherHostsApi(), new ThirdPartyApi(), new ObjectStore(),
    };

    /** The password of the key store and the trust store the stand-in writes. */
    public static final String PASSWORD = "standin";
    /** Direct requests (not through the proxy) stand for this host: the fixed address today in history asks. */
    public static final String DIRECT_HOST = "203.0.113.1";

    private static Process child;

    private final TreeSet<String> hosts = new TreeSet<>();
    private final TreeSet<String> backendHosts = new TreeSet<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> backendRoutes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private ServerSocket serverSocket;
    private SSLContext tls;

    private StandIn() {
        for (Module module : MODULES) {
            module.register(this);
        }
    }

    // ---- registration, for the modules ----

    /** Hosts of the app's own backend: all share one path scheme, so backend routes answer on each of them. */
    public void backendHosts(String... names) {
        for (String name : names) {
            backendHosts.add(name);
            hosts.add(name);
        }
    }

    /** A route on every backend host. */
    public void backend(String path, Handler handler) {
        backendRoutes.put(path, handler);
    }

    /** A route on one host; a path ending in '*' matches every path that starts with what comes before it. */
    public void on(String host, String path, Handler handler) {
        hosts.add(host);
        if (path.endsWith("*")) {
            prefixRoutes.put(host + path.substring(0, path.length() - 1), handler);
        } else {
            routes.put(host + path, handler);
        }
    }

    /** A host the stand-in answers (in its certificate) without routes of its own yet. */
    public void host(String host) {
        hosts.add(host);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    // ---- start ----

    /**
     * Starts the stand-in for the tests of this JVM, once, in a JVM of its own (the tests' JVM carries Robolectric's
     * Conscrypt as its first security provider, under which the JDK's TLS server doesn't start): on the port that
     * http.proxyPort names (a free one when that is taken), with its trust store where javax.net.ssl.trustStore names;
     * then points the proxy settings and toolbox.fixedHost at it. The child ends when this JVM does.
     */
    public static synchronized void startForTests() throws Exception {
        if (child != null) {
            return;
        }
        String trustStore = System.getProperty("javax.net.ssl.trustStore", "target/standin/truststore.p12");
        String port = System.getProperty("https.proxyPort", System.getProperty("http.proxyPort", "0"));
        String classPath = new File(StandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                + File.pathSeparator
                + new File(com.google.gson.Gson.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                // ICU4J and pinyin4j (already on the test class path) do the almanac, conversions and pinyin of part 4
                + File.pathSeparator
                + new File(com.ibm.icu.util.ULocale.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                + File.pathSeparator
                + new File(net.sourceforge.pinyin4j.PinyinHelper.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", classPath,
                StandIn.class.getName(), port, new File(trustStore).getAbsoluteFile().getParent(), "--parent")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(child::destroy));
        java.io.BufferedReader out = new java.io.BufferedReader(
                new java.io.InputStreamReader(child.getInputStream(), StandardCharsets.UTF_8));
        String ready = out.readLine();
        if (ready == null || !ready.startsWith("stand-in on 127.0.0.1:")) {
            throw new IOException("the stand-in did not start: " + ready);
        }
        useAsProxy(Integer.parseInt(ready.substring(22, ready.indexOf(';'))));
    }

    /** Binds 127.0.0.1:port (a free port when it is taken or 0), makes its certificate in dir and starts answering. */
    public static StandIn start(int port, File dir) throws Exception {
        StandIn server = new StandIn();
        server.serverSocket = new ServerSocket();
        server.serverSocket.setReuseAddress(true);
        try {
            server.serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        } catch (IOException taken) {
            server.serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        }
        server.tls = server.makeCertificate(dir);
        Thread acceptor = new Thread(server::acceptLoop, "stand-in accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    /** The JVM's proxy settings pointed at the stand-in on that port. */
    static void useAsProxy(int stand) {
        String port = String.valueOf(stand);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("toolbox.fixedHost", "127.0.0.1:" + port);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18443;
        File dir = new File(args.length > 1 ? args[1] : "target/standin").getAbsoluteFile();
        StandIn server = start(port, dir);
        System.out.println("stand-in on 127.0.0.1:" + server.port() + "; start the app's JVM with"
                + " -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port()
                + " -Dtoolbox.fixedHost=127.0.0.1:" + server.port()
                + " -Djavax.net.ssl.trustStore=" + new File(dir, "truststore.p12")
                + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        System.out.flush();
        if (args.length > 2 && "--parent".equals(args[2])) {
            // started by the tests' JVM: ends when that JVM closes its end of the pipe
            while (System.in.read() != -1) {
                // nothing to read
            }
            System.exit(0);
        }
        Thread.currentThread().join();
    }

    /** A key pair whose certificate names every host, made with the JDK's keytool; its certificate goes in the trust store. */
    private SSLContext makeCertificate(File dir) throws Exception {
        dir.mkdirs();
        File keyStore = new File(dir, "server.p12");
        File cert = new File(dir, "server.cer");
        File trustStore = new File(dir, "truststore.p12");
        keyStore.delete();
        trustStore.delete();
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String host : hosts) {
            san.append(host.matches("[0-9.]+") ? ",ip:" : ",dns:").append(host);
        }
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        keytool(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stand-in", "-ext", san.toString(), "-keystore", keyStore.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool(keytool, "-exportcert", "-alias", "standin", "-keystore", keyStore.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        keytool(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(),
                "-keystore", trustStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void keytool(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    // ---- serving ----

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                workers.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            List<String> head = readHead(in);
            if (head == null) {
                return;
            }
            String[] line = head.get(0).split(" ");
            if (line.length >= 2 && "CONNECT".equalsIgnoreCase(line[0])) {
                String host = line[1].substring(0, line[1].lastIndexOf(':') < 0 ? line[1].length() : line[1].lastIndexOf(':'));
                if (!hosts.contains(host.toLowerCase(Locale.ROOT))) {
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, null, true);
                ssl.setUseClientMode(false);
                try (SSLSocket tunnel = ssl) {
                    InputStream tin = new BufferedInputStream(tunnel.getInputStream());
                    OutputStream tout = tunnel.getOutputStream();
                    List<String> inner = readHead(tin);
                    while (inner != null && answer(inner, tin, tout, "https", host)) {
                        inner = readHead(tin);
                    }
                }
                return;
            }
            in = new BufferedInputStream(in);
            while (head != null && answer(head, in, out, "http", null)) {
                head = readHead(in);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Reads one request's body, answers it; false when the connection is to close. */
    private boolean answer(List<String> head, InputStream in, OutputStream out, String scheme, String tunnelHost) throws IOException {
        String[] line = head.get(0).split(" ");
        if (line.length < 3) {
            return false;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < head.size(); i++) {
            int colon = head.get(i).indexOf(':');
            if (colon > 0) {
                headers.put(head.get(i).substring(0, colon).trim().toLowerCase(Locale.ROOT), head.get(i).substring(colon + 1).trim());
            }
        }
        byte[] body = readBody(in, headers);
        String target = line[1];
        String host = tunnelHost;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            URI uri = URI.create(target);
            host = uri.getHost();
            target = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        } else if (host == null) {
            host = DIRECT_HOST;
        }
        Request request = new Request(line[0].toUpperCase(Locale.ROOT), scheme, host.toLowerCase(Locale.ROOT),
                target.isEmpty() ? "/" : target, headers, body);
        Reply reply;
        try {
            reply = route(request);
        } catch (Exception e) {
            reply = Reply.status(500, "stand-in: " + e);
        }
        boolean close = "close".equalsIgnoreCase(headers.get("connection"));
        StringBuilder response = new StringBuilder("HTTP/1.1 ").append(reply.status).append(' ')
                .append(reply.status < 400 ? "OK" : "Error").append("\r\n");
        response.append("Content-Type: ").append(reply.contentType).append("\r\n");
        response.append("Content-Length: ").append(reply.body.length).append("\r\n");
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            response.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        if (close) {
            response.append("Connection: close\r\n");
        }
        response.append("\r\n");
        out.write(response.toString().getBytes(StandardCharsets.UTF_8));
        if (!"HEAD".equals(request.method)) {
            out.write(reply.body);
        }
        out.flush();
        return !close;
    }

    /** The reply of the route that matches the request's host and path; 502 for hosts not stood in for, else 404. */
    Reply route(Request request) throws Exception {
        Handler handler = routes.get(request.host + request.path);
        if (handler == null && request.path.endsWith("/")) {
            handler = routes.get(request.host + request.path.substring(0, request.path.length() - 1));
        }
        if (handler == null && backendHosts.contains(request.host)) {
            handler = backendRoutes.get(request.path);
        }
        if (handler == null) {
            String best = null;
            for (String prefix : prefixRoutes.keySet()) {
                if ((request.host + request.path).startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            handler = best == null ? null : prefixRoutes.get(best);
        }
        if (handler == null) {
            return hosts.contains(request.host) ? Reply.status(404, "not found") : Reply.status(502, "bad gateway");
        }
        Reply reply = handler.handle(request);
        return reply == null ? Reply.status(404, "not found") : reply;
    }

    private static List<String> readHead(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                String text = line.toString(StandardCharsets.UTF_8).replace("\r", "");
                line.reset();
                if (text.isEmpty()) {
                    if (lines.isEmpty()) {
                        continue;
                    }
                    return lines;
                }
                lines.add(text);
            } else {
                line.write(c);
            }
        }
        return null;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in).trim();
                int semi = size.indexOf(';');
                int length = Integer.parseInt(semi < 0 ? size : size.substring(0, semi), 16);
                if (length == 0) {
                    while (!readLine(in).isEmpty()) {
                        // trailers
                    }
                    return body.toByteArray();
                }
                body.write(in.readNBytes(length));
                readLine(in);
            }
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.trim()));
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
