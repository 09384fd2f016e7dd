// Stand-in for the GroMore mediation SDK's GMAdOptionUtil: builders of the GDT and Baidu options of a slot
// (the stand-in sets none).
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {

    public static class Option {

        public static class Builder {

            public Option build() {
                return new Option();
            }
        }
    }

    public static Option.Builder getGMAdSlotGDTOption() {
        return new Option.Builder();
    }

    public static Option.Builder getGMAdSlotBaiduOption() {
        return new Option.Builder();
    }
}
