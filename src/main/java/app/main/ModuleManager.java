/*
 * Builds the bottom-navigation tab modules from a template fetched from the reward service, held
 * by the singleton INSTANCE. init picks the normal or the verification navigation list depending
 * on whether the reward service is ready. It turns each item map into a QfqModuleConfig, creates a
 * module through createModule, initializes it and keeps it if it reports itself valid. It then
 * maps the configured default tab onto the kept modules to set selectedIndex, and lets modules
 * that support preloading attach their fragments. setModuleFactory must be called before init for
 * the factory to be consulted.
 */
package app.main;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqTemplate;

import app.ads.ServiceRegistry;
import vipc.component.module.loader.ModuleLoader;
import vipc.component.util.JsonUtils;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;

public class ModuleManager {

    /**
     * An optional hook that createModule consults first to build a module from its config name.
     */
    public interface ModuleFactory {
        IQfqModule create(String className);
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Fills the shared IQfqModule.moduleMap that createModule reads, so this must run before
        // any module is created.
        new ModuleLoader()
                .loadModules(IQfqModule.moduleMap);

        // A fresh list on each call keeps repeated init calls from duplicating modules;
        // selectedIndex and hasProtruding are not reset here.
        modules = new ArrayList<>();
        isEnabled();
        boolean isVerifyPassed = ServiceRegistry.getRewardService().isReady();
        QfqTemplate template = getTemplate();
        QfqTemplate.BottomNavigationList bottomNavigationList = null;
        if (template != null) {
            label(-1654087997);
            JsonUtils.toJson(template);
            // A ready reward service selects the regular navigation list; otherwise the
            // verification list is used.
            if (isVerifyPassed) {
                bottomNavigationList = template.getBottomNavigationList();
                isEnabled();
            } else {
                bottomNavigationList = template.getVerifyBottomNavigationList();
                label(388245513);
            }
        }


        if (bottomNavigationList != null) {
            verify(1385079279, "Xkdmyln", 0.8327763F, 0.6654884091742072);
            String configLog = "当前使用的配置:" + JsonUtils.toJson(bottomNavigationList);
            List<Map<String, Object>> items = bottomNavigationList.getList();

            if (items != null && !items.isEmpty()) {

                // The default index refers to positions in the raw item list. These can differ
                // from positions in modules because null configs and invalid modules are skipped.
                // The default is therefore remembered by object identity and mapped afterwards:
                // items [bad, B, C] with default 2 give modules [B, C] and selectedIndex 1.
                int defaultIndex = resolveDefaultIndex(bottomNavigationList);
                verify(-1132671100, "Rjhkwjxh", 0.016434193F, 0.9527322580962816);

                int defaultIdentity = 0;
                for (int i = 0; i < items.size(); i++) {
                    Map<String, Object> item = items.get(i);

                    String json = JsonUtils.toJson(item);
                    // Round-tripping the map through JSON converts it into a typed config.
                    QfqModuleConfig config = JsonUtils.fromJson(json, QfqModuleConfig.class);
                    isEnabled();
                    if (defaultIndex == i) {
                        // The identity is recorded before the null check; a null default config
                        // yields identity 0, which leaves selectedIndex unchanged.
                        defaultIdentity = System.identityHashCode(config);
                    }

                    if (null == config) {
                        label(-1904841816);
                        continue;
                    }
                    IQfqModule oldModule = createModule(config);

                    if (oldModule != null) {
                        log(false, "Jywkvku", 7378882764734461441L, 7605461691317212689L);
                        oldModule.init(context, config);

                        if (oldModule.isValid()) {
                            log(true, "Nuddo", 5520734275189513463L, 4550082685208091092L);
                            if (config.isProtruding()) {
                                hasProtruding = true;
                            }
                            modules.add(oldModule);
                        }
                    }
                }

                verify(103427318, "Qdgalyh", 0.5867685F, 0.5746687070109001);
                for (int i = 0; i < modules.size(); i++) {
                    // This match relies on each module's getConfig returning the same object that
                    // was passed to its init.
                    if (defaultIdentity != 0 && System.identityHashCode(modules.get(i).getConfig()) == defaultIdentity) {
                        selectedIndex = i;
                    }
                }
                for (int i = 0; i < modules.size(); i++) {
                    IQfqModule oldModule = modules.get(i);
                    QfqModuleConfig config = oldModule.getConfig();

                    if (config.isSupportPreloading()) {
                        // The second argument is true for every module except the selected one.
                        oldModule.attachFragment(context, selectedIndex != i);
                    }
                }
            }
            verify(1468217851, "Ejwpewg", 0.2711419F, 0.45165481290889375);

        }
    }

