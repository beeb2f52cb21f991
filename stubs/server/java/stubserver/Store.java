/*
 * Holds the stub server's state in memory, loaded from the seed JSON and the files beside it, and
 * answers each route with Gson objects or raw bytes. The constructor indexes definitions and
 * properties by uid and fills in seed entries: dates, values copied into data, pins scaled by
 * 100000, and attachment bytes and ids. It also loads or generates each masterplan PDF. Logins map
 * random hex tokens to a Principal, and later calls resolve that token and check access through
 * canSeeProject, canSeeDefinition and canSeeEntry. Uploads go in order: start_journal_transaction,
 * then entries, attachments or map cutouts keyed by offline number, then end_journal_transaction,
 * which moves the pending entries into seed.entries.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/** The server's state and rules; every public operation is synchronized. */
final class Store {

    /** Who a token belongs to: a user or a contractor. */
    static final class Principal {
        final Model.User user;
        final Model.Contractor contractor;

        Principal(Model.User user, Model.Contractor contractor) {
            this.user = user;
            this.contractor = contractor;
        }

        String uid() {
            return user != null ? user.uid : contractor.uid;
        }

        String displayName() {
            return user != null ? (user.first_name + " " + user.last_name).trim() : contractor.name;
        }

        String company() {
            return user != null ? user.company : contractor.company;
        }
    }

    /** An error answered with an HTTP status and a JSON body. */
    static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class PendingEntry {
        String uid;
        String offlineUid;
        long timestamp;
        final Map<String, List<String>> data = new LinkedHashMap<>();
        final List<String> keptAttachments = new ArrayList<>();
        List<Model.Pin> pins = new ArrayList<>();
        final List<Model.Attachment> uploads = new ArrayList<>();
        boolean hasEntryData;
    }

    private static final class Transaction {
        String id;
        Model.Definition definition;
        Principal principal;
        String contractorUid;
        String creatorUid;
        boolean open = true;
        final Map<Integer, PendingEntry> entries = new LinkedHashMap<>();
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Model.Seed seed;
    private final Map<String, Model.Definition> definitions = new LinkedHashMap<>();
    private final Map<String, Model.Property> properties = new HashMap<>();
    private final Map<String, Principal> tokens = new HashMap<>();
    private final Map<String, Principal> refreshTokens = new HashMap<>();
    private final Map<String, Transaction> transactions = new HashMap<>();
    /** (definition uid, principal uid, offline number) -> entry uid of the last commit, for uploads after a retry */
    private final Map<String, String> committedOfflineNumbers = new HashMap<>();
    /** contractor e-mail -> activation codes sent */
    private final Map<String, List<String>> activationCodes = new HashMap<>();
    private int nextPhysicalId = 1000;

    Store(File seedFile) throws IOException {
        try (Reader reader = new InputStreamReader(new java.io.FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Model.Seed.class);
        }
        File dir = seedFile.getAbsoluteFile().getParentFile();
        for (Model.Definition d : seed.definitions) {
            definitions.put(d.uid, d);
            for (Model.Property p : d.properties) properties.put(p.uid, p);
        }
        for (Model.Entry e : seed.entries) {
            Model.Definition d = definition(e.definition_uid);
            if (e.created != null) e.create_date = parseDate(e.created);
            if (e.offline_uid == null) e.offline_uid = "off-" + e.uid;
            for (Map.Entry<String, JsonElement> v : e.values.entrySet()) {
                Model.Property p = properties.get(v.getKey());
                if (p == null || !d.properties.contains(p)) throw new IOException("entry " + e.uid + ": unknown property " + v.getKey());
                List<String> values = new ArrayList<>();
                if (v.getValue().isJsonArray()) {
                    for (JsonElement x : v.getValue().getAsJsonArray()) values.add(x.getAsString());
                } else {
                    values.add(v.getValue().getAsString());
                }
                e.data.put(p.uid, values);
            }
            // the seed gives pins in PDF points, the app keeps and uploads them in points x 100000
            for (Model.Pin pin : e.pins) {
                pin.x *= 100000;
                pin.y *= 100000;
            }
            for (Model.Attachment a : e.attachments) {
                a.bytes = a.file != null ? Files.readAllBytes(new File(dir, a.file).toPath())
                        : a.text != null ? a.text.getBytes(StandardCharsets.UTF_8)
                        : Media.picture(320, 240, a.uid.hashCode());
                a.mime_type = Media.mimeType(a.name, a.mime_type);
                if (a.physical_id == 0) a.physical_id = nextPhysicalId++;
                if (a.create_date == 0) a.create_date = e.create_date;
                if (a.offline_uid == null) a.offline_uid = "off-" + a.uid;
            }
        }
        for (Model.Masterplan m : seed.masterplans) {
            m.pdf = m.file != null ? Files.readAllBytes(new File(dir, m.file).toPath())
                    : Media.pdf(m.description != null ? m.description : m.file_name);
        }
    }

    // region sessions

    /** POST /pp/ws/jo/login_by_credentials: answers the login data and the new token, or a refusal (token null). */
    synchronized Object[] loginByCredentials(JsonObject body) {
        String username = str(body, "username"), password = str(body, "password");
        for (Model.User u : seed.users) {
            if (u.username.equalsIgnoreCase(username == null ? "" : username) && u.password.equals(password)) {
                String token = newToken(new Principal(u, null), false);
                JsonObject r = state(0, null);
                r.addProperty("success", true);
                r.addProperty("role", u.role);
                r.add("message", JsonNull.INSTANCE);
                r.addProperty("first_name", u.first_name);
                r.addProperty("last_name", u.last_name);
                return new Object[]{r, token};
            }
        }
        JsonObject r = state(1, "Wrong username or password");
        r.addProperty("success", false);
        r.addProperty("message", "Wrong username or password");
        return new Object[]{r, null};
    }

