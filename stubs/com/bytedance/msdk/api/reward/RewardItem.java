// Stand-in for the GroMore mediation SDK's RewardItem: the reward a verified reward video grants.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
