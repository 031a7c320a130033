/*
 * Makes expanding and collapsing a group fade its child rows in or out over ANIMATION_DURATION
 * milliseconds, using each row's view property animator. Both animated methods find the group's
 * child rows among the views now attached, through visibleChildren. Expanding changes the list
 * first and fades in on a later turn of the main thread. Collapsing fades first and collapses in a
 * delayed task, so the group still reports as expanded until that task runs. The nested adapter
 * sends the list's child callbacks to getRealChildView and getRealChildrenCount.
 */
package com.vellator.hairbeauty.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list whose groups open and close with a short fade of their child rows.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final long ANIMATION_DURATION = 200;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Expands the group at once, then fades in its child rows once the list has laid them out.
     */
    public void expandGroupWithAnimation(final int groupPosition) {
        expandGroup(groupPosition);
        // Deferred because right after expandGroup the new child rows are not yet attached as
        // views, so looking them up at once would find none.
        post(() -> {
            for (View child : visibleChildren(groupPosition)) {
                child.setAlpha(0f);
                child.animate().alpha(1f).setDuration(ANIMATION_DURATION);
            }
        });
    }

    /**
     * Fades out the group's child rows, then collapses the group.
     */
    public void collapseGroupWithAnimation(final int groupPosition) {
        // Captured before the collapse, while the rows are still attached, so the delayed task can
        // reset these same views.
        final List<View> children = visibleChildren(groupPosition);
        for (View child : children) {
            child.animate().alpha(0f).setDuration(ANIMATION_DURATION);
        }
        // With no visible child rows there is nothing to wait for, so the delay is 0, but the
        // collapse still runs as a posted task rather than at once.
        postDelayed(() -> {
            for (View child : children) {
                // Alpha goes back to 1 before collapsing because the list can hand these row views
                // back to the adapter as convertView; left at 0 they would draw invisible.
                child.animate().cancel();
                child.setAlpha(1f);
            }
            collapseGroup(groupPosition);
        }, children.isEmpty() ? 0 : ANIMATION_DURATION);
    }

    /**
     * Only attached views are checked: getChildAt(i) sits at flat position
     * getFirstVisiblePosition() + i, so with the first visible at 3, i = 2 maps flat position 5
     * back to a packed position.
     */
    private List<View> visibleChildren(int groupPosition) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            long position = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(position) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(position) == groupPosition) {
                views.add(getChildAt(i));
            }
        }
        return views;
    }

    /**
     * Adapter for this list: subclasses give their children through getRealChildView and
     * getRealChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Final, so the list always reaches a subclass's rows through the abstract pair above.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
