// Stand-in (stubs/) for the AWS mobile client configuration: the real one is not served here.
package c.a.w.b;

import android.content.Context;
import android.content.res.Resources;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * The app's AWS configuration, read from its raw resource awsconfiguration.json.
 */
public final class a_2 {
    /** AppSync.Default.ApiUrl: where the GraphQL requests are posted. */
    public final String endpoint;

    public a_2(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("awsconfiguration", "raw", context.getPackageName());
        try (Scanner in = new Scanner(resources.openRawResource(id), "UTF-8")) {
            endpoint = new JSONObject(in.useDelimiter("\\A").next())
                    .getJSONObject("AppSync").getJSONObject("Default").getString("ApiUrl");
        } catch (JSONException e) {
            throw new IllegalStateException("awsconfiguration.json: " + e.getMessage(), e);
        }
    }
}
