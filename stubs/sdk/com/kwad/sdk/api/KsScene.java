// Stand-in for the Kuaishou ad SDK's KsScene (not served by any registry here): an ad scene made
// through its Builder from a position id, which nothing here reads.
package com.kwad.sdk.api;

public class KsScene {
    private KsScene() {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
