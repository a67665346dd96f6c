/*
 * Mutable record read by BriviNorAdapter; details and events must hold only String elements.
 */
package app.brivinor;

import java.util.ArrayList;

/**
 * 历史人物信息类
 */
public final class BriviNorEntry {
    public String title;

    public String year;

    public String period;

    public ArrayList details;

    public ArrayList events;
}
