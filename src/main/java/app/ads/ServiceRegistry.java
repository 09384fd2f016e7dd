/*
 * Holds the process-wide AdController and UpdateListener instances, created when the class loads
 * and returned by static getters.
 */
package app.ads;

public class ServiceRegistry {
    public static AdController rewardService = new RewardServiceImpl();
    public static UpdateListener callbackService=new AppUpdateChecker();

    public static UpdateListener getCallbackService() {
        return callbackService;
    }

    public static AdController getRewardService(){
        return rewardService;
    }
}
