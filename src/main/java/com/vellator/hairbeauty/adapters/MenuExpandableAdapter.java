/*
 * Feeds an animated expandable list in which each group is a subcategory and its children are that
 * subcategory's recipes. The constructor splits the given pairs into two parallel lists, so index
 * i in subcategories and index i in recepices describe the same group, and every lookup depends on
 * that. Group rows take their picture from the constant category-image array, while child rows all
 * use one drawable. Views are reused through convertView, but a new holder is built on each call.
 */
package com.vellator.hairbeauty.adapters;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellator.hairbeauty.R;
import com.vellator.hairbeauty.database.dbmodels.RecipesModel;
import com.vellator.hairbeauty.database.dbmodels.SubcategoryModel;
import com.vellator.hairbeauty.helpers.Constants;
import com.vellator.hairbeauty.view.custom_view.AnimatedExpandableListView;
import com.vellator.hairbeauty.view.holders.MenuListHolder;
import com.vellator.hairbeauty.view.holders.SubcategoriesListHolder;

import java.util.ArrayList;
import java.util.List;

public class MenuExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context mContext;
    private ArrayList<SubcategoryModel> subcategories;
    /**
     * Runs parallel to subcategories: element i holds the recipes shown under group i.
     */
    private ArrayList<ArrayList<RecipesModel>> recepices;

    public MenuExpandableAdapter(Context context, List<Pair<SubcategoryModel, ArrayList<RecipesModel>>> data) {

        mContext = context;
        recepices = new ArrayList<>();
        subcategories = new ArrayList<>();

        // The order of data is kept, so group 0 comes from the first pair. Empty data gives zero
        // groups. A null second value in a pair makes getRealChildrenCount throw for that group.
        for(Pair<SubcategoryModel, ArrayList<RecipesModel>> item : data) {
            subcategories.add(item.first);
            recepices.add(item.second);
        }
    }

    @Override
    public int getGroupCount() {
        return subcategories.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return subcategories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return recepices.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come straight from positions, so group 3 has id 3.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_category, null);
        }

        MenuListHolder holder = new MenuListHolder(convertView);
        SubcategoryModel model = subcategories.get(groupPosition);
        // The subcategory's image value is an index into Constants.INSTANCE.getCatImages(). A
        // value of 2 picks the third drawable, and a value outside the array throws
        // ArrayIndexOutOfBoundsException.
        holder.imageItem.setImageDrawable(mContext.getResources().getDrawable(Constants.INSTANCE.getCatImages()[subcategories.get(groupPosition).getSubcategoryImage()]));
        holder.titleTxt.setText(model.getSubcategorySubtitle());
        holder.subtitleTxt.setText(model.getSubcategoryTitle());
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_subcategory_list, null);
        }

        SubcategoriesListHolder holder = new SubcategoriesListHolder(convertView);
        // The child is looked up in its own group's list, so childPosition counts from 0 within
        // each group.
        RecipesModel model = recepices.get(groupPosition).get(childPosition);
        holder.imageItem.setImageDrawable(mContext.getResources().getDrawable(R.drawable.girl));
        holder.titleTxt.setText(model.getReceptTitle());
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Each group's child count is the size of its recipe list, so an empty list makes the
        // group expand to show nothing.
        return recepices.get(groupPosition).size();
    }
}
