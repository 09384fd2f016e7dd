/*
 * A single shared LiveData holds the bind result. setResult posts the value, so any thread may
 * call it and observers receive it on the main thread. Rapid posts may be merged, so only the
 * latest value is delivered.
 */
package app.main.common.bind;

import androidx.lifecycle.MutableLiveData;

/**
 * 微信账号绑定结果，界面可观察 getResult()
 */
public class BindResultNotifier {
    private static final BindResultNotifier INSTANCE = new BindResultNotifier();
    private final MutableLiveData<Boolean> result = new MutableLiveData<>();

    public static BindResultNotifier getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<Boolean> getResult() {
        return result;
    }

    public void setResult(boolean bound) {
        result.postValue(bound);
    }
}
