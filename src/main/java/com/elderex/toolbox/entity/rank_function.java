package com.elderex.toolbox.entity;

/**
 * A tool in the usage ranking: its title, how often it was used and its stars. Read by Gson.
 */
public class rank_function {
    private String title;
    private int usageCount;
    private int stars;

    public String getTitle() {
        return title;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public int getStars() {
        return stars;
    }
}
