/*
 * Contract for one report section: report() returns that section's text, and AdConfigChecker
 * concatenates the sections.
 */
package ad.report;

/**
 * 广告配置报告基类,report-报告
 */
public interface AdReportable {
    String report();
}
