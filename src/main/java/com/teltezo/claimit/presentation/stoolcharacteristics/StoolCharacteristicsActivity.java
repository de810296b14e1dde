/*
 * Hosts the stool characteristics flow inside frameLayout. getCallingIntent packs the id,
 * key_date, text and an optional time in millis. onCreate unpacks them, passes the id and time to
 * the presenter, and on first creation shows StoolListFragment as the root. When key_date is
 * non-empty, it pushes StoolImageFragment on top so Back returns to the list. Fragments move
 * through switchFragment, which also backs the pushFragment and clearStack navigation callbacks.
 * The presenter is injected in injectView through StoolModule.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageFragment;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListFragment;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class StoolCharacteristicsActivity extends BaseActivity implements StoolContract.View
        , BaseFragment.FragmentNavigation {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @Inject
    StoolContract.Presenter presenter;

    private DateTime dateTime;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Time of the last accepted toolbar tap, used for the 500 ms debounce.
     */
    private long mLastClickTime = 0;

    public static Intent getCallingIntent(Context context, long id, DateTime dateTime, String key, String text) {
        Intent intent = new Intent(context, StoolCharacteristicsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("key_date", key);
        intent.putExtra("text", text);
        // Millis is added only for a non-null DateTime; onCreate checks hasExtra, so a missing
        // time stays null rather than becoming epoch 0.
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stool_characteristics);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Defaults to 0 when no id extra is present.
        long id = getIntent().getLongExtra("id", 0);
        if (getIntent().hasExtra("millis")) {
            dateTime = new DateTime(getIntent().getLongExtra("millis", 0));
        }
        presenter.onCreate(id, dateTime);
        String str = getIntent().getStringExtra("key_date");
        // Runs only on a fresh start; after recreation the FragmentManager restores the fragments
        // itself, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            StoolListFragment fragment = new StoolListFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("id", id);
            if (dateTime != null)
                bundle.putLong("millis", dateTime.getMillis());
            fragment.setArguments(bundle);
            // The list is not added to the back stack, so it is the bottom screen of the flow.
            switchFragment(fragment, false);
            if (!TextUtils.isEmpty(str)) {
                StoolImageFragment imageFragment = new StoolImageFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putLong("id", id);
                if (dateTime != null)
                    bundle1.putLong("millis", dateTime.getMillis());
                bundle1.putString("key_date", str);
                bundle1.putString("text", getIntent().getStringExtra("text"));
                imageFragment.setArguments(bundle1);
                // Added with a back-stack entry, so Back pops it and reveals the list.
                pushFragment(imageFragment);
            }
        }
    }

    @Override
    protected void injectView() {
        // Builds a subcomponent with a StoolModule bound to this activity and injects the
        // presenter field.
        App.getAppComponent().plus(new StoolModule(this))
                .inject(this);
    }

    /**
     * Method to set Fragment
     */
    public void switchFragment(Fragment fragment, boolean canGoBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The tag is the simple class name, but the back-stack entry uses the fully qualified
        // name, so clearStack must be passed the qualified name to match.
        fragmentTransaction.replace(R.id.frameLayout, fragment, fragment.getClass().getSimpleName());
        if (canGoBack) {
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        }
        // Allows committing after state is saved; such a transaction can be lost if the activity
        // is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void pushFragment(Fragment fragment) {
        switchFragment(fragment, true);

    }

    @Override
    public void clearStack(String name) {
        // Pops immediately, down to and including the named entry.
        getSupportFragmentManager().popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For example, an accepted tap at 1000 ms ignores a tap at 1300 ms without updating the
        // timestamp, so a tap at 1550 ms is accepted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return super.onOptionsItemSelected(item);
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showTaskTitle(String title) {
        setTitle(title);
    }
}
