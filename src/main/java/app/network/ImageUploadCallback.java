package app.network;

import com.minovex.app.plugin.PJson;

import java.util.Objects;

/**
 * Reports an image upload result to the client's update callback.
 */
public final class ImageUploadCallback implements d.e.a.j0.q {
    public final ApiClient callbacks;

    public ImageUploadCallback(ApiClient callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void c(Exception ex, Object result) {
        ApiClient client = this.callbacks;
        d.d.c.n json = (d.d.c.q) result;
        
        Objects.requireNonNull(client);
        // A null result or a missing success flag counts as failure, reported with an empty image
        // name.
        if (json != null && PJson.getInstance().getBool(json.toString(), "success", false)) {
            client.listeners.updateCallback.onUpdate(true, PJson.getInstance().getString(json.toString(), "imageName", ""));
        } else {
            client.listeners.updateCallback.onUpdate(false, "");
        }
    }
}
