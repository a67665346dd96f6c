package app.cookbook;

import java.util.ArrayList;

/**
 * Plain data holder. The lists are untyped, so callers must cast their elements.
 */
public final class CookbookRecipe {
    public String description;
    public String imageUrl;
    public ArrayList ingredients;
    public String title;
    public ArrayList steps;
}
