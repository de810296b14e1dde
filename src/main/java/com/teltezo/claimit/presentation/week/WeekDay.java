/*
 * A single day cell of the week strip: it inflates its own layout, shows a short weekday name and
 * the day number, and styles the date circle for the past, today or task-bearing states. The
 * presenter fills each cell through setData and setListener, then calls the styling setters; a tap
 * on the root view is passed to the listener with the stored position and date.
 */
package com.teltezo.claimit.presentation.week;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltezo.claimit.R;

import java.util.Date;

public class WeekDay extends LinearLayout {

    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.day)
    TextView mDay;

    /**
     * Index within the week as set by the presenter, 0 for Monday through 6 for Sunday.
     */
    private int position;
    private Date date;
    private WeekDayListener mListener;

    public WeekDay(Context context) {
        super(context);
        init();
    }

    public WeekDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeekDay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must come before binding, because the bound fields are looked up among the
     * children this inflate adds.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.week_day, this);
        ButterKnife.bind(this);
    }

    public void setData(String day, String date, int position, Date fullDate) {
        mDate.setText(date);
        mDay.setText(day);
        this.position = position;
        this.date = fullDate;
    }

    public void setListener(WeekDayListener listener) {
        mListener = listener;
    }

    /**
     * Filled circle tinted with the primary color and white text; the presenter calls this last,
     * so today's look wins over the past or task styling.
     */
    public void setViewActive() {
        mDate.setBackground(getResources().getDrawable(R.drawable.circle_filled));
        mDate.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));

        mDate.setTextColor(getResources().getColor(R.color.white));
    }

    public void setViewInactive() {
        mDate.setBackground(getResources().getDrawable(R.drawable.circle_border));

        mDate.setTextColor(getResources().getColor(R.color.light_blue));
    }

    /**
     * Changes only the text color and leaves the circle background from the layout.
     */
    public void setViewBeforeToday() {
        mDate.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * mListener is used without a check, so setListener must have been called before the cell can
     * be tapped.
     */
    @OnClick(R.id.root)
    void itemClicked() {
        mListener.dayClicked(position, date);
    }

    /**
     * Sets the text to the same primary color as setViewBeforeToday, so a past day with tasks
     * differs from a past day without only by its circle.
     */
    public void setTasksExistsColor() {
        mDate.setBackground(getResources().getDrawable(R.drawable.circle_task_exists));

        mDate.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.window_bg));

        mDate.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
}
