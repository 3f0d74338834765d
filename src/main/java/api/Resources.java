package api;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;
import java.util.Map;

/**
 * A HAL collection: the items read from _embedded and the links read from _links. Any Gson reads
 * it as HAL.
 */
@JsonAdapter(ResourcesDeserializer.class)
public class Resources<T> {

    private List<T> content;
    private Map<String, Link> links;

    public Resources(List<T> content, Map<String, Link> links) {
        this.content = content;
        this.links = links;
    }

    public List<T> getContent() {
        return content;
    }
}
