/*
 * Takes the JSON reply of an image upload and forwards it to the updateCallback slot. It passes
 * true with the "imageName" field, or empty if that field is missing, when "success" is true;
 * otherwise it passes false with an empty name.
 */
package app.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.minovex.app.plugin.PJson;

import java.util.Objects;

public final class ImageUploadCallback implements FutureCallback<JsonObject> {
    public final ApiClient client;

    public ImageUploadCallback(ApiClient client) {
        this.client = client;
    }

    @Override
    public final void onCompleted(Exception ex, JsonObject result) {
        JsonElement json = result;
        
        Objects.requireNonNull(client);
        // A null result counts as failure; the exception argument is not examined.
        if (json != null && PJson.getInstance().getBool(json.toString(), "success", false)) {
            client.listeners.updateCallback.onUpdate(true, PJson.getInstance().getString(json.toString(), "imageName", ""));
        } else {
            client.listeners.updateCallback.onUpdate(false, "");
        }
    }
}
