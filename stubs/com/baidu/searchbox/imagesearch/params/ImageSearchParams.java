/* Stand-in for the image-search SDK's request parameters: which image to search, where it came from, and what for. */
package com.baidu.searchbox.imagesearch.params;

public class ImageSearchParams {
    /** Where the search was started from. */
    public enum ImageSearchSource { MENU, SCREENSHOT }

    /** What the user wants from the image. */
    public enum IntentCategory { CHARS }

    /** The kind of picture being searched. */
    public enum SceneCategory { SCREENSHOT }

    public final String imgFrom;
    public final String imgUrl;
    public final IntentCategory intentCategory;
    public final SceneCategory sceneCategory;

    private ImageSearchParams(Builder builder) {
        imgFrom = builder.imgFrom;
        imgUrl = builder.imgUrl;
        intentCategory = builder.intentCategory;
        sceneCategory = builder.sceneCategory;
    }

    public static class Builder {
        private String imgFrom;
        private String imgUrl;
        private IntentCategory intentCategory;
        private SceneCategory sceneCategory;

        public Builder imgFrom(String from) {
            imgFrom = from;
            return this;
        }

        public Builder imgUrl(String url) {
            imgUrl = url;
            return this;
        }

        public Builder intentCategory(IntentCategory category) {
            intentCategory = category;
            return this;
        }

        public Builder sceneCategory(SceneCategory category) {
            sceneCategory = category;
            return this;
        }

        public ImageSearchParams build() {
            return new ImageSearchParams(this);
        }
    }
}
