/*
 * Contract for objects that give a JSON form, either as an org.json object or streamed to a
 * JsonWriter, plus a type name.
 */
package app.gzip;

import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {

    JSONObject toJson() throws JSONException;

    void writeJson(JsonWriter writer) throws IOException;

    String getType();
}
