package api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a HAL resource: _links into links by rel, the remaining members into the content type.
 */
public class ResourceDeserializer<T> implements JsonDeserializer<Resource<T>> {

    static Type contentType(Type typeOfT) {
        if (typeOfT instanceof ParameterizedType) {
            return ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    private static Map<String, Link> readLinks(JsonObject object, JsonDeserializationContext context) {
        Map<String, Link> links = new HashMap<>();
        if (object.has("_links") && object.get("_links").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("_links").entrySet()) {
                JsonElement link = entry.getValue();
                // HAL allows an array of links for one rel; the first one is kept.
                if (link.isJsonArray() && link.getAsJsonArray().size() > 0) {
                    link = link.getAsJsonArray().get(0);
                }
                if (link.isJsonObject()) {
                    links.put(entry.getKey(), (Link) context.deserialize(link, Link.class));
                }
            }
        }
        return links;
    }

    @Override
    public Resource<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            throw new JsonParseException("A HAL resource must be a JSON object");
        }
        JsonObject object = json.getAsJsonObject();
        JsonObject body = object.deepCopy();
        body.remove("_links");
        body.remove("_embedded");
        T content = context.deserialize(body, contentType(typeOfT));
        return new Resource<>(content, readLinks(object, context));
    }
}
