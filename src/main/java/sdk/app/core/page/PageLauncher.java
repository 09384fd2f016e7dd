/*
 * Only delegates: pageName is passed to WithdrawManager.openWithdraw unchanged.
 */
package sdk.app.core.page;

import android.content.Context;

import app.wallet.WithdrawManager;

/**
 * 从“我的”页面打开提现（钱包），pageName 作为来源记录
 */
public class PageLauncher {

    public static void launchPage(Context context, String pageName) {
        WithdrawManager.openWithdraw(context, pageName);
    }
}
