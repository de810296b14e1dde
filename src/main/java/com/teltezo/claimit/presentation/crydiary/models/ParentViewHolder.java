/*
 * Header view for an expandable group: it shows the group title and turns an arrow icon when the
 * library expands or collapses the group. Each turn runs 300 ms around the arrow's centre, and
 * fillAfter keeps the final angle once the animation ends.
 */
package com.teltezo.claimit.presentation.crydiary.models;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltezo.claimit.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class ParentViewHolder extends GroupViewHolder {
    private TextView genreName;
    private ImageView arrow;

    public ParentViewHolder(View itemView) {
        super(itemView);
        genreName = (TextView) itemView.findViewById(R.id.list_item_name);
        arrow = (ImageView) itemView.findViewById(R.id.list_item_arrow);

    }

    /**
     * Only ParentModel groups set the text; any other group leaves whatever title the recycled
     * view last showed.
     */
    public void setParentTitle(ExpandableGroup genre) {
        if (genre instanceof ParentModel) {
            genreName.setText(genre.getTitle());
        }
    }
    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    /**
     * Rotates from 360 to 180 degrees, leaving the arrow flipped half a turn while the group is
     * open.
     */
    private void animateExpand() {
        RotateAnimation rotate = new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }

    /**
     * Runs the expand rotation in reverse, 180 back to 360, returning the arrow to its resting
     * angle.
     */
    private void animateCollapse() {
        RotateAnimation rotate =
                new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }

}
