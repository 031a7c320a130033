/*
 * Read-only holder for one recipe: id, title, subtitle, an image int, a subcategory id and a URL
 * string. Values can be set only through the six-argument constructor, since there are no setters.
 * The empty constructor leaves the ints at 0 and the strings null. The adapters read only the
 * title.
 */
package com.vellator.hairbeauty.database.dbmodels;

public class RecipesModel {

    private int receptId;
    private String receptTitle;
    private String receptSubtitle;
    private int receptImage;
    private int receptSubcategoryId;
    private String receptUrl;

    public RecipesModel(int receptId, String receptTitle, String receptSubtitle, int receptImage, int receptSubcategoryId, String receptUrl) {
        this.receptId = receptId;
        this.receptTitle = receptTitle;
        this.receptSubtitle = receptSubtitle;
        this.receptImage = receptImage;
        this.receptSubcategoryId = receptSubcategoryId;
        this.receptUrl = receptUrl;
    }

    public RecipesModel() {
    }

    public int getReceptId() {
        return receptId;
    }

    public String getReceptTitle() {
        return receptTitle;
    }

    public String getReceptSubtitle() {
        return receptSubtitle;
    }

    public int getReceptImage() {
        return receptImage;
    }

    public int getReceptSubcategoryId() {
        return receptSubcategoryId;
    }

    public String getReceptUrl() {
        return receptUrl;
    }
}
