// Stand-in for the question server and its OAuth2 token endpoint (the app's REST service cannot be had here).
package questionserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HAL question server: client-credentials tokens at /oauth/token, and under /questions the
 * root, the search links, count, paged find of validated questions and insert. Questions it is sent
 * are kept unvalidated. It starts from the app's asset files (system property
 * questionserver.assets, default src/main/assets) plus questions of its own.
 */
public class QuestionServer {

    /**
     * All data lives in memory. Asset and built-in questions are stored as validated at start, and
     * posted ones as unvalidated; nothing is written back. Handlers run on a daemon pool, so the
     * question list and id counter are read and changed only under the server's lock. Tokens sit
     * in a concurrent map with their expiry times.
     */
    private static final long TOKEN_LIFETIME_SECONDS = 3600;
    private static final String[] LEVELS = {"easyQuestions", "mediumQuestions", "difficultQuestions"};
    private static final String[] CATEGORIES = {"HISTORY", "GEOGRAPHY", "SCIENCE", "ART", "SPORTS"};
    private static final String[] DIFFICULTIES = {"EASY", "MEDIUM", "DIFFICULT"};
    private static final String COUNT = "countByCategoryAndLangAndValidated";
    private static final String FIND = "findByCategoryAndLangAndValidated";

    // category|difficulty|question|right answer|three wrong answers
    private static final String[] OWN_QUESTIONS = {
            "HISTORY|EASY|Which ancient city was home to the Parthenon?|Athens|Sparta|Rome|Troy",
            "HISTORY|EASY|Who first flew solo non-stop across the Atlantic?|Charles Lindbergh|Amelia Earhart|Orville Wright|Louis Bleriot",
            "HISTORY|MEDIUM|Which empire did Suleiman the Magnificent rule?|Ottoman Empire|Persian Empire|Mughal Empire|Byzantine Empire",
            "HISTORY|MEDIUM|In which year was the US Declaration of Independence adopted?|1776|1789|1765|1812",
            "HISTORY|DIFFICULT|Which pharaoh built the Great Pyramid of Giza?|Khufu|Ramesses II|Tutankhamun|Akhenaten",
            "HISTORY|DIFFICULT|Who was the first Roman emperor to convert to Christianity?|Constantine the Great|Theodosius I|Nero|Hadrian",
            "GEOGRAPHY|EASY|What is the capital of Russia?|Moscow|Saint Petersburg|Kiev|Minsk",
            "GEOGRAPHY|EASY|Which ocean lies between Africa and Australia?|Indian Ocean|Atlantic Ocean|Pacific Ocean|Arctic Ocean",
            "GEOGRAPHY|MEDIUM|What is the capital of Norway?|Oslo|Bergen|Stockholm|Helsinki",
            "GEOGRAPHY|MEDIUM|Which river flows through Cairo?|Nile|Tigris|Niger|Congo",
            "GEOGRAPHY|DIFFICULT|What is the capital of Burkina Faso?|Ouagadougou|Bamako|Niamey|Accra",
            "GEOGRAPHY|DIFFICULT|Which country has the most natural lakes?|Canada|Finland|Russia|Sweden",
            "SCIENCE|EASY|What is the chemical symbol for iron?|Fe|Ir|In|Fr",
            "SCIENCE|EASY|What is frozen water called?|Ice|Steam|Dew|Fog",
            "SCIENCE|MEDIUM|How many hearts does an octopus have?|3|1|2|4",
            "SCIENCE|MEDIUM|What is the chemical symbol for potassium?|K|P|Po|Pt",
            "SCIENCE|DIFFICULT|Which element has the atomic number 26?|Iron|Nickel|Cobalt|Copper",
            "SCIENCE|DIFFICULT|What is the SI unit of electric capacitance?|Farad|Henry|Tesla|Weber",
            "ART|EASY|Who painted the Water Lilies series?|Claude Monet|Edgar Degas|Paul Cezanne|Henri Matisse",
            "ART|EASY|Who wrote Hamlet?|William Shakespeare|Charles Dickens|John Milton|Geoffrey Chaucer",
            "ART|MEDIUM|Who composed the Moonlight Sonata?|Ludwig van Beethoven|Wolfgang Amadeus Mozart|Frederic Chopin|Franz Schubert",
            "ART|MEDIUM|Who wrote Crime and Punishment?|Fyodor Dostoevsky|Leo Tolstoy|Anton Chekhov|Nikolai Gogol",
            "ART|DIFFICULT|Who painted The Hay Wain?|John Constable|J. M. W. Turner|Thomas Gainsborough|William Blake",
            "ART|DIFFICULT|Who composed the opera Boris Godunov?|Modest Mussorgsky|Pyotr Tchaikovsky|Nikolai Rimsky-Korsakov|Alexander Borodin",
            "SPORTS|EASY|How many players does a basketball team have on court?|5|6|7|4",
            "SPORTS|EASY|In which sport is a slam dunk made?|Basketball|Volleyball|Tennis|Handball",
            "SPORTS|MEDIUM|Which country hosted the 2014 FIFA World Cup?|Brazil|Germany|South Africa|Russia",
            "SPORTS|MEDIUM|How many players field for a baseball team?|9|11|10|8",
            "SPORTS|DIFFICULT|Which city hosted the 1964 Summer Olympics?|Tokyo|Mexico City|Rome|Munich",
            "SPORTS|DIFFICULT|Who was the first woman to win tennis's calendar Grand Slam?|Maureen Connolly|Margaret Court|Steffi Graf|Billie Jean King"
    };

