/*
 * Reads and creates questions through a hypermedia API whose URLs are discovered at run time. Each
 * query first fetches the resource at baseUrl, then follows its search link, then looks up the
 * named relation there. A count or a page therefore costs three GET round trips, before any
 * retries. Responses are decoded with a Gson that has resource deserializers registered. The list
 * type and the single-resource type are each captured once as a TypeToken for generic decoding.
 */
package questions.client;

import android.content.Context;

import api.Link;
import api.Resource;
import api.ResourceDeserializer;
import api.Resources;
import api.ResourcesDeserializer;

import com.norrilor.culturequestions.model.domain.Question;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.GsonBuilder;

import com.google.gson.reflect.TypeToken;

import webclient.QuestionClient;

import rest.client.Authorizer;
import rest.client.HttpClient;
import rest.client.HttpException;
import rest.client.ValidationException;

public class QuestionsRestClient extends BaseRestClient implements QuestionClient {
    private Type questionListType;
    private Type questionResourceType;

    public QuestionsRestClient(String baseUrl, Context context, HttpClient httpClient, Authorizer authorizer) {
        super(baseUrl, context, httpClient, authorizer);
        this.questionListType = new TypeToken<Resources<Question>>() {
        }.getType();
        this.questionResourceType = new TypeToken<Resource<Question>>() {
        }.getType();
        // The check runs after the superclass constructor, so an empty or null URL fails
        // construction instead of later requests.
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new IllegalArgumentException("Base url is empty or null");
        }
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Resources.class, new ResourcesDeserializer<>());
        builder.registerTypeAdapter(Resource.class, new ResourceDeserializer<>());
        this.gson = builder.create();
    }

    /**
     * Example: a templated href ending in findBy{?page,size} becomes one ending in findBy. A
     * missing relation, or a templated link with a null or empty href, throws.
     */
    private String followLink(Link searchLink, String rel) throws HttpException {
        Link link = get(searchLink.getHref(), this.questionResourceType).getLink(rel);
        if (link != null) {
            if (!link.isTemplated()) {
                return link.getHref();
            }
            // Strips URI template variables such as {?page,size}
            if (link.getHref() != null && !link.getHref().isEmpty()) {
                return link.getHref().replaceAll("\\{.*?\\}", "");
            }
        }
        throw new HttpException("Could not retrieve link " + rel);
    }

    private String resolveSearchLink(String rel) throws HttpException {
        if (!this.baseUrl.isEmpty()) {
            Link link = get(this.baseUrl, this.questionResourceType).getLink("search");
            if (link != null) {
                return followLink(link, rel);
            }
            throw new HttpException("search link not found");
        }
        throw new HttpException("The questionsUrl is not set");
    }

    @Override
    public int countBy(String lang, Question.Category category) throws HttpException {
        // Only validated questions are counted, since validated=true is always appended; the
        // response body is decoded directly to Integer.
        return get(resolveSearchLink("countByCategoryAndLangAndValidated") + "?category=" + category.toString() + "&lang=" + lang + "&validated=true", Integer.class).intValue();
    }

    @Override
    public List<Question> getQuestions(String lang, Question.Category category, int page, int size) throws HttpException {
        // page and size are passed through as given; the body is decoded as Resources<Question>
        // and unwrapped by the base class.
        return get(resolveSearchLink("findByCategoryAndLangAndValidated") + "?category=" + category.toString() + "&lang=" + lang + "&validated=true&size=" + size + "&page=" + page, lang, this.questionListType);
    }

    @Override
    public Resource<Question> insert(Question question) throws HttpException, ValidationException {
        // The id is cleared so the posted JSON carries none; this changes the caller's question
        // object.
        question.setId(null);
        return insert(this.gson.toJson(question), question.getLang(), this.questionResourceType);
    }
}
