/*
 * Receives the A/B test config that ABTestManager reads from cache or loads over the network.
 */
package app.abtest;

import ran3.imgny6.fvndqvjayuc.ab.ABTestConfig;

public interface ABTestCallback {
    void onConfigLoaded(ABTestConfig config);
}
