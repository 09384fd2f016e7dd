/*
 * Keeps the last InitBuilder passed to initWith in a static field, and each later call replaces
 * it.
 */
package vip.qqf.common;

import support.core.kit.init.InitBuilder;

/**
 * 组件库（vip.qqf.component 3.8.1）入口：登录成功后由 QfqManager 传入当前参数
 */
public class QfqBaseInitializer {
    private static InitBuilder config;

    public static void initWith(InitBuilder builder) {
        config = builder;
    }
}
