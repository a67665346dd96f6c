/*
 * Derives the Java feature version from java.specification.version once, at class load, and
 * exposes whether it is 8. "1.8" becomes 8 and "11" becomes 11; a value that still holds a dot
 * leaves the version at -1, and any throwable during parsing sets it to 8.
 */
package util;

import app.util.AppUtils;

/**
 * Java版本信息.
 */
public abstract class JavaVersions {

    /**
     * 是否运行在Java 8上.
     */
    public static final boolean IS_JAVA_8 ;

    static {
        int version = -1;
        try {
            String specVersion = System.getProperty("java.specification.version");
            if (AppUtils.isNotBlank(specVersion)) {
                if (specVersion.startsWith("1.")) { // 1.8 => 8, 1.7 => 7
                    specVersion = specVersion.substring(2);
                }
                // 只解析不含'.'的版本号
                if (specVersion.indexOf('.') == -1) {
                    version = Integer.parseInt(specVersion);
                }
            }
        } catch (Throwable ignored) {
            // 无法获取时默认按1.8处理
            version = 8;
        }
        IS_JAVA_8 = version == 8;
        System.getProperty("java.vm.name").equals("Dalvik");
    }
}
