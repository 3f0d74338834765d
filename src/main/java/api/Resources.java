/*
 * content is the list given to the constructor; the deserializer always passes a list that is not
 * null but may be empty.
 */
package api;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * A HAL collection: the items read from _embedded. Any Gson reads it as HAL.
 */
@JsonAdapter(ResourcesDeserializer.class)
public class Resources<T> {

    private List<T> content;

    public Resources(List<T> content) {
        this.content = content;
    }

    public List<T> getContent() {
        return content;
    }
}
