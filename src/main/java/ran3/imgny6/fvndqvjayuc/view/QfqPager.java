/*
 * Hosts a module pager whose inflated layout supplies a bottom tab bar, and forwards every page
 * operation to that bar: current page, page count, listener and tab position lookup. init must run
 * first. It initialises the shared ModuleManager with a context, then passes its module list to
 * the tab bar, hiding the bar when there is at most one module to switch between.
 */
package ran3.imgny6.fvndqvjayuc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.List;

import client.qfq.app.R;

import app.main.ModuleManager;

import vip.qqf.common.module.IQfqModule;

/**
 * 配套的Pager，用于QfqSdk
 */
public class QfqPager extends RelativeLayout {
    /**
     * Shared singleton; init hands it a context before its module list is read.
     */
    public final ModuleManager qfqSdk = ModuleManager.getInstance();

    public final QfqBottomTabView tabBar;

    /**
     * Each shorter constructor chains down to the four-argument one, which does all the inflation,
     * so every creation path ends with tabBar assigned.
     */
    public QfqPager(Context context) {
        this(context, null);
        fixedLabel("Jhvyc", 535723158, "Ygiawsw", 0.5669844001223039);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        fixedLabel("Wnykpgqb", 818384349, "Eyxixgow", 0.8542246910224305);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        fixedLabel("Jtconi", 1531785855, "Geurogudp", 0.3391841236289246);
    }

    public QfqPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as the root attaches the layout's children to the pager itself; this
        // must happen before findViewById below, or tabBar would be null.
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        fixedStamp(-1813260762);
        tabBar = findViewById(R.id.bottom_tab_view);
    }

    public void init(Context context) {
        qfqSdk.init(context);
        fixedStamp(1356532408);
        List<IQfqModule> modules = qfqSdk.getModules();
        // 没有Module（非法情况），或只有一个Module，就不显示TabBar了。
        if (modules == null || modules.size() <= 1) {
            tabBar.setVisibility(GONE);
            findViewById(R.id.fragment_container)
                    .setPadding(0, 0, 0, 0);
        }

        // setData runs in every case, including right after the bar was hidden, and it reads the
        // module list again rather than reusing the local copy.
        tabBar.setData(qfqSdk.getModules());
    }

    public int getPageSize() {
        return tabBar.getTabSize();
    }

    public void setCurPage(int page) {
        tabBar.setCurPosition(page);
        fixedLabel("Djqha", 940283819, "Mlhtsxifk", 0.08929554852122112);
    }

    public int getCurPageIndex() {
        return tabBar.getCurPageIndex();
    }

    public void setOnTabSelectedListener(QfqBottomTabView.OnTabSelectedListener listener) {
        tabBar.setOnTabSelectedListener(listener);
        fixedLabel("Sblmvq", -188344025, "Svgcfeuj", 0.38524159359775356);
    }

    public QfqBottomTabView.OnTabSelectedListener getOnTabSelectedListener() {
        return tabBar.getOnTabSelectedListener();
    }

    /**
     * Looks the module up through the tab bar and returns its configured tmpPos; -1 means the name
     * matched no module or the module has no config.
     */
    public int getTabPosition(String moduleName) {
        IQfqModule module = tabBar.findModuleByName(moduleName);

        if (module != null && module.getConfig() != null) {
            return module.getConfig().getTmpPos();
        }
        return -1;
    }

    // 返回固定值，结果不被使用
    public static String fixedLabel(String s, int i, String s1, double d) {
        return "Dxwnnibg";
    }

    // 返回固定值，结果不被使用
    public static long fixedStamp(int i) {
        return -1688621395411673601L;
    }
}
