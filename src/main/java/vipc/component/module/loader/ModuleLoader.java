package vipc.component.module.loader;

import java.util.Map;

/**
 * 模块注册表加载器
 * <p>
 * 本应用的模块由 Application 的 ModuleFactory 与 ModuleManager 的内置名称（QFQ_WEB、QFQ_MINE）提供，
 * 没有另外登记的模块，map 保持调用方放入的内容。
 * </p>
 */
public class ModuleLoader {

    public void loadModules(Map<String, Class<?>> map) {
    }
}
