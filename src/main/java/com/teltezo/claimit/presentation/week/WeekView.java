/*
 * A horizontal container for the week strip that acts as the contract's view. Its constructors
 * inject the presenter through a module built around this instance. A caller then calls reinit
 * with the task dates to rebuild the cells, and receives taps on any cell as dates through
 * DateChangedListener.
 */
package com.teltezo.claimit.presentation.week;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.teltezo.claimit.presentation.App;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class WeekView extends LinearLayout implements WeekContract.View {
    @Inject
    WeekContract.Presenter presenter;

    private DateChangedListener listener;

    public WeekView(Context context) {
        super(context);
        init();
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Injection happens inside every constructor, so the presenter exists before reinit can be
        // called.
        App.getAppComponent().plus(new WeekModule(this)).inject(this);
    }

    public void reinit(List<Date> existingDays) {
        presenter.getDaysOfTheWeek(existingDays);
    }

    public void setListener(DateChangedListener l) {
        listener = l;
    }

    @Override
    public void dayClicked(Date newDate) {
        // setListener must be called before any day is tapped; the listener is used without a
        // check.
        listener.dateChanged(newDate);
    }

    public interface DateChangedListener {
        void dateChanged(Date date);
    }

    @Override
    public void removeDays() {
        // Removes every child, so the presenter can add seven fresh cells on each rebuild.
        this.removeAllViews();
    }

    @Override
    public void addDayView(WeekDay day) {
        addView(day);
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }
}
