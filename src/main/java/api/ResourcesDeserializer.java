/*
 * Turns a HAL collection into Resources by reading the items under every key of _embedded, one
 * array after another, into the declared item type.
 */
package api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a HAL collection: every array under _embedded into the item type.
 */
public class ResourcesDeserializer<T> implements JsonDeserializer<Resources<T>> {

    /**
     * For Resources<Question> this is the first type argument, Question. For a raw Resources it is
     * Object, so Gson reads the items as plain maps, lists, strings and numbers.
     */
    private static Type contentType(Type typeOfT) {
        if (typeOfT instanceof ParameterizedType) {
            return ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    @Override
    public Resources<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        Type itemType = contentType(typeOfT);
        List<T> items = new ArrayList<>();
        // Example: {"_embedded":{"a":[x,y],"b":[z]}} gives [x, y, z], in the order the keys
        // appear. Without _embedded the list is empty.
        if (object.has("_embedded")) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("_embedded").entrySet()) {
                // Every value under _embedded must be an array, or getAsJsonArray throws.
                for (JsonElement item : entry.getValue().getAsJsonArray()) {
                    items.add(context.deserialize(item, itemType));
                }
            }
        }
        return new Resources<>(items);
    }
}
