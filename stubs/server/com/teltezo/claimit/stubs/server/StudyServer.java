// Stand-in for the study server and the drug-catalog server that the app calls, written for running and testing the app here.
package com.teltezo.claimit.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 for the study API (IClaimITApi, under api/ as the app's base URL
 * adds Constants.API) and the drug catalog (IWhoAPI, under who/), with the uploaded files under
 * files/. Start it in-process with {@link #start(int)} (0 = a free port) or on its own with
 * {@link #main(String[])}. One handler per path; the answers come from {@link StudyState}.
 */
public final class StudyServer {

    /** The seed, read from the class path beside this class. */
    public static final String SEED = "seed.json";

    private final HttpServer http;
    private final ExecutorService executor;
    private final StudyState state;
    private final String url;

    /** A handler for one path: the request in, the answer out. */
    private interface Handler {
        Reply handle(Request request) throws IOException;
    }

    private StudyServer(HttpServer http, ExecutorService executor, StudyState state, String url) {
        this.http = http;
        this.executor = executor;
        this.state = state;
        this.url = url;
    }

    /** Starts a server on 127.0.0.1 at port (0 = a free port), seeded from {@link #SEED}. */
    public static StudyServer start(int port) throws IOException {
        return start(port, SEED);
    }

    public static StudyServer start(int port, String seedResource) throws IOException {
        InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return serve(http, StudyState.load(seedResource, url), url);
    }

    /** The server back on its address with its state, after {@link #stop()}. */
    public StudyServer restart() throws IOException {
        return serve(HttpServer.create(http.getAddress(), 0), state, url);
    }

    private static StudyServer serve(HttpServer http, StudyState state, String url) {
        ExecutorService executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "study-server");
            thread.setDaemon(true);
            return thread;
        });
        StudyServer server = new StudyServer(http, executor, state, url);
        server.routes();
        http.setExecutor(executor);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/"; the study API is under url() + "api/", the drug catalog under url() + "who/". */
    public String url() {
        return url;
    }

    public StudyState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server on its own: java ... StudyServer [port] (0 or none = a free port). */
    public static void main(String[] args) throws Exception {
        StudyServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        System.out.println("Study server at " + server.url() + " (study API " + server.url() + "api/, drug catalog "
                + server.url() + "who/)");
        stopped.await();
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        post("api/participant/verify", r -> status(state.verifyParticipant(r.form().get("participant_pin"))));
        post("api/participant/password", r -> status(state.setPassword(r.json().getAsJsonObject())));
        post("api/trial/data", r -> status(state.trialData(r.form().get("access_token"))));
        post("api/participant/password/change", r -> {
            Map<String, String> form = r.form();
            return status(state.changePassword(form.get("access_token"), form.get("old_password"), form.get("new_password")));
        });
        post("api/participant/password/reset", r -> status(state.resetPassword(r.form().get("email"))));
        post("api/eula", r -> status(state.eula(r.form().get("language"))));
        post("api/participant/logout", r -> status(state.logout(r.form().get("access_token"))));
        post("api/sync", r -> {
            Map<String, String> form = r.form();
            return status(state.sync(form.get("access_token"), form.get("data_version"), form.get("current_time")));
        });
        post("api/sync/update", r -> status(state.update(r.json().getAsJsonObject())));
        post("api/file/upload", this::fileUpload);
        post("api/document/mail", r -> {
            Map<String, String> form = r.form();
            return status(state.mailDocument(form.get("access_token"), form.get("email"), form.get("file_name")));
        });
        post("api/document/reject", r -> status(state.rejectDocuments(r.form().get("access_token"))));
        post("api/document/authenticate", r -> {
            Map<String, String> form = r.form();
            return status(state.authenticateDocument(form.get("access_token"), form.get("password")));
        });
        post("api/document/update", r -> {
            Map<String, String> form = r.form();
            return status(state.updateDocument(form.get("access_token"), form.get("trial_documents_version_id"),
                    form.get("file_url"), form.get("signed_date")));
        });
        post("api/appointment", r -> {
            Map<String, String> form = r.form();
            return status(state.appointments(form.get("access_token"), form.get("participant_pin")));
        });
        post("api/chat/messages", r -> {
            Map<String, String> form = r.form();
            return status(state.chatMessages(form.get("access_token"), form.get("type"), form.get("last_message_id")));
        });
        post("api/chat/send", r -> {
            Map<String, String> form = r.form();
            return status(state.sendChatMessage(form.get("access_token"), form.get("type"), form.get("message"),
                    form.get("attachment"), form.get("last_message_id")));
        });
        post("api/chat/delete", r -> {
            Map<String, String> form = r.form();
            return status(state.deleteChatMessage(form.get("access_token"), form.get("type"), form.get("message_id")));
        });
        post("api/lab/appointments/uuid", r -> status(state.labByUuid(r.json().getAsJsonObject())));
        post("api/lab/sites", r -> lab(() -> state.labSites(r.json().getAsJsonObject())));
        post("api/lab/slots", r -> lab(() -> state.labSlots(r.json().getAsJsonObject())));
        post("api/lab/appointments/create", r -> lab(() -> state.labCreate(r.json().getAsJsonObject())));
        post("api/lab/appointments/modify", r -> lab(() -> state.labModify(r.json().getAsJsonObject())));
        post("api/lab/appointments/confirmation", r -> lab(() -> state.labByConfirmation(r.json().getAsJsonObject())));
        post("api/lab/appointments/confirm", r -> labConfirm(() -> state.labConfirm(r.json().getAsJsonObject())));
        // Not an IClaimITApi call yet: where the stage/task log entries (StageLogRequest) can go.
        post("api/stage/log", r -> status(state.stageLog(r.json())));

        route("GET", "who/search", r -> {
            String query = r.query.get("query");
            return query == null ? Reply.text(400, "query is missing") : Reply.json(200, state.searchDrugs(query));
        });
        route("GET", "who/drug", r -> {
            String id = r.query.get("id");
            JsonObject drug = id == null ? null : state.drug(id);
            return drug == null ? Reply.text(404, "no drug with id " + id) : Reply.json(200, drug);
        });
        route("GET", "files/", r -> {
            StudyState.StoredFile file = state.file(r.path.substring("/files/".length()));
            return file == null ? Reply.text(404, "no such file") : new Reply(200, file.type, file.bytes);
        });
    }

    /** multipart: parts access_token, file_name and the file (name="file"; filename="<name>"). */
    private Reply fileUpload(Request r) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Part file = null;
        for (Part part : r.parts()) {
            if ("file".equals(part.name) && part.filename != null) {
                file = part;
            } else if (part.name != null) {
                fields.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
            }
        }
        if (file == null) {
            return status(StudyState.error("No file part (name=\"file\"; filename=\"...\") was sent."));
        }
        String name = file.filename.isEmpty() ? fields.getOrDefault("file_name", "") : file.filename;
        final Part upload = file;
        return status(state.upload(fields.get("access_token"), name, upload.type, upload.bytes));
    }

    private void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    /** Answers at "/" + path: exactly that path, or below it when path ends with "/". */
    private void route(String method, String path, Handler handler) {
        String context = "/" + path;
        http.createContext(context, exchange -> {
            Reply reply;
            try {
                Request request = new Request(exchange);
                boolean matches = context.endsWith("/") ? request.path.length() > context.length()
                        : request.path.equals(context);
                if (!matches) {
                    reply = Reply.text(404, "no such path: " + request.path);
                } else if (!method.equals(request.method)) {
                    reply = Reply.text(405, "use " + method + " for " + request.path);
                } else {
                    reply = handler.handle(request);
                }
            } catch (StudyState.Refusal refusal) {
                reply = Reply.json(200, StudyState.error(refusal.getMessage()));
            } catch (JsonParseException | IllegalStateException e) {
                reply = Reply.json(200, StudyState.error("The request body is not the JSON expected: " + e.getMessage()));
            } catch (RuntimeException e) {
                reply = Reply.json(500, StudyState.error("Server error: " + e));
            }
            reply.send(exchange);
        });
    }

    private static Reply status(JsonObject answer) {
        return Reply.json(200, answer);
    }

    /** Lab calls answer {respcode, respmessage} when refused. */
    private interface LabCall {
        JsonObject call();
    }

    /** The lab confirm call answers {status:false, errors:"..."} when refused: errors is one text. */
    private static Reply labConfirm(LabCall call) {
        try {
            return Reply.json(200, call.call());
        } catch (StudyState.Refusal refusal) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", false);
            answer.addProperty("errors", refusal.getMessage());
            return Reply.json(200, answer);
        }
    }

    private static Reply lab(LabCall call) {
        try {
            return Reply.json(200, call.call());
        } catch (StudyState.Refusal refusal) {
            JsonObject answer = new JsonObject();
            answer.addProperty("respcode", refusal.code == null ? "400" : refusal.code);
            answer.addProperty("respmessage", refusal.getMessage());
            return Reply.json(200, answer);
        } catch (JsonParseException | IllegalStateException e) {
            JsonObject answer = new JsonObject();
            answer.addProperty("respcode", "400");
            answer.addProperty("respmessage", "The request body is not the JSON expected: " + e.getMessage());
            return Reply.json(200, answer);
        }
    }

    // ---------------------------------------------------------------- requests and replies

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, JsonElement json) {
            return new Reply(code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int code, String text) {
            return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        void send(HttpExchange exchange) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        }
    }

    private static final class Part {
        String name;
        String filename;
        String type;
        byte[] bytes;
    }

    private static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final String contentType;
        final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = decodeForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            contentType = type == null ? "" : type;
            try (InputStream in = exchange.getRequestBody()) {
                body = StudyState.readAll(in);
            }
        }

        /** @FormUrlEncoded @Field bodies. */
        Map<String, String> form() {
            if (!contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                throw new StudyState.Refusal("Expected a form (application/x-www-form-urlencoded), got " + contentType + ".");
            }
            return decodeForm(new String(body, StandardCharsets.UTF_8));
        }

        /** @Body as JSON (Gson) or as text (scalars): both are JSON text; a JSON string holding JSON is opened. */
        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                throw new StudyState.Refusal("The request has no body.");
            }
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                json = JsonParser.parseString(json.getAsString());
            }
            if (!json.isJsonObject() && !json.isJsonArray()) {
                throw new StudyState.Refusal("The request body is not a JSON object.");
            }
            return json;
        }

        /** multipart/form-data, each part's Content-Disposition read for name= and filename=. */
        List<Part> parts() {
            String boundary = null;
            for (String param : contentType.split(";")) {
                String p = param.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = unquote(p.substring("boundary=".length()));
                }
            }
            if (!contentType.toLowerCase(Locale.ROOT).startsWith("multipart/") || boundary == null) {
                throw new StudyState.Refusal("Expected a multipart body, got " + contentType + ".");
            }
            byte[] data = new byte[body.length + 2];
            data[0] = '\r';
            data[1] = '\n';
            System.arraycopy(body, 0, data, 2, body.length);
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int at = indexOf(data, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                    break;
                }
                int next = indexOf(data, delimiter, start);
                int headersEnd = indexOf(data, blank, start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    throw new StudyState.Refusal("The multipart body is cut short.");
                }
                Part part = new Part();
                String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
                for (String line : headers.split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon < 0) {
                        continue;
                    }
                    String header = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                    String value = line.substring(colon + 1).trim();
                    if (header.equals("content-disposition")) {
                        for (String param : splitParams(value)) {
                            int eq = param.indexOf('=');
                            if (eq > 0) {
                                String key = param.substring(0, eq).trim().toLowerCase(Locale.ROOT);
                                if (key.equals("name")) {
                                    part.name = unquote(param.substring(eq + 1).trim());
                                } else if (key.equals("filename")) {
                                    part.filename = unquote(param.substring(eq + 1).trim());
                                }
                            }
                        }
                    } else if (header.equals("content-type")) {
                        part.type = value;
                    }
                }
                part.bytes = Arrays.copyOfRange(data, headersEnd + blank.length, next);
                parts.add(part);
                at = next;
            }
            return parts;
        }

        /** Splits on ";" outside double quotes. */
        private static List<String> splitParams(String value) {
            List<String> params = new ArrayList<>();
            StringBuilder current = new StringBuilder();
            boolean quoted = false;
            for (char c : value.toCharArray()) {
                if (c == '"') {
                    quoted = !quoted;
                }
                if (c == ';' && !quoted) {
                    params.add(current.toString());
                    current.setLength(0);
                } else {
                    current.append(c);
                }
            }
            params.add(current.toString());
            return params;
        }

        /**
         * A quoted value ends at its closing quote: the app's part name file"; filename="a.pdf" makes
         * the header end in filename="a.pdf"" and the stray quote is dropped.
         */
        private static String unquote(String value) {
            if (!value.startsWith("\"")) {
                return value;
            }
            int end = value.indexOf('"', 1);
            return end < 0 ? value.substring(1) : value.substring(1, end);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static Map<String, String> decodeForm(String raw) {
            Map<String, String> values = new HashMap<>();
            if (raw == null || raw.isEmpty()) {
                return values;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return values;
        }
    }
}
