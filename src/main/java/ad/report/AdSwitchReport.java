/*
 * Renders the switch section: the two top-level ad turn flags and, when a template exists, the
 * on/off state of each template feature that is present. Each value prints after a tab as either
 * the yes mark or the no mark.
 */
package ad.report;

import sdk.ad.core.main.config.AdSdkManager;

//广告开关
public class AdSwitchReport extends BaseAdAdapter implements AdReportable {
    public AdSwitchReport(String name) {
        super(name);
    }

    @Override
    public String report() {
        StringBuffer sb = header();
        // adTurn and exAdTurn count as on only when greater than zero, so 0 or any negative value
        // prints the no mark.
        sb.append("\nadTurn(\u5e7f\u544a\u5f00\u5173):\t")
                .append(AdSdkManager.getInstance().getAdConfig().getAdTurn() > 0 ? "\u221a" : "\u3128");
        sb.append("\nexAdTurn(\u5916\u5e7f\u5f00\u5173):\t")
                .append(AdSdkManager.getInstance().getAdConfig().getExAdTurn() > 0 ? "\u221a" : "\u3128");
        // Each template entry is optional on its own; a missing entry is left out of the output
        // rather than printed as off.
        if (AdSdkManager.getInstance().getAdConfig().getTemplate() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getLockScreen() != null) {
                sb.append("\nlockScreen\u9501\u5c4f:\t")
                        .append(AdSdkManager.getInstance().getAdConfig().getTemplate().getLockScreen()
                                .getOnoff() ? "\u221a" : "\u3128");
            }
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getPowerWarn() != null) {
                sb.append("\npowerWarn\u7535\u91cf:\t")
                        .append(AdSdkManager.getInstance().getAdConfig().getTemplate().getPowerWarn()
                                .getOnoff() ? "\u221a" : "\u3128");
            }
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getTimingEject() != null) {
                sb.append("\ntimingEject\u5b9a\u65f6:\t")
                        .append(AdSdkManager.getInstance().getAdConfig().getTemplate().getTimingEject()
                                .getOnoff() ? "\u221a" : "\u3128");
            }
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getDesktop() != null) {
                // The closing dashed rule is appended only inside the desktop branch, so without a
                // desktop entry the section ends with no closing rule.
                sb.append("\ndesktop\u684c\u9762:\t")
                        .append(AdSdkManager.getInstance().getAdConfig().getTemplate().getDesktop().isOnoff() ? "\u221a" : "\u3128");
                sb.append("\n------------------------------------------------------------------------------------\n\u2191");
            }
        }
        return sb.toString();
    }
}
