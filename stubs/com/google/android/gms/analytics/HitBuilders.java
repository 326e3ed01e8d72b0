/*
 * These builders key a hit with plain names such as "hitType" and "category". Google Analytics'
 * own builders use parameter keys such as "&t", "&ec" and "&ea".
 */
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Google Analytics' hit builders (see GoogleAnalytics): a hit is a map of its parameters. */
public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public EventBuilder() {
            hit.put("hitType", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }

    public static class ScreenViewBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public ScreenViewBuilder() {
            hit.put("hitType", "screenview");
        }

        /** Takes the utm_* campaign parameters of the URL's query. */
        public ScreenViewBuilder setCampaignParamsFromUrl(String url) {
            Uri uri = Uri.parse(url);
            for (String name : new String[] {"utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content"}) {
                String value = uri.isHierarchical() ? uri.getQueryParameter(name) : null;
                if (value != null) {
                    hit.put(name, value);
                }
            }
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }
}
