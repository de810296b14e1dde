/*
 * ButterKnife binder for MainActivity's @BindView fields. The constructor searches a root view,
 * the window decor view by default, for each id and writes the typed view into the matching field.
 * findRequiredViewAsType throws when an id is missing or the view has a different type, naming the
 * field in the message. unbind nulls every field and clears the target, so a second unbind fails.
 */
package com.teltezo.claimit.presentation.main;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.appointment.AppointmentView;
import com.teltezo.claimit.presentation.dashboard.DashboardView;
import com.teltezo.claimit.presentation.drawer.DrawerView;
import com.teltezo.claimit.presentation.settings.SettingsView;
import com.teltezo.claimit.presentation.sign_ecrf.SignedDocView;
import com.teltezo.claimit.presentation.tasks.TasksView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is used as the root, so every bound id must exist in the activity's window
    // hierarchy after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mDashboardView = Utils.findRequiredViewAsType(source, R.id.dashboardView, "field 'mDashboardView'", DashboardView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.settingsView = Utils.findRequiredViewAsType(source, R.id.settingsView, "field 'settingsView'", SettingsView.class);
    target.singedDocView = Utils.findRequiredViewAsType(source, R.id.singedDocView, "field 'singedDocView'", SignedDocView.class);
    target.appointmentsView = Utils.findRequiredViewAsType(source, R.id.appointmentsView, "field 'appointmentsView'", AppointmentView.class);
    target.mDrawerView = Utils.findRequiredViewAsType(source, R.id.drawerView, "field 'mDrawerView'", DrawerView.class);
    target.mTaskView = Utils.findRequiredViewAsType(source, R.id.myTasksView, "field 'mTaskView'", TasksView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing the target first makes any repeated unbind throw IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolbar = null;
    target.mViewFlipper = null;
    target.mDashboardView = null;
    target.mDrawerLayout = null;
    target.settingsView = null;
    target.singedDocView = null;
    target.appointmentsView = null;
    target.mDrawerView = null;
    target.mTaskView = null;
  }
}
