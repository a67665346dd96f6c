/*
 * Integer category codes that download_task assigns from a title's suffix and maps to an icon and
 * a colour; no constant uses 3.
 */
package com.elderex.toolbox.entity;

public class fileType {
    public static final int video = 0;
    public static final int picture = 1;
    public static final int document = 2;
    public static final int music = 4;
    public static final int unkown = 5;
    public static final int zip = 6;
    public static final int application = 7;
}
