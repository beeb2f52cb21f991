package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What the server keeps; field names are those of the seed file (seed.json). */
final class Model {
    private Model() {
    }

    static final class Seed {
        String host_name = "Renlevio";
        PhoneHome phone_home = new PhoneHome();
        List<User> users = new ArrayList<>();
        List<Contractor> contractors = new ArrayList<>();
        List<Project> projects = new ArrayList<>();
        List<Definition> definitions = new ArrayList<>();
        List<JsonObject> rules = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        List<Masterplan> masterplans = new ArrayList<>();
        List<Profile> profiles = new ArrayList<>();
        List<JsonObject> contacts = new ArrayList<>();
        List<JsonObject> property_meta = new ArrayList<>();
    }

    static final class PhoneHome {
        int min_app_version;
        String title;
        String message;
        String link;
        String link_name;
    }

    static final class User {
        String uid;
        String username;
        String password;
        String first_name;
        String last_name;
        String company;
        /** "m" member, "a" admin */
        String role = "m";
        List<String> projects = new ArrayList<>();
    }

    static final class Contractor {
        String uid;
        String email;
        String access_code;
        String name;
        String company;
        List<String> definitions = new ArrayList<>();
    }

    static final class Project {
        int id;
        String uid;
        String name;
        String city;
        boolean contact_directory_enabled = true;
        boolean masterplans_enabled = true;
    }

    static final class Choice {
        int id;
        String uid;
        String name;
    }

    static final class Property {
        /** Server property types, as the app maps them (DefinitionUpdater). */
        static final int CHOICE = 1, MULTI_CHOICE = 2, TEXT = 3, DATE = 4, LONG_TEXT = 5;

        int id;
        String uid;
        String name;
        int type = TEXT;
        int ord;
        boolean contractor_visible = true;
        boolean is_autocomplete;
        int autocomplete_after_chars;
        List<Choice> choices = new ArrayList<>();

        boolean isChoice() {
            return type == CHOICE || type == MULTI_CHOICE;
        }
    }

    static final class Plan {
        int id;
        String uid;
        String name;
        String description;
        int width = 1280;
        int height = 896;
    }

    static final class MapMarker {
        int id;
        String uid;
        String name;
        boolean is_single;
        int offset_x;
        int offset_y;
        String label_border_color;
        int label_position;
        String color = "#D32F2F";
    }

    static final class Definition {
        int id;
        String uid;
        String name;
        String project_uid;
        String title_property_uid;
        String titles_layout_1;
        String titles_layout_2;
        boolean offline_map_enabled;
        boolean offline_edit_enabled = true;
        boolean dashboard_enabled;
        List<Property> properties = new ArrayList<>();
        List<Plan> plans = new ArrayList<>();
        List<MapMarker> map_markers = new ArrayList<>();
    }

    static final class Attachment {
        String uid;
        String offline_uid;
        String name;
        String mime_type;
        String description;
        int physical_id;
        long create_date;
        /** seed only: text content, or a generated picture when absent, or a file beside the seed */
        String text;
        String file;
        transient byte[] bytes;
        String map_uid;
        Integer left, top, width, height;
        JsonArray map_markers;
    }

    static final class Pin {
        int masterplan_id;
        int x;
        int y;
    }

    static final class Entry {
        String uid;
        String definition_uid;
        String offline_uid;
        int number;
        int version = 1;
        /** epoch ms; the seed may give "created" as dd.MM.yyyy instead */
        long create_date;
        String created;
        String created_by;
        String creator_uid;
        String contractor_uid;
        /** property uid -> the values as the app keeps them: text, choice uids, or a date as dd.MM.yyyy */
        Map<String, JsonElement> values = new LinkedHashMap<>();
        transient Map<String, List<String>> data = new LinkedHashMap<>();
        List<Attachment> attachments = new ArrayList<>();
        List<Pin> pins = new ArrayList<>();
    }

    static final class Masterplan {
        long id;
        String project_uid;
        String description;
        String status = "active";
        String file_uid;
        String file_name;
        int version = 1;
        /** a PDF beside the seed; else a one-page PDF titled with the description is made */
        String file;
        transient byte[] pdf;
    }

    static final class Profile {
        String uid;
        String definition_uid;
        String name;
        /** shown by the app (AttributeResource: filterName, value) */
        JsonArray filterList = new JsonArray();
        /** what the server filters on: property uid -> any of these choice uids */
        Map<String, List<String>> match = new LinkedHashMap<>();
    }
}
