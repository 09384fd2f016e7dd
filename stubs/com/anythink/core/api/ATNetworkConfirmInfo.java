// Stand-in for the TopOn (AnyThink) SDK's ATNetworkConfirmInfo: a network's download confirmation (the
// stand-in downloads nothing, so none is made).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