    private final String clientId;
    private final String clientSecret;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final List<JsonObject> questions = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;
    private long nextId = 1;

    private QuestionServer(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public static QuestionServer start(int port, String clientId, String clientSecret) throws IOException {
        QuestionServer questionServer = new QuestionServer(clientId, clientSecret);
        questionServer.seed(new File(System.getProperty("questionserver.assets", "src/main/assets")));
        // Binds to loopback only; port 0 takes a free port, which getPort reads back.
        questionServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        questionServer.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "question-server");
            thread.setDaemon(true);
            return thread;
        });
        questionServer.server.setExecutor(questionServer.executor);
        questionServer.server.createContext("/oauth/token", questionServer::token);
        questionServer.server.createContext("/questions", questionServer::questions);
        questionServer.server.start();
        return questionServer;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: QuestionServer <port> <clientId> <clientSecret>");
            System.exit(2);
        }
        QuestionServer questionServer = start(Integer.parseInt(args[0]), args[1], args[2]);
        String base = questionServer.getBaseUrl();
        System.out.println("Question server on " + base + "; client_credentials message values:");
        // The authorize and users URLs printed here have no context on this server, so HttpServer
        // answers them with 404.
        System.out.println("questionsUrl=" + base + "/questions oauth2TokenUrl=" + base + "/oauth/token oauth2AuthUrl="
                + base + "/oauth/authorize usersUrl=" + base + "/users clientId=" + args[1] + " clientSecret=" + args[2]);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Every bearer token handed out so far is expired from now on.
     */
    public void expireTokens() {
        // Tokens stay in the map with expiry 0, so authorized finds them but rejects them; tokens
        // issued afterwards still work.
        tokens.replaceAll((token, expiry) -> 0L);
    }

    /**
     * A copy of the stored question with this text (with its validated flag), or null.
     */
    public synchronized JsonObject findByText(String text) {
        JsonObject question = byText(text);
        return question == null ? null : question.deepCopy();
    }

    private void seed(File assetsDir) throws IOException {
        // Only names of the form abc_de.json are read, sorted so that ids are given in the same
        // order on every start.
        File[] files = assetsDir.listFiles((dir, name) -> name.matches("[a-z]+_[a-z]+\\.json"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                JsonObject group = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (String level : LEVELS) {
                    if (group.has(level)) {
                        for (JsonElement question : group.getAsJsonArray(level)) {
                            store(question.getAsJsonObject().deepCopy(), true);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < OWN_QUESTIONS.length; i++) {
            String[] parts = OWN_QUESTIONS[i].split("\\|");
            JsonArray answers = new JsonArray();
            for (int j = 4; j < 7; j++) {
                answers.add(parts[j]);
            }
            // The right answer's index cycles 0, 1, 2, 3 down the list: entry 5 gets right = 1,
            // giving [wrong 1, right, wrong 2, wrong 3].
            int right = i % 4;
            JsonArray ordered = new JsonArray();
            for (int j = 0, wrong = 0; j < 4; j++) {
                ordered.add(j == right ? parts[3] : answers.get(wrong++).getAsString());
            }
            JsonObject question = new JsonObject();
            question.addProperty("question", parts[2]);
            question.add("answers", ordered);
            question.addProperty("rightAnswer", right);
            question.addProperty("category", parts[0]);
            question.addProperty("lang", "en");
            question.addProperty("difficulty", parts[1]);
            store(question, true);
        }
    }

    private synchronized JsonObject store(JsonObject question, boolean validated) {
        // Duplicates are matched on trimmed, case-sensitive text across validated and unvalidated
        // questions; null means nothing was stored.
        if (byText(question.get("question").getAsString()) != null) {
            return null;
        }
        question.addProperty("id", nextId++);
        question.addProperty("validated", validated);
        questions.add(question);
        return question;
    }

    private JsonObject byText(String text) {
        for (JsonObject question : questions) {
            if (question.get("question").getAsString().trim().equals(text.trim())) {
                return question;
            }
        }
        return null;
    }

    // ---- OAuth2 ----

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readBody(exchange));
        if (!"client_credentials".equals(form.get("grant_type"))) {
            send(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        boolean given = false;
        boolean valid = true;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // Credentials may come as Basic auth, as form fields, or both; when both are given, each
        // must match, and an undecodable Basic value counts as wrong.
        if (authorization != null && authorization.startsWith("Basic ")) {
            given = true;
            String pair;
            try {
                pair = new String(Base64.getMimeDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                pair = "";
            }
            valid = pair.equals(clientId + ":" + clientSecret);
        }
        if (form.containsKey("client_id") || form.containsKey("client_secret")) {
            given = true;
            valid &= clientId.equals(form.get("client_id")) && clientSecret.equals(form.get("client_secret"));
        }
        if (!given || !valid) {
            send(exchange, 401, "{\"error\":\"invalid_client\",\"error_description\":\"Bad client credentials\"}");
            return;
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        // Expiry is in epoch milliseconds: a token issued at t expires at t + 3 600 000.
        tokens.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        send(exchange, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"bearer\",\"expires_in\":"
                + TOKEN_LIFETIME_SECONDS + ",\"scope\":\"read write\"}");
    }

    private boolean authorized(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return false;
        }
        Long expiry = tokens.get(authorization.substring(7).trim());
        return expiry != null && expiry > System.currentTimeMillis();
    }

    // ---- questions ----

    private void questions(HttpExchange exchange) throws IOException {
        try {
            if (!authorized(exchange)) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
                send(exchange, 401, "{\"error\":\"invalid_token\",\"error_description\":\"Access token expired or unknown\"}");
                return;
            }
            // Trailing slashes are cut, so /questions/ routes like /questions; any method but POST
            // there gets the root document.
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            String method = exchange.getRequestMethod();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/questions";
            if (path.equals("/questions") && "POST".equals(method)) {
                insert(exchange, base);
            } else if (path.equals("/questions")) {
                JsonObject root = new JsonObject();
                links(root).add("search", link(base + "/search", false));
                sendHal(exchange, 200, root);
            } else if (path.equals("/questions/search")) {
                JsonObject search = new JsonObject();
                JsonObject links = links(search);
                links.add(COUNT, link(base + "/search/" + COUNT + "{?category,lang,validated}", true));
                links.add(FIND, link(base + "/search/" + FIND + "{?category,lang,validated,page,size,sort}", true));
                links.add("self", link(base + "/search", false));
                sendHal(exchange, 200, search);
            } else if (path.equals("/questions/search/" + COUNT) || path.equals("/questions/search/" + FIND)) {
                String category = query.get("category");
                String lang = query.get("lang");
                // validated must be exactly true or false and category one of CATEGORIES; lang
                // only has to be present, so an unknown language matches nothing.
                if (!contains(CATEGORIES, category) || lang == null || !("true".equals(query.get("validated")) || "false".equals(query.get("validated")))) {
                    send(exchange, 400, "{\"message\":\"category, lang and validated are required\"}");
                } else if (path.endsWith(COUNT)) {
                    send(exchange, 200, String.valueOf(select(category, lang, Boolean.parseBoolean(query.get("validated"))).size()));
                } else {
                    sendHal(exchange, 200, page(base + "/search/" + FIND, query, category, lang, Boolean.parseBoolean(query.get("validated"))));
                }
            } else {
                send(exchange, 404, "{\"message\":\"Not found\"}");
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "{\"message\":\"Bad number: " + e.getMessage() + "\"}");
        }
    }

    private void insert(HttpExchange exchange, String base) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"message\":\"Could not read document\"}");
            return;
        }
        JsonArray errors = validate(body);
        if (errors.size() > 0) {
            JsonObject response = new JsonObject();
            response.add("errors", errors);
            send(exchange, 400, gson.toJson(response));
            return;
        }
        JsonObject question = new JsonObject();
        question.addProperty("question", body.get("question").getAsString().trim());
        question.add("answers", body.getAsJsonArray("answers").deepCopy());
        question.addProperty("rightAnswer", body.get("rightAnswer").getAsInt());
        question.addProperty("category", body.get("category").getAsString());
        question.addProperty("lang", body.get("lang").getAsString());
        if (contains(DIFFICULTIES, text(body, "difficulty"))) {
            question.addProperty("difficulty", body.get("difficulty").getAsString());
        }
        JsonObject stored;
        synchronized (this) {
            stored = store(question, false);
            stored = stored == null ? null : stored.deepCopy();
        }
        if (stored == null) {
            send(exchange, 409, "{\"message\":\"A question with this text already exists\"}");
            return;
        }
        // The Location header, like every link, is built from the Host header the client sent.
        exchange.getResponseHeaders().set("Location", base + "/" + stored.get("id").getAsLong());
        sendHal(exchange, 201, resource(stored, base));
    }

    /**
     * Spring Data REST style errors: {"errors":[{"entity","property","invalidValue","message"}]}.
     */
    private JsonArray validate(JsonObject body) {
        JsonArray errors = new JsonArray();
        String question = text(body, "question");
        if (question == null || question.trim().isEmpty()) {
            error(errors, "question", body.get("question"), "The question must not be empty");
        } else if (question.trim().length() < 5 || question.trim().length() > 200) {
            error(errors, "question", body.get("question"), "The question must have between 5 and 200 characters");
        }
        Integer right = null;
        try {
            right = body.has("rightAnswer") ? body.get("rightAnswer").getAsInt() : null;
        } catch (RuntimeException e) {
            right = null;
        }
        if (right == null || right < 0 || right > 3) {
            error(errors, "rightAnswer", body.get("rightAnswer"), "The right answer must be one of the four answers");
        }
        if (!contains(CATEGORIES, text(body, "category"))) {
            error(errors, "category", body.get("category"), "The category must be one of " + String.join(", ", CATEGORIES));
        }
        return errors;
    }

    private static void error(JsonArray errors, String property, JsonElement invalidValue, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("entity", "Question");
        error.addProperty("property", property);
        error.add("invalidValue", invalidValue == null ? null : invalidValue.deepCopy());
        error.addProperty("message", message);
        errors.add(error);
    }

    private synchronized List<JsonObject> select(String category, String lang, boolean validated) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject question : questions) {
            if (category.equals(text(question, "category")) && lang.equals(text(question, "lang"))
                    && question.get("validated").getAsBoolean() == validated) {
                selected.add(question.deepCopy());
            }
        }
        return selected;
    }

    private JsonObject page(String selfUrl, Map<String, String> query, String category, String lang, boolean validated) {
        // page and size default to 0 and 20, so page 1 covers selection indexes 20 to 39. The sort
        // parameter the template offers is ignored, and the result carries no page totals or next
        // links.
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 0;
        int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : 20;
        String base = selfUrl.substring(0, selfUrl.indexOf("/search/"));
        List<JsonObject> selected = select(category, lang, validated);
        JsonArray items = new JsonArray();
        for (int i = page * size; i < Math.min(selected.size(), (page + 1) * size); i++) {
            items.add(resource(selected.get(i), base));
        }
        JsonObject embedded = new JsonObject();
        embedded.add("questions", items);
        JsonObject result = new JsonObject();
        result.add("_embedded", embedded);
        links(result).add("self", link(selfUrl, false));
        return result;
    }

    private static JsonObject resource(JsonObject question, String base) {
        JsonObject resource = question.deepCopy();
        String self = base + "/" + question.get("id").getAsLong();
        links(resource).add("self", link(self, false));
        links(resource).add("question", link(self, false));
        return resource;
    }

    private static JsonObject links(JsonObject resource) {
        if (!resource.has("_links")) {
            resource.add("_links", new JsonObject());
        }
        return resource.getAsJsonObject("_links");
    }

    private static JsonObject link(String href, boolean templated) {
        JsonObject link = new JsonObject();
        link.addProperty("href", href);
        if (templated) {
            link.addProperty("templated", true);
        }
        return link;
    }

    // ---- HTTP helpers ----

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static boolean contains(String[] values, String value) {
        for (String candidate : values) {
            if (candidate.equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> values = new HashMap<>();
        if (form != null) {
            for (String pair : form.split("&")) {
                if (!pair.isEmpty()) {
                    int equals = pair.indexOf('=');
                    String key = equals < 0 ? pair : pair.substring(0, equals);
                    String value = equals < 0 ? "" : pair.substring(equals + 1);
                    values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private void sendHal(HttpExchange exchange, int code, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/hal+json;charset=UTF-8");
        write(exchange, code, gson.toJson(body));
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        write(exchange, code, json);
    }

    private static void write(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