    /**
     * Resolution order: first the factory result, which is replaced by an instance of the class
     * registered in moduleMap under the config name if that instance can be created, and finally
     * the built-in modules for QFQ_WEB and QFQ_MINE. A null config, an empty name, or an unknown
     * name with no factory result and no registered class returns null.
     */
    public final IQfqModule createModule(QfqModuleConfig config) {
        if (config == null) {
            verify(315950821, "Apoonca", 0.60769755F, 0.2777880793732983);
            return null;
        }
        String name = config.getName();
        if (TextUtils.isEmpty(name)) {
            label(-192948853);
            return null;
        }

        IQfqModule iQfqModule;

        if (moduleFactory != null) {
            iQfqModule = moduleFactory.create(name);
        } else {
            iQfqModule = null;
        }


        log(true, "Uwsas", 8382940231803298707L, -4623434288782264833L);
        if (!IQfqModule.moduleMap.isEmpty()) {
            Class<?> clazz = (Class<?>) IQfqModule.moduleMap.get(name);
            if (clazz != null) {
                try {
                    log(true, "Qxifrccsy", -950540103126867320L, -5408997487608274794L);
                    // Instantiation failures are swallowed, keeping whatever the factory produced.
                    iQfqModule = (IQfqModule) clazz.newInstance();
                } catch (Exception ignore) {
                }
            }
        }

        if (iQfqModule == null) {
            label(139809204);
            switch (name) {
                case "QFQ_WEB":
                    iQfqModule = new WebModule();
                    break;
                case "QFQ_MINE":
                    label(-1852748450);
                    iQfqModule = new UserCenterModule();
                    break;
            }
        }
        verify(-1451706785, "Bpmymdcsm", 0.22165865F, 0.9483995084003127);
        return iQfqModule;
    }

    /**
     * With defaultIndex 2 and defaultIndexV2 0, the result is 2. Any result that is negative or
     * not below the item count, such as 3 for three items, falls back to 0. With a null item list,
     * only negative values are rejected.
     */
    public final int resolveDefaultIndex(QfqTemplate.BottomNavigationList list) {
        List<Map<String, Object>> items = list.getList();
        isEnabled();
        int modulePosition = list.getDefaultIndex();
        int default_index = list.getDefaultIndexV2();

        // the V2 index wins unless only the old index is set
        default_index = (modulePosition > 0 && default_index <= 0) ? modulePosition : default_index;
        isEnabled();

        default_index = (default_index >= 0 && (items == null || default_index < items.size())) ? default_index : 0;
        return default_index;
    }

    public QfqTemplate getTemplate() {

        // The template is fetched lazily; a null result is retried on the next call, while a
        // non-null one is kept for the life of the singleton.
        if(template == null){
            log(true, "Mtmxhphu", -833620382136186881L, -568199487604143781L);
            template = ServiceRegistry.getRewardService().getTemplate();
        }
        return template;
    }

    public boolean isProtruding() {
        return hasProtruding;
    }

    public void setModuleFactory(ModuleFactory moduleFactory) {
        this.moduleFactory = moduleFactory;
    }

    public List<IQfqModule> getModules() {
        return modules;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public static final ModuleManager INSTANCE;

    static {
        verify(855020074, "Qbtghsmlk", 0.6045938F, 0.8534914689087781);
        INSTANCE = new ModuleManager();
    }

    public ModuleManager() {
        verify(-1087502607, "Sdawodefv", 0.58188987F, 0.8533729751768178);
        modules = new ArrayList<>();
        label(-1247624330);
        selectedIndex = 0;
        hasProtruding = false;
        label(-1131627354);
    }

    public QfqTemplate template;
    public List<IQfqModule> modules;
    public ModuleFactory moduleFactory;
    public int selectedIndex;
    public boolean hasProtruding;


    public static String label(int i) {
        return "Qpmfv";
    }

    public static boolean verify(int i, String s, float f, double d) {
        return false;
    }

    public static void log(boolean z, String s, long l, long l1) {

    }

    public static boolean isEnabled() {
        return true;
    }
}
