/*
 * The @JsonAdapter annotation makes Gson use ResourceDeserializer for this type wherever it
 * appears, with no registration.
 */
package api;

import com.google.gson.annotations.JsonAdapter;

import java.util.Map;

/**
 * A HAL resource: the links read from _links, keyed by rel. Any Gson reads it as HAL.
 */
@JsonAdapter(ResourceDeserializer.class)
public class Resource<T> {

    private Map<String, Link> links;

    public Resource(Map<String, Link> links) {
        this.links = links;
    }

    public Link getLink(String rel) {
        // Returns null both for an unknown rel and when links itself is null.
        return links != null ? links.get(rel) : null;
    }
}
