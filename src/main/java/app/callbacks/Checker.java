/*
 * Single-method interface that takes a string and returns a boolean verdict on it.
 */
package app.callbacks;

/**
 * 通用检查接口
 */
public interface Checker {
    boolean check(String data);
}
