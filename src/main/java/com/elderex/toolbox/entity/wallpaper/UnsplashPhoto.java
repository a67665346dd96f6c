/*
 * Holds the details of one photo: identifiers, text descriptions, pixel size, colour values, a
 * like count and flag, the owning user as a nested User, and two string-keyed maps, urls and
 * links. Every field has a plain getter and setter, and nothing is validated, so each value is
 * whatever the caller last set. The nested User is static, so it can be built and filled on its
 * own before being passed to setUser.
 */
package com.elderex.toolbox.entity.wallpaper;

import java.util.Map;

public class UnsplashPhoto {

    private String id;
    private String slug;
    private String alt_description;
    private String description;
    /**
     * Width and height are ints that default to 0 when never set, so any ratio computed from them
     * must guard against a zero height.
     */
    private int width;
    private int height;
    private String blur_hash;
    private String color;
    private int likes;
    /**
     * As a primitive boolean it reads false when unset, and its getter uses the is prefix:
     * isLiked_by_user.
     */
    private boolean liked_by_user;
    private User user;
    /**
     * Values are strings, so a lookup by key returns the string directly, or null when the key is
     * absent.
     */
    private Map<String, String> urls;
    /**
     * Values are typed Object, so callers must cast each value read from links to the type they
     * expect.
     */
    private Map<String, Object> links;

    // Getters and Setters
    public String getId() {return id;}

    public void setId(String id) {this.id = id;}

    public String getSlug() {return slug;}

    public void setSlug(String slug) {this.slug = slug;}

    public String getAlt_description() {return alt_description;}

    public void setAlt_description(String alt_description) {this.alt_description = alt_description;}

    public String getDescription() {return description;}

    public void setDescription(String description) {this.description = description;}

    public int getWidth() {return width;}

    public void setWidth(int width) {this.width = width;}

    public int getHeight() {return height;}

    public void setHeight(int height) {this.height = height;}

    public String getBlur_hash() {return blur_hash;}

    public void setBlur_hash(String blur_hash) {this.blur_hash = blur_hash;}

    public String getColor() {return color;}

    public void setColor(String color) {this.color = color;}

    public int getLikes() {return likes;}

    public void setLikes(int likes) {this.likes = likes;}

    public boolean isLiked_by_user() {return liked_by_user;}

    public void setLiked_by_user(boolean liked_by_user) {this.liked_by_user = liked_by_user;}

    public User getUser() {return user;}

    public void setUser(User user) {this.user = user;}

    public Map<String, String> getUrls() {return urls;}

    public void setUrls(Map<String, String> urls) {this.urls = urls;}

    public Map<String, Object> getLinks() {return links;}

    public void setLinks(Map<String, Object> links) {this.links = links;}

    // Nested Class
    public static class User {
        /**
         * Fields of the nested User, each with a plain getter and setter. profile_image is a
         * string-to-string map, like urls on the outer class.
         */
        private String id;
        private String username;
        private String name;
        private Map<String, String> profile_image;

        // Getters and Setters
        public String getId() {return id;}

        public void setId(String id) {this.id = id;}

        public String getUsername() {return username;}

        public void setUsername(String username) {this.username = username;}

        public String getName() {return name;}

        public void setName(String name) {this.name = name;}

        public Map<String, String> getProfile_image() {return profile_image;}

        public void setProfile_image(Map<String, String> profile_image) {this.profile_image = profile_image;}
    }
}
