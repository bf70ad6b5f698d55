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
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StandIn {
    static final ObjectMapper JSON = new ObjectMapper();

    /** Last path segments that name a collection; the segment after one is an item id. */
    static final List<String> COLLECTIONS = new ArrayList<>(Arrays.asList("erasure-requests", "export",
            "documents", "folders", "records", "schemas", "users", "namespaces", "entities",
            "keys", "contexts", "roles", "profiles", "issuers"));

    /** The field that holds an item's id, by collection name; "id" where none is listed. */
    static final Map<String, String> ID_FIELDS = new HashMap<>();

    static {
        ID_FIELDS.put("erasure-requests", "requestId");
        ID_FIELDS.put("export", "exportJobId");
        ID_FIELDS.put("namespaces", "namespace");
        ID_FIELDS.put("keys", "keyId");
        ID_FIELDS.put("contexts", "contextId");
        ID_FIELDS.put("roles", "roleId");
        ID_FIELDS.put("profiles", "principalId");
        ID_FIELDS.put("issuers", "issuerId");
    }

    /** Collection path to its items by id, in insertion order. */
    static final Map<String, Map<String, ObjectNode>> STORE = new LinkedHashMap<>();

    /** Item path to its earlier states, oldest first. */
    static final Map<String, List<ObjectNode>> VERSIONS = new HashMap<>();

    /** Item path to the item as it was when deleted. */
    static final Map<String, ObjectNode> TOMBSTONES = new HashMap<>();

    /** Every request served, oldest first. */
    static final List<ObjectNode> SERVED = new ArrayList<>();

    /** This server's own URL, for the URLs it hands out. */
    static String base = "http://127.0.0.1:8080";

    /** Bearer tokens this stand-in issued (minted, assumed, exchanged, scoped keys) to their principal. */
    static final Map<String, ObjectNode> PRINCIPALS = new HashMap<>();

    /** The one key of the JWKS, made at start. */
    static final ObjectNode JWK = jwk();

    static final String TENANT = "default";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        base = "http://127.0.0.1:" + port;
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
        if (m.equals("POST") && (p.equals("v1/documents") || p.equals("v1/folders"))) {
            require(object(req), p.equals("v1/documents") ? "title" : "name");
        }
        if (p.equals("v1/documents/lookup")) {
            return lookupDocuments(req);
        }
        if (m.equals("POST") && p.equals("v1/documents/upload")) {
            return upload(req);
        }
        if (m.equals("GET") && p.matches("v1/documents/[^/]+/(text|download-url)")) {
            return documentContent(req);
        }
        if (m.equals("POST") && p.equals(RECORDS)) {
            return create(p, require(object(req), "typeName"), "true".equals(req.param("upsert")));
        }
        if (m.equals("GET") && p.equals(RECORDS)) {
            Map<String, List<String>> query = new LinkedHashMap<>(req.query);
            if (query.containsKey("type")) {
                query.put("typeName", query.remove("type"));
            }
            return page(req, filter(items(p), query));
        }
        if (m.equals("GET") && p.equals(RECORDS + "/lookup")) {
            return page(req, lookup(req.query));
        }
        if (m.equals("POST") && p.equals(RECORDS + "/lookup")) {
            Req criteria = new Req();
            criteria.path = req.path;
            criteria.query = criteria(object(req));
            return page(criteria, lookup(criteria.query));
        }
        if (m.equals("POST") && p.equals(RECORDS + "/batch-get")) {
            return batchGet(req);
        }
        if (m.equals("POST") && p.equals(RECORDS + "/batch-lookup")) {
            return batchLookup(req);
        }
        if (m.equals("POST") && p.equals(RECORDS + "/batch-write")) {
            return batchWrite(req);
        }
        if (p.equals("v1/schemas") && m.equals("POST") || p.startsWith("v1/schemas/") && m.equals("PUT")) {
            require(object(req), "typeName", "displayName");
        }
        if (m.equals("GET") && req.segments.size() == 3 && p.startsWith("v1/schemas/")) {
            return schema(req.segment(-1));
        }
        if (m.equals("POST") && p.equals("v1/search")) {
            return search(req);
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
        if (m.equals("GET") && p.equals("v1/ping")) {
            return ping(req);
        }
        if (m.equals("GET") && p.equals("v1/auth/jwks")) {
            ObjectNode jwks = JSON.createObjectNode();
            jwks.putArray("keys").add(JWK);
            return jwks;
        }
        if (m.equals("GET") && p.equals("v1/auth/access-log")) {
            return accessLog(req);
        }
        if (m.equals("GET") && p.equals("v1/auth/admin-logs")) {
            return adminLogs(req);
        }
        if (m.equals("GET") && p.equals("v1/auth/usage")) {
            return usage(req);
        }
        if (m.equals("POST") && p.equals("v1/auth/keys")) {
            return createKey(req);
        }
        if (m.equals("GET") && p.matches("v1/auth/principals/[^/]+/profiles")) {
            return profilesOf(req);
        }
        if (m.equals("POST") && (p.equals("v1/auth/invites") || p.equals("v1/auth/invites/resend"))) {
            return invite(req, p.endsWith("/resend"));
        }
        if (m.equals("POST") && p.equals("v1/auth/token")) {
            return mint(req);
        }
        if (m.equals("POST") && p.equals("v1/auth/token/assume")) {
            return assume(req);
        }
        if (m.equals("POST") && p.equals("v1/auth/token/exchange")) {
            return exchange(req);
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
        stampSchema(collection, item);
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
        stampSchema(collection, item);
        STORE.get(collection).put(id, item);
        return item;
    }

    /** A schema also answers its version and update time as schemaVersion and updatedAt. */
    static void stampSchema(String collection, ObjectNode item) {
        if (collection.equals("v1/schemas")) {
            item.set("schemaVersion", item.get("version"));
            item.set("updatedAt", item.get("lastModified"));
        }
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

    /**
     * Keeps the items whose fields equal every query value they name; paging keys, and keys that
     * no item holds, are skipped.
     */
    static List<JsonNode> filter(List<JsonNode> items, Map<String, List<String>> query) {
        Set<String> held = new HashSet<>();
        items.forEach(item -> item.fieldNames().forEachRemaining(held::add));
        List<JsonNode> kept = new ArrayList<>();
        for (JsonNode item : items) {
            boolean match = true;
            for (Map.Entry<String, List<String>> e : query.entrySet()) {
                if (held.contains(e.getKey()) && !e.getKey().equals("limit") && !e.getKey().equals("startFrom")
                        && !e.getValue().contains(item.path(e.getKey()).asText(null))) {
                    match = false;
                }
            }
            if (match) {
                kept.add(item);
            }
        }
        return kept;
    }

    static ObjectNode page(Req req, List<JsonNode> items) {
        return page(req, items, idField(req.path));
    }

    /** {data, nextCursor}: the items from startFrom (an id, or an index) on, at most limit of them. */
    static ObjectNode page(Req req, List<JsonNode> items, String idField) {
        int from = 0;
        String startFrom = req.param("startFrom");
        if (startFrom != null) {
            from = -1;
            for (int i = 0; i < items.size() && from < 0; i++) {
                if (startFrom.equals(itemId(items.get(i), idField))) {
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
            String next = itemId(items.get(to), idField);
            page.put("nextCursor", next != null ? next : String.valueOf(to));
        } else {
            page.putNull("nextCursor");
        }
        return page;
    }

    static String itemId(JsonNode item, String idField) {
        return item.hasNonNull(idField) && !item.has("changeType") ? item.get(idField).asText() : null;
    }

    static String idField(String collection) {
        return ID_FIELDS.getOrDefault(collection.substring(collection.lastIndexOf('/') + 1), "id");
    }

    // ---- documents ----

    /** Documents whose field matches value, prefix or from..to (and userId), asked by query or POST body. */
    static JsonNode lookupDocuments(Req req) {
        ObjectNode params = JSON.createObjectNode();
        if (req.method.equals("POST")) {
            params = object(req);
            for (String key : Arrays.asList("startFrom", "limit")) {
                if (params.hasNonNull(key)) {
                    req.query.put(key, Collections.singletonList(params.get(key).asText()));
                }
            }
        } else {
            for (Map.Entry<String, List<String>> e : req.query.entrySet()) {
                params.put(e.getKey(), e.getValue().get(0));
            }
        }
        require(params, "type", "field");
        String field = params.get("field").asText();
        String value = params.path("value").asText(null);
        String prefix = params.path("prefix").asText(null);
        String from = params.path("from").asText(null);
        String to = params.path("to").asText(null);
        String userId = params.path("userId").asText(null);
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode doc : items("v1/documents")) {
            String v = doc.path(field).asText(null);
            if (v != null && (value == null || v.equals(value)) && (prefix == null || v.startsWith(prefix))
                    && (from == null || v.compareTo(from) >= 0) && (to == null || v.compareTo(to) <= 0)
                    && (userId == null || userId.equals(doc.path("userId").asText(null)))) {
                found.add(doc);
            }
        }
        if ("desc".equals(params.path("order").asText())) {
            Collections.reverse(found);
        }
        return page(req, found);
    }

    /** Stores a document for the file, waiting for its bytes, and says where they would go. */
    static JsonNode upload(Req req) {
        ObjectNode body = require(object(req), "fileName", "fileType").deepCopy();
        body.put("title", body.get("fileName").asText());
        body.put("indexStatus", "PENDING_UPLOAD");
        String id = create("v1/documents", body, "true".equals(req.param("upsert"))).get("id").asText();
        return JSON.createObjectNode()
                .put("documentId", id)
                .put("uploadUrl", base + "/v1/documents/" + id + "/upload")
                .put("expiresAt", Instant.now().plusSeconds(900).toString());
    }

    /** The stored document's text, or a URL (its text route) to fetch the document from. */
    static JsonNode documentContent(Req req) {
        String id = req.segment(-2);
        ObjectNode doc = find("v1/documents", id);
        if (req.segment(-1).equals("text")) {
            ObjectNode answer = JSON.createObjectNode().put("id", id);
            if (doc.has("text")) {
                answer.set("text", doc.get("text"));
            }
            return answer;
        }
        return JSON.createObjectNode()
                .put("downloadUrl", base + "/v1/documents/" + id + "/text")
                .put("expiresAt", Instant.now().plusSeconds(900).toString());
    }

    // ---- records ----

    static final String RECORDS = "v1/records";

    /** A lookup's criteria from a JSON object, each value as a list of strings, as a query holds them. */
    static Map<String, List<String>> criteria(JsonNode object) {
        Map<String, List<String>> criteria = new LinkedHashMap<>();
        object.fields().forEachRemaining(e -> {
            List<String> values = new ArrayList<>();
            if (e.getValue().isArray()) {
                e.getValue().forEach(v -> values.add(v.asText()));
            } else {
                values.add(e.getValue().asText());
            }
            criteria.put(e.getKey(), values);
        });
        return criteria;
    }

    /**
     * Stored records of the given type whose payload field (or top-level field) named by field
     * equals value, is in values, lies between from and to, and starts with prefix, as far as given.
     */
    static List<JsonNode> lookup(Map<String, List<String>> c) {
        if (c.get("type") == null || c.get("field") == null) {
            throw new ApiError(400, "type and field are required");
        }
        String field = c.get("field").get(0);
        List<JsonNode> kept = new ArrayList<>();
        for (JsonNode item : items(RECORDS)) {
            JsonNode value = item.path("payload").has(field) ? item.path("payload").get(field) : item.get(field);
            if (value == null || value.isNull() || !c.get("type").contains(item.path("typeName").asText())) {
                continue;
            }
            String s = value.asText();
            if ((!c.containsKey("value") || c.get("value").contains(s))
                    && (!c.containsKey("values") || c.get("values").contains(s))
                    && (!c.containsKey("from") || compare(s, c.get("from").get(0)) >= 0)
                    && (!c.containsKey("to") || compare(s, c.get("to").get(0)) <= 0)
                    && (!c.containsKey("prefix") || s.startsWith(c.get("prefix").get(0)))) {
                kept.add(item);
            }
        }
        if (c.containsKey("order") && "desc".equals(c.get("order").get(0))) {
            Collections.reverse(kept);
        }
        return kept;
    }

    /** Numbers compare as numbers, anything else as text. */
    static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    static JsonNode batchGet(Req req) {
        JsonNode ids = object(req).get("ids");
        if (ids == null || !ids.isArray()) {
            throw new ApiError(400, "ids is required");
        }
        ObjectNode answer = JSON.createObjectNode();
        ArrayNode data = answer.putArray("data");
        Map<String, ObjectNode> stored = STORE.getOrDefault(RECORDS, Collections.emptyMap());
        for (JsonNode id : ids) {
            if (stored.containsKey(id.asText())) {
                data.add(stored.get(id.asText()));
            }
        }
        return answer;
    }

    /** Each lookup under its ref: resolved by one record, ambiguous with more, not_found with none. */
    static JsonNode batchLookup(Req req) {
        JsonNode requests = object(req).get("requests");
        if (requests == null || !requests.isArray()) {
            throw new ApiError(400, "requests is required");
        }
        ObjectNode answer = JSON.createObjectNode();
        ArrayNode results = answer.putArray("results");
        for (JsonNode input : requests) {
            Req criteria = new Req();
            criteria.path = req.path;
            criteria.query = criteria(input);
            List<JsonNode> found = lookup(criteria.query);
            ObjectNode result = results.addObject();
            result.put("ref", input.path("ref").asText(null));
            result.put("status", found.isEmpty() ? "not_found" : found.size() == 1 ? "resolved" : "ambiguous");
            result.set("data", page(criteria, found).get("data"));
        }
        return answer;
    }

    /**
     * Writes each item: invalid without typeName, an update of the stored record with its id (or
     * its type and externalId), a conflict when expectedVersion differs from that record's version,
     * else a new record.
     */
    static JsonNode batchWrite(Req req) {
        JsonNode items = object(req).get("items");
        if (items == null || !items.isArray()) {
            throw new ApiError(400, "items is required");
        }
        ObjectNode answer = JSON.createObjectNode();
        ArrayNode results = answer.putArray("results");
        int failed = 0;
        for (JsonNode item : items) {
            ObjectNode result = results.addObject();
            ObjectNode stored = null;
            for (ObjectNode record : STORE.getOrDefault(RECORDS, Collections.emptyMap()).values()) {
                if (item.hasNonNull("id") ? item.get("id").equals(record.get("id"))
                        : item.hasNonNull("externalId") && item.get("externalId").equals(record.get("externalId"))
                                && item.path("typeName").equals(record.path("typeName"))) {
                    stored = record;
                }
            }
            if (!item.hasNonNull("typeName")) {
                result.put("status", "invalid");
                failed++;
            } else if (stored != null && item.has("expectedVersion")
                    && item.get("expectedVersion").asLong() != stored.path("version").asLong()) {
                result.put("id", stored.get("id").asText()).put("status", "conflict");
                failed++;
            } else if (stored != null) {
                result.put("id", replace(RECORDS, stored.get("id").asText(), (ObjectNode) item, false)
                        .get("id").asText()).put("status", "updated");
            } else {
                result.put("id", create(RECORDS, (ObjectNode) item, false).get("id").asText())
                        .put("status", "created");
            }
        }
        answer.put("succeeded", items.size() - failed).put("failed", failed);
        return answer;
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

    // ---- schemas and search ----

    /** A schema by its id, or else by its name (typeName). */
    static JsonNode schema(String key) {
        Map<String, ObjectNode> schemas = STORE.getOrDefault("v1/schemas", Collections.emptyMap());
        if (schemas.containsKey(key)) {
            return schemas.get(key);
        }
        for (ObjectNode schema : schemas.values()) {
            if (key.equals(schema.path("typeName").asText(null))) {
                return schema;
            }
        }
        throw new ApiError(404, "/v1/schemas/" + key + " not found");
    }

    static final List<String> SEARCHED = Arrays.asList("v1/records", "v1/documents");

    /** Stored records and documents whose JSON holds the query text and that pass every filter. */
    static JsonNode search(Req req) {
        long start = System.currentTimeMillis();
        ObjectNode body = require(object(req), "query");
        String query = body.get("query").asText().toLowerCase();
        List<ObjectNode> hits = new ArrayList<>();
        for (String collection : SEARCHED) {
            for (ObjectNode item : STORE.getOrDefault(collection, Collections.emptyMap()).values()) {
                String text = item.toString().toLowerCase();
                int count = text.split(java.util.regex.Pattern.quote(query), -1).length - 1;
                if (count > 0 && passes(item, body.path("filters")) && narrowed(item, body)) {
                    ObjectNode hit = JSON.createObjectNode().put("documentId", item.path("id").asText());
                    hit.set("externalId", item.get("externalId"));
                    hit.put("score", count).put("textScore", count)
                            .put("sourceType", collection.equals("v1/records") ? "GenericRecord" : "PartnerDocument");
                    hit.set("metadata", item.get("payload"));
                    hit.set("createdAt", item.get("createdAt"));
                    hits.add(hit);
                }
            }
        }
        hits.sort((a, b) -> Double.compare(b.get("score").asDouble(), a.get("score").asDouble()));
        int from = Math.min(hits.size(), Math.max(0, body.path("offset").asInt(0)));
        int to = Math.min(hits.size(), from + Math.max(0, body.path("limit").asInt(10)));
        ObjectNode answer = JSON.createObjectNode();
        answer.putArray("results").addAll(hits.subList(from, to));
        return answer.put("totalResults", hits.size())
                .put("searchTimeMs", System.currentTimeMillis() - start)
                .put("hasMore", to < hits.size());
    }

    /** The request's typeName, folderId and userId equal the item's, and its createdAt lies in createdAfter..createdBefore. */
    static boolean narrowed(JsonNode item, JsonNode body) {
        for (String field : Arrays.asList("typeName", "folderId", "userId")) {
            if (body.hasNonNull(field) && !body.get(field).asText().equals(item.path(field).asText(null))) {
                return false;
            }
        }
        return !body.hasNonNull("createdAfter") && !body.hasNonNull("createdBefore")
                || within(item.get("createdAt").asText(), body.path("createdAfter").asText(null),
                        body.path("createdBefore").asText(null));
    }

    /** A plain filter value means equality; an object applies its operators ($eq, $ne, $gt, ..., $in, $nin). */
    static boolean passes(JsonNode item, JsonNode filters) {
        for (Iterator<Map.Entry<String, JsonNode>> it = filters.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> filter = it.next();
            String field = filter.getKey();
            JsonNode value = item.has(field) ? item.get(field) : item.path("payload").get(field);
            if (!filter.getValue().isObject()) {
                if (compare(value, filter.getValue()) != 0) {
                    return false;
                }
                continue;
            }
            for (Iterator<Map.Entry<String, JsonNode>> ops = filter.getValue().fields(); ops.hasNext(); ) {
                Map.Entry<String, JsonNode> op = ops.next();
                int c = compare(value, op.getValue());
                boolean ordered = c != NO_ORDER;
                boolean in = false;
                for (JsonNode option : op.getValue()) {
                    in |= compare(value, option) == 0;
                }
                boolean pass;
                switch (op.getKey()) {
                    case "$eq": pass = c == 0; break;
                    case "$ne": pass = c != 0; break;
                    case "$gt": pass = ordered && c > 0; break;
                    case "$gte": pass = ordered && c >= 0; break;
                    case "$lt": pass = ordered && c < 0; break;
                    case "$lte": pass = ordered && c <= 0; break;
                    case "$in": pass = in; break;
                    case "$nin": pass = !in; break;
                    default: throw new ApiError(400, "unknown filter operator " + op.getKey());
                }
                if (!pass) {
                    return false;
                }
            }
        }
        return true;
    }

    static final int NO_ORDER = Integer.MIN_VALUE;

    /** Numbers by value, strings (ISO dates too) and booleans by their text; NO_ORDER when absent or of other kinds. */
    static int compare(JsonNode a, JsonNode b) {
        if (a == null || a.isNull() || a.isContainerNode() || b.isContainerNode()) {
            return NO_ORDER;
        }
        if (a.isNumber() && b.isNumber()) {
            return Double.compare(a.asDouble(), b.asDouble());
        }
        return a.getNodeType() == b.getNodeType() ? Integer.signum(a.asText().compareTo(b.asText())) : NO_ORDER;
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

    // ---- auth ----

    /** The principal of the bearer token: one this stand-in issued, else a root key named by the token. */
    static JsonNode ping(Req req) {
        if (req.token == null) {
            throw new ApiError(401, "no bearer token");
        }
        ObjectNode principal = PRINCIPALS.get(req.token);
        if (principal != null
                && (principal.path("tokenExpiresAt").asLong(Long.MAX_VALUE) < Instant.now().getEpochSecond()
                || principal.has("keyId") && !STORE.get("v1/auth/keys").containsKey(principal.get("keyId").asText()))) {
            throw new ApiError(403, "token expired or key revoked");
        }
        ObjectNode answer = JSON.createObjectNode()
                .put("status", "ok").put("tenantId", TENANT).put("environment", "staging");
        if (principal == null) {
            return answer.put("principalType", "root_key").put("principalKeyId", req.token);
        }
        answer.setAll(principal);
        answer.remove("keyId");
        return answer;
    }

    /** A scoped key is stored without its secret, a random string that is returned once and works as a token. */
    static JsonNode createKey(Req req) {
        ObjectNode body = require(object(req), "keyName", "tenantId", "contextId", "userId");
        ObjectNode answer = create(req.path, body.deepCopy().put("status", "active").put("keyType", "scoped"), false);
        String rawKey = randomToken();
        ObjectNode principal = JSON.createObjectNode().put("principalType", "scoped_key")
                .put("principalKeyId", answer.get("keyId").asText()).put("keyId", answer.get("keyId").asText());
        if (body.hasNonNull("label")) {
            principal.set("principalLabel", body.get("label"));
        }
        PRINCIPALS.put(rawKey, principal);
        return answer.put("rawKey", rawKey);
    }

    static JsonNode mint(Req req) {
        ObjectNode body = object(req);
        if (!body.path("scope").isObject()) {
            throw new ApiError(400, "scope is required");
        }
        ObjectNode principal = JSON.createObjectNode().put("principalType", "token")
                .put("principalKeyId", body.path("userId").asText(String.valueOf(req.token)));
        for (String field : Arrays.asList("allowedActions", "dataScope")) {
            if (body.get("scope").has(field)) {
                principal.set(field, body.get("scope").get(field));
            }
        }
        String token = issue(principal, body.path("expiresInSeconds").asLong(3600));
        return JSON.createObjectNode().put("token", token).put("expiresAt", principal.get("tokenExpiresAt").asLong());
    }

    /** The map is taken as given; it may name the principalId assumed and expiresInSeconds. */
    static JsonNode assume(Req req) {
        ObjectNode body = object(req);
        ObjectNode principal = JSON.createObjectNode().put("principalType", "token")
                .put("principalKeyId", body.path("principalId").asText(String.valueOf(req.token)));
        String token = issue(principal, body.path("expiresInSeconds").asLong(3600));
        return JSON.createObjectNode().put("token", token).put("expiresAt", principal.get("tokenExpiresAt").asLong());
    }

    /** The new token stands for the subject token's principal (or for the subject token itself). */
    static JsonNode exchange(Req req) {
        ObjectNode body = require(object(req), "grant_type", "subject_token", "subject_token_type");
        String subject = body.get("subject_token").asText();
        ObjectNode principal = PRINCIPALS.containsKey(subject) ? PRINCIPALS.get(subject).deepCopy()
                : JSON.createObjectNode().put("principalType", "token").put("principalKeyId", subject);
        long seconds = 3600;
        return JSON.createObjectNode()
                .put("access_token", issue(principal, seconds))
                .put("issued_token_type", body.path("requested_token_type")
                        .asText("urn:ietf:params:oauth:token-type:access_token"))
                .put("token_type", "Bearer")
                .put("expires_in", seconds);
    }

    /** A new random token for the principal, valid for the given seconds. */
    static String issue(ObjectNode principal, long seconds) {
        String token = randomToken();
        principal.put("tokenExpiresAt", Instant.now().getEpochSecond() + seconds);
        PRINCIPALS.put(token, principal);
        return token;
    }

    /** Invites are stored by email; a resend renews a stored one with a fresh token. */
    static JsonNode invite(Req req, boolean resend) {
        ObjectNode body = require(object(req), "email", "contextId");
        String email = body.get("email").asText();
        Map<String, ObjectNode> invites = STORE.computeIfAbsent("v1/auth/invites", k -> new LinkedHashMap<>());
        ObjectNode invite = invites.get(email);
        if (resend && invite == null) {
            throw new ApiError(404, "no invite for " + email);
        }
        if (!resend && invite != null) {
            throw new ApiError(409, "an invite for " + email + " exists");
        }
        String token = randomToken();
        ObjectNode answer = JSON.createObjectNode()
                .put("userId", invite != null ? invite.get("userId").asText() : UUID.randomUUID().toString())
                .put("inviteExpiresAt", Instant.now().plusSeconds(body.path("ttlSeconds").asLong(7 * 86400)).toString())
                .put("emailSent", body.path("sendEmail").asBoolean(true))
                .put("inviteToken", token);
        if (body.hasNonNull("acceptUrl")) {
            answer.put("acceptLink", body.get("acceptUrl").asText() + "?token=" + token);
        }
        invites.put(email, body.deepCopy().setAll(answer));
        return answer;
    }

    /** The principal's access profiles in every app context, each naming its context. */
    static JsonNode profilesOf(Req req) {
        String principalId = req.segment(-2);
        List<JsonNode> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, ObjectNode>> collection : STORE.entrySet()) {
            ObjectNode profile = collection.getValue().get(principalId);
            if (profile != null && collection.getKey().matches("v1/auth/contexts/[^/]+/profiles")) {
                found.add(profile.deepCopy().put("contextId", collection.getKey().split("/")[3]));
            }
        }
        return page(req, found, "contextId");
    }

    /** The requests served, as read-access entries matching the query, within from and to, paged. */
    static JsonNode accessLog(Req req) {
        List<JsonNode> entries = new ArrayList<>();
        for (ObjectNode served : SERVED) {
            String[] resource = resourceOf(served.get("path").asText());
            String method = served.get("method").asText();
            ObjectNode entry = JSON.createObjectNode()
                    .put("id", served.get("id").asText())
                    .put("action", !method.equals("GET") ? method.toLowerCase() : resource[1] != null ? "read" : "list")
                    .put("resourceType", resource[0])
                    .put("revealedSensitive", false)
                    .put("createdAt", served.get("timestamp").asText());
            putPresent(entry, "resourceId", resource[1]);
            putPresent(entry, "contextId", resource[2]);
            putPresent(entry, "callerKeyId", served.get("principal").asText(null));
            if (within(entry.get("createdAt").asText(), req.param("from"), req.param("to"))
                    && matches(entry, req.query, "from", "to", "startFrom", "limit")) {
                entries.add(entry);
            }
        }
        return page(req, entries);
    }

    /** The requests served from startTime on (to endTime) matching the query, at most limit of them. */
    static JsonNode adminLogs(Req req) {
        long started = System.nanoTime();
        if (req.param("startTime") == null) {
            throw new ApiError(400, "startTime is required");
        }
        int limit = req.param("limit") != null ? Integer.parseInt(req.param("limit")) : 100;
        boolean errorsOnly = "true".equals(req.param("errorsOnly"));
        ArrayNode entries = JSON.createArrayNode();
        boolean truncated = false;
        for (ObjectNode served : SERVED) {
            String[] resource = resourceOf(served.get("path").asText());
            ObjectNode entry = JSON.createObjectNode()
                    .put("timestamp", served.get("timestamp").asText())
                    .put("method", served.get("method").asText())
                    .put("resource", resource[0])
                    .put("status", served.get("status").asInt())
                    .put("path", served.get("path").asText())
                    .put("requestId", served.get("id").asText());
            putPresent(entry, "contextId", resource[2]);
            putPresent(entry, "keyId", served.get("principal").asText(null));
            if (!within(entry.get("timestamp").asText(), req.param("startTime"), req.param("endTime"))
                    || !matches(entry, req.query, "startTime", "endTime", "errorsOnly", "limit")
                    || errorsOnly && entry.get("status").asInt() < 400) {
                continue;
            }
            if (entries.size() == limit) {
                truncated = true;
                break;
            }
            entries.add(entry);
        }
        ObjectNode answer = JSON.createObjectNode();
        answer.set("entries", entries);
        return answer.put("truncated", truncated)
                .put("queryDurationMs", (System.nanoTime() - started) / 1000000)
                .put("tenantId", TENANT);
    }

    /** Reads served and items written in the month (this one unless year or month say), per context if given. */
    static JsonNode usage(Req req) {
        YearMonth period;
        try {
            YearMonth now = YearMonth.now(ZoneOffset.UTC);
            period = YearMonth.of(req.param("year") != null ? Integer.parseInt(req.param("year")) : now.getYear(),
                    req.param("month") != null ? Integer.parseInt(req.param("month")) : now.getMonthValue());
        } catch (DateTimeException | NumberFormatException e) {
            throw new ApiError(400, "bad year or month: " + e.getMessage());
        }
        String contextId = req.param("contextId");
        long calls = 0;
        for (ObjectNode served : SERVED) {
            if (served.get("method").asText().equals("GET") && inMonth(served.get("timestamp").asText(), period)
                    && (contextId == null || contextId.equals(resourceOf(served.get("path").asText())[2]))) {
                calls++;
            }
        }
        ObjectNode answer = JSON.createObjectNode().put("period", period.toString());
        answer.putObject("reads").putObject("calls").put("used", calls);
        answer.putObject("records").putObject("writes").put("count", written("records", period));
        answer.putObject("documents").putObject("writes").put("count", written("documents", period));
        ObjectNode identity = answer.putObject("identity");
        identity.putObject("users").putObject("writes").put("count", written("users", period));
        identity.putObject("entities").putObject("writes").put("count", written("entities", period));
        ArrayNode contexts = answer.putArray("contexts");
        for (JsonNode context : items("v1/auth/contexts")) {
            if (contextId == null || contextId.equals(context.get("contextId").asText())) {
                contexts.addObject().put("contextId", context.get("contextId").asText()).put("tenantId", TENANT);
            }
        }
        return answer;
    }

    /** How many stored items of a kind were created in the month. */
    static long written(String kind, YearMonth period) {
        long count = 0;
        for (Map.Entry<String, Map<String, ObjectNode>> collection : STORE.entrySet()) {
            if (collection.getKey().endsWith("/" + kind)) {
                for (ObjectNode item : collection.getValue().values()) {
                    if (inMonth(item.path("createdAt").asText(Instant.EPOCH.toString()), period)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /** What a path addresses: its last collection (else its last segment), the id after that, the app context. */
    static String[] resourceOf(String path) {
        List<String> segments = Arrays.asList(path.replaceAll("^/+", "").split("/"));
        String[] found = {segments.get(segments.size() - 1), null, null};
        for (int i = 0; i < segments.size(); i++) {
            String next = i + 1 < segments.size() ? segments.get(i + 1) : null;
            if (COLLECTIONS.contains(segments.get(i))) {
                found[0] = segments.get(i);
                found[1] = next;
            }
            if (segments.get(i).equals("contexts")) {
                found[2] = next;
            }
        }
        return found;
    }

    /** Whether the entry holds one of the queried values for every query key that is not skipped. */
    static boolean matches(JsonNode entry, Map<String, List<String>> query, String... skipped) {
        for (Map.Entry<String, List<String>> e : query.entrySet()) {
            if (!Arrays.asList(skipped).contains(e.getKey())
                    && !e.getValue().contains(entry.path(e.getKey()).asText(null))) {
                return false;
            }
        }
        return true;
    }

    static boolean within(String time, String from, String to) {
        Instant t = Instant.parse(time);
        return (from == null || !t.isBefore(instant(from))) && (to == null || !t.isAfter(instant(to)));
    }

    static boolean inMonth(String time, YearMonth period) {
        return YearMonth.from(Instant.parse(time).atZone(ZoneOffset.UTC)).equals(period);
    }

    static Instant instant(String text) {
        try {
            return Instant.parse(text);
        } catch (DateTimeException e) {
            throw new ApiError(400, "not an ISO instant: " + text);
        }
    }

    static void putPresent(ObjectNode node, String field, String value) {
        if (value != null) {
            node.put(field, value);
        }
    }

    static String randomToken() {
        return UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
    }

    /** A P-256 public key as a JWK. */
    static ObjectNode jwk() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            ECPublicKey key = (ECPublicKey) generator.generateKeyPair().getPublic();
            return JSON.createObjectNode().put("kty", "EC").put("crv", "P-256")
                    .put("x", coordinate(key.getW().getAffineX()))
                    .put("y", coordinate(key.getW().getAffineY()))
                    .put("use", "sig").put("kid", UUID.randomUUID().toString()).put("alg", "ES256");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A coordinate as its 32 bytes, base64url without padding. */
    static String coordinate(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int n = Math.min(32, bytes.length);
        System.arraycopy(bytes, bytes.length - n, out, 32 - n, n);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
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