    /** POST /pp/api/oauth/activation-code: a new code for a known contractor, "e-mailed" = logged and kept. */
    synchronized void requestActivationCode(String email) {
        Model.Contractor c = contractorByEmail(email);
        if (c == null) {
            log("activation code requested for unknown e-mail " + email + ": nothing sent");
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        List<String> codes = activationCodes.get(c.email.toLowerCase(Locale.ROOT));
        if (codes == null) activationCodes.put(c.email.toLowerCase(Locale.ROOT), codes = new ArrayList<>());
        codes.add(code);
        log("activation code e-mailed to " + c.email + ": " + code);
    }

    synchronized List<String> activationCodesSent(String email) {
        List<String> codes = activationCodes.get(email.toLowerCase(Locale.ROOT));
        return codes == null ? Collections.<String>emptyList() : new ArrayList<>(codes);
    }

    /** POST /pp/ws/jo/login_by_access_code */
    synchronized JsonObject loginByAccessCode(JsonObject body) {
        Model.Contractor c = contractorByEmail(str(body, "email"));
        String code = str(body, "access_code");
        boolean valid = c != null && code != null
                && (code.equals(c.access_code) || activationCodesSent(c.email).contains(code));
        if (!valid) {
            JsonObject r = state(1, "Wrong e-mail or access code");
            r.addProperty("success", false);
            r.addProperty("message", "Wrong e-mail or access code");
            r.add("access_token", JsonNull.INSTANCE);
            return r;
        }
        return tokenAnswer(new Principal(null, c), true);
    }

    /** POST /pp/api/oauth/token (grant_type password or refresh_token): the Bearer token of /pp/api and /pp/a1. */
    synchronized JsonObject oauthToken(Map<String, String> form) throws Failure {
        String grant = form.get("grant_type");
        Principal p = null;
        if ("password".equals(grant)) {
            for (Model.User u : seed.users) {
                if (u.username.equalsIgnoreCase(String.valueOf(form.get("username"))) && u.password.equals(form.get("password"))) {
                    p = new Principal(u, null);
                }
            }
        } else if ("refresh_token".equals(grant)) {
            p = refreshTokens.get(form.get("refresh_token"));
        }
        if (p == null) throw new Failure(400, "invalid_grant");
        return tokenAnswer(p, false);
    }

    private JsonObject tokenAnswer(Principal p, boolean withState) {
        String token = newToken(p, false);
        String refresh = newToken(p, true);
        JsonObject r = withState ? state(0, null) : new JsonObject();
        r.addProperty("access_token", token);
        r.addProperty("token_type", "bearer");
        r.addProperty("refresh_token", refresh);
        r.addProperty("expires_in", 86400);
        r.addProperty("scope", "jo");
        if (withState) {
            r.addProperty("success", true);
            r.add("message", JsonNull.INSTANCE);
        }
        return r;
    }

    private String newToken(Principal p, boolean refresh) {
        String token = randomHex(18);
        (refresh ? refreshTokens : tokens).put(token, p);
        return token;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    synchronized Principal principalForToken(String token) {
        return token == null ? null : tokens.get(token.trim());
    }

    synchronized Principal principalForPassword(String username, String password) {
        for (Model.User u : seed.users) {
            if (u.username.equalsIgnoreCase(username) && u.password.equals(password)) return new Principal(u, null);
        }
        return null;
    }

    // endregion

    // region journal data

    synchronized JsonObject checkAppVersion(String selfUrl) {
        JsonObject host = new JsonObject();
        host.addProperty("name", seed.host_name);
        host.addProperty("url", selfUrl);
        host.addProperty("is_development_server", false);
        host.addProperty("mobile_api", selfUrl);
        JsonArray hosts = new JsonArray();
        hosts.add(host);
        JsonObject r = new JsonObject();
        r.add("hosts", hosts);
        return r;
    }

    /** POST /pp/a1/phone-home */
    synchronized JsonObject phoneHome(JsonObject body) {
        int version;
        try {
            version = Integer.parseInt(String.valueOf(str(body, "appVersion")).trim());
        } catch (NumberFormatException e) {
            version = 0;
        }
        Model.PhoneHome ph = seed.phone_home;
        boolean allowed = version >= ph.min_app_version;
        log("phone-home from " + str(body, "user") + " app " + str(body, "appVersion") + ": allowed=" + allowed);
        JsonObject r = new JsonObject();
        r.addProperty("allowed", allowed);
        r.addProperty("title", ph.title);
        r.addProperty("message", ph.message);
        r.addProperty("link", ph.link);
        r.addProperty("linkName", ph.link_name);
        return r;
    }

    /** POST /pp/ws/jo/get_journal_data and get_contractor_journal_data */
    synchronized JsonObject journalData(Principal p, JsonObject options, boolean contractorCall, String selfUrl) {
        if (p == null) return state(1, "Not logged in");
        if (contractorCall != (p.contractor != null)) return state(1, "Wrong kind of account for this call");
        boolean withoutProperties = bool(options, "without_properties");
        boolean withoutChoices = bool(options, "without_choices");
        JsonArray projects = new JsonArray(), defs = new JsonArray(), rules = new JsonArray();
        for (Model.Project pr : seed.projects) {
            if (!canSeeProject(p, pr.uid)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("id", pr.id);
            j.addProperty("uid", pr.uid);
            j.addProperty("name", pr.name);
            j.addProperty("city", pr.city);
            j.addProperty("contact_directory_enabled", pr.contact_directory_enabled);
            projects.add(j);
        }
        for (Model.Definition d : definitions.values()) {
            if (!canSeeDefinition(p, d)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("id", d.id);
            j.addProperty("uid", d.uid);
            j.addProperty("name", d.name);
            j.addProperty("project_id", project(d.project_uid).id);
            j.addProperty("project_uid", d.project_uid);
            Model.Property title = properties.get(d.title_property_uid);
            j.addProperty("offline_title_property_id", title == null ? null : title.id);
            j.addProperty("offline_title_property_uid", d.title_property_uid);
            JsonArray props = new JsonArray();
            if (!withoutProperties) {
                for (Model.Property pr : d.properties) {
                    JsonObject pj = new JsonObject();
                    pj.addProperty("id", pr.id);
                    pj.addProperty("uid", pr.uid);
                    pj.addProperty("name", pr.name);
                    pj.addProperty("type", pr.type);
                    pj.add("choices", withoutChoices ? new JsonArray() : choices(pr));
                    pj.addProperty("is_autocomplete", pr.is_autocomplete);
                    pj.addProperty("autocomplete_after_chars", pr.autocomplete_after_chars);
                    pj.addProperty("ord", pr.ord);
                    pj.addProperty("contractor_visible", pr.contractor_visible);
                    props.add(pj);
                }
            }
            j.add("properties", props);
            j.addProperty("is_offline_map_enabled", d.offline_map_enabled);
            j.addProperty("is_offline_edit_enabled", d.offline_edit_enabled);
            JsonArray maps = new JsonArray();
            for (Model.Plan plan : d.plans) maps.add(offlineMap(plan, selfUrl));
            j.add("offline_maps", maps);
            JsonArray markers = new JsonArray();
            for (Model.MapMarker m : d.map_markers) markers.add(offlineMapMarker(m));
            j.add("offline_map_markers", markers);
            j.addProperty("offline_titles_layout_1", d.titles_layout_1);
            j.addProperty("offline_titles_layout_2", d.titles_layout_2);
            j.addProperty("is_dashboard_enabled", d.dashboard_enabled);
            defs.add(j);
        }
        for (JsonObject rule : seed.rules) {
            Model.Definition d = definitions.get(str(rule, "definition_uid"));
            if (d != null && canSeeDefinition(p, d)) rules.add(rule);
        }
        JsonObject r = state(0, null);
        r.add("projects", projects);
        r.add("definitions", defs);
        r.add("rules", rules);
        return r;
    }

    /** POST /pp/ws/jo/get_choices */
    synchronized JsonObject choices(Principal p, JsonObject body) {
        if (p == null) return state(1, "Not logged in");
        Model.Property prop = properties.get(str(body, "property_uid"));
        if (prop == null) return state(100, "Unknown property " + str(body, "property_uid"));
        if (!canSeeDefinition(p, definitionOf(prop))) return state(1, "No access to property " + prop.uid);
        JsonObject r = state(0, null);
        r.add("choices", choices(prop));
        return r;
    }

    private JsonArray choices(Model.Property prop) {
        JsonArray a = new JsonArray();
        for (Model.Choice c : prop.choices) {
            JsonObject j = new JsonObject();
            j.addProperty("id", c.id);
            j.addProperty("uid", c.uid);
            j.addProperty("name", c.name);
            a.add(j);
        }
        return a;
    }

    // endregion

    // region maps (plan images)

    private JsonObject offlineMap(Model.Plan plan, String selfUrl) {
        JsonObject j = new JsonObject();
        j.addProperty("id", plan.id);
        j.addProperty("uid", plan.uid);
        j.addProperty("name", plan.name);
        j.addProperty("description", plan.description);
        j.addProperty("checksum", Media.sha256((plan.uid + plan.width + "x" + plan.height).getBytes(StandardCharsets.UTF_8)));
        j.addProperty("download_url", selfUrl + "/pp/ws/jo-map/" + plan.uid + "/map.png");
        j.addProperty("width", plan.width);
        j.addProperty("height", plan.height);
        j.addProperty("tile_count_x", tiles(plan.width));
        j.addProperty("tile_count_y", tiles(plan.height));
        j.addProperty("tiles_url", selfUrl + "/pp/ws/jo-map/" + plan.uid + "/tiles");
        j.addProperty("tiles_image_width", Media.TILE_SIZE);
        j.addProperty("tiles_image_height", Media.TILE_SIZE);
        return j;
    }

    private static int tiles(int size) {
        return (size + Media.TILE_SIZE - 1) / Media.TILE_SIZE;
    }

    private JsonObject offlineMapMarker(Model.MapMarker m) {
        JsonObject j = new JsonObject();
        j.addProperty("id", m.id);
        j.addProperty("uid", m.uid);
        j.addProperty("is_single", m.is_single);
        j.addProperty("name", m.name);
        j.addProperty("offset_x", m.offset_x);
        j.addProperty("offset_y", m.offset_y);
        j.addProperty("label_border_color", m.label_border_color);
        j.addProperty("label_position", m.label_position);
        j.addProperty("checksum", Media.sha256((m.uid + m.color).getBytes(StandardCharsets.UTF_8)));
        return j;
    }

    /** POST /pp/ws/jo/get_offline_map {id} */
    synchronized JsonObject offlineMapWithTiles(Principal p, JsonObject body, String selfUrl) {
        if (p == null) return state(1, "Not logged in");
        int id = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsInt() : -1;
        for (Model.Definition d : definitions.values()) {
            for (Model.Plan plan : d.plans) {
                if (plan.id != id) continue;
                if (!canSeeDefinition(p, d)) return state(1, "No access to map " + id);
                JsonArray tiles = new JsonArray();
                for (int y = 0; y < tiles(plan.height); y++) {
                    for (int x = 0; x < tiles(plan.width); x++) {
                        JsonObject t = new JsonObject();
                        t.addProperty("id", plan.id * 1000 + y * 100 + x);
                        t.addProperty("uid", plan.uid + "-" + x + "-" + y);
                        t.addProperty("pos_x", x);
                        t.addProperty("pos_y", y);
                        t.addProperty("offset_x", x * Media.TILE_SIZE);
                        t.addProperty("offset_y", y * Media.TILE_SIZE);
                        t.addProperty("checksum", Media.sha256((plan.uid + x + "-" + y + plan.width).getBytes(StandardCharsets.UTF_8)));
                        t.addProperty("download_url", selfUrl + "/pp/ws/jo-map/" + plan.uid + "/tiles/" + x + "/" + y + ".png");
                        tiles.add(t);
                    }
                }
                JsonObject r = state(0, null);
                r.add("offline_map", offlineMap(plan, selfUrl));
                r.add("tiles", tiles);
                return r;
            }
        }
        return state(100, "Unknown map " + id);
    }

    /** POST /pp/ws/jo/get_offline_map_marker {id, map_marker_dimension} */
    synchronized JsonObject offlineMapMarkerImages(Principal p, JsonObject body) {
        if (p == null) return state(1, "Not logged in");
        int id = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsInt() : -1;
        int size = body.has("map_marker_dimension") && !body.get("map_marker_dimension").isJsonNull()
                ? Media.clamp(body.get("map_marker_dimension").getAsInt(), 8, 512) : 64;
        for (Model.Definition d : definitions.values()) {
            for (Model.MapMarker m : d.map_markers) {
                if (m.id != id) continue;
                int color = 0xFF000000 | Integer.parseInt(m.color.substring(1), 16);
                JsonObject r = state(0, null);
                r.add("offline_map_marker", offlineMapMarker(m));
                r.add("image", fileType(m.uid + ".png", Media.marker(size, color)));
                r.add("image_selected", fileType(m.uid + "-selected.png", Media.marker(size, 0xFF1976D2)));
                return r;
            }
        }
        return state(100, "Unknown map marker " + id);
    }

    private static JsonObject fileType(String name, byte[] body) {
        JsonObject j = new JsonObject();
        j.addProperty("name", name);
        j.addProperty("body", java.util.Base64.getEncoder().encodeToString(body));
        return j;
    }

    /** The PNG of a plan (GET /entrymap/i/{uid}/d/{name}, /pp/ws/jo-map/{uid}/map.png) or one of its tiles. */
    synchronized byte[] planImage(String planUid, String name, Integer tileX, Integer tileY) throws Failure {
        for (Model.Definition d : definitions.values()) {
            for (Model.Plan plan : d.plans) {
                if (!plan.uid.equals(planUid) || (name != null && !name.equals(plan.name))) continue;
                int seedValue = plan.uid.hashCode();
                if (tileX == null) return Media.png(plan.width, plan.height, Media.plan(plan.width, plan.height, seedValue));
                if (tileX >= tiles(plan.width) || tileY >= tiles(plan.height)) break;
                return Media.cutout(plan.width, plan.height, seedValue, tileX * Media.TILE_SIZE, tileY * Media.TILE_SIZE,
                        Media.TILE_SIZE, Media.TILE_SIZE);
            }
        }
        throw new Failure(404, "No such plan image");
    }

    // endregion

    // region masterplans

    /** GET /pp/api/projects/{p}/masterplans?page&size&sort */
    synchronized JsonObject masterplans(Principal p, String projectUid, int page, int size, String sort) throws Failure {
        Model.Project project = seed.projects.stream().filter(x -> x.uid.equals(projectUid)).findFirst().orElse(null);
        if (project == null) throw new Failure(404, "Unknown project " + projectUid);
        if (!canSeeProject(p, projectUid)) throw new Failure(403, "No access to project " + projectUid);
        if (!project.masterplans_enabled) throw new Failure(403, "Masterplans are not enabled for project " + projectUid);
        List<Model.Masterplan> list = new ArrayList<>();
        for (Model.Masterplan m : seed.masterplans) if (m.project_uid.equals(projectUid)) list.add(m);
        String[] s = (sort == null ? "file.name,asc" : sort).split(",");
        Comparator<Model.Masterplan> order = "id".equals(s[0])
                ? Comparator.<Model.Masterplan>comparingLong(m -> m.id)
                : Comparator.<Model.Masterplan, String>comparing(m -> m.file_name.toLowerCase(Locale.ROOT));
        if (s.length > 1 && "desc".equalsIgnoreCase(s[1])) order = order.reversed();
        list.sort(order);
        size = Math.max(1, size);
        int totalPages = (list.size() + size - 1) / size;
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) {
            Model.Masterplan m = list.get(i);
            JsonObject file = new JsonObject();
            file.addProperty("file_uid", m.file_uid);
            file.addProperty("name", m.file_name);
            file.addProperty("href", "/pp/api/files/" + m.file_uid);
            file.addProperty("size", m.pdf.length);
            file.addProperty("masterplan_version", m.version);
            JsonObject j = new JsonObject();
            j.addProperty("id", m.id);
            j.addProperty("description", m.description);
            j.addProperty("status", m.status);
            j.add("file", file);
            content.add(j);
        }
        JsonObject pageJson = new JsonObject();
        pageJson.addProperty("number", page);
        pageJson.addProperty("size", size);
        pageJson.addProperty("total_pages", totalPages);
        JsonObject embedded = new JsonObject();
        embedded.add("content", content);
        JsonObject r = new JsonObject();
        r.add("page", pageJson);
        r.add("_embedded", embedded);
        return r;
    }

    /** GET /pp/api/files/{fileUid} */
    synchronized byte[] masterplanPdf(Principal p, String fileUid) throws Failure {
        for (Model.Masterplan m : seed.masterplans) {
            if (!m.file_uid.equals(fileUid)) continue;
            if (!canSeeProject(p, m.project_uid)) throw new Failure(403, "No access to file " + fileUid);
            return m.pdf;
        }
        throw new Failure(404, "Unknown file " + fileUid);
    }

    // endregion

    // region entries, profiles, attachments

    /** POST /pp/api/projects/{p}/definitions/{d}/items-mobile */
    synchronized JsonArray items(Principal p, String projectUid, String definitionUid, JsonElement uids) throws Failure {
        Model.Definition d = accessibleDefinition(p, projectUid, definitionUid);
        JsonArray r = new JsonArray();
        if (uids == null || !uids.isJsonArray()) throw new Failure(400, "Expected a JSON array of entry uids");
        for (JsonElement uid : uids.getAsJsonArray()) {
            Model.Entry e = entry(uid.getAsString());
            if (e != null && e.definition_uid.equals(d.uid) && canSeeEntry(p, e)) r.add(item(d, e));
        }
        return r;
    }

    private JsonObject item(Model.Definition d, Model.Entry e) {
        JsonObject j = new JsonObject();
        j.addProperty("name", String.valueOf(e.number));
        j.addProperty("uid", e.uid);
        j.addProperty("offlineUid", e.offline_uid);
        j.addProperty("createDate", e.create_date);
        j.addProperty("createdBy", e.created_by);
        j.addProperty("version", e.version);
        JsonArray values = new JsonArray();
        for (Model.Property prop : d.properties) {
            List<String> v = e.data.get(prop.uid);
            if (v == null || v.isEmpty()) continue;
            JsonObject value = new JsonObject();
            value.addProperty("type", prop.isChoice() ? "TYPE_CHOICE" : prop.type == Model.Property.DATE ? "TYPE_DATE"
                    : prop.type == Model.Property.LONG_TEXT ? "TYPE_STRING_LONG" : "TYPE_STRING");
            value.addProperty("propertyId", prop.id);
            value.addProperty("propertyUid", prop.uid);
            value.addProperty("valueString", prop.isChoice() || prop.type == Model.Property.DATE ? null : v.get(0));
            value.add("valueChoices", prop.isChoice() ? gson.toJsonTree(v) : JsonNull.INSTANCE);
            value.addProperty("valueDate", prop.type == Model.Property.DATE ? parseDate(v.get(0)) : null);
            values.add(value);
        }
        j.add("values", values);
        JsonArray attachments = new JsonArray();
        for (Model.Attachment a : e.attachments) {
            JsonObject aj = new JsonObject();
            aj.addProperty("name", a.name);
            aj.addProperty("uid", a.uid);
            aj.addProperty("physicalId", a.physical_id);
            aj.addProperty("fileSize", a.bytes.length);
            aj.addProperty("urlPath", "/pp/a1/attachments/" + a.uid);
            aj.addProperty("mimeType", a.mime_type);
            aj.addProperty("description", a.description);
            aj.addProperty("createDate", a.create_date);
            aj.addProperty("sha256", Media.sha256(a.bytes));
            aj.addProperty("mapUid", a.map_uid);
            aj.addProperty("left", a.left);
            aj.addProperty("top", a.top);
            aj.addProperty("width", a.width);
            aj.addProperty("height", a.height);
            aj.add("mapMarkers", a.map_markers == null ? new JsonArray() : a.map_markers);
            aj.addProperty("offlineUid", a.offline_uid);
            attachments.add(aj);
        }
        j.add("valueAttachments", attachments);
        JsonArray pins = new JsonArray();
        for (Model.Pin pin : e.pins) {
            JsonObject pj = new JsonObject();
            pj.addProperty("masterplanId", pin.masterplan_id);
            pj.addProperty("x", pin.x);
            pj.addProperty("y", pin.y);
            pins.add(pj);
        }
        j.add("pins", pins);
        return j;
    }

    /** GET /pp/a1/projects/{p}/definitions/{d}/profiles */
    synchronized JsonObject profiles(Principal p, String projectUid, String definitionUid) throws Failure {
        Model.Definition d = accessibleDefinition(p, projectUid, definitionUid);
        JsonArray list = new JsonArray();
        for (Model.Profile profile : seed.profiles) {
            if (profile.definition_uid.equals(d.uid)) list.add(profile(p, d, profile, false));
        }
        JsonObject r = new JsonObject();
        r.add("profiles", list);
        return r;
    }

    /** GET /pp/a1/projects/{p}/definitions/{d}/profiles/{uid}: with uid_list, the entries the saved search finds now */
    synchronized JsonObject profile(Principal p, String projectUid, String definitionUid, String profileUid) throws Failure {
        Model.Definition d = accessibleDefinition(p, projectUid, definitionUid);
        return profile(p, d, profile(d, profileUid), true);
    }

    /** POST /pp/a1/projects/{p}/definitions/{d}/profiles/{uid}/sizes */
    synchronized JsonArray profileSizes(Principal p, String projectUid, String definitionUid, String profileUid) throws Failure {
        Model.Definition d = accessibleDefinition(p, projectUid, definitionUid);
        JsonArray r = new JsonArray();
        for (Model.Entry e : matching(p, d, profile(d, profileUid))) {
            JsonObject j = new JsonObject();
            j.addProperty("itemUid", e.uid);
            j.addProperty("size", attachmentsSize(e));
            r.add(j);
        }
        return r;
    }

    private Model.Profile profile(Model.Definition d, String profileUid) throws Failure {
        for (Model.Profile profile : seed.profiles) {
            if (profile.uid.equals(profileUid) && profile.definition_uid.equals(d.uid)) return profile;
        }
        throw new Failure(404, "Unknown profile " + profileUid);
    }

    private JsonObject profile(Principal p, Model.Definition d, Model.Profile profile, boolean withUids) {
        List<Model.Entry> found = matching(p, d, profile);
        long size = 0;
        JsonArray uids = new JsonArray();
        for (Model.Entry e : found) {
            size += attachmentsSize(e);
            uids.add(e.uid);
        }
        JsonObject j = new JsonObject();
        j.addProperty("uid", profile.uid);
        j.addProperty("name", profile.name);
        j.addProperty("itemCount", found.size());
        j.addProperty("attachmentsSize", size);
        j.add("filterList", profile.filterList);
        if (withUids) j.add("uid_list", uids);
        return j;
    }

    private List<Model.Entry> matching(Principal p, Model.Definition d, Model.Profile profile) {
        List<Model.Entry> r = new ArrayList<>();
        for (Model.Entry e : seed.entries) {
            if (!e.definition_uid.equals(d.uid) || !canSeeEntry(p, e)) continue;
            boolean ok = true;
            for (Map.Entry<String, List<String>> m : profile.match.entrySet()) {
                List<String> v = e.data.get(m.getKey());
                ok &= v != null && !Collections.disjoint(v, m.getValue());
            }
            if (ok) r.add(e);
        }
        return r;
    }

    private static long attachmentsSize(Model.Entry e) {
        long size = 0;
        for (Model.Attachment a : e.attachments) size += a.bytes.length;
        return size;
    }

    /** POST /pp/a1/projects/{p}/definitions/{d}/items-by-numbers */
    synchronized JsonObject itemsByNumbers(Principal p, String projectUid, String definitionUid, JsonElement numbers) throws Failure {
        Model.Definition d = accessibleDefinition(p, projectUid, definitionUid);
        if (numbers == null || !numbers.isJsonArray()) throw new Failure(400, "Expected a JSON array of entry numbers");
        JsonArray items = new JsonArray();
        for (JsonElement n : numbers.getAsJsonArray()) {
            for (Model.Entry e : seed.entries) {
                if (e.definition_uid.equals(d.uid) && String.valueOf(e.number).equals(n.getAsString().trim()) && canSeeEntry(p, e)) {
                    JsonObject j = new JsonObject();
                    j.addProperty("uid", e.uid);
                    items.add(j);
                }
            }
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    /** GET /pp/a1/attachments/{uid}: answers {mime type, bytes} */
    synchronized Object[] attachment(Principal p, String uid) throws Failure {
        for (Model.Entry e : seed.entries) {
            for (Model.Attachment a : e.attachments) {
                if (!a.uid.equals(uid)) continue;
                if (!canSeeEntry(p, e)) throw new Failure(403, "No access to attachment " + uid);
                return new Object[]{a.mime_type, a.bytes};
            }
        }
        throw new Failure(404, "Unknown attachment " + uid);
    }

    /** GET /pp/ws/jo/get_contractor_entries?definition_uid= */
    synchronized JsonObject contractorEntries(Principal p, String definitionUid) {
        if (p == null || p.contractor == null) return state(1, "Not logged in as contractor");
        Model.Definition d = definitions.get(definitionUid);
        if (d == null || !canSeeDefinition(p, d)) return state(1, "No access to definition " + definitionUid);
        JsonArray list = new JsonArray();
        for (Model.Entry e : seed.entries) {
            if (!e.definition_uid.equals(d.uid) || !p.contractor.uid.equals(e.contractor_uid)) continue;
            Principal creator = principalByUid(e.creator_uid);
            JsonObject j = new JsonObject();
            j.addProperty("entry_uid", e.uid);
            j.addProperty("creator_uid", e.creator_uid);
            j.addProperty("creator_name", creator == null ? e.created_by : creator.displayName());
            j.addProperty("creator_company", creator == null ? null : creator.company());
            j.addProperty("editable", true);
            j.add("editable_property_uids", JsonNull.INSTANCE);
            j.addProperty("contractor_uid", e.contractor_uid);
            list.add(j);
        }
        JsonObject r = state(0, null);
        r.addProperty("success", true);
        r.add("entries", list);
        return r;
    }

    // endregion

    // region upload

    /** POST /pp/ws/jo/start_journal_transaction */
    synchronized JsonObject startTransaction(Principal p, JsonObject body) {
        if (p == null) return failed(1, "Not logged in");
        Model.Definition d = definitions.get(str(body, "definition_uid"));
        if (d == null) return failed(100, "Unknown definition " + str(body, "definition_uid"));
        if (!canSeeDefinition(p, d)) return failed(1, "No access to definition " + d.uid);
        Transaction t = new Transaction();
        t.id = "tx-" + randomHex(6);
        t.definition = d;
        t.principal = p;
        t.contractorUid = p.contractor != null ? p.contractor.uid : str(body, "contractor_uid");
        t.creatorUid = str(body, "creator_uid") != null ? str(body, "creator_uid") : p.uid();
        transactions.put(t.id, t);
        log("transaction " + t.id + " started by " + p.displayName() + " on " + d.uid);
        JsonObject r = succeeded();
        r.addProperty("transaction_id", t.id);
        return r;
    }

    /** POST /pp/ws/jo/check_transaction: success while the transaction is open */
    synchronized JsonObject checkTransaction(Principal p, JsonObject body) {
        Transaction t = transactions.get(str(body, "transaction_id"));
        if (p == null) return failed(1, "Not logged in");
        if (t == null || !t.principal.uid().equals(p.uid())) return failed(100, "Unknown transaction");
        return t.open ? succeeded() : failed(100, "Transaction already ended");
    }

    /** POST /pp/ws/jo/set_journal_entry: kept with the transaction until it ends */
    synchronized JsonObject setJournalEntry(Principal p, JsonObject body) {
        Transaction t;
        try {
            t = openTransaction(p, str(body, "transaction_id"));
        } catch (Failure f) {
            return failed(f.status, f.getMessage());
        }
        JsonObject entry = body.has("entry") && body.get("entry").isJsonObject() ? body.getAsJsonObject("entry") : null;
        if (entry == null || entry.get("offline_number") == null || entry.get("offline_number").isJsonNull()) {
            return failed(100, "Entry without offline_number");
        }
        if (!t.definition.uid.equals(str(entry, "definition_uid"))) return failed(100, "Entry of another definition");
        int offlineNumber = entry.get("offline_number").getAsInt();
        PendingEntry pe = new PendingEntry();
        pe.hasEntryData = true;
        pe.uid = str(entry, "uid");
        if (pe.uid != null) {
            Model.Entry existing = entry(pe.uid);
            if (existing == null || !existing.definition_uid.equals(t.definition.uid)) return failed(100, "Unknown entry " + pe.uid);
            if (!canSeeEntry(p, existing)) return failed(1, "No access to entry " + pe.uid);
        }
        pe.offlineUid = str(entry, "offline_uid");
        String timestamp = str(entry, "timestamp");
        pe.timestamp = timestamp == null ? System.currentTimeMillis() : Long.parseLong(timestamp.trim()) * 1000L;
        if (entry.has("meta_choices") && entry.get("meta_choices").isJsonArray()) {
            for (JsonElement mc : entry.getAsJsonArray("meta_choices")) {
                String propertyUid = str(mc.getAsJsonObject(), "property_uid");
                Model.Property prop = properties.get(propertyUid);
                if (prop == null || !t.definition.properties.contains(prop)) {
                    log("set_journal_entry: ignoring value of unknown property " + propertyUid);
                    continue;
                }
                try {
                    pe.data.put(prop.uid, parseValue(prop, str(mc.getAsJsonObject(), "choice")));
                } catch (IllegalArgumentException e) {
                    return failed(100, e.getMessage());
                }
            }
        }
        if (entry.has("attachments") && entry.get("attachments").isJsonArray()) {
            for (JsonElement a : entry.getAsJsonArray("attachments")) {
                if (str(a.getAsJsonObject(), "uid") != null) pe.keptAttachments.add(str(a.getAsJsonObject(), "uid"));
                if (str(a.getAsJsonObject(), "offline_uid") != null) pe.keptAttachments.add(str(a.getAsJsonObject(), "offline_uid"));
            }
        }
        if (entry.has("pins") && entry.get("pins").isJsonArray()) {
            for (JsonElement pin : entry.getAsJsonArray("pins")) {
                JsonObject pj = pin.getAsJsonObject();
                if (pj.get("masterplan_id") == null || pj.get("masterplan_id").isJsonNull()) continue;
                Model.Pin mp = new Model.Pin();
                mp.masterplan_id = pj.get("masterplan_id").getAsInt();
                mp.x = pj.get("x").getAsInt();
                mp.y = pj.get("y").getAsInt();
                pe.pins.add(mp);
            }
        }
        PendingEntry earlier = t.entries.get(offlineNumber);
        if (earlier != null) pe.uploads.addAll(earlier.uploads);
        t.entries.put(offlineNumber, pe);
        return succeeded();
    }

    /** POST /pp/ws/jo-attachment (multipart) */
    synchronized JsonObject uploadAttachment(Principal p, Map<String, String> fields, String fileName, String contentType, byte[] bytes)
            throws Failure {
        if (p == null) throw new Failure(401, "Not logged in");
        Transaction t;
        try {
            t = openTransaction(p, fields.get("transaction_id"));
        } catch (Failure f) {
            throw new Failure(409, f.getMessage());
        }
        int number;
        try {
            number = Integer.parseInt(String.valueOf(fields.get("entry_number")).trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, "entry_number missing");
        }
        if (bytes == null) throw new Failure(400, "file part missing");
        Model.Attachment a = new Model.Attachment();
        a.uid = "a-" + randomHex(6);
        a.offline_uid = fields.get("offline_uid");
        a.name = fields.get("name") != null ? fields.get("name") : fileName;
        a.mime_type = Media.mimeType(a.name, contentType);
        a.bytes = bytes;
        a.create_date = System.currentTimeMillis();
        a.physical_id = nextPhysicalId++;
        pending(t, number).uploads.add(a);
        log("attachment " + a.name + " (" + bytes.length + " bytes) for entry " + number + " in " + t.id);
        return succeeded();
    }

    /** POST /pp/ws/jo/set_journal_entry_map: a marked plan cutout, kept as an attachment of the entry */
    synchronized JsonObject setJournalEntryMap(Principal p, JsonObject body) {
        Transaction t;
        try {
            t = openTransaction(p, str(body, "transaction_id"));
        } catch (Failure f) {
            return failed(f.status, f.getMessage());
        }
        Model.Plan plan = null;
        for (Model.Plan x : t.definition.plans) if (x.uid.equals(str(body, "offline_map_uid"))) plan = x;
        if (plan == null || body.get("offline_number") == null) return failed(100, "Unknown map " + str(body, "offline_map_uid"));
        Model.Attachment a = new Model.Attachment();
        a.uid = "a-" + randomHex(6);
        a.offline_uid = str(body, "offline_uid");
        a.name = plan.name.replaceFirst("\\.[^.]*$", "") + "-cutout.png";
        a.mime_type = "image/png";
        a.map_uid = plan.uid;
        a.left = integer(body, "position_x", 0);
        a.top = integer(body, "position_y", 0);
        a.width = integer(body, "width", plan.width);
        a.height = integer(body, "height", plan.height);
        a.bytes = Media.cutout(plan.width, plan.height, plan.uid.hashCode(), a.left, a.top, a.width, a.height);
        a.create_date = System.currentTimeMillis();
        a.physical_id = nextPhysicalId++;
        a.map_markers = new JsonArray();
        if (body.has("markers") && body.get("markers").isJsonArray()) {
            for (JsonElement m : body.getAsJsonArray("markers")) {
                JsonObject mj = m.getAsJsonObject();
                JsonObject marker = new JsonObject();
                marker.addProperty("marker", str(mj, "offline_map_marker_uid"));
                marker.addProperty("left", Math.round(mj.get("x").getAsFloat()));
                marker.addProperty("top", Math.round(mj.get("y").getAsFloat()));
                marker.addProperty("effective_width", integer(mj, "effective_width", 0));
                marker.addProperty("effective_height", integer(mj, "effective_height", 0));
                a.map_markers.add(marker);
            }
        }
        PendingEntry pe = pending(t, body.get("offline_number").getAsInt());
        pe.uploads.removeIf(x -> x.offline_uid != null && x.offline_uid.equals(a.offline_uid));
        pe.uploads.add(a);
        return succeeded();
    }

    /** POST /pp/ws/jo/end_journal_transaction: what the transaction carried becomes visible to downloads */
    synchronized JsonObject endTransaction(Principal p, JsonObject body) {
        Transaction t;
        try {
            t = openTransaction(p, str(body, "transaction_id"));
        } catch (Failure f) {
            return failed(f.status, f.getMessage());
        }
        for (Map.Entry<Integer, PendingEntry> item : t.entries.entrySet()) {
            PendingEntry pe = item.getValue();
            String key = t.definition.uid + "|" + p.uid() + "|" + item.getKey();
            Model.Entry e = pe.uid != null ? entry(pe.uid) : pe.hasEntryData ? null : entry(committedOfflineNumbers.get(key));
            if (e == null && !pe.hasEntryData) {
                log("end_journal_transaction: attachments for unknown entry number " + item.getKey() + " dropped");
                continue;
            }
            if (e == null) {
                e = new Model.Entry();
                e.uid = "e-" + randomHex(6);
                e.definition_uid = t.definition.uid;
                e.number = nextNumber(t.definition);
                e.offline_uid = pe.offlineUid != null ? pe.offlineUid : e.uid;
                e.create_date = pe.timestamp;
                e.created_by = p.displayName();
                e.creator_uid = t.creatorUid;
                e.contractor_uid = t.contractorUid;
                seed.entries.add(e);
                log("entry " + e.number + " (" + e.uid + ") created in " + t.definition.uid);
            } else if (pe.hasEntryData) {
                e.version++;
                log("entry " + e.number + " (" + e.uid + ") updated to version " + e.version);
            }
            if (pe.hasEntryData) {
                for (Map.Entry<String, List<String>> v : pe.data.entrySet()) {
                    if (v.getValue().isEmpty()) e.data.remove(v.getKey());
                    else e.data.put(v.getKey(), v.getValue());
                }
                e.attachments.removeIf(a -> !pe.keptAttachments.contains(a.uid) && !pe.keptAttachments.contains(a.offline_uid));
                e.pins = pe.pins;
            }
            for (Model.Attachment a : pe.uploads) {
                e.attachments.removeIf(x -> x.offline_uid != null && x.offline_uid.equals(a.offline_uid));
                e.attachments.add(a);
            }
            committedOfflineNumbers.put(key, e.uid);
        }
        t.open = false;
        log("transaction " + t.id + " ended: " + t.entries.size() + " entries");
        return succeeded();
    }

    private Transaction openTransaction(Principal p, String id) throws Failure {
        if (p == null) throw new Failure(1, "Not logged in");
        Transaction t = transactions.get(id);
        if (t == null || !t.principal.uid().equals(p.uid())) throw new Failure(100, "Unknown transaction " + id);
        if (!t.open) throw new Failure(100, "Transaction " + id + " already ended");
        return t;
    }

    private static PendingEntry pending(Transaction t, int offlineNumber) {
        PendingEntry pe = t.entries.get(offlineNumber);
        if (pe == null) t.entries.put(offlineNumber, pe = new PendingEntry());
        return pe;
    }

    private int nextNumber(Model.Definition d) {
        int max = 0;
        for (Model.Entry e : seed.entries) if (e.definition_uid.equals(d.uid)) max = Math.max(max, e.number);
        return max + 1;
    }

    /** A value as the app sends it (meta_choices.choice) in the form the server keeps. */
    private List<String> parseValue(Model.Property prop, String choice) {
        List<String> values = new ArrayList<>();
        if (choice == null || choice.isEmpty()) return values;
        if (prop.isChoice()) {
            // several values come joined by org.json's JSONArray.join: "c1","c2"
            if (choice.startsWith("\"")) {
                for (JsonElement x : JsonParser.parseString("[" + choice + "]").getAsJsonArray()) values.add(x.getAsString());
            } else {
                values.addAll(Arrays.asList(choice.split(",")));
            }
            Set<String> known = new LinkedHashSet<>();
            for (Model.Choice c : prop.choices) known.add(c.uid);
            for (String v : values) {
                if (!known.contains(v)) throw new IllegalArgumentException("Unknown choice " + v + " for property " + prop.uid);
            }
        } else if (prop.type == Model.Property.DATE) {
            values.add(formatDate(parseDate(choice)));
        } else {
            values.add(choice);
        }
        return values;
    }

    // endregion

    // region mobile API

    /** GET /contacts: the contacts of the caller's projects */
    synchronized JsonArray contacts(Principal p) {
        JsonArray r = new JsonArray();
        for (JsonObject c : seed.contacts) {
            JsonArray projects = new JsonArray();
            for (JsonElement cp : c.getAsJsonArray("projects")) {
                if (canSeeProject(p, str(cp.getAsJsonObject(), "projectUid"))) projects.add(cp);
            }
            if (projects.size() == 0) continue;
            JsonObject copy = c.deepCopy();
            copy.add("projects", projects);
            r.add(copy);
        }
        return r;
    }

    /** GET /property-meta */
    synchronized JsonArray propertyMeta(Principal p) {
        JsonArray r = new JsonArray();
        for (JsonObject m : seed.property_meta) {
            Model.Definition d = definitions.get(str(m, "defintionUid"));
            if (d != null && canSeeDefinition(p, d)) r.add(m);
        }
        return r;
    }

    // endregion

    // region access and helpers

    private boolean canSeeProject(Principal p, String projectUid) {
        if (p == null) return false;
        if (p.user != null) return "a".equals(p.user.role) || p.user.projects.contains(projectUid);
        for (String d : p.contractor.definitions) {
            Model.Definition def = definitions.get(d);
            if (def != null && def.project_uid.equals(projectUid)) return true;
        }
        return false;
    }

    private boolean canSeeDefinition(Principal p, Model.Definition d) {
        if (p == null || d == null) return false;
        return p.user != null ? canSeeProject(p, d.project_uid) : p.contractor.definitions.contains(d.uid);
    }

    private boolean canSeeEntry(Principal p, Model.Entry e) {
        if (!canSeeDefinition(p, definitions.get(e.definition_uid))) return false;
        return p.contractor == null || p.contractor.uid.equals(e.contractor_uid);
    }

    private Model.Definition accessibleDefinition(Principal p, String projectUid, String definitionUid) throws Failure {
        if (p == null) throw new Failure(401, "Not logged in");
        Model.Definition d = definitions.get(definitionUid);
        if (d == null || !d.project_uid.equals(projectUid)) throw new Failure(404, "Unknown definition " + definitionUid + " in project " + projectUid);
        if (!canSeeDefinition(p, d)) throw new Failure(403, "No access to definition " + definitionUid);
        return d;
    }

    private Principal principalByUid(String uid) {
        for (Model.User u : seed.users) if (u.uid.equals(uid)) return new Principal(u, null);
        for (Model.Contractor c : seed.contractors) if (c.uid.equals(uid)) return new Principal(null, c);
        return null;
    }

    private Model.Contractor contractorByEmail(String email) {
        for (Model.Contractor c : seed.contractors) if (c.email.equalsIgnoreCase(email == null ? "" : email.trim())) return c;
        return null;
    }

    private Model.Definition definition(String uid) throws IOException {
        Model.Definition d = definitions.get(uid);
        if (d == null) throw new IOException("unknown definition " + uid);
        return d;
    }

    private Model.Definition definitionOf(Model.Property prop) {
        for (Model.Definition d : definitions.values()) if (d.properties.contains(prop)) return d;
        return null;
    }

    private Model.Project project(String uid) {
        for (Model.Project p : seed.projects) if (p.uid.equals(uid)) return p;
        throw new IllegalStateException("definition of unknown project " + uid);
    }

    private Model.Entry entry(String uid) {
        if (uid == null) return null;
        for (Model.Entry e : seed.entries) if (e.uid.equals(uid)) return e;
        return null;
    }

    static JsonObject state(int code, String message) {
        JsonObject state = new JsonObject();
        state.addProperty("code", code);
        state.addProperty("message", message);
        JsonObject r = new JsonObject();
        r.add("state", state);
        return r;
    }

    private static JsonObject succeeded() {
        JsonObject r = state(0, null);
        r.addProperty("success", true);
        return r;
    }

    private static JsonObject failed(int code, String message) {
        JsonObject r = state(code, message);
        r.addProperty("success", false);
        return r;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e instanceof JsonPrimitive && e.getAsBoolean();
    }

    private static int integer(JsonObject o, String name, int fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    /** Dates as the app writes them (dd.MM.yyyy), also yyyy-MM-dd or epoch ms; noon UTC so every time zone sees the same day. */
    static long parseDate(String text) {
        String t = text.trim();
        if (t.matches("\\d{9,}")) return Long.parseLong(t);
        for (String pattern : new String[]{"dd.MM.yyyy", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
            f.setLenient(false);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return f.parse(t).getTime() + 12 * 3600 * 1000L;
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw new IllegalArgumentException("Not a date: " + text);
    }

    private static String formatDate(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(ms);
    }

    static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    // endregion
}
