// Stand-in, part of stubs/: the newsletter subscription script (/subscribefromgame.php) that
// AndroidLauncher calls. Point the script's host name at 127.0.0.1 with -Djdk.net.hosts.file, and
// give the JVM stubs/host/newsletter.p12 (its key) as javax.net.ssl.keyStore and trustStore.
package com.galsaria.host;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Listens for HTTPS on 127.0.0.1 at the given port, with the JVM's default key store. GET /subscribefromgame.php?game=G&email=E records E
 * (in {@link #addresses} and, if a file was given, appended to it as "G E") and answers the line
 * "0"; with no game or an empty address it records nothing and answers "1".
 * Standalone: {@code java -cp target/test-classes com.galsaria.host.NewsletterScript FILE [PORT]}
 * (port 443 unless given).
 */
public class NewsletterScript {
    public final List<String> addresses = new CopyOnWriteArrayList<>();
    private final HttpsServer server;
    private final Path file;

    public NewsletterScript(int port, Path file) throws IOException {
        this.file = file;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        server.createContext("/subscribefromgame.php", this::exchange);
        server.start();
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String game = "";
        String email = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            if (kv[0].equals("game")) {
                game = value;
            } else if (kv[0].equals("email")) {
                email = value;
            }
        }
        String answer = answer(game, email);
        System.out.println("newsletter script: game=" + game + " email=" + email + " -> " + answer);
        byte[] body = (answer + "\n").getBytes(StandardCharsets.US_ASCII);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer line for one request; records the address when it subscribes. */
    protected String answer(String game, String email) throws IOException {
        String answer = "1";
        if (!game.isEmpty() && !email.isEmpty()) {
            addresses.add(email);
            if (file != null) {
                Files.writeString(file, game + " " + email + "\n", StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            answer = "0";
        }
        return answer;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: NewsletterScript FILE [PORT]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        new NewsletterScript(port, Paths.get(args[0]));
        System.out.println("newsletter script on 127.0.0.1:" + port + ", addresses go to " + args[0]);
    }
}
