/*
 * Shared base for the report sections: it holds the section title and builds a header made of a
 * dashed rule line, then the title and a colon.
 */
package ad.report;

/**
 * 广告配置分析类
 */
public abstract class BaseAdAdapter {
    public BaseAdAdapter(String name) {
        this.name = name;
    }

    public String name;

    /**
     * Builds a fresh buffer on each call, so subclasses can append to the result directly.
     */
    public StringBuffer header() {
        return new StringBuffer()
                .append("------------------------------------------------------------------------------------\n")
                .append(name).append(":\n");
    }
}
