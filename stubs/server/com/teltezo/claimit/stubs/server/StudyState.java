// Stand-in for the study server and the drug-catalog server that the app calls, written for running and testing the app here.
package com.teltezo.claimit.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Everything the stand-in server knows: participants, sessions, the trial and each participant's
 * progress through it, uploaded files, lab sites and bookings, drugs. Loaded from the seed file,
 * changed only by the calls the server receives. Every public method answers the JSON the app's
 * caller of that call reads, or throws {@link Refusal} with the message to send back.
 */
public final class StudyState {

    /** Server times without an offset, read by the app in the device's zone. */
    static final DateTimeFormatter DF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /** Server times with an offset, as the app writes and reads them ("+0100"). */
    static final DateTimeFormatter DTF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH);
    static final DateTimeFormatter LAB_DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    static final DateTimeFormatter LAB_START = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

    private static final Map<String, String> IMAGE_UPLOAD_KEYS = keys(
            "imageCategory", "image_category", "fileName", "file_name", "capturedTime", "captured_time");
    private static final Map<String, String> IMAGE_SELECTION_KEYS = keys(
            "typeName", "answer", "submittedOn", "submitted_time");
    private static final Map<String, String> QUESTIONNAIRE_KEYS = keys(
            "questionDate", "question_date", "questionID", "question_id");

    private static Map<String, String> keys(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A call the server turns down; code is the lab "respcode", null for the {status,errors} answers. */
    public static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refusal(String message) {
            this(null, message);
        }

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A file the server keeps and serves under files/. */
    static final class StoredFile {
        final String type;
        final byte[] bytes;

        StoredFile(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Stage {
        final int id;
        final String name;
        final JsonObject details;
        final boolean startNextDay;
        boolean active;
        LocalDateTime start;
        ZonedDateTime completed;

        Stage(JsonObject def) {
            id = def.get("stageID").getAsInt();
            name = str(def, "stage");
            details = def.has("stageDetails") ? def.getAsJsonObject("stageDetails") : new JsonObject();
            startNextDay = def.has("startNextDay") && def.get("startNextDay").getAsBoolean();
        }
    }

    /** One occurrence of a task for one participant: the part of a task that the participant changes. */
    private static final class Row {
        final long taskID;
        final int serverID;
        final String dateKey;
        boolean completed;
        boolean expired;
        int timesCompleted;
        String completedDate = "";
        JsonArray answers = new JsonArray();
        String activeStart;
        String activeEnd;
        String taskDate;

        Row(long taskID, int serverID, String dateKey) {
            this.taskID = taskID;
            this.serverID = serverID;
            this.dateKey = dateKey;
        }

        String snapshot() {
            return completed + "|" + expired + "|" + timesCompleted + "|" + completedDate + "|" + answers
                    + "|" + activeStart + "|" + activeEnd + "|" + taskDate;
        }
    }

    private static final class Participant {
        final String pin;
        final JsonObject profile;
        String password;
        boolean firstLogin;
        String timeZone;
        String deviceToken;
        int syncs;
        boolean onHold;
        String onHoldMessage;
        int version = 1;
        final List<Stage> stages = new ArrayList<>();
        final Map<String, Row> rows = new LinkedHashMap<>();
        final JsonObject variables;
        final Map<String, JsonObject> dynamicTags = new LinkedHashMap<>();
        final List<JsonObject> documents = new ArrayList<>();
        /** Each chat channel's messages (help-desk ID, or 3 for the screening chat), oldest first. */
        final Map<Integer, List<JsonObject>> chats = new HashMap<>();

        Participant(JsonObject profile) {
            this.profile = profile;
            pin = str(profile, "pin");
            password = profile.has("password") && !profile.get("password").isJsonNull()
                    ? profile.get("password").getAsString() : null;
            firstLogin = profile.has("firstLogin") && profile.get("firstLogin").getAsBoolean();
            timeZone = str(profile, "previousTimezone");
            onHold = profile.has("onHold") && profile.get("onHold").getAsBoolean();
            onHoldMessage = str(profile, "onHoldMessage");
            variables = profile.has("variables") ? profile.getAsJsonObject("variables").deepCopy() : new JsonObject();
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final String url;
    private final JsonObject seed;
    private final JsonObject trial;
    private final Map<Long, JsonObject> taskDefs = new LinkedHashMap<>();
    private final Map<Long, Integer> taskStages = new HashMap<>();
    private final Map<String, Participant> participants = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    private final List<JsonObject> stageLogs = new ArrayList<>();
    private final List<JsonObject> mails = new ArrayList<>();
    private final List<String> drugSearches = new ArrayList<>();
    private int counter = 1000;
    private int messageCounter = 0;

    private StudyState(JsonObject seed, String url) {
        this.url = url;
        this.seed = seed;
        this.trial = seed.getAsJsonObject("trial");
        int serverID = 5000;
        for (JsonElement stage : trial.getAsJsonObject("trial_data").getAsJsonArray("stages")) {
            int stageID = stage.getAsJsonObject().get("stageID").getAsInt();
            for (JsonElement task : stage.getAsJsonObject().getAsJsonArray("tasks")) {
                JsonObject def = task.getAsJsonObject();
                long taskID = def.get("taskID").getAsLong();
                taskDefs.put(taskID, def);
                taskStages.put(taskID, stageID);
            }
        }
        for (JsonElement element : seed.getAsJsonArray("participants")) {
            Participant p = new Participant(element.getAsJsonObject());
            for (JsonElement stage : trial.getAsJsonObject("trial_data").getAsJsonArray("stages")) {
                p.stages.add(new Stage(stage.getAsJsonObject()));
            }
            for (long taskID : taskDefs.keySet()) {
                p.rows.put(taskID + "|", new Row(taskID, serverID++, ""));
            }
            // What a returning participant logged before: "answers": {taskID: [answer as uploaded]}.
            JsonObject given = element.getAsJsonObject().has("answers") ? element.getAsJsonObject().getAsJsonObject("answers") : new JsonObject();
            for (Map.Entry<String, JsonElement> entry : given.entrySet()) {
                p.rows.get(entry.getKey() + "|").answers = answers(str(taskDefs.get(Long.parseLong(entry.getKey())), "taskType"), entry.getValue().toString());
            }
            for (JsonElement doc : seed.getAsJsonArray("documents")) {
                p.documents.add(doc.getAsJsonObject().deepCopy());
            }
            for (Map.Entry<String, JsonElement> channel : objectOf(p.profile, "chat").entrySet()) {
                List<JsonObject> messages = chat(p, Integer.parseInt(channel.getKey()));
                for (JsonElement message : channel.getValue().getAsJsonArray()) {
                    JsonObject m = message.getAsJsonObject().deepCopy();
                    m.addProperty("id", ++messageCounter);
                    messages.add(m);
                }
            }
            participants.put(p.pin, p);
        }
        for (JsonElement element : seed.getAsJsonArray("files")) {
            JsonObject f = element.getAsJsonObject();
            files.put(str(f, "name"), new StoredFile(str(f, "type"), Base64.getDecoder().decode(str(f, "base64"))));
        }
    }

    /** Reads the seed from the class path (beside this class), with {{server}} replaced by url. */
    public static StudyState load(String seedResource, String url) throws IOException {
        try (InputStream in = StudyState.class.getResourceAsStream(seedResource)) {
            if (in == null) {
                throw new IOException("seed not found on the class path: " + seedResource
                        + " (beside " + StudyState.class.getName() + ")");
            }
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{{server}}", url);
            return new StudyState(JsonParser.parseString(text).getAsJsonObject(), url);
        }
    }

    // ---------------------------------------------------------------- login

    public synchronized JsonObject verifyParticipant(String pin) {
        Participant p = participants.get(require(pin, "participant_pin"));
        if (p == null) {
            throw new Refusal("The participant ID " + pin + " is not registered in this study.");
        }
        JsonObject user = new JsonObject();
        user.addProperty("subDomain", url);
        user.addProperty("trialId", String.valueOf(trialID()));
        user.addProperty("trialName", str(trial, "trialName"));
        user.addProperty("firstName", str(p.profile, "firstName"));
        user.addProperty("lastName", str(p.profile, "lastName"));
        user.addProperty("email", str(p.profile, "email"));
        user.addProperty("language", str(p.profile, "language"));
        user.addProperty("firstLogin", p.firstLogin);
        return ok(user);
    }

    /**
     * First login: sets the password. Later logins: checks it. Either way opens a session and answers
     * the token the app keeps.
     */
    public synchronized JsonObject setPassword(JsonObject request) {
        String pin = require(str(request, "pin"), "pin");
        String password = str(request, "password");
        Participant p = participants.get(pin);
        if (p == null) {
            throw new Refusal("The participant ID " + pin + " is not registered in this study.");
        }
        if (p.firstLogin) {
            if (password.length() < 6) {
                throw new Refusal("The password must have at least 6 characters.");
            }
            p.password = password;
            p.firstLogin = false;
        } else if (!password.equals(p.password)) {
            throw new Refusal("The password is not correct.");
        }
        String previousTimezone = p.timeZone;
        if (!str(request, "timeZone").isEmpty()) {
            p.timeZone = str(request, "timeZone");
        }
        p.deviceToken = str(request, "deviceToken");
        startStudy(p);
        // A new session gets a new data version, so the device that just logged in loads everything.
        p.version++;

        String accessToken = newToken();
        sessions.put(accessToken, p.pin);
        JsonObject settings = seed.getAsJsonObject("settings");
        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        token.addProperty("refresh_token", newToken());
        token.addProperty("expiration", ZonedDateTime.now().plusDays(settings.get("expirationDays").getAsLong()).format(DTF));
        token.addProperty("timeOut", settings.get("timeOut").getAsLong());
        token.addProperty("trialID", String.valueOf(trialID()));
        token.addProperty("trialName", str(trial, "trialName"));
        token.addProperty("participantID", p.pin);
        for (String key : new String[]{"firstName", "lastName", "fatherLastName", "email", "phone", "dateOfBirth", "language"}) {
            token.addProperty(key, str(p.profile, key));
        }
        token.addProperty("screeningId", p.profile.has("screeningId") ? p.profile.get("screeningId").getAsInt() : 0);
        token.addProperty("previousTimezone", previousTimezone);
        token.addProperty("disableHelpButton", settings.get("disableHelpButton").getAsBoolean());
        token.addProperty("isTrialHasAppointments", arrayOf(p.profile, "appointments").size() > 0);
        token.addProperty("hasEicDocuments", !p.documents.isEmpty());
        token.add("locations", settings.get("locations").deepCopy());
        token.add("helpDesk", trial.get("helpDesk").deepCopy());
        token.add("chat", settings.get("chat").deepCopy());
        token.addProperty("drugAPI", url + "who/");
        return ok(token);
    }

    public synchronized JsonObject logout(String accessToken) {
        participant(accessToken);
        sessions.remove(accessToken);
        JsonObject answer = ok(null);
        answer.addProperty("message", "Logged out.");
        return answer;
    }

    /** Changes the password of the session's participant once the current one is confirmed. */
    public synchronized JsonObject changePassword(String accessToken, String oldPassword, String newPassword) {
        Participant p = participant(accessToken);
        if (oldPassword == null || !oldPassword.equals(p.password)) {
            throw new Refusal("The current password is not correct.");
        }
        if (newPassword == null || newPassword.trim().length() < 6) {
            throw new Refusal("The password must have at least 6 characters.");
        }
        p.password = newPassword;
        JsonObject answer = ok(null);
        answer.addProperty("message", "Your password was changed.");
        return answer;
    }

    /** A participant who forgot the password: the reset link goes to the e-mail address on record. */
    public synchronized JsonObject resetPassword(String email) {
        require(email, "email");
        for (Participant p : participants.values()) {
            if (str(p.profile, "email").equalsIgnoreCase(email.trim())) {
                JsonObject answer = ok(null);
                answer.addProperty("message", "We sent a link to reset your password to <b>"
                        + str(p.profile, "email") + "</b>.");
                return answer;
            }
        }
        throw new Refusal("No participant is registered with the e-mail address " + email + ".");
    }

    public synchronized JsonObject eula(String language) {
        JsonObject eula = seed.getAsJsonObject("eula");
        String key = language == null || !eula.has(language) ? "en" : language;
        return ok(eula.getAsJsonObject(key).deepCopy());
    }

    // ---------------------------------------------------------------- trial and sync

    /** The trial as the app's first download parses it: data.json holds the trial JSON as a string. */
    public synchronized JsonObject trialData(String accessToken) {
        Participant p = participant(accessToken);
        JsonObject json = new JsonObject();
        json.addProperty("trial_id", trialID());
        json.addProperty("trialName", str(trial, "trialName"));
        json.addProperty("trialCompletionMessage", str(trial, "trialCompletionMessage"));
        json.add("helpDesk", trial.get("helpDesk").deepCopy());
        json.add("trial_data", trial.get("trial_data").deepCopy());
        json.addProperty("participantID", p.pin);
        JsonObject data = new JsonObject();
        data.addProperty("json", json.toString());
        return ok(data);
    }

    public synchronized JsonObject sync(String accessToken, String dataVersion, String currentTime) {
        Participant p = participant(accessToken);
        p.syncs++;
        int clientVersion = parseInt(dataVersion, "data_version");
        ZonedDateTime now = currentTime == null || currentTime.isEmpty()
                ? ZonedDateTime.now() : parseTime(currentTime, "current_time");
        if (clientVersion < 0) {
            throw new Refusal("data_version must not be negative: " + clientVersion);
        }
        if (clientVersion > p.version) {
            // The device kept a version from an earlier run of this server: move past it so the
            // device loads the server's state.
            p.version = clientVersion + 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentDataVersion", p.version);
        data.addProperty("on_hold", p.onHold);
        data.addProperty("on_hold_message", p.onHold ? p.onHoldMessage : "");
        data.add("dynamic_variables", dynamicVariables(p));
        data.addProperty("document_redirect", hasPendingDocuments(p));
        data.addProperty("alert_message", hasPendingDocuments(p) ? str(seed, "eicAlertMessage") : "");
        // a participant on hold still signs the documents that the redirect leads to
        data.add("documents", documentsJson(p));
        if (p.onHold) {
            JsonObject answer = error(p.onHoldMessage);
            answer.add("data", data);
            return answer;
        }
        JsonArray stages = new JsonArray();
        for (Stage stage : p.stages) {
            stages.add(stageJson(stage));
        }
        JsonArray tasks = new JsonArray();
        for (Row row : p.rows.values()) {
            tasks.add(taskJson(p, row, now));
        }
        data.add("stages", stages);
        data.add("tasks", tasks);
        data.add("variable_data", variableData(p));
        data.addProperty("chat_unread_count", intOf(p.profile, "unreadChat"));
        data.addProperty("task_unread_count", intOf(p.profile, "unreadTasks"));
        data.addProperty("unread_ITHelpDesk_chat", intOf(p.profile, "unreadHelpDesk"));
        return ok(data);
    }

    /**
     * Takes the app's upload: task states and answers, stage dates, dynamic variables. Everything is
     * checked before anything is applied. The answer's version is the one that includes the upload;
     * needToSync tells the app that the server changed more (a stage moved on) or that it holds
     * changes the app has not seen yet.
     */
    public synchronized JsonObject update(JsonObject upload) {
        Participant p = participant(str(upload, "access_token"));
        if (!upload.has("data_version") || !upload.get("data_version").isJsonPrimitive()) {
            throw new Refusal("The upload has no data_version.");
        }
        int clientVersion = parseInt(upload.get("data_version").getAsString(), "data_version");
        JsonArray tasks = arrayOf(upload, "tasks");
        JsonArray stages = arrayOf(upload, "stages");
        JsonArray dynamic = arrayOf(upload, "dynamic_variables");
        for (JsonElement element : tasks) {
            checkTask(element);
        }
        for (JsonElement element : stages) {
            if (!element.isJsonObject() || stageOf(p, intOf(element.getAsJsonObject(), "stageID")) == null) {
                throw new Refusal("Unknown stage in the upload: " + element);
            }
        }
        for (JsonElement element : dynamic) {
            if (!element.isJsonObject() || str(element.getAsJsonObject(), "dynamicTag").isEmpty()) {
                throw new Refusal("A dynamic variable has no dynamicTag: " + element);
            }
        }

        int before = p.version;
        int started = startedStages(p);
        boolean changed = false;
        for (JsonElement element : tasks) {
            changed |= applyTask(p, element.getAsJsonObject());
        }
        for (JsonElement element : stages) {
            changed |= applyStage(p, element.getAsJsonObject());
        }
        for (JsonElement element : dynamic) {
            JsonObject tag = element.getAsJsonObject();
            JsonObject old = p.dynamicTags.put(str(tag, "dynamicTag"), tag.deepCopy());
            changed |= !tag.equals(old);
        }
        if (changed) {
            p.version++;
        }
        int uploadVersion = p.version;
        // A stage finished here (by the upload's completedDate or its completion task) and the next
        // one begun are changes past the upload: the app learns them with the next sync.
        if (completeStages(p) || startedStages(p) > started) {
            p.version++;
        }
        int answered = clientVersion >= before ? uploadVersion : clientVersion;
        JsonObject data = new JsonObject();
        data.addProperty("version", answered);
        data.addProperty("needToSync", answered < p.version);
        return ok(data);
    }

    /** Keeps one stage/task log entry (or a list of them) as the app's StageLogRequest. */
    public synchronized JsonObject stageLog(JsonElement body) {
        JsonArray entries = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        if (body.isJsonObject()) {
            entries.add(body);
        }
        if (entries.size() == 0) {
            throw new Refusal("No log entry was sent.");
        }
        for (JsonElement element : entries) {
            if (!element.isJsonObject()) {
                throw new Refusal("A log entry is not a JSON object.");
            }
            JsonObject entry = element.getAsJsonObject();
            Participant p = participant(str(entry, "access_token"));
            if (!str(entry, "participantPin").isEmpty() && !p.pin.equals(str(entry, "participantPin"))) {
                throw new Refusal("The log entry belongs to another participant.");
            }
            long taskID = entry.has("taskID") ? entry.get("taskID").getAsLong() : 0;
            if (taskID != 0 && !taskDefs.containsKey(taskID)) {
                throw new Refusal("Unknown task " + taskID + ".");
            }
            require(str(entry, "logType"), "logType");
        }
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            entry.addProperty("participantPin", sessions.get(str(entry, "access_token")));
            entry.remove("access_token");
            stageLogs.add(entry);
        }
        JsonObject data = new JsonObject();
        data.addProperty("stored", entries.size());
        return ok(data);
    }

    // ---------------------------------------------------------------- files and documents

    /** Keeps an uploaded file and answers its URL (data.url). */
    public synchronized JsonObject upload(String accessToken, String fileName, String type, byte[] bytes) {
        participant(accessToken);
        String name = fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty() || name.startsWith(".")) {
            throw new Refusal("The file has no usable name.");
        }
        if (bytes.length == 0) {
            throw new Refusal("The file " + name + " is empty.");
        }
        String stored = name;
        for (int n = 2; files.containsKey(stored); n++) {
            int dot = name.lastIndexOf('.');
            stored = dot > 0 ? name.substring(0, dot) + "-" + n + name.substring(dot) : name + "-" + n;
        }
        files.put(stored, new StoredFile(type == null || type.isEmpty() ? "application/octet-stream" : type, bytes));
        JsonObject data = new JsonObject();
        data.addProperty("url", url + "files/" + stored);
        data.addProperty("file_name", stored);
        return ok(data);
    }

    public synchronized StoredFile file(String name) {
        return files.get(name);
    }

    public synchronized JsonObject mailDocument(String accessToken, String email, String fileName) {
        Participant p = participant(accessToken);
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refusal("The e-mail address is not valid.");
        }
        if (fileName == null || !files.containsKey(fileName)) {
            throw new Refusal("The document " + fileName + " was not uploaded.");
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("participantPin", p.pin);
        mail.addProperty("email", email);
        mail.addProperty("file_name", fileName);
        mail.addProperty("sent", ZonedDateTime.now().format(DTF));
        mails.add(mail);
        JsonObject answer = ok(null);
        answer.addProperty("message", "The document was sent to " + email + ".");
        return answer;
    }

    /** The participant declines the electronic consent: every unsigned document becomes REJECTED. */
    public synchronized JsonObject rejectDocuments(String accessToken) {
        Participant p = participant(accessToken);
        int rejected = 0;
        for (JsonObject doc : p.documents) {
            if ("INCOMPLETE".equals(str(doc, "status"))) {
                doc.addProperty("status", "REJECTED");
                doc.addProperty("updatedDate", LocalDateTime.now().format(DF));
                rejected++;
            }
        }
        if (rejected > 0) {
            p.version++;
        }
        JsonObject answer = ok(null);
        answer.addProperty("message", rejected == 0 ? "There is no document to reject."
                : "You declined " + rejected + " document(s). The study team will contact you.");
        return answer;
    }

    public synchronized JsonObject authenticateDocument(String accessToken, String password) {
        Participant p = participant(accessToken);
        if (password == null || !password.equals(p.password)) {
            throw new Refusal("The password is not correct.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("authenticated", true);
        data.addProperty("participantID", p.pin);
        JsonObject answer = ok(data);
        answer.addProperty("message", "Password confirmed.");
        return answer;
    }

    public synchronized JsonObject updateDocument(String accessToken, String versionID, String fileURL, String signedDate) {
        Participant p = participant(accessToken);
        int id = parseInt(versionID, "trial_documents_version_id");
        JsonObject doc = null;
        for (JsonObject d : p.documents) {
            if (intOf(d, "trialDocumentsVersionId") == id) {
                doc = d;
            }
        }
        if (doc == null) {
            throw new Refusal("Unknown document version " + id + ".");
        }
        if (fileURL == null || !fileURL.startsWith(url + "files/") || !files.containsKey(fileURL.substring((url + "files/").length()))) {
            throw new Refusal("The signed file " + fileURL + " was not uploaded to this server.");
        }
        ZonedDateTime signed = parseTime(require(signedDate, "signed_date"), "signed_date");
        doc.addProperty("status", "COMPLETED");
        doc.addProperty("file", fileURL);
        doc.addProperty("signedDate", signed.toLocalDateTime().format(DF));
        doc.addProperty("updatedDate", LocalDateTime.now().format(DF));
        p.version++;
        return ok(doc.deepCopy());
    }

    /** The participant's study visits (appointment screen). */
    public synchronized JsonObject appointments(String accessToken, String pin) {
        Participant p = participant(accessToken);
        if (!p.pin.equals(pin)) {
            throw new Refusal("The participant ID does not match the session.");
        }
        JsonObject data = new JsonObject();
        data.add("appointments", arrayOf(p.profile, "appointments").deepCopy());
        data.addProperty("appointment_detail", str(p.profile, "appointmentDetail"));
        return ok(data);
    }

    // ---------------------------------------------------------------- chat

    /** A channel's messages after lastMessageId (all of them when it is empty). */
    public synchronized JsonObject chatMessages(String accessToken, String type, String lastMessageId) {
        Participant p = participant(accessToken);
        return ok(messagesAfter(chat(p, channel(type)), lastMessageId));
    }

    /** The participant writes a text or sends an uploaded file; answers the messages after lastMessageId. */
    public synchronized JsonObject sendChatMessage(String accessToken, String type, String text, String attachment,
                                                   String lastMessageId) {
        Participant p = participant(accessToken);
        List<JsonObject> messages = chat(p, channel(type));
        String message = text == null ? "" : text.trim();
        String file = attachment == null ? "" : attachment;
        if (message.isEmpty() && file.isEmpty()) {
            throw new Refusal("The message is empty.");
        }
        if (!file.isEmpty() && !(file.startsWith(url + "files/") && files.containsKey(file.substring((url + "files/").length())))) {
            throw new Refusal("The attachment " + file + " was not uploaded.");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", ++messageCounter);
        m.addProperty("message", message);
        m.addProperty("attachment", file);
        m.addProperty("createdAt", ZonedDateTime.now(ZoneId.of("UTC")).format(DF));
        messages.add(m);
        return ok(messagesAfter(messages, lastMessageId));
    }

    /** The participant deletes one of their own messages; answers all the channel's messages. */
    public synchronized JsonObject deleteChatMessage(String accessToken, String type, String messageId) {
        Participant p = participant(accessToken);
        List<JsonObject> messages = chat(p, channel(type));
        int id = parseInt(messageId, "message_id");
        for (JsonObject m : messages) {
            if (intOf(m, "id") == id) {
                if (!str(m, "adminID").isEmpty()) {
                    throw new Refusal("Only your own messages can be deleted.");
                }
                if (str(m, "deletedAt").isEmpty()) {
                    m.addProperty("deletedAt", ZonedDateTime.now(ZoneId.of("UTC")).format(DF));
                }
                return ok(messagesAfter(messages, null));
            }
        }
        throw new Refusal("There is no message " + messageId + " in this chat.");
    }

    /** The help-desk IDs of the trial, and 3, the screening-appointment chat. */
    private int channel(String type) {
        int channel = parseInt(type, "type");
        for (JsonElement helpDesk : trial.getAsJsonArray("helpDesk")) {
            if (intOf(helpDesk.getAsJsonObject(), "helpDeskID") == channel) {
                return channel;
            }
        }
        if (channel != 3) {
            throw new Refusal("There is no chat of type " + type + ".");
        }
        return channel;
    }

    private static List<JsonObject> chat(Participant p, int channel) {
        return p.chats.computeIfAbsent(channel, c -> new ArrayList<>());
    }

    private static JsonArray messagesAfter(List<JsonObject> messages, String lastMessageId) {
        int last = lastMessageId == null || lastMessageId.isEmpty() ? 0 : parseInt(lastMessageId, "last_message_id");
        JsonArray answer = new JsonArray();
        for (JsonObject m : messages) {
            if (intOf(m, "id") > last) {
                answer.add(m.deepCopy());
            }
        }
        return answer;
    }

    // ---------------------------------------------------------------- lab visits

    public synchronized JsonObject labSites(JsonObject body) {
        labParticipant(body);
        JsonObject request = objectOf(body, "appointmentData");
        JsonObject address = objectOf(request, "address");
        JsonObject coordinates = objectOf(request, "coordinates");
        String zip = str(address, "zip").trim();
        int max = str(request, "max_return").isEmpty() ? 5 : parseLabInt(str(request, "max_return"), "max_return");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("labSites")) {
            JsonObject site = element.getAsJsonObject();
            if (zip.isEmpty() || str(site, "zip").equals(zip)) {
                found.add(site);
            }
        }
        if (found.isEmpty()) {
            throw new Refusal("404", "No test site was found for the zip code " + zip + ".");
        }
        if (coordinates.has("latitude") && coordinates.has("longitude")) {
            double lat = coordinates.get("latitude").getAsDouble();
            double lon = coordinates.get("longitude").getAsDouble();
            found.sort((a, b) -> Double.compare(distance(a, lat, lon), distance(b, lat, lon)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject site : found.subList(0, Math.min(Math.max(max, 1), found.size()))) {
            list.add(site.deepCopy());
        }
        JsonObject answer = labOk();
        answer.add("location", list.size() == 1 ? list.get(0) : list);
        return answer;
    }

    public synchronized JsonObject labSlots(JsonObject body) {
        labParticipant(body);
        JsonObject request = objectOf(body, "appointmentData");
        JsonObject location = objectOf(objectOf(request, "locations"), "location");
        JsonObject site = site(str(location, "site_code"));
        LocalDate day = labDay(str(request, "fromdate"));
        if (day.isBefore(LocalDate.now(ZoneId.of(str(site, "timezone"))))) {
            throw new Refusal("400", "The date " + str(request, "fromdate") + " is in the past.");
        }
        JsonArray slots = new JsonArray();
        for (LocalTime time : freeSlots(site, day, null)) {
            JsonObject slot = new JsonObject();
            slot.addProperty("hour", String.format("%02d", time.getHour()));
            slot.addProperty("min", String.format("%02d", time.getMinute()));
            slots.add(slot);
        }
        if (slots.size() == 0) {
            throw new Refusal("404", "No time is free at " + str(site, "siteName") + " on " + str(request, "fromdate") + ".");
        }
        JsonObject date = new JsonObject();
        date.addProperty("value", day.format(LAB_DAY));
        date.add("slot", slots);
        JsonObject schedule = new JsonObject();
        schedule.add("date", date);
        JsonObject answer = labOk();
        answer.add("schedule", schedule);
        return answer;
    }

    public synchronized JsonObject labCreate(JsonObject body) {
        Participant p = labParticipant(body);
        String taskID = body.has("task_id") ? body.get("task_id").getAsString() : "";
        JsonObject def = taskDefs.get(parseLong(taskID));
        if (def == null || !"schedule_appointment".equals(str(def, "taskType"))) {
            throw new Refusal("404", "Task " + taskID + " does not book lab visits.");
        }
        for (JsonObject booking : bookings.values()) {
            if (booking.get("pin").getAsString().equals(p.pin) && str(booking, "task_id").equals(taskID)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("respcode", "409");
                answer.addProperty("respmessage", "A visit is already booked for this task.");
                answer.addProperty("confirmationid", str(booking, "confirmationid"));
                return answer;
            }
        }
        JsonObject request = objectOf(body, "appointmentData");
        JsonObject site = site(str(request, "site_code"));
        if (!str(request, "site_id").isEmpty() && !str(request, "site_id").equals(str(site, "locationID"))) {
            throw new Refusal("400", "The site id does not match the site code.");
        }
        LocalDate day = labDay(str(request, "date"));
        LocalTime time = labTime(str(request, "time"));
        bookable(site, day, time, null);
        JsonObject booking = new JsonObject();
        String id = "CNF" + (++counter);
        booking.addProperty("confirmationid", id);
        booking.addProperty("pin", p.pin);
        booking.addProperty("task_id", taskID);
        booking.addProperty("status", "created");
        booking.addProperty("shortQrToken", "Q" + counter);
        booking.addProperty("longQrToken", newToken());
        JsonObject qr = objectOf(request, "qr_data");
        if (!str(qr, "shortQRToken").isEmpty()) {
            booking.addProperty("shortQrToken", str(qr, "shortQRToken"));
            booking.addProperty("longQrToken", str(qr, "longQRToken"));
        }
        book(booking, site, day, time);
        bookings.put(id, booking);
        JsonObject appointment = new JsonObject();
        appointment.addProperty("confirmationid", id);
        JsonObject answer = labOk();
        answer.add("appointment", appointment);
        return answer;
    }

    public synchronized JsonObject labModify(JsonObject body) {
        Participant p = labParticipant(body);
        String type = str(body, "type");
        if (!type.equalsIgnoreCase("update") && !type.equalsIgnoreCase("modify")) {
            throw new Refusal("400", "The change type must be update or modify, not " + type + ".");
        }
        JsonObject request = objectOf(body, "appointmentData");
        JsonObject booking = booking(p, str(request, "confirmationid"), "404");
        JsonObject site = site(str(request, "site_code"));
        LocalDate day = labDay(str(request, "date"));
        LocalTime time = labTime(str(request, "time"));
        bookable(site, day, time, str(booking, "confirmationid"));
        book(booking, site, day, time);
        booking.addProperty("status", "created");
        booking.remove("confirmed_date");
        booking.remove("quest_confirmation_id");
        JsonObject appointment = new JsonObject();
        appointment.addProperty("confirmationid", str(booking, "confirmationid"));
        JsonObject answer = labOk();
        answer.add("appointment", appointment);
        return answer;
    }

    public synchronized JsonObject labByConfirmation(JsonObject body) {
        Participant p = labParticipant(body);
        JsonObject booking = booking(p, str(body, "confirmation_id"), "404");
        JsonObject answer = labOk();
        answer.add("appointment", appointmentJson(booking));
        answer.add("location", booking.get("site").deepCopy());
        return answer;
    }

    /** The participant's lab visits, status-shaped (read by the app's sync for trial 6). */
    public synchronized JsonObject labByUuid(JsonObject body) {
        Participant p = participant(str(body, "access_token"));
        if (!p.pin.equals(str(body, "uuid"))) {
            throw new Refusal("The uuid does not match the session.");
        }
        JsonArray list = new JsonArray();
        for (JsonObject booking : bookings.values()) {
            if (booking.get("pin").getAsString().equals(p.pin)) {
                JsonObject item = new JsonObject();
                item.add("appointment", appointmentJson(booking));
                item.add("location", booking.get("site").deepCopy());
                list.add(item);
            }
        }
        JsonObject answer = ok(null);
        answer.add("appointments", list);
        return answer;
    }

    /** Status-shaped: the app reads status, data.confirmed_date, data.quest_confirmation_id, errors. */
    public synchronized JsonObject labConfirm(JsonObject body) {
        Participant p = participant(str(body, "access_token"));
        if (!p.pin.equals(str(body, "uuid"))) {
            throw new Refusal("The uuid does not match the session.");
        }
        JsonObject booking = booking(p, str(body, "confirmationid"), null);
        String taskID = body.has("task_id") ? body.get("task_id").getAsString() : "";
        if (!taskID.equals(str(booking, "task_id"))) {
            throw new Refusal("The visit " + str(booking, "confirmationid") + " does not belong to task " + taskID + ".");
        }
        if (!"confirmed".equals(str(body, "status"))) {
            throw new Refusal("Unknown visit status " + str(body, "status") + ".");
        }
        ZonedDateTime confirmed = parseTime(require(str(body, "confirmed_date"), "confirmed_date"), "confirmed_date");
        booking.addProperty("status", "confirmed");
        booking.addProperty("confirmed_date", confirmed.toLocalDateTime().format(DF));
        booking.addProperty("quest_confirmation_id", "QC" + (++counter));
        JsonObject data = new JsonObject();
        data.addProperty("confirmed_date", str(booking, "confirmed_date"));
        data.addProperty("quest_confirmation_id", str(booking, "quest_confirmation_id"));
        return ok(data);
    }

    // ---------------------------------------------------------------- drug catalog

    public synchronized JsonObject searchDrugs(String query) {
        drugSearches.add(query);
        String q = query.trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        if (!q.isEmpty()) {
            for (JsonElement drug : seed.getAsJsonArray("drugs")) {
                if (str(drug.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(q)) {
                    list.add(drug.deepCopy());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("medicationDrugDetails", list);
        return answer;
    }

    /** The drug with this id, or null when there is none. */
    public synchronized JsonObject drug(String id) {
        for (JsonElement drug : seed.getAsJsonArray("drugs")) {
            if (drug.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                JsonObject answer = new JsonObject();
                answer.add("drugDetails", drug.deepCopy());
                return answer;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- read-outs for tests

    /** The data version the server holds for a participant. */
    public synchronized int dataVersion(String pin) {
        return participants.get(pin).version;
    }

    /** How many syncs a participant has asked for. */
    public synchronized int syncs(String pin) {
        return participants.get(pin).syncs;
    }

    /** The push token a participant's last login sent. */
    public synchronized String deviceToken(String pin) {
        return participants.get(pin).deviceToken;
    }

    /** The stage/task log entries received so far. */
    public synchronized List<JsonObject> stageLogs() {
        return new ArrayList<>(stageLogs);
    }

    /** The drug-catalog searches received so far, their queries in order. */
    public synchronized List<String> drugSearches() {
        return new ArrayList<>(drugSearches);
    }

    /** The document mails requested so far. */
    public synchronized List<JsonObject> mails() {
        return new ArrayList<>(mails);
    }

    /** The lab visits booked so far. */
    public synchronized List<JsonObject> bookings() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject booking : bookings.values()) {
            list.add(booking.deepCopy());
        }
        return list;
    }

    // ---------------------------------------------------------------- tasks and stages

    /** The first stage begins at the first login, or "studyStartedDaysAgo" (seed) days before it. */
    private void startStudy(Participant p) {
        Stage first = p.stages.get(0);
        if (first.start == null) {
            first.start = LocalDateTime.now().withNano(0).minusDays(intOf(p.profile, "studyStartedDaysAgo"));
            first.active = true;
        }
    }

    private void checkTask(JsonElement element) {
        if (!element.isJsonObject() || !element.getAsJsonObject().has("taskID")) {
            throw new Refusal("A task in the upload has no taskID.");
        }
        JsonObject task = element.getAsJsonObject();
        long taskID = task.get("taskID").getAsLong();
        JsonObject def = taskDefs.get(taskID);
        if (def == null) {
            throw new Refusal("Unknown task " + taskID + ".");
        }
        if (!str(task, "taskType").isEmpty() && !str(task, "taskType").equals(str(def, "taskType"))) {
            throw new Refusal("Task " + taskID + " is a " + str(def, "taskType") + " task, not " + str(task, "taskType") + ".");
        }
        int stageID = intOf(task, "stageID");
        if (stageID != 0 && stageID != taskStages.get(taskID)) {
            throw new Refusal("Task " + taskID + " is not in stage " + stageID + ".");
        }
        String answers = str(task, "answers");
        if (!answers.isEmpty()) {
            try {
                JsonElement parsed = JsonParser.parseString(answers);
                if (!parsed.isJsonArray() && !parsed.isJsonObject()) {
                    throw new Refusal("The answers of task " + taskID + " are not a JSON object or array.");
                }
            } catch (RuntimeException e) {
                if (e instanceof Refusal) {
                    throw e;
                }
                throw new Refusal("The answers of task " + taskID + " are not JSON.");
            }
        }
        for (String key : new String[]{"taskDate", "activeStartTime", "activeEndTime", "completed_date"}) {
            if (!str(task, key).isEmpty()) {
                parseTime(str(task, key), key);
            }
        }
    }

    private boolean applyTask(Participant p, JsonObject task) {
        long taskID = task.get("taskID").getAsLong();
        JsonObject def = taskDefs.get(taskID);
        String taskDate = str(task, "taskDate");
        String dateKey = taskDate.isEmpty() ? "" : parseTime(taskDate, "taskDate").toLocalDate().toString();
        Row row = p.rows.get(taskID + "|" + dateKey);
        if (row == null) {
            row = new Row(taskID, 5000 + (++counter), dateKey);
            p.rows.put(taskID + "|" + dateKey, row);
        }
        String before = row.snapshot();
        row.completed = bool(task, "completed");
        row.expired = bool(task, "isExpired");
        row.timesCompleted = intOf(task, "timesCompleted");
        if (row.completed || row.timesCompleted > 0) {
            String completed = str(task, "completed_date");
            if (!completed.isEmpty()) {
                row.completedDate = parseTime(completed, "completed_date").format(DTF);
            } else if (row.completedDate.isEmpty()) {
                row.completedDate = ZonedDateTime.now().withNano(0).format(DTF);
            }
        } else {
            row.completedDate = "";
        }
        row.answers = answers(str(def, "taskType"), str(task, "answers"));
        if (!str(task, "activeStartTime").isEmpty() && !str(task, "activeEndTime").isEmpty()) {
            row.activeStart = parseTime(str(task, "activeStartTime"), "activeStartTime").format(DTF);
            row.activeEnd = parseTime(str(task, "activeEndTime"), "activeEndTime").format(DTF);
        }
        if (!taskDate.isEmpty()) {
            row.taskDate = parseTime(taskDate, "taskDate").toLocalDateTime().format(DF);
        }
        return !before.equals(row.snapshot());
    }

    /** The app reports a stage it has started or finished; a stage is never stopped without a date. */
    private boolean applyStage(Participant p, JsonObject request) {
        Stage stage = stageOf(p, intOf(request, "stageID"));
        boolean changed = false;
        if (stage.start == null && !str(request, "startDate").isEmpty()) {
            stage.start = parseTime(str(request, "startDate"), "startDate").toLocalDateTime();
            stage.active = stage.completed == null;
            changed = true;
        }
        if (stage.completed == null && !str(request, "completedDate").isEmpty()) {
            finishStage(p, stage, parseTime(str(request, "completedDate"), "completedDate"));
            changed = true;
        }
        return changed;
    }

    /** Finishes every active stage whose completion task (stageDetails.stageCompletionTask(s)) is done. */
    private boolean completeStages(Participant p) {
        boolean changed = false;
        for (Stage stage : p.stages) {
            if (!stage.active) {
                continue;
            }
            List<Long> ends = new ArrayList<>();
            if (stage.details.has("stageCompletionTask") && stage.details.get("stageCompletionTask").getAsLong() != 0) {
                ends.add(stage.details.get("stageCompletionTask").getAsLong());
                for (JsonElement id : arrayOf(stage.details, "stageCompletionTasks")) {
                    ends.add(id.getAsLong());
                }
            }
            for (Row row : p.rows.values()) {
                if (row.completed && ends.contains(row.taskID) && taskStages.get(row.taskID) == stage.id) {
                    finishStage(p, stage, ZonedDateTime.now().withNano(0));
                    changed = true;
                    break;
                }
            }
        }
        return changed;
    }

    private static int startedStages(Participant p) {
        int started = 0;
        for (Stage stage : p.stages) {
            if (stage.start != null) {
                started++;
            }
        }
        return started;
    }

    private void finishStage(Participant p, Stage stage, ZonedDateTime when) {
        stage.active = false;
        stage.completed = when;
        if (stage.start == null) {
            stage.start = when.toLocalDateTime();
        }
        int index = p.stages.indexOf(stage);
        if (index + 1 < p.stages.size()) {
            Stage next = p.stages.get(index + 1);
            if (next.start == null) {
                LocalDateTime start = when.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
                next.start = next.startNextDay ? start.toLocalDate().plusDays(1).atStartOfDay() : start;
                next.active = true;
            }
        }
    }

    private JsonObject stageJson(Stage stage) {
        JsonObject json = new JsonObject();
        json.addProperty("stageID", stage.id);
        json.addProperty("name", stage.name);
        json.addProperty("active", stage.active ? 1 : 0);
        json.addProperty("startTime", stage.start == null ? "" : stage.start.format(DF));
        json.addProperty("endTime", stage.details.has("endTime") ? stage.details.get("endTime").getAsLong() : 0);
        json.addProperty("completedDate", stage.completed == null ? ""
                : stage.completed.withZoneSameInstant(ZoneId.systemDefault()).format(DTF));
        return json;
    }

    /** One task as the app's sync parser reads it (TaskResponse): flags as ints, details as JSON text. */
    private JsonObject taskJson(Participant p, Row row, ZonedDateTime now) {
        JsonObject def = taskDefs.get(row.taskID);
        Stage stage = stageOf(p, taskStages.get(row.taskID));
        JsonObject details = def.has("taskDetails") ? def.getAsJsonObject("taskDetails") : new JsonObject();
        boolean timeDependent = bool(def, "timeDependent");
        String start = row.activeStart;
        String end = row.activeEnd;
        if (timeDependent && start == null && stage.start != null) {
            LocalDateTime day = stage.start.toLocalDate().atStartOfDay();
            start = window(day, details, "startDate", "startTime").format(DTF);
            end = window(day, details, "endDate", "endTime").format(DTF);
        }
        boolean expired = row.expired || (timeDependent && !row.completed && end != null
                && ZonedDateTime.parse(end, DTF).isBefore(now));
        String taskDate = row.taskDate != null ? row.taskDate
                : timeDependent && start != null ? ZonedDateTime.parse(start, DTF).toLocalDateTime().format(DF) : "";
        String type = str(def, "taskType");

        JsonObject json = new JsonObject();
        json.addProperty("taskID", row.taskID);
        json.addProperty("id", row.serverID);
        json.addProperty("taskType", type);
        json.addProperty("stageID", stage.id);
        json.add("stageDetails", stageJson(stage));
        json.addProperty("taskTitle", str(def, "taskTitle"));
        json.addProperty("label", str(def, "taskTitle"));
        json.addProperty("taskDetails", details.toString());
        JsonArray popups = arrayOf(def, "popups");
        json.addProperty("popups", popups.size() == 0 ? "" : popups.toString());
        json.addProperty("taskFields", "document_sign".equals(type) ? str(def, "document_content") : arrayOf(def, "fields").toString());
        json.addProperty("taskDate", taskDate);
        json.addProperty("activeStartTime", start == null ? "" : start);
        json.addProperty("activeEndTime", end == null ? "" : end);
        boolean open = !timeDependent || start == null || !ZonedDateTime.parse(start, DTF).isAfter(now);
        json.addProperty("active", stage.active && !row.completed && !expired && open ? 1 : 0);
        json.addProperty("isExpired", expired ? 1 : 0);
        json.addProperty("completed", row.completed ? 1 : 0);
        json.addProperty("approved", 0);
        json.addProperty("approval_required", details.has("requireBackendInput") ? 1 : 0);
        json.addProperty("stageCompletion", bool(def, "stageCompletion") ? 1 : 0);
        json.addProperty("mustComplete", bool(def, "mustComplete") ? 1 : 0);
        json.addProperty("timeDependent", timeDependent ? 1 : 0);
        json.addProperty("timesCompleted", row.timesCompleted);
        json.addProperty("groupID", intOf(def, "groupID"));
        json.addProperty("dependencyGroupID", intOf(def, "dependencyGroupID"));
        json.addProperty("dependencyTaskID", def.has("dependencyTask") ? def.get("dependencyTask").getAsLong() : 0);
        json.addProperty("completion_message", str(def, "completionMessage"));
        json.addProperty("completion_button_title", str(def, "completeButton"));
        json.addProperty("completed_date", row.completedDate);
        json.add("answer", row.answers.deepCopy());
        return json;
    }

    /** A window bound as the app computes it: the day plus the date offset, at the time offset if any. */
    private static ZonedDateTime window(LocalDateTime day, JsonObject details, String dateKey, String timeKey) {
        LocalDateTime value = day.plusSeconds(longOf(details, dateKey));
        if (longOf(details, timeKey) != 0) {
            value = value.toLocalDate().atStartOfDay().plusSeconds(longOf(details, timeKey));
        }
        return value.atZone(ZoneId.systemDefault());
    }

    /**
     * The answers as the sync parser reads them (a list of Answer objects): an object is wrapped in a
     * list, true/false become 1/0, deleted entries are left out and the keys the upload spells
     * differently from the download are renamed.
     */
    private static JsonArray answers(String type, String text) {
        JsonArray list = new JsonArray();
        if (text == null || text.isEmpty()) {
            return list;
        }
        JsonElement parsed = JsonParser.parseString(text);
        JsonArray items = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        if (parsed.isJsonObject()) {
            items.add(parsed);
        }
        Map<String, String> renames = "image_upload".equals(type) ? IMAGE_UPLOAD_KEYS
                : "image_selection_log".equals(type) ? IMAGE_SELECTION_KEYS
                : "daily_questionnaire".equals(type) ? QUESTIONNAIRE_KEYS : new HashMap<String, String>();
        for (JsonElement item : items) {
            if (!item.isJsonObject() || item.getAsJsonObject().has("deleted_at")) {
                continue;
            }
            JsonObject answer = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : item.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                    value = new JsonPrimitive(value.getAsBoolean() ? 1 : 0);
                }
                answer.add(renames.getOrDefault(entry.getKey(), entry.getKey()), value);
            }
            if (answer.has("question_id")) {
                try {
                    answer.addProperty("question_id", Long.parseLong(answer.get("question_id").getAsString()));
                } catch (RuntimeException e) {
                    answer.remove("question_id");
                }
            }
            list.add(answer);
        }
        return list;
    }

    private JsonArray dynamicVariables(Participant p) {
        JsonArray list = new JsonArray();
        for (JsonObject tag : p.dynamicTags.values()) {
            list.add(tag.deepCopy());
        }
        return list;
    }

    private JsonObject variableData(Participant p) {
        JsonObject data = p.variables.deepCopy();
        for (JsonObject tag : p.dynamicTags.values()) {
            data.addProperty(str(tag, "dynamicTag"), str(tag, "value"));
        }
        return data;
    }

    private JsonArray documentsJson(Participant p) {
        JsonArray list = new JsonArray();
        for (JsonObject doc : p.documents) {
            list.add(doc.deepCopy());
        }
        return list;
    }

    private static boolean hasPendingDocuments(Participant p) {
        for (JsonObject doc : p.documents) {
            if ("INCOMPLETE".equals(str(doc, "status")) || "REJECTED".equals(str(doc, "status"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- lab helpers

    private Participant labParticipant(JsonObject body) {
        String token = str(body, "access_token");
        String pin = token.isEmpty() ? null : sessions.get(token);
        if (pin == null) {
            throw new Refusal("401", token.isEmpty() ? "The access token is missing." : "The session has ended. Please log in again.");
        }
        if (!pin.equals(str(body, "uuid"))) {
            throw new Refusal("401", "The uuid does not match the session.");
        }
        return participants.get(pin);
    }

    private JsonObject site(String siteCode) {
        for (JsonElement element : seed.getAsJsonArray("labSites")) {
            if (str(element.getAsJsonObject(), "siteCode").equals(siteCode)) {
                return element.getAsJsonObject();
            }
        }
        throw new Refusal("404", "Unknown test site " + siteCode + ".");
    }

    private JsonObject booking(Participant p, String confirmationID, String code) {
        JsonObject booking = bookings.get(confirmationID);
        if (booking == null || !booking.get("pin").getAsString().equals(p.pin)) {
            throw new Refusal(code, "Unknown confirmation id " + confirmationID + ".");
        }
        return booking;
    }

    private List<LocalTime> freeSlots(JsonObject site, LocalDate day, String except) {
        List<LocalTime> free = new ArrayList<>();
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(str(site, "timezone")));
        for (JsonElement element : seed.getAsJsonArray("labSlots")) {
            LocalTime time = LocalTime.parse(element.getAsString());
            boolean taken = !day.atTime(time).atZone(now.getZone()).isAfter(now);
            for (JsonObject booking : bookings.values()) {
                taken |= !str(booking, "confirmationid").equals(except)
                        && str(booking.getAsJsonObject("site"), "siteCode").equals(str(site, "siteCode"))
                        && str(booking, "date").equals(day.toString()) && str(booking, "time").equals(time.toString());
            }
            if (!taken) {
                free.add(time);
            }
        }
        return free;
    }

    private void bookable(JsonObject site, LocalDate day, LocalTime time, String except) {
        if (!freeSlots(site, day, except).contains(time)) {
            throw new Refusal("409", "The time " + time + " on " + day.format(LAB_DAY) + " is not free at " + str(site, "siteName") + ".");
        }
    }

    private void book(JsonObject booking, JsonObject site, LocalDate day, LocalTime time) {
        booking.add("site", site.deepCopy());
        booking.addProperty("date", day.toString());
        booking.addProperty("time", time.toString());
        String name = "requisition_" + str(booking, "confirmationid") + ".pdf";
        files.put(name, new StoredFile("application/pdf", requisition(booking, site, day, time)));
        booking.addProperty("requisition_file", url + "files/" + name);
    }

    private JsonObject appointmentJson(JsonObject booking) {
        JsonObject site = booking.getAsJsonObject("site");
        ZonedDateTime start = LocalDate.parse(str(booking, "date")).atTime(LocalTime.parse(str(booking, "time")))
                .atZone(ZoneId.of(str(site, "timezone")));
        JsonObject json = new JsonObject();
        json.addProperty("confirmationid", str(booking, "confirmationid"));
        json.addProperty("task_id", str(booking, "task_id"));
        json.addProperty("appointmentStart", start.format(LAB_START));
        json.addProperty("appointment_status", str(booking, "status"));
        json.addProperty("requisition_file", str(booking, "requisition_file"));
        json.addProperty("shortQrToken", str(booking, "shortQrToken"));
        json.addProperty("longQrToken", str(booking, "longQrToken"));
        json.addProperty("confirmed_date", str(booking, "confirmed_date"));
        json.addProperty("quest_confirmation_id", str(booking, "quest_confirmation_id"));
        return json;
    }

    /** A one-page PDF naming the visit. */
    private static byte[] requisition(JsonObject booking, JsonObject site, LocalDate day, LocalTime time) {
        String text = ("Lab requisition " + str(booking, "confirmationid") + " - " + str(site, "siteName") + " - "
                + day + " " + time).replaceAll("[()\\\\]", "");
        String stream = "BT /F1 12 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static double distance(JsonObject site, double lat, double lon) {
        double dLat = Double.parseDouble(str(site, "latitude")) - lat;
        double dLon = Double.parseDouble(str(site, "longitude")) - lon;
        return dLat * dLat + dLon * dLon;
    }

    private static LocalDate labDay(String text) {
        try {
            return LocalDate.parse(text, LAB_DAY);
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern("dd MMM yyyy"));
            } catch (DateTimeParseException again) {
                throw new Refusal("400", "The date " + text + " is not in the form dd MMM yyyy.");
            }
        }
    }

    private static LocalTime labTime(String text) {
        String[] parts = text.split(":");
        try {
            return LocalTime.of(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        } catch (RuntimeException e) {
            throw new Refusal("400", "The time " + text + " is not in the form hour:minute.");
        }
    }

    private static int parseLabInt(String text, String name) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("400", name + " is not a number: " + text);
        }
    }

    private static JsonObject labOk() {
        JsonObject answer = new JsonObject();
        answer.addProperty("respcode", "200");
        answer.addProperty("respmessage", "OK");
        return answer;
    }

    // ---------------------------------------------------------------- small helpers

    private Participant participant(String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new Refusal("The access token is missing.");
        }
        String pin = sessions.get(accessToken);
        if (pin == null) {
            throw new Refusal("The session has ended. Please log in again.");
        }
        return participants.get(pin);
    }

    private static Stage stageOf(Participant p, int stageID) {
        for (Stage stage : p.stages) {
            if (stage.id == stageID) {
                return stage;
            }
        }
        return null;
    }

    private int trialID() {
        return trial.get("trial_id").getAsInt();
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss Z", "yyyy-MM-dd HH:mm:ss" (this machine's zone) or "yyyy-MM-dd". */
    static ZonedDateTime parseTime(String text, String name) {
        String t = text.trim();
        try {
            return ZonedDateTime.parse(t, DTF);
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(t, DF).atZone(ZoneId.systemDefault());
            } catch (DateTimeParseException e2) {
                try {
                    return LocalDate.parse(t).atStartOfDay(ZoneId.systemDefault());
                } catch (DateTimeParseException e3) {
                    throw new Refusal(name + " is not a date and time (yyyy-MM-dd HH:mm:ss Z): " + text);
                }
            }
        }
    }

    private static int parseInt(String text, String name) {
        try {
            return Integer.parseInt(require(text, name).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(name + " is not a number: " + text);
        }
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String require(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(name + " is missing.");
        }
        return value;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.add("errors", errors);
        return answer;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static int intOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        try {
            return value == null || value.isJsonNull() ? 0 : value.getAsInt();
        } catch (RuntimeException e) {
            throw new Refusal(key + " is not a number: " + value);
        }
    }

    private static long longOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    private static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return false;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isBoolean() ? primitive.getAsBoolean() : Objects.equals(primitive.getAsString(), "1");
    }

    private static JsonArray arrayOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject objectOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }
}
