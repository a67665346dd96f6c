/*
 * Creates a ConfigRegistrar from the default list config once, when this class is initialized.
 */
package app.config2;

import configs.ListConfig;

import registry.ConfigRegistrar;

/**
 * 在类加载时用默认配置列表创建一个 ConfigRegistrar。
 */
public abstract class BaseRegistry {
    static {
        new ConfigRegistrar(ListConfig.DEFAULT_CONFIG);
    }
}
