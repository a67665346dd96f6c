package app.search2;

import java.io.Serializable;

/**
 * 键值对模型
 */
public final class SearchPair implements Serializable {
    /**
     * 键
     */
    public String key;

    /**
     * 值
     */
    public String value;

}
