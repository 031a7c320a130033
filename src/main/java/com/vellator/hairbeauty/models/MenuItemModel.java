/*
 * Mutable holder for a menu item's image, title and subtitle strings, set together in the
 * constructor and changeable one at a time through setters.
 */
package com.vellator.hairbeauty.models;

public class MenuItemModel {
    private String imageItemMenu;
    private String imageItemTitle;
    private String imageItemSubtitle;

    public MenuItemModel(String imageItemMenu, String imageItemTitle, String imageItemSubtitle) {
        this.imageItemMenu = imageItemMenu;
        this.imageItemTitle = imageItemTitle;
        this.imageItemSubtitle = imageItemSubtitle;
    }

    public String getImageItemMenu() {
        return imageItemMenu;
    }

    public void setImageItemMenu(String imageItemMenu) {
        this.imageItemMenu = imageItemMenu;
    }

    public String getImageItemTitle() {
        return imageItemTitle;
    }

    public void setImageItemTitle(String imageItemTitle) {
        this.imageItemTitle = imageItemTitle;
    }

    public String getImageItemSubtitle() {
        return imageItemSubtitle;
    }

    public void setImageItemSubtitle(String imageItemSubtitle) {
        this.imageItemSubtitle = imageItemSubtitle;
    }
}
