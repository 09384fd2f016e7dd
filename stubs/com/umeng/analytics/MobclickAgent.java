// Stands in for Umeng's com.umeng.analytics.MobclickAgent, which no registry serves: no pages are collected here.
package com.umeng.analytics;

public class MobclickAgent {

    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        AUTO
    }
}
