/*
 * Shows face recipes as an animated expandable list: one group per subcategory, with recipes as
 * children. Category 2 and its subcategories with recipes are loaded from the database tables into
 * MenuExpandableAdapter. Tapping a group toggles it with animation. Tapping a recipe first asks
 * AdsHelper to show an ad, and only when the ad-closed callback fires does ContentActivity open
 * with that recipe's file and the category path. The click listeners are attached before the
 * adapter and category are assigned, which works because they read these fields only when a click
 * happens.
 */
package com.vellator.hairbeauty.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class FaceFragment : Fragment() {
    private var listMenu: AnimatedExpandableListView? = null
    private var menuAdapter: MenuExpandableAdapter? = null
    private var currentCategoryModel: CategoryModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.face_fragment, container, false)


        listMenu = view.findViewById(R.id.face_list)
        // Empty drawables for both dividers and a null group indicator give rows no separators and
        // no default arrow.
        listMenu!!.setChildDivider(resources.getDrawable(R.drawable.driver_list_empty))
        listMenu!!.setDivider(resources.getDrawable(R.drawable.driver_list_empty))
        listMenu!!.setGroupIndicator(null)
        listMenu!!.setOnChildClickListener { expandableListView, view, groupPosition, childPosition, id ->

            AdsHelper.getInstance().showAds(
                object : AdsHelper.AdClosedListener {
                    // Navigation happens only inside this callback, so the recipe opens after the
                    // ad has closed.
                    override fun onAdClosed() {
                        val intent = Intent(context, ContentActivity::class.java)
                        // The child is looked up from the adapter at click time and cast to
                        // RecipesModel. Its receptUrl becomes the file name ContentActivity
                        // appends to the asset path.
                        intent.putExtra(Constants.NAME_SOURCE, (menuAdapter!!.getChild(groupPosition, childPosition) as RecipesModel).receptUrl)
                        // ContentActivity uses this path as the asset subfolder and as the test
                        // for its shared help page.
                        intent.putExtra(Constants.CATEGORY_PATH, currentCategoryModel!!.path)
                        startActivity(intent)

                    }

                })
            // Returning false leaves the click unconsumed, so the list's default child-click
            // handling still runs.
            false
        }
        listMenu!!.setOnGroupClickListener { expandableListView, view, groupPosition, id ->
            if (listMenu!!.isGroupExpanded(groupPosition)) {
                listMenu!!.collapseGroupWithAnimation(groupPosition)
            } else {
                listMenu!!.expandGroupWithAnimation(groupPosition)
            }
            // Returning true consumes the click, so the list's default non-animated expand or
            // collapse does not run on top of the animated one.
            true
        }

        // The same id 2 selects both the category and its recipes, so the two must be changed
        // together.
        currentCategoryModel = CategoryTable.install(context).getCategoryById(2)
        menuAdapter = MenuExpandableAdapter(context, RecipesTable.install(context).getSubcategoryWithRecepts(2))
        listMenu!!.setAdapter(menuAdapter)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "Рецепты для лица"


        return view
    }
}
