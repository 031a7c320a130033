package com.vellator.hairbeauty.database.dbmodels;

/**
 * Category row: its id, its name and the folder under assets/webview that holds its pages.
 */
public class CategoryModel {

    private int categoryId;
    private String categoryName;
    private String path;

    public CategoryModel(int categoryId, String categoryName, String path) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
