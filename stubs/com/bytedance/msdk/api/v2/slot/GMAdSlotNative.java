// Stand-in for the GroMore mediation SDK's GMAdSlotNative: a feed request (count and image size).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {

    private final int adCount;
    private final int width;
    private final int height;

    GMAdSlotNative(Builder builder) {
        adCount = Math.max(1, builder.adCount);
        width = builder.width;
        height = builder.height;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private int adCount = 1;
        private int width;
        private int height;

        /**
         * Style type, Baidu option and download type are dropped here, while the real builder
         * carries them into the request.
         */
        public Builder setAdStyleType(int styleType) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
