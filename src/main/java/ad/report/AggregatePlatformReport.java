/*
 * Reports the single aggregation platform by pairing its platform entry's ad ids with the per-type
 * flags from its united-enable block. report chooses which aggregator to show, and findPlatform
 * fetches the matching platform entry by channel. formatPlatform lays out six ad types, and
 * formatEnableStatus decides the mark for each type.
 */
package ad.report;

import app.device.StringUtil;
import sdk.ad.core.main.config.AdSdkManager;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdConfig;

public class AggregatePlatformReport extends BaseAdAdapter implements AdReportable {
    public AggregatePlatformReport(String name) {
        super(name);
    }

    @Override
    public String report() {
        StringBuffer sb = new StringBuffer();
        sb.append("\u2193\n");
        sb.append(header());
        sb.append("\n");
        //topon
        if (AdSdkManager.getInstance().getAdConfig().getTop_unEnable() != null) {
            // If no platform entry has the matching channel, findPlatform returns null, and
            // formatPlatform throws on bean.getFeed(); AdConfigChecker catches this and reports
            // only its error text.
            sb.append(formatPlatform(findPlatform("top_un"),
                    "TopOn(\u4f18\u5148)", AdSdkManager.getInstance().getAdConfig().getTop_unEnable()));
        } else if (AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {
            sb.append(formatPlatform(findPlatform("csj_un"),
                    "M\u805a\u5408", AdSdkManager.getInstance().getAdConfig().getCsj_unEnable()));
        } else {
            sb.append("\n\u6ca1\u6709\u805a\u5408\u5e7f\u544a\u4fe1\u606f");
        }
        return sb.toString();
    }

    /**
     * Columns print in the order feed, splash, interaction, fullscreen, reward, banner, while the
     * type codes are 0 feed, 1 splash, 2 banner, 3 interaction, 4 reward, 5 fullscreen. Each
     * getter must be paired with its own code.
     */
    public final String formatPlatform(QfqAdConfig.PlatformBean bean, String name, QfqAdConfig.UnitedEnable unitedEnable) {
        StringBuffer sb = new StringBuffer();
        sb.append(name);
        sb.append("->\t");
        sb.append(formatEnableStatus(bean.getFeed(), unitedEnable, 0));
        sb.append("\t");
        sb.append(formatEnableStatus(bean.getSplash(), unitedEnable, 1));
        sb.append("\t");
        //插屏
        sb.append(formatEnableStatus(bean.getInteraction(), unitedEnable, 3));
        sb.append("\t");
        //全屏
        sb.append(formatEnableStatus(bean.getFullscreen(), unitedEnable, 5));
        sb.append("\t");
        //激励
        sb.append(formatEnableStatus(bean.getReward(), unitedEnable, 4));
        sb.append("\t");
        //banner
        sb.append(formatEnableStatus(bean.getBanner(), unitedEnable, 2));
        return sb.toString();
    }

    /**
     * Marks yes only when the ad id is non-empty and the matching enable flag is exactly 1. For
     * example, feed id "abc" with feedEnable 2 gives "feed:" plus the n mark. Codes outside 0 to 5
     * return null, which a StringBuffer appends as "null".
     */
    public final String formatEnableStatus(String configId, QfqAdConfig.UnitedEnable unitedEnable, int type) {
        boolean noEmpty = !StringUtil.isNullOrEmpty(configId);
        int yes = 1;
        String y = "\u221a";
        String n = "\u3128";
        switch (type) {
            case 0:
                return "feed:" + ((noEmpty && unitedEnable.getFeedEnable() == yes) ? y : n);
            case 1:
                return "splash:" + ((noEmpty && unitedEnable.getSplashEnable() == yes) ? y : n);
            case 2:
                return "banner:" + ((noEmpty && unitedEnable.getBannerEnable() == yes) ? y : n);
            case 3:
                return "interaction:" + ((noEmpty && unitedEnable.getInteractionEnable() == yes) ? y : n);
            case 4:
                return "reward:" + ((noEmpty && unitedEnable.getRewardEnable() == yes) ? y : n);
            case 5:
                return "fullscreen:" + ((noEmpty && unitedEnable.getFullscreenEnable() == yes) ? y : n);
        }
        return null;
    }

    /**
     * 从上到下查找符合要求的广告平台
     *
     * @return 如果空则是没找到
     */
    public final QfqAdConfig.PlatformBean findPlatform(String key) {
        if (AdSdkManager.getInstance().getAdConfig().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean platform : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                // Every entry checked before the match needs a non-null channel, since equals is
                // called on it.
                if (platform.getChannel().equals(key)) {
                    return platform;
                }
            }
        }
        return null;
    }
}
