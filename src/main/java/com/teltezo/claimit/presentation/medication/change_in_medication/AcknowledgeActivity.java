/*
 * Shows an acknowledgement message after a change-in-medication entry is handled. A static factory
 * packs the task id, title, message and an optional date into an Intent, and onCreate reads the
 * title and message back to fill the header text. The title is kept in a field and pushed to the
 * toolbar in onResume, after the action bar has been set up. The up arrow and the OK button both
 * close the screen: one through finish and the other through onBackPressed.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltezo.claimit.R;

import org.joda.time.DateTime;

public class AcknowledgeActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.btnOK)
    Button btnOK;
    String taskTitle;
    String acknowledgeText;

    /**
     * The "millis" extra is added only when date is non-null, so a reader of this intent must
     * handle its absence; null passes no date at all.
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime date, String title, String message) {
        Intent intent = new Intent(context, AcknowledgeActivity.class);
        intent.putExtra("id", taskID);
        intent.putExtra("msg", message);
        intent.putExtra("title", title);
        if (date != null) {
            intent.putExtra("millis", date.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acknowledge);
        // Binding has to come before setSupportActionBar because mToolbar stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        taskTitle = getIntent().getStringExtra("title");
        acknowledgeText = getIntent().getStringExtra("msg");
        tvHeader.setText(acknowledgeText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied after onCreate has installed the toolbar as the action bar, so the task title
        // replaces whatever title was set there; with no "title" extra this is null.
        mToolbar.setTitle(taskTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, but the call still falls through to super and its result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnOK)
    void onClick() {
        // OK behaves exactly like the back key.
        onBackPressed();
    }
}
