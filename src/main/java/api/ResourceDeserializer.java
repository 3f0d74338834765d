/*
 * Builds a Resource from the _links member of a JSON object and ignores every other member; each
 * link value is handed to Gson as a Link. Example: {"_links":{"self":{"href":"/q/1"}}} gives
 * "self" mapped to a Link with href "/q/1" and templated false.
 */
package api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a HAL resource: _links into links by rel.
 */
public class ResourceDeserializer<T> implements JsonDeserializer<Resource<T>> {

    @Override
    public Resource<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        Map<String, Link> links = new HashMap<>();
        // Without _links the map is empty rather than null, so getLink returns null for any rel.
        if (object.has("_links")) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("_links").entrySet()) {
                links.put(entry.getKey(), context.deserialize(entry.getValue(), Link.class));
            }
        }
        return new Resource<>(links);
    }
}
