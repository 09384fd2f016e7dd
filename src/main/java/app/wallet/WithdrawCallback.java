package app.wallet;

import ran3.imgny6.fvndqvjayuc.storage.QfqWithdrawListModel;

/**
 * 提现列表回调
 */
public interface WithdrawCallback {
    /**
     * 数据加载完成
     * @param withdrawList 提现列表（可能为 null）
     */
    void onLoaded(QfqWithdrawListModel withdrawList);
}
