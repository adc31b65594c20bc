/*
 * Gives filter dialogs a shared way to build rows of selectable TagViews and to collect the chosen
 * FilterItems by category. addFilterItems maps a type code to its own list and wires each tag so
 * that selecting adds its item and deselecting removes it. clickSelectedChildren replays clicks on
 * tags that are already selected. The four lists start empty, and nothing here clears them.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import app.parkinglot.view.TagView
import app.ui2.childViews
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.FilterItem
import com.elrifen.parkinglot.R

@SuppressWarnings("DefaultLocale")
abstract class FilterDialogFragment: BaseDialogFragment<BasePresenter<BaseView>>() {

    protected val typeOne = 1
    protected val typeTwo = 2
    protected val typeThree = 3
    protected val typeFour = 4

    protected val defaultItems = arrayListOf<FilterItem>()
    protected val typeTwoItems = arrayListOf<FilterItem>()
    protected val typeThreeItems = arrayListOf<FilterItem>()
    protected val typeFourItems = arrayListOf<FilterItem>()

    protected fun clickSelectedChildren(viewGroup: ViewGroup?) {
        viewGroup?.apply {
            // filter builds a new list before any click runs, so clicks that change isSelected do
            // not disturb the iteration.
            childViews.filter { it is TagView && it.isSelected }?.forEach {
                it.callOnClick()
            }
        }
    }

    /**
     * Codes 1 to 4 pick their own list; any other code falls back to defaultItems, which it then
     * shares with typeOne.
     */
    protected fun addFilterItems(type: Int, container: ViewGroup, items: List<FilterItem>, selectedItems: List<FilterItem>) {
        // Selections of each type are collected in their own list
        val itemList = when(type) {
            typeOne ->
                defaultItems
            typeTwo ->
                typeTwoItems
            typeThree ->
                typeThreeItems
            typeFour ->
                typeFourItems
            else ->
                defaultItems
        }
        items.forEach { content ->
            val item = TagView(container.context)
            item.text = content.name
            item.tag = content.id
            // The tag is cast to String, so each FilterItem id must be a String; removal matches a
            // newly built FilterItem by the list's equals.
            item.onTagSelected = { _, text, tag, isSelected ->
                val id = tag as String
                val name = text.toString()
                val filterItem = FilterItem(id, name)
                if (isSelected) {
                    itemList.add(filterItem)
                } else {
                    itemList.remove(filterItem)
                }
            }
            if (selectedItems.contains(content)) {
                // This click comes after onTagSelected is set, so whatever the click reports
                // reaches itemList.
                item.callOnClick()
            }
            container.addView(item)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)

        // With no window, the safe calls skip the animation and the dialog is returned unchanged.
        dialog.window?.attributes?.windowAnimations = R.style.FilterDialogFragmentAnimation
        return dialog
    }
}
