/*
 * STAND-IN for the remote Renreza API service, which cannot be had here. It is not that service:
 * a small in-memory HTTP server on the JDK's com.sun.net.httpserver and Jackson that answers the
 * routes the raw clients call, each answer computed from the request and what it has stored.
 *
 * Run: java -cp <jackson on the class path> stubs/StandIn.java [port]   (default port 8080)
 */

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandIn {
    static final ObjectMapper JSON = new ObjectMapper();

    /** Last path segments that name a collection; the segment after one is an item id. */
    static final List<String> COLLECTIONS =
            new ArrayList<>(Arrays.asList("erasure-requests", "export", "users", "namespaces", "entities"));

    /** The field that holds an item's id, by collection name; "id" where none is listed. */
    static final Map<String, String> ID_FIELDS = new HashMap<>();

    static {
        ID_FIELDS.put("erasure-requests", "requestId");
        ID_FIELDS.put("export", "exportJobId");
        ID_FIELDS.put("namespaces", "namespace");
    }

    /** Collection path to its items by id, in insertion order. */
    static final Map<String, Map<String, ObjectNode>> STORE = new LinkedHashMap<>();

    /** Item path to its earlier states, oldest first. */
    static final Map<String, List<ObjectNode>> VERSIONS = new HashMap<>();

    /** Item path to the item as it was when deleted. */
    static final Map<String, ObjectNode> TOMBSTONES = new HashMap<>();

    /** Every request served, oldest first. */
    static final List<ObjectNode> SERVED = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandIn::handle);
        server.start();
        System.out.println("Stand-in for the Renreza API listening on http://127.0.0.1:" + port);
    }

    /** One parsed request. */
    static final class Req {
        String method;
        String path;
        List<String> segments;
        Map<String, List<String>> query = new LinkedHashMap<>();
        JsonNode body;
        String token;

        String param(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        String segment(int index) {
            return segments.get(index < 0 ? segments.size() + index : index);
        }
    }

    /** An error answer: its status and JSON body. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        Req req = new Req();
        int status = 200;
        JsonNode answer;
        try {
            req.method = exchange.getRequestMethod();
            req.path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            req.segments = Arrays.asList(req.path.split("/"));
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    req.query.computeIfAbsent(decode(kv[0]), k -> new ArrayList<>())
                            .add(kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            byte[] bytes = readAll(exchange);
            req.body = bytes.length == 0 ? null : JSON.readTree(bytes);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null && authorization.startsWith("Bearer ")) {
                req.token = authorization.substring("Bearer ".length());
            }
            answer = route(req);
            if (answer == null) {
                status = 204;
            }
        } catch (ApiError e) {
            status = e.status;
            answer = error(e.status, e.getMessage());
        } catch (IOException e) {
            status = 400;
            answer = error(400, "body is not JSON: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(500, String.valueOf(e));
        }
        ObjectNode served = JSON.createObjectNode()
                .put("id", UUID.randomUUID().toString())
                .put("timestamp", now())
                .put("method", req.method)
                .put("path", "/" + req.path)
                .put("status", status);
        served.put("principal", req.token);
        SERVED.add(served);
        byte[] out = answer == null ? new byte[0] : JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Routes with their own rules first, then the generic store. */
    static JsonNode route(Req req) {
        String p = req.path;
        String m = req.method;
        if (m.equals("POST") && p.equals("v1/erasure-requests")) {
            return erase(req);
        }
        if (m.equals("POST") && p.equals("v1/admin/export")) {
            return export(req);
        }
        if (m.equals("POST") && (p.equals("v1/users") || p.matches("v1/namespaces/[^/]+/entities"))) {
            return createByExternalId(req);
        }
        if (m.equals("POST") && p.equals("v1/namespaces")) {
            ObjectNode body = require(object(req), "namespace");
            if (req.param("contextId") != null) {
                body.put("contextId", req.param("contextId"));
            }
        }
        if (m.equals("POST") && (p.equals("v1/users/lookup") || p.matches("v1/namespaces/[^/]+/entities/lookup"))) {
            return lookup(req);
        }
        if (m.equals("GET") && p.equals("v1/users/exists")) {
            return userExists(req);
        }
        return generic(req);
    }

    // ---- generic store ----

    static JsonNode generic(Req req) {
        String last = req.segment(-1);
        if (req.segments.size() >= 2 && COLLECTIONS.contains(req.segment(-2))) {
            return item(req, parent(req.path), last);
        }
        if (req.segments.size() >= 3 && COLLECTIONS.contains(req.segment(-3))) {
            String itemPath = parent(req.path);
            if (req.method.equals("GET") && last.equals("versions")) {
                find(parent(itemPath), req.segment(-2));
                return page(req, new ArrayList<JsonNode>(VERSIONS.getOrDefault(itemPath, Collections.emptyList())));
            }
            if (req.method.equals("GET") && last.equals("tombstone")) {
                ObjectNode tombstone = TOMBSTONES.get(itemPath);
                if (tombstone == null) {
                    throw new ApiError(404, "no tombstone for " + itemPath);
                }
                return tombstone;
            }
        }
        if (COLLECTIONS.contains(last)) {
            if (req.method.equals("POST")) {
                return create(req.path, object(req), "true".equals(req.param("upsert")));
            }
            if (req.method.equals("GET")) {
                return page(req, filter(items(req.path), req.query));
            }
        }
        throw new ApiError(404, "no route " + req.method + " /" + req.path);
    }

    static JsonNode item(Req req, String collection, String id) {
        switch (req.method) {
            case "GET":
                return find(collection, id);
            case "PUT":
                return replace(collection, id, object(req), false);
            case "PATCH":
                return replace(collection, id, object(req), true);
            case "DELETE":
                delete(collection, id);
                return null;
            default:
                throw new ApiError(405, req.method + " not allowed on /" + req.path);
        }
    }

    static ObjectNode create(String collection, ObjectNode body, boolean upsert) {
        String idField = idField(collection);
        String id = body.hasNonNull(idField) ? body.get(idField).asText() : UUID.randomUUID().toString();
        Map<String, ObjectNode> items = STORE.computeIfAbsent(collection, k -> new LinkedHashMap<>());
        if (items.containsKey(id)) {
            if (!upsert) {
                throw new ApiError(409, "/" + collection + "/" + id + " exists");
            }
            ObjectNode updated = replace(collection, id, body, false).deepCopy();
            updated.put("created", false);
            return updated;
        }
        ObjectNode item = body.deepCopy();
        item.put(idField, id);
        item.put("version", 1);
        item.put("createdAt", now());
        item.put("lastModified", now());
        items.put(id, item);
        ObjectNode answer = item.deepCopy();
        answer.put("created", true);
        return answer;
    }

    static ObjectNode find(String collection, String id) {
        ObjectNode item = STORE.getOrDefault(collection, Collections.emptyMap()).get(id);
        if (item == null) {
            throw new ApiError(404, "/" + collection + "/" + id + " not found");
        }
        return item;
    }

    /** Replaces (or with merge, patches) an item; the earlier state is kept as a version. */
    static ObjectNode replace(String collection, String id, ObjectNode body, boolean merge) {
        ObjectNode old = find(collection, id);
        ObjectNode item = merge ? old.deepCopy() : body.deepCopy();
        if (merge) {
            item.setAll(body);
        }
        String idField = idField(collection);
        item.put(idField, id);
        item.put("version", old.path("version").asLong() + 1);
        item.set("createdAt", old.get("createdAt"));
        item.put("lastModified", now());
        ObjectNode version = JSON.createObjectNode()
                .put("id", id)
                .put("changeType", "UPDATE")
                .put("previousContent", old.toString())
                .put("previousVersion", old.path("version").asLong())
                .put("createdAt", now());
        ArrayNode fields = version.putObject("changedFields").putArray("fields");
        for (Iterator<String> names = item.fieldNames(); names.hasNext(); ) {
            String name = names.next();
            if (!name.equals("version") && !name.equals("lastModified") && !item.get(name).equals(old.get(name))) {
                ObjectNode field = fields.addObject().put("name", name);
                field.putObject("sourceVal").set("value", old.get(name));
                field.putObject("targetVal").set("value", item.get(name));
            }
        }
        VERSIONS.computeIfAbsent(collection + "/" + id, k -> new ArrayList<>()).add(version);
        STORE.get(collection).put(id, item);
        return item;
    }

    static void delete(String collection, String id) {
        ObjectNode tombstone = find(collection, id).deepCopy();
        STORE.get(collection).remove(id);
        tombstone.put("deleted", true);
        tombstone.put("deletedAt", now());
        TOMBSTONES.put(collection + "/" + id, tombstone);
    }

    static List<JsonNode> items(String collection) {
        return new ArrayList<>(STORE.getOrDefault(collection, Collections.emptyMap()).values());
    }

    /** Keeps the items whose fields equal every query value they name; paging keys are skipped. */
    static List<JsonNode> filter(List<JsonNode> items, Map<String, List<String>> query) {
        List<JsonNode> kept = new ArrayList<>();
        for (JsonNode item : items) {
            boolean match = true;
            for (Map.Entry<String, List<String>> e : query.entrySet()) {
                JsonNode value = item.get(e.getKey());
                if (value != null && !e.getKey().equals("limit") && !e.getKey().equals("startFrom")
                        && !e.getValue().contains(value.asText())) {
                    match = false;
                }
            }
            if (match) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** {data, nextCursor}: the items from startFrom (an id, or an index) on, at most limit of them. */
    static ObjectNode page(Req req, List<JsonNode> items) {
        int from = 0;
        String startFrom = req.param("startFrom");
        if (startFrom != null) {
            from = -1;
            for (int i = 0; i < items.size() && from < 0; i++) {
                if (startFrom.equals(itemId(items.get(i)))) {
                    from = i;
                }
            }
            if (from < 0) {
                from = startFrom.matches("\\d+") ? Integer.parseInt(startFrom) : items.size();
            }
        }
        int limit = req.param("limit") != null ? Integer.parseInt(req.param("limit")) : 100;
        int to = Math.min(items.size(), from + limit);
        ObjectNode page = JSON.createObjectNode();
        page.putArray("data").addAll(items.subList(Math.min(from, to), to));
        if (to < items.size()) {
            String next = itemId(items.get(to));
            page.put("nextCursor", next != null ? next : String.valueOf(to));
        } else {
            page.putNull("nextCursor");
        }
        return page;
    }

    static String itemId(JsonNode item) {
        for (String field : ID_FIELDS.values()) {
            if (item.hasNonNull(field)) {
                return item.get(field).asText();
            }
        }
        return item.hasNonNull("id") && !item.has("changeType") ? item.get("id").asText() : null;
    }

    static String idField(String collection) {
        return ID_FIELDS.getOrDefault(collection.substring(collection.lastIndexOf('/') + 1), "id");
    }

    // ---- compliance ----

    /** Removes the subject's stored items and certifies how many went, per kind. */
    static JsonNode erase(Req req) {
        ObjectNode body = require(object(req), "subjectType");
        String subjectId = body.path("subjectId").asText(null);
        String externalId = body.path("externalId").asText(null);
        Map<String, Long> counts = new HashMap<>();
        for (Map.Entry<String, Map<String, ObjectNode>> collection : STORE.entrySet()) {
            String kind = collection.getKey().substring(collection.getKey().lastIndexOf('/') + 1);
            if (COMPLIANCE_KINDS.contains(kind)) {
                continue;
            }
            Iterator<ObjectNode> it = collection.getValue().values().iterator();
            while (it.hasNext()) {
                if (ownedBy(it.next(), kind, subjectId, externalId)) {
                    it.remove();
                    counts.merge(kind, 1L, Long::sum);
                }
            }
        }
        ObjectNode context = JSON.createObjectNode().put("contextId", "default")
                .put("recordsDeleted", counts.getOrDefault("records", 0L))
                .put("documentsDeleted", counts.getOrDefault("documents", 0L))
                .put("foldersDeleted", counts.getOrDefault("folders", 0L))
                .put("identityRowsDeleted", counts.getOrDefault("users", 0L) + counts.getOrDefault("entities", 0L));
        ObjectNode answer = JSON.createObjectNode()
                .put("status", "completed")
                .put("subjectType", body.get("subjectType").asText())
                .put("completedAt", now());
        answer.put("subjectId", subjectId);
        ObjectNode certificate = answer.putObject("certificate");
        certificate.putArray("contextsSwept").add("default");
        certificate.putArray("perContext").add(context);
        certificate.put("danglingReferences", 0).put("sharedRowsSkipped", 0);
        if (body.has("auditDisposition")) {
            certificate.set("auditDisposition", body.get("auditDisposition"));
        }
        return create(req.path, answer, false);
    }

    /** Gathers the subject's stored items (or all of them for the tenant scope) into a manifest. */
    static JsonNode export(Req req) {
        ObjectNode body = object(req);
        boolean tenant = !"subject".equals(body.path("scope").asText("tenant"));
        String subjectId = body.path("subjectId").asText(null);
        String externalId = body.path("externalId").asText(null);
        Map<String, Long> counts = new HashMap<>();
        StringBuilder ndjson = new StringBuilder();
        for (Map.Entry<String, Map<String, ObjectNode>> collection : STORE.entrySet()) {
            String kind = collection.getKey().substring(collection.getKey().lastIndexOf('/') + 1);
            if (COMPLIANCE_KINDS.contains(kind)) {
                continue;
            }
            for (ObjectNode item : collection.getValue().values()) {
                if (tenant || ownedBy(item, kind, subjectId, externalId)) {
                    counts.merge(kind, 1L, Long::sum);
                    ndjson.append(item).append('\n');
                }
            }
        }
        ObjectNode answer = JSON.createObjectNode()
                .put("status", "completed")
                .put("scope", tenant ? "tenant" : "subject")
                .put("completedAt", now());
        answer.put("subjectType", body.path("subjectType").asText(null));
        answer.put("subjectId", subjectId);
        ObjectNode manifest = answer.putObject("manifest")
                .put("formatVersion", "1")
                .put("format", body.path("format").asText("ndjson"))
                .put("sizeBytes", ndjson.toString().getBytes(StandardCharsets.UTF_8).length)
                .put("totalRecords", counts.getOrDefault("records", 0L))
                .put("totalDocuments", counts.getOrDefault("documents", 0L))
                .put("totalFolders", counts.getOrDefault("folders", 0L))
                .put("totalIdentities", counts.getOrDefault("users", 0L) + counts.getOrDefault("entities", 0L));
        manifest.putArray("contextsExported").add("default");
        return create(req.path, answer, false);
    }

    static final List<String> COMPLIANCE_KINDS = Arrays.asList("erasure-requests", "export");

    /** An item belongs to a subject when it names the subject's id as its user, or is the subject. */
    static boolean ownedBy(JsonNode item, String kind, String subjectId, String externalId) {
        return subjectId != null && (subjectId.equals(item.path("userId").asText(null))
                        || kind.equals("users") && subjectId.equals(item.path("id").asText(null)))
                || externalId != null && externalId.equals(item.path("externalId").asText(null));
    }

    // ---- identity ----

    /** Creates a user or entity; one stored with the same externalId is the same item (409, or replaced on upsert). */
    static JsonNode createByExternalId(Req req) {
        ObjectNode body = require(object(req), "externalId");
        for (JsonNode item : items(req.path)) {
            if (body.get("externalId").equals(item.get("externalId"))) {
                body.set("id", item.get("id"));
            }
        }
        return create(req.path, body, "true".equals(req.param("upsert")));
    }

    /** The stored users or entities whose externalId, email or id the request lists, in its order. */
    static JsonNode lookup(Req req) {
        ObjectNode body = object(req);
        if (!body.has("externalIds") && !body.has("emails") && !body.has("userIds")) {
            throw new ApiError(400, "externalIds, emails or userIds is required");
        }
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode item : items(parent(req.path))) {
            if (listed(body, "externalIds", item, "externalId") || listed(body, "emails", item, "email")
                    || listed(body, "userIds", item, "id")) {
                found.add(item);
            }
        }
        if ("desc".equals(body.path("order").asText())) {
            Collections.reverse(found);
        }
        return page(req, found);
    }

    static boolean listed(JsonNode body, String list, JsonNode item, String field) {
        for (JsonNode value : body.path(list)) {
            if (value.asText().equals(item.path(field).asText(null))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a stored user has the email, and which. */
    static JsonNode userExists(Req req) {
        String email = req.param("email");
        if (email == null || email.isEmpty()) {
            throw new ApiError(400, "email is required");
        }
        ObjectNode answer = JSON.createObjectNode().put("exists", false);
        for (JsonNode user : items("v1/users")) {
            if (email.equalsIgnoreCase(user.path("email").asText())) {
                answer.put("exists", true).put("userId", user.get("id").asText());
                if (user.has("status")) {
                    answer.set("status", user.get("status"));
                }
            }
        }
        return answer;
    }

    // ---- helpers ----

    static ObjectNode object(Req req) {
        if (req.body == null) {
            return JSON.createObjectNode();
        }
        if (!req.body.isObject()) {
            throw new ApiError(400, "body must be a JSON object");
        }
        return (ObjectNode) req.body;
    }

    static ObjectNode require(ObjectNode body, String... fields) {
        for (String field : fields) {
            if (!body.hasNonNull(field) || body.get(field).asText().isEmpty()) {
                throw new ApiError(400, field + " is required");
            }
        }
        return body;
    }

    static String parent(String path) {
        return path.substring(0, path.lastIndexOf('/'));
    }

    static ObjectNode error(int status, String message) {
        return JSON.createObjectNode().put("status", status).put("message", message);
    }

    static String now() {
        return Instant.now().toString();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
