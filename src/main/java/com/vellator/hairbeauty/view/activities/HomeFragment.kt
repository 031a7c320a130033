/*
 * Home screen showing the user's own recipes and a toolbar built from saved profile settings.
 * onCreateView fills a RecyclerView from CustomReceptTable and wires the add button to
 * DialogEditCustomRecept. This fragment is passed as the dialog's listener, so its update() call
 * reads the table again into the same adapter. The toolbar is rebuilt on every onResume, so a name
 * or picture changed in SettingsActivity shows when the user comes back. Settings opens both from
 * the toolbar's edit icon and from the options menu.
 */
package com.vellator.hairbeauty.view.activities

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vellator.hairbeauty.R
import com.vellator.hairbeauty.adapters.CustomAdapterRecept
import com.vellator.hairbeauty.database.dptables.CustomReceptTable
import com.vellator.hairbeauty.helpers.Preference
import com.google.android.material.appbar.CollapsingToolbarLayout

class HomeFragment : Fragment(), DialogEditCustomRecept.OnChangeCustomrReseptListener {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.home_fragment, container, false)
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are
        // never called.
        setHasOptionsMenu(true)
        val listPrivateRecept: RecyclerView = rootView.findViewById(R.id.info_list)
        listPrivateRecept.layoutManager = LinearLayoutManager(activity)
        val customReceptList = CustomReceptTable.install(activity).all
        val adapter = CustomAdapterRecept(activity, customReceptList, this)
        listPrivateRecept.adapter = adapter
        val addView: ImageView = rootView.findViewById(R.id.add)
        addView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                // No recipe is passed here. The listener is the fragment itself, not the anonymous
                // click listener that a plain this would name.
                DialogEditCustomRecept.showDialog(activity, null, this@HomeFragment)
            }
        })

        return rootView
    }

    /**
     * Runs from onResume, when the view already exists, so requireView() doesn't throw here.
     */
    private fun initToolbar() {
        val userNameView = requireView().findViewById<TextView>(R.id.toolbar_title)
        userNameView.text = Preference.getInstance(activity!!.applicationContext).userName

        val editProfileView: ImageView = requireView().findViewById(R.id.edit_menu)
        editProfileView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(activity, SettingsActivity::class.java))
            }
        })
        // A non-empty saved path is loaded as a String, while an empty one falls back to the bg3
        // drawable, and Glide accepts either as the model.
        var picturePath: Any? = if (Preference.getInstance(activity!!.applicationContext).picturePath != "") {
            Preference.getInstance(
                activity!!.applicationContext
            ).picturePath
        } else {
            resources.getDrawable(R.drawable.bg3)
        }

        // The request is bound to this fragment's lifecycle: Glide clears it when the fragment is
        // destroyed, so onResourceReady's requireView() never runs after the view is gone.
        Glide.with(this)
            .load(picturePath)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // Both branches set the same drawable. The background property maps to
                    // setBackground, added in API 16, while older versions need the deprecated
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        val toolbarLayout: CollapsingToolbarLayout =
                            requireView().findViewById(R.id.toolbar_layout)
                        toolbarLayout.background = resource
                    } else {
                        val toolbarLayout: CollapsingToolbarLayout =
                            requireView().findViewById(R.id.toolbar_layout)
                        toolbarLayout.setBackgroundDrawable(resource)
                    }
                }

                // Called when the picture can't be loaded, and an "Error" toast is shown each time.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Toast.makeText(activity!!.applicationContext, "Error", Toast.LENGTH_LONG)
                        .show()
                }

                // Called when Glide clears the request: when the fragment stops before the
                // picture arrives, or is destroyed with its view. Nothing is left to undo.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Reads every row again, hands the new list to the adapter set in onCreateView, then redraws
     * all items. The cast holds because that adapter is always a CustomAdapterRecept.
     */
    fun updateList() {
        val customReceptList = CustomReceptTable.install(activity).all
        (requireView().findViewById<RecyclerView>(R.id.info_list).adapter as CustomAdapterRecept).updateList(
            customReceptList
        )
        requireView().findViewById<RecyclerView>(R.id.info_list).adapter?.notifyDataSetChanged()
    }

    /**
     * Callback from DialogEditCustomRecept after a recipe change. It needs the view to exist,
     * since updateList uses requireView().
     */
    override fun update() {
        updateList()
    }

    override fun onResume() {
        super.onResume()
        initToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The settings item opens SettingsActivity, but the superclass result is still returned for
     * every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settings) {
            startActivity(Intent(activity!!.applicationContext, SettingsActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }
}
