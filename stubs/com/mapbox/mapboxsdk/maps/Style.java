/*
 * Stand-in for Mapbox's Style (the Mapbox map is a native renderer that can't run here, see
 * MapView): the style's address and the images added to it by id, which symbols name as icons.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class Style {

    private final String uri;
    private final Map<String, Bitmap> images;

    Style(String uri, Map<String, Bitmap> images) {
        this.uri = uri;
        this.images = images;
    }

    public String getUri() {
        return uri;
    }

    public Bitmap getImage(String id) {
        return images.get(id);
    }

    public interface OnStyleLoaded {

        void onStyleLoaded(Style style);
    }

    public static class Builder {

        private String uri;
        private final Map<String, Bitmap> images = new HashMap<>();

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder withImage(String id, Bitmap image) {
            images.put(id, image);
            return this;
        }

        Style build() {
            return new Style(uri, new HashMap<>(images));
        }
    }
}
