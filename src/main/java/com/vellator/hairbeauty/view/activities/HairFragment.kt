/*
 * Shows the recipes of one category as an expandable list of groups and their recipes, and opens
 * ContentActivity for a tapped recipe. onCreateView wires the list, its listeners and its adapter.
 * The click listeners read menuAdapter and currentCategoryModel later, so both must be set before
 * a recipe can be tapped. A tap first goes through AdsHelper, and only when the ad is closed is
 * the intent built with the recipe's URL and the category path.
 */
package com.vellator.hairbeauty.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.vellator.hairbeauty.R
import com.vellator.hairbeauty.adapters.MenuExpandableAdapter
import com.vellator.hairbeauty.database.dbmodels.CategoryModel
import com.vellator.hairbeauty.database.dbmodels.RecipesModel
import com.vellator.hairbeauty.database.dptables.CategoryTable
import com.vellator.hairbeauty.database.dptables.RecipesTable
import com.vellator.hairbeauty.helpers.AdsHelper
import com.vellator.hairbeauty.helpers.Constants
import com.vellator.hairbeauty.view.custom_view.AnimatedExpandableListView

class HairFragment : Fragment() {
    var currentCategoryModel: CategoryModel? = null
    private var listMenu: AnimatedExpandableListView? = null
    var menuAdapter: MenuExpandableAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.hair_fragment, container, false)
        listMenu = view.findViewById(R.id.hair_list)
        // The same drawable replaces both the child and the group dividers, and the default group
        // arrow is removed.
        listMenu!!.setChildDivider(resources.getDrawable(R.drawable.driver_list_empty))
        listMenu!!.setDivider(resources.getDrawable(R.drawable.driver_list_empty))
        listMenu!!.setGroupIndicator(null)
        listMenu!!.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
                AdsHelper.getInstance().showAds(object : AdsHelper.AdClosedListener {
                    override fun onAdClosed() {
                        val intent = Intent(context, ContentActivity::class.java)
                        // The group and child positions are the ones captured at tap time, but the
                        // adapter is read only when the ad closes, not when the tap happens.
                        intent.putExtra(Constants.NAME_SOURCE, (menuAdapter!!.getChild(groupPosition, childPosition) as RecipesModel).receptUrl)
                        intent.putExtra(Constants.CATEGORY_PATH, currentCategoryModel!!.path)
                        startActivity(intent)
                    }
                })
                // Returning false leaves the tap unconsumed, so the list's default child-click
                // handling still runs.
                return false
            }
        })
        listMenu!!.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
                if (listMenu!!.isGroupExpanded(groupPosition)) {
                    listMenu!!.collapseGroupWithAnimation(groupPosition)
                } else {
                    listMenu!!.expandGroupWithAnimation(groupPosition)
                }
                // Returning true consumes the tap, so the list's own expand or collapse doesn't
                // also run on top of the animated one.
                return true
            }
        })
        // The category and the grouped recipes are both read with id 1, and the category is kept
        // for its path, which every opened recipe receives.
        currentCategoryModel = CategoryTable.install(context).getCategoryById(1)
        menuAdapter = MenuExpandableAdapter(context, RecipesTable.install(context).getSubcategoryWithRecepts(1))
        listMenu!!.setAdapter(menuAdapter)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle("Рецепты для волос")
        return view
    }
}
