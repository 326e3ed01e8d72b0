package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Stand-in for Firebase Dynamic Links' DynamicLink and its builder (see FirebaseDynamicLinks): the
 * long link is the domain prefix with the deep link and the iOS bundle id in its query; the short
 * link is the long link's domain with a code made from the long link.
 */
public class DynamicLink {

    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private Uri longLink;
        private Uri link;
        private String domainUriPrefix;
        private IosParameters iosParameters;

        Builder() {
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (domainUriPrefix == null || link == null) {
                throw new IllegalArgumentException("A dynamic link needs a domain prefix and a link");
            }
            Uri.Builder uri = Uri.parse(domainUriPrefix).buildUpon().appendPath("")
                .appendQueryParameter("link", link.toString());
            if (iosParameters != null) {
                uri.appendQueryParameter("ibi", iosParameters.bundleId);
            }
            return new DynamicLink(uri.build());
        }

        /** The short link: the long link's scheme and domain with a code made from the whole long link. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            final Uri source = longLink != null ? longLink : buildDynamicLink().getUri();
            CRC32 crc = new CRC32();
            crc.update(source.toString().getBytes(StandardCharsets.UTF_8));
            final Uri shortLink = new Uri.Builder().scheme(source.getScheme()).authority(source.getAuthority())
                .appendPath(Long.toString(crc.getValue(), 36)).build();
            return Tasks.forResult(() -> shortLink);
        }
    }

    /** Without a package name: the app's own package is meant, which the link carries no word of. */
    public static class AndroidParameters {

        public static class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static class IosParameters {
        final String bundleId;

        IosParameters(String bundleId) {
            this.bundleId = bundleId;
        }

        public static class Builder {
            private final String bundleId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public IosParameters build() {
                return new IosParameters(bundleId);
            }
        }
    }
}
