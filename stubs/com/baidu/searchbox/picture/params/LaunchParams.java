/* Stand-in for the picture-browser SDK's launch parameters: the images to show, which one first, and who opened it. */
package com.baidu.searchbox.picture.params;

import java.util.ArrayList;
import java.util.List;

public class LaunchParams {
    public final List<String> uris;
    public final int index;
    public final String source;

    private LaunchParams(Builder builder) {
        uris = builder.uris;
        index = builder.index;
        source = builder.source;
    }

    public static class Builder {
        private List<String> uris = new ArrayList<>();
        private int index;
        private String source;

        public Builder setUris(List<String> uris) {
            this.uris = uris;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public LaunchParams build() {
            return new LaunchParams(this);
        }
    }
}
