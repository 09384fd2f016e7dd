// Stand-in for the GroMore mediation SDK's PangleNetworkRequestInfo: the Pangle fallback slot of a
// splash request (the stand-in answers every request itself, so it is not read).
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {

    public PangleNetworkRequestInfo(String appId, String codeId) {
    }
}
