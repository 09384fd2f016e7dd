// Stand-in for the GroMore mediation SDK's GMConfigUserInfoForSegment: the user traits that pick a
// mediation segment (the stand-in has one segment, so they are not kept).
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMConfigUserInfoForSegment {

    public void setUserId(String userId) {
    }

    public void setChannel(String channel) {
    }

    public void setCustomInfos(Map<String, String> customInfos) {
    }
}
