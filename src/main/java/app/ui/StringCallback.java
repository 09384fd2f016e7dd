package app.ui;

/**
 * 接收一段字符串（WebView 用它执行 javascript: 调用）
 */
public interface StringCallback {
    void onResult(String result);
}
