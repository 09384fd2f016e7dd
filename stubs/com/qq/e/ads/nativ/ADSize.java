// Stand-in for the Tencent GDT ad SDK's ADSize: a template ad's view size (-1 full width, -2 auto height,
// as ViewGroup.LayoutParams reads them).
package com.qq.e.ads.nativ;

public class ADSize {

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
