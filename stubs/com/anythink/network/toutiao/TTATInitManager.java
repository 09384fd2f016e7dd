// Stand-in for the TopOn (AnyThink) SDK's Pangle adapter init, TTATInitManager (the stand-in downloads nothing).
package com.anythink.network.toutiao;

public class TTATInitManager {

    private static final TTATInitManager INSTANCE = new TTATInitManager();

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setIsOpenDirectDownload(boolean open) {
    }
}
