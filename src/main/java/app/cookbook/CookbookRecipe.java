/*
 * Mutable data holder for one recipe, with untyped ingredient and step lists.
 */
package app.cookbook;

import java.util.List;

public final class CookbookRecipe {
    public String description;
    public String imageUrl;
    public List ingredients;
    public String title;
    public List steps;
}
