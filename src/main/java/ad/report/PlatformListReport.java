/*
 * Lists every ad platform except the two aggregators, one line per platform, with a mark per ad
 * type. The mark shows only whether an ad id is configured; enable flags are not consulted. report
 * walks the list, formatPlatform fixes the column order, and formatEnable picks each mark.
 */
package ad.report;

import app.device.StringUtil;
import sdk.ad.core.main.config.AdSdkManager;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdConfig;

//广告平台
public class PlatformListReport extends BaseAdAdapter implements AdReportable {
    public PlatformListReport(String name) {
        super(name);
    }

    /**
     * 获取与解析数据,report
     */
    @Override
    public String report() {
        StringBuffer sb = header();
        //广告平台-->广告id（feed,splash,interaction,fullscreen,reward,banner）
        if (AdSdkManager.getInstance().getAdConfig().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean platform : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                //排除聚合平台
                if (!platform.getChannel().equals("csj_un") && !platform.getChannel().equals("top_un")) {
                    sb.append("\n");
                    sb.append(formatPlatform(platform));
                }
            }
        } else {
            // Reached only when the platform list is null or empty.
            sb.append("\n没有平台广告信息");
        }
        return sb.toString();
    }

    /**
     * 格式化广告平台
     */
    public final String formatPlatform(QfqAdConfig.PlatformBean platform) {
        StringBuffer sb = new StringBuffer();
        // Uses the raw channel key as the line label, unlike the aggregate section's display
        // names.
        sb.append(platform.getChannel());
        sb.append("->\t");
        sb.append(formatEnable(platform.getFeed(), 0));
        sb.append("\t");
        sb.append(formatEnable(platform.getSplash(), 1));
        sb.append("\t");
        //插屏
        sb.append(formatEnable(platform.getInteraction(), 3));
        sb.append("\t");
        //全屏
        sb.append(formatEnable(platform.getFullscreen(), 5));
        sb.append("\t");
        //激励
        sb.append(formatEnable(platform.getReward(), 4));
        sb.append("\t");
        //Banner
        sb.append(formatEnable(platform.getBanner(), 2));
        return sb.toString();
    }

    /**
     * 格式化广告id
     */
    public final String formatEnable(String enable, int type) {
        String yes = "\u221a";
        String no = "\u3128";
        switch (type) {
            case 0:
                return "feed:" + (StringUtil.isNullOrEmpty(enable) ? no : yes);
            case 1:
                return "splash:" + (StringUtil.isNullOrEmpty(enable) ? no : yes);
            case 2:
                return "banner:" + (StringUtil.isNullOrEmpty(enable) ? no : yes);
            case 3:
                return "interaction:" + (StringUtil.isNullOrEmpty(enable) ? no : yes);
            case 4:
                return "reward:" + (StringUtil.isNullOrEmpty(enable) ? no : yes);
            case 5:
                return "fullscreen:" + (StringUtil.isNullOrEmpty(enable) ? no : yes);
        }
        return null;
    }
}
