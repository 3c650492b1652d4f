// Stand-in (stubs/) for the AppSync client's query call: the real one is not served here.
package c.c.a.k;

import c.a.x.a.s;
import c.c.a.f.h_2;
import c.c.a.f.i_2;
import c.c.a.h.b_2;
import c.c.a.k.o.d_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * One query call. a(callback) posts the query and tells the callback on the calling thread.
 */
public final class g_2<D> implements s<D> {
    private final String endpoint;
    private final h_2 query;

    public g_2(String endpoint, h_2 query) {
        this.endpoint = endpoint;
        this.query = query;
    }

    /** There is no cache, so every fetcher means the network and the call is unchanged. */
    public s<D> a(c.a.x.a.j0.a_2 fetcher) {
        return this;
    }

    /**
     * Blocks until the HTTP exchange ends, whereas the AppSync client's enqueue returns at once
     * and calls back later.
     */
    public void a(c.c.a.d_2.a_2<D> callback) {
        D data;
        try {
            data = fetch();
        } catch (b_2 e) {
            callback.a(e);
            return;
        }
        callback.a(new i_2<D>(data));
    }

    @SuppressWarnings("unchecked")
    private D fetch() throws b_2 {
        try {
            JSONObject request = new JSONObject()
                    .put("query", query.b())
                    .put("operationName", query.a().a())
                    .put("variables", new JSONObject(query.c().b()));
            HttpURLConnection http = (HttpURLConnection) new URL(endpoint).openConnection();
            JSONObject reply;
            try {
                http.setRequestMethod("POST");
                http.setRequestProperty("Content-Type", "application/json");
                http.setDoOutput(true);
                try (OutputStream out = http.getOutputStream()) {
                    out.write(request.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new b_2("HTTP " + http.getResponseCode() + " from " + endpoint);
                }
                try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
                    reply = new JSONObject(in.useDelimiter("\\A").next());
                }
            } finally {
                http.disconnect();
            }
            // Any GraphQL error fails the whole call, whereas Apollo passes errors to onResponse
            // inside the Response, alongside any data.
            JSONArray errors = reply.optJSONArray("errors");
            if (errors != null) {
                throw new b_2("GraphQL errors: " + errors);
            }
            JSONObject data = reply.optJSONObject("data");
            return data == null ? null : (D) query.e().a(new d_2(data));
        } catch (IOException | JSONException | RuntimeException e) {
            // RuntimeException: a reply the mappers reject, e.g. a required field that is null.
            throw new b_2(e.toString(), e);
        }
    }
}
