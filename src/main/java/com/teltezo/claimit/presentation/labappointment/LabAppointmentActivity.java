/*
 * Hosts the lab appointment flow in one container whose fragments are swapped. On creation it
 * reads the task id from the launching intent and passes it to the injected presenter. The
 * presenter calls back through the view methods to set the title and to pick the first screen:
 * setup, change or confirm. Each of these clears the back stack and installs its fragment as the
 * root, and fragments add further screens through pushFragment. The fragment last installed is
 * remembered so that activity results and the back key can be routed by its type.
 */
package com.teltezo.claimit.presentation.labappointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.SetupAppointmentFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.calendarevent.AddCalendarEventFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.changeappointment.ChangeAppointmentFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment.ConfirmAppointmentFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.FinalQuestDiagnosticFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticsLocationFragment;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class LabAppointmentActivity extends BaseActivity implements BaseFragment.FragmentNavigation, LabAppointmentContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    FrameLayout container;
    @Inject
    LabAppointmentContract.Presenter presenter;

    /**
     * The fragment most recently passed to switchFragment; popping the back stack does not update
     * it.
     */
    private Fragment fragment;
    private long taskID;
    /**
     * Time in elapsedRealtime milliseconds of the last accepted toolbar click, used to ignore
     * repeats within one second.
     */
    private long mLastClickTime = 0;

    /**
     * The task id goes under "id", and "millis" is added only when a date is given, so a null date
     * leaves that extra absent.
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, LabAppointmentActivity.class);
        intent.putExtra("id", taskID);
        if (dateTime != null)
            intent.putExtra("millis", dateTime.getMillis());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_appointment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Add Title");

        // A missing "id" extra gives 0, which is still passed on to the presenter.
        taskID = getIntent().getLongExtra("id", 0);
        presenter.onCreate(taskID);
    }


    public void switchFragment(Fragment fragment, boolean backstack) {
        this.fragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Enter and exit for the forward change, then the pair played when the back stack is
        // popped.
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                R.anim.enter_from_right, R.anim.exit_to_left);
        transaction.replace(R.id.container, fragment);
        if (backstack) {
            // The class name becomes the back stack entry name, so clearStack can pop back to a
            // given fragment type by that name.
            transaction.addToBackStack(fragment.getClass().getName());
        }
        // Lets the commit go through after the state was saved, though the change can then be lost
        // on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new LabAppointmentModule(this)).inject(this);
    }

    @Override
    public void pushFragment(Fragment fragment) {
        switchFragment(fragment, true);
    }

    @Override
    public void clearStack(@Nullable String tag) {
        // With a null tag and the inclusive flag every entry is popped; with a tag, entries down
        // to and including the newest one of that name go. The pop is queued, not run at once.
        getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }

    @Override
    public void appointmentDetails(AppointmentDetails appointmentDetails) {
        // Each entry screen starts from an empty back stack and is added without a back stack
        // entry, so back from it leaves the activity.
        clearStack(null);
        SetupAppointmentFragment appointmentFragment = new SetupAppointmentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle", appointmentDetails);
        bundle.putLong("id", taskID);
        appointmentFragment.setArguments(bundle);
        switchFragment(appointmentFragment, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when the current fragment is of the type that expects that
        // request code; other codes and mismatched fragments are dropped.
        switch (requestCode) {
            case 1111:
                if (fragment instanceof DiagnosticsLocationFragment)
                    fragment.onActivityResult(requestCode, resultCode, data);
                break;

            case 1112:
                if (fragment instanceof AddCalendarEventFragment)
                    fragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void setTitleText(String taskTitle) {
        setTitle(taskTitle);
    }

    @Override
    public void navigateToChangeAppointment(long taskID, AppointmentData appointmentData) {
        clearStack(null);
        ChangeAppointmentFragment fragment = new ChangeAppointmentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle", appointmentData);
        bundle.putLong("id", taskID);
        fragment.setArguments(bundle);
        switchFragment(fragment, false);
    }

    @Override
    public void navigateToConfirmAppointment(long taskID, AppointmentData appointmentData) {
        clearStack(null);
        ConfirmAppointmentFragment fragment = new ConfirmAppointmentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle", appointmentData);
        bundle.putLong("id", taskID);
        fragment.setArguments(bundle);
        switchFragment(fragment, false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clicks under 1000 ms after the last accepted one skip the home handling and leave the
        // timer unchanged: accepted at 5000, a click at 5600 is ignored, one at 6200 is handled.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return super.onOptionsItemSelected(item);
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (item.getItemId() == android.R.id.home) {
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // From these two screens back closes the whole activity instead of popping to an earlier
        // fragment.
        if (fragment instanceof AddCalendarEventFragment || fragment instanceof FinalQuestDiagnosticFragment)
            finish();
        else
            super.onBackPressed();
    }
}
