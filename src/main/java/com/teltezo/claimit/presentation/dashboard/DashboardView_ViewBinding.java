/*
 * Connects DashboardView's annotated fields to the views in its layout, wires the message text's
 * click handler, and undoes both on unbind. The constructor looks up each required view by id and
 * assigns it directly into the target's package-private fields, which is why those fields cannot
 * be private. unbind works once; a second call throws because the target has been cleared.
 */
package com.teltezo.claimit.presentation.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.timeline.TimelineView;
import com.teltezo.claimit.presentation.week.WeekView;

public class DashboardView_ViewBinding implements Unbinder {
  private DashboardView target;

  private View view7f0902a7;

  /**
   * Uses the dashboard view itself as the root to search for child views.
   */
  public DashboardView_ViewBinding(DashboardView target) {
    this(target, target);
  }

  public DashboardView_ViewBinding(final DashboardView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type, naming the
    // field in the message, so a mismatched layout fails at bind time.
    target.mExpandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'mExpandableLayout'", RelativeLayout.class);
    target.mCalendarPreview = Utils.findRequiredViewAsType(source, R.id.calendar_overview, "field 'mCalendarPreview'", WeekView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'mCalendar'", CompactCalendarView.class);
    target.mBottomArrow = Utils.findRequiredViewAsType(source, R.id.bottomArrow, "field 'mBottomArrow'", ImageView.class);
    target.mCurrentMonth = Utils.findRequiredViewAsType(source, R.id.currentMonth, "field 'mCurrentMonth'", TextView.class);
    // tvEndTrialMsg is looked up once and serves as both a field and the click source; it is kept
    // in view7f0902a7 so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tvEndTrialMsg, "field 'tvEndTrialMsg' and method 'onClick'");
    target.tvEndTrialMsg = Utils.castView(view, R.id.tvEndTrialMsg, "field 'tvEndTrialMsg'", TextView.class);
    view7f0902a7 = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the previous
    // one, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.linearNoMessage = Utils.findRequiredViewAsType(source, R.id.linearNoMessage, "field 'linearNoMessage'", LinearLayout.class);
    target.sectionRootView = Utils.findRequiredViewAsType(source, R.id.sectionRootView, "field 'sectionRootView'", ConstraintLayout.class);
    target.tvSectionTitle = Utils.findRequiredViewAsType(source, R.id.tvSectionTitle, "field 'tvSectionTitle'", TextView.class);
    target.mCountTV = Utils.findRequiredViewAsType(source, R.id.countTV, "field 'mCountTV'", TextView.class);
    target.tvSectionIcon = Utils.findRequiredViewAsType(source, R.id.tvSectionIcon, "field 'tvSectionIcon'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.timelineView, "field 'mTimelineView'", TimelineView.class);
  }

  /**
   * Clears the target first so any repeat call hits the IllegalStateException, then nulls each
   * bound field and detaches the click listener so the views no longer point back at the
   * dashboard.
   */
  @Override
  public void unbind() {
    DashboardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandableLayout = null;
    target.mCalendarPreview = null;
    target.mBottomLayout = null;
    target.mCalendar = null;
    target.mBottomArrow = null;
    target.mCurrentMonth = null;
    target.tvEndTrialMsg = null;
    target.linearNoMessage = null;
    target.sectionRootView = null;
    target.tvSectionTitle = null;
    target.mCountTV = null;
    target.tvSectionIcon = null;
    target.tvDescription = null;
    target.mTimelineView = null;

    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
  }
}
