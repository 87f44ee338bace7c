package com.ch.ddczj.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One request: its fields (form-urlencoded, or multipart text parts), its file parts and the
 * session user from the SESSION cookie.
 */
public class Req {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern SESSION = Pattern.compile("SESSION=([^;,\\s]+)");

    /** Thrown by {@link #requireUser()}; the server answers HTTP 401. */
    static class Unauthorized extends RuntimeException {
    }

    /** A file part: the client's file name and the bytes. */
    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final Map<String, String> params = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    private final StubServer server;
    private final User user;
    /** Set-Cookie of the answer, set by {@link #startSession}. */
    String setCookie;

    Req(StubServer server, HttpExchange ex) {
        this.server = server;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body;
        try {
            body = ex.getRequestBody().readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Matcher boundary = BOUNDARY.matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            parseMultipart(new String(body, ISO_8859_1), boundary.group(1));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) params.put(decode(kv[0]), decode(kv[1]));
            }
        }
        Matcher session = SESSION.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        user = session.find() ? server.sessions.get(session.group(1)) : null;
    }

    /** Bytes are kept one char each (ISO-8859-1) while splitting, text values decoded as UTF-8. */
    private void parseMultipart(String body, String boundary) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            int end = part.endsWith("\r\n") ? part.length() - 2 : part.length();
            byte[] value = part.substring(headEnd + 4, end).getBytes(ISO_8859_1);
            Matcher filename = FILENAME.matcher(head);
            if (filename.find()) {
                files.put(name.group(1), new Upload(filename.group(1), value));
            } else {
                params.put(name.group(1), new String(value, UTF_8));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : Integer.parseInt(value);
    }

    public long longParam(String name) {
        return Long.parseLong(params.get(name));
    }

    public Upload file(String name) {
        return files.get(name);
    }

    /** Opens a session for the user (the answer sets the SESSION cookie); returns its token. */
    public String startSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        server.sessions.put(token, user);
        setCookie = "SESSION=" + token + "; Path=/";
        return token;
    }

    /** The session user, or null when not logged in. */
    public User user() {
        return user;
    }

    /** The session user; without one the request is answered with HTTP 401. */
    public User requireUser() {
        if (user == null) throw new Unauthorized();
        return user;
    }
}
