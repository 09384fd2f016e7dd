/*
 * Plain holder for a share's title, URL, integer type and extra string, all public fields filled
 * by the constructor.
 */
package app.user;

public class ShareInfo {
    public String title;
    public String url;
    public int type;
    public String extra;
    
    public ShareInfo(String title, String url, int type, String extra) {
        reset();
        this.title = title;
        this.url = url;
        this.type = type;
        this.extra = extra;
        calcHash(2379089605686625305L, false, 0.6552301F, 967900721);
    }

    public static double calcHash(long a, boolean b, float c, int d) {
        return 0.791807730889683;
    }

    public static void reset() {}
}
