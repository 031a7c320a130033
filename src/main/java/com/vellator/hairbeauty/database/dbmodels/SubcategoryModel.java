/*
 * Read-only holder for one subcategory: id, subtitle, title and an image int, set only through the
 * four-argument constructor. MenuExpandableAdapter uses the image value as an index into the
 * category image array. The empty constructor leaves it at 0, which selects the first entry.
 */
package com.vellator.hairbeauty.database.dbmodels;

public class SubcategoryModel {

    private int subcategoryId;
    private String subcategorySubtitle;
    private String subcategoryTitle;
    private int subcategoryImage;

    public SubcategoryModel(int subcategoryId, String subcategorySubtitle, String subcategoryTitle, int subcategoryImage) {
        this.subcategoryId = subcategoryId;
        this.subcategorySubtitle = subcategorySubtitle;
        this.subcategoryTitle = subcategoryTitle;
        this.subcategoryImage = subcategoryImage;
    }

    public SubcategoryModel() {
    }

    public int getSubcategoryId() {
        return subcategoryId;
    }

    public String getSubcategorySubtitle() {
        return subcategorySubtitle;
    }

    public String getSubcategoryTitle() {
        return subcategoryTitle;
    }

    public int getSubcategoryImage() {
        return subcategoryImage;
    }
}
