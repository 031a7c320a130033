/*
 * Holds one user recipe: a numeric id plus a title and subtitle that can be edited. The id is set
 * only by the constructor, while the title and subtitle can be changed later through their
 * setters. The empty constructor leaves the id at 0 and both texts null.
 */
package com.vellator.hairbeauty.database.dbmodels;

public class CustomReceptModel {

    private int customReceptId;
    private String customReceptTitle;
    private String customReceptSubtitle;

    public CustomReceptModel(int customReceptId, String customReceptTitle, String customReceptSubtitle) {
        this.customReceptId = customReceptId;
        this.customReceptSubtitle = customReceptSubtitle;
        this.customReceptTitle = customReceptTitle;
    }

    public CustomReceptModel() {
    }

    public int getCustomReceptId() {
        return customReceptId;
    }

    public String getCustomReceptSubtitle() {
        return customReceptSubtitle;
    }

    public String getCustomReceptTitle() {
        return customReceptTitle;
    }

    public void setCustomReceptSubtitle(String customReceptSubtitle) {
        this.customReceptSubtitle = customReceptSubtitle;
    }

    public void setCustomReceptTitle(String customReceptTitle) {
        this.customReceptTitle = customReceptTitle;
    }
}
