/*
 * Hosts the dashboard screen: it gets a presenter by injection, inflates its layout and binds the
 * child views, then acts as the presenter's view by turning presenter calls into calendar events,
 * progress dialogs, snackbars and a message header. Whenever the view becomes shown it syncs and
 * starts a timer that asks the presenter to refresh every five minutes, and it stops that timer
 * when hidden. Calendar day clicks, week-strip date changes and panel open/close callbacks go back
 * to the presenter, while navigation goes out through a DashboardViewListener that the host must
 * set before fetchNextTasks runs. While attached to a window it also receives EventBus
 * notifications that trigger a resync or a signed-document navigation.
 */
package com.teltezo.claimit.presentation.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.WebActivity;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.event.EICDocEvent;
import com.teltezo.claimit.framework.api.entity.event.EventTypeNotification;
import com.teltezo.claimit.framework.api.entity.stagetask.SectionModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.FontCache;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.presentation.timeline.TimelineView;
import com.teltezo.claimit.presentation.views.ExpandablePanel;
import com.teltezo.claimit.presentation.week.WeekView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * Implements the presenter's view contract and three callback interfaces, so one instance is the
 * listener for the expandable panel, the week strip and the timeline.
 */
public class DashboardView extends LinearLayout implements DashboardContract.View,
        ExpandablePanel.ExpandableEventListener, WeekView.DateChangedListener, TimelineView.TimelineViewListener {

    /**
     * Filled in init by the dashboard module built around this view, so every constructor calls
     * init before the presenter can be used.
     */
    @Inject
    DashboardContract.Presenter presenter;

    /**
     * Days that carry calendar events, appended by setEvents and matched by exact Date equality in
     * onDayClick to pick the selected-day colors; changeDateFormatEvents can rewrite its entries
     * in place.
     */
    List<Date> events = new ArrayList<>();

    @BindView(R.id.expandableLayout)
    RelativeLayout mExpandableLayout;
    @BindView(R.id.calendar_overview)
    WeekView mCalendarPreview;
    @BindView(R.id.bottomLayout)
    LinearLayout mBottomLayout;
    @BindView(R.id.compactcalendar_view)
    CompactCalendarView mCalendar;
    @BindView(R.id.bottomArrow)
    ImageView mBottomArrow;
    @BindView(R.id.currentMonth)
    TextView mCurrentMonth;
    @BindView(R.id.tvEndTrialMsg)
    TextView tvEndTrialMsg;
    @BindView(R.id.linearNoMessage)
    LinearLayout linearNoMessage;
    @BindView(R.id.sectionRootView)
    ConstraintLayout sectionRootView;
    @BindView(R.id.tvSectionTitle)
    TextView tvSectionTitle;
    @BindView(R.id.countTV)
    TextView mCountTV;
    @BindView(R.id.tvSectionIcon)
    TextView tvSectionIcon;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.timelineView)
    TimelineView mTimelineView;

    /**
     * Created lazily by setExpandableLayout, so repeated calls keep one panel and register the
     * week-strip listener once.
     */
    private ExpandablePanel expandablePanel;

    /**
     * Host callbacks for drawer refresh, navigation, retry state and date changes; null until
     * setListener is called.
     */
    private DashboardViewListener listener;

    /**
     * Last dialog opened by showProgress; it stays null if the view was hidden at that moment, and
     * hideProgress checks for that.
     */
    private ProgressDialog progressDialog;

    /**
     * Together with timer, non-null only between refreshView and cancelTimerTask.
     */
    private TimerTask timerTask;

    private Timer timer;

    public DashboardView(Context context) {
        super(context);
        init();
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Injection comes first, and ButterKnife.bind has to follow inflate because the bound views
     * only exist once view_dashboard's children are added to this layout.
     */
    public void init() {
        App.getAppComponent().plus(new DashboardModule(this)).inject(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_dashboard, this);
        ButterKnife.bind(this);
        tvEndTrialMsg.setMovementMethod(BetterLinkMovementMethod.newInstance());
        // The timeline gets the activity as its listener only when the context is a MainActivity;
        // in any other context it gets none.
        if (getContext() instanceof MainActivity) {
            mTimelineView.initListener((MainActivity) getContext());
        }
    }

    /**
     * The first run comes five minutes after the call and then repeats every five minutes (5 *
     * 60000 = 300000 ms). The task runs on the Timer's own thread, so it moves to the UI thread
     * through the MainActivity context before touching the presenter, and it skips the refresh if
     * the view is no longer shown. The context has to be a MainActivity for that cast.
     */
    private void refreshView() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                ((MainActivity) getContext()).runOnUiThread(() -> {
                    if (isShown()) {
                        presenter.needToCallUpdateAPI(false);
                        presenter.refreshAdapter();
                    }
                });
            }
        };
        timer.schedule(timerTask, 5 * 60000, 5 * 60000);
    }

    /**
     * Drops both objects so the next refreshView builds a new Timer; a cancelled Timer cannot
     * schedule again, so it is replaced rather than reused.
     */
    private void cancelTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * After the presenter syncs, the month calendar is redrawn and moved back to today with white
     * text on the primary color, the same style onDayClick uses for today.
     */
    public void onSync() {
        presenter.onSync();
        mCalendar.invalidate();
        mCalendar.setCurrentSelectedDayTextColor(Color.WHITE);
        mCalendar.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mCalendar.setCurrentDate(new Date());
    }

    /**
     * Runs for visibility changes of this view or any ancestor, and isShown checks the whole
     * chain. Any running timer is cancelled before a new one starts, so two periodic refreshes
     * never overlap.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown()) {
            onSync();
            if (timerTask != null) {
                cancelTimerTask();
            }
            refreshView();
        } else {
            cancelTimerTask();
        }
    }

    /*
     * Expandable Panel
     */
    @Override
    public void setExpandableLayout() {
        if (expandablePanel == null) {
            expandablePanel = new ExpandablePanel(mExpandableLayout, (LinearLayout.LayoutParams) mExpandableLayout.getLayoutParams(), getContext(), this);
            expandablePanel.init();
            mCalendarPreview.setListener(this);
        }
    }

    @Override
    public void setCurrentMonthTitle(String value) {
        mCurrentMonth.setText(value);
    }

    @Override
    public void setCalendarListeners() {
        mCalendar.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // The event dates are rewritten to the start of their day before the comparison
                // below, but only when the locale's string form is fr, ignoring case.
                if (String.valueOf(getResources().getConfiguration().locale).equalsIgnoreCase("fr")) {
                    changeDateFormatEvents();
                }
                // Today is found by comparing day-level English text, so the time of day does not
                // matter: two moments on the same day both format as the same "MMM dd, yyyy"
                // string.
                SimpleDateFormat formater = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                if (formater.format(dateClicked).equals(formater.format(new Date()))) {
                    mCalendar.setCurrentSelectedDayTextColor(Color.WHITE);
                    mCalendar.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    // Any other day uses exact Date equality against events: an event day gets the
                    // window background with black text, and a plain day gets a transparent
                    // background.
                    if (events.contains(dateClicked)) {
                        mCalendar.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.window_bg));
                        mCalendar.setCurrentSelectedDayTextColor(Color.BLACK);
                    } else {
                        mCalendar.setCurrentSelectedDayTextColor(Color.BLACK);
                        mCalendar.setCurrentSelectedDayBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                presenter.monthChanged(firstDayOfNewMonth);
            }
        });
    }

    /**
     * The pattern prints a literal 00:00:00 time with the zone name, and the Date(String)
     * constructor parses that text back. For example, an entry at 14:30 comes back as a Date at
     * 00:00 of the same day.
     */
    private void changeDateFormatEvents() {
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd 00:00:00 z yyyy", Locale.ENGLISH);
                events.set(i, new Date(formatter.format(events.get(i))));
            }
        }
    }

    @Override
    public void shouldSelectFirstDayOfMonthOnScroll(boolean value) {
        mCalendar.shouldSelectFirstDayOfMonthOnScroll(value);
    }

    @Override
    public CompactCalendarView getCalendar() {
        return mCalendar;
    }

    @Override
    public void setListener(DashboardViewListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until a host listener is set.
     */
    @Override
    public void changeMainTitle(LocalDate date) {
        if (listener != null) {
            listener.dateChanged(date);
        }
    }

    /**
     * The same dates go to three places: the events list used for day-click colors, the week
     * strip, and the month calendar as window-background markers keyed by epoch milliseconds.
     * Dates are appended to events rather than replacing earlier ones.
     */
    @Override
    public void setEvents(List<Date> dates) {
        events.addAll(dates);
        mCalendarPreview.reinit(dates);
        List<Event> tmpEvents = new ArrayList<>();

        for (Date date : dates) {
            tmpEvents.add(new Event(getResources().getColor(R.color.window_bg), date.getTime()));
        }
        mCalendar.addEvents(tmpEvents);
    }

    @Override
    public void showProgress() {
        // The dialog opens only while the view is on screen. Any exception thrown while showing it
        // is logged.
        try {
            if (isShown()) {
                progressDialog = Utils.showLoadingDialog(getContext());
            }
        } catch (Exception e) {
            Log.e("DashboardView", "Could not show the loading dialog", e);
        }
    }

    /**
     * Only a dialog that exists and is still showing gets cancelled, and an exception from cancel
     * is caught so this call does not throw.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.cancel();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    @Override
    public void showError(String error) {
        Snackbar.make(DashboardView.this, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAPIError(Throwable e) {
    }


    /**
     * Starts the load with a progress dialog and clears any retry state. If the presenter reports
     * a time-zone change, the work goes to updateData and the timeline is left alone. Otherwise
     * the timeline is set up for today; on success the progress is hidden and the presenter loads
     * the current month and is told the listeners are set, and on failure the error message is
     * shown. listener must be set first because refreshDrawer is called without a null check.
     */
    @Override
    public void fetchNextTasks() {
        showProgress();
        listener.refreshDrawer();
        hideRetryView();
        if (presenter.isTimezoneChanged()) {
            presenter.updateData();
        } else {
            mTimelineView.setUpDashboardListener(this);
            mTimelineView.init(LocalDate.now(), new Listener<Boolean>() {
                @Override
                public void onNext(Boolean value) {
                    super.onNext(value);
                    hideProgress();
                    presenter.onCreate(mCalendar.getFirstDayOfCurrentMonth());
                    presenter.listenerSet();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideProgress();
                    showError(e.getMessage());

                }
            });
            mTimelineView.setOnPendingTasksClickListener(v -> listener.navigateToMyTasks());
        }
    }

    /**
     * Showing makes the container, the section header and the message text visible together, but
     * hiding only collapses the container and leaves the other two as they were.
     */
    private void showEmptyHeaderWithMsg(boolean flag) {
        if (flag) {
            linearNoMessage.setVisibility(View.VISIBLE);
            sectionRootView.setVisibility(View.VISIBLE);
            tvEndTrialMsg.setVisibility(View.VISIBLE);
        } else {
            linearNoMessage.setVisibility(GONE);
        }
    }

    /**
     * Reverses showRetryView: it empties the message, hides the header, clears the presenter's
     * retry flag, restores the normal text color and tells the host.
     */
    private void hideRetryView() {
        tvEndTrialMsg.setText("");
        showEmptyHeaderWithMsg(false);
        presenter.showRetryError(false);
        tvEndTrialMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
        if (listener != null) {
            listener.hideRetryView();
        }
    }

    @Override
    public void showRetryView(Throwable t) {
        // Acts only when the view is visible, attached and hosted by a MainActivity; otherwise the
        // error is ignored and the timeline keeps its data.
        if (isShown() && isAttachedToWindow()) {
            if (getContext() instanceof MainActivity) {
                mTimelineView.clearData();
                presenter.showRetryError(true);
                tvEndTrialMsg.setText(String.format("%s", getContext().getString(R.string.retry_api)));
                showEmptyHeaderWithMsg(true);
                tvEndTrialMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.light_red));
                if (listener != null) {
                    listener.showRetryView();
                }
            }
        }
    }

    /**
     * Hyphens in the icon name become underscores before Utils.byIdName looks it up, so a-b is
     * passed as a_b. The icon is drawn with the fa-regular-400 font from FontCache. The color must
     * be a string Color.parseColor accepts, such as #RRGGBB, or it throws. A null model leaves the
     * header unchanged.
     */
    @Override
    public void setUpSectionStage(SectionModel model) {
        if (model != null) {
            Typeface font = FontCache.get("fonts/fa-regular-400.ttf", getContext());
            tvSectionIcon.setTypeface(font);
            tvSectionIcon.setText(Utils.byIdName(getContext(), model.getSectionIcon().replaceAll("-", "_")));
            tvSectionIcon.setTextColor(Color.parseColor(model.getColor()));
            tvSectionTitle.setText(model.getSectionHeader());
            tvDescription.setText(model.getSectionDescription());
        }
    }

    @Override
    public void closed() {
        mCalendarPreview.setVisibility(View.VISIBLE);
        mBottomArrow.setBackground(getResources().getDrawable(R.drawable.ic_arrow_down));
    }

    /**
     * The week strip becomes INVISIBLE rather than GONE, so it keeps its space while the panel is
     * open.
     */
    @Override
    public void opened() {
        mCalendarPreview.setVisibility(View.INVISIBLE);
        mBottomArrow.setBackground(getResources().getDrawable(R.drawable.ic_arrow_up));
    }

    @Override
    public void dateChanged(Date date) {
        presenter.daySelected(date);
    }

    @Override
    public void getTasksByDate(Date date) {
    }

    @Override
    public void setCalendarPreview(String calendarPreviewMode) {
    }

    /**
     * The message is rendered as HTML, and a null or empty message falls back to the task_complete
     * string.
     */
    @Override
    public void showTaskWaitingMsg(boolean flag, String message) {
        if (flag) {
            showEmptyHeaderWithMsg(true);
            if (!TextUtils.isEmpty(message)) {
                tvEndTrialMsg.setText(Html.fromHtml(message));
            } else {
                tvEndTrialMsg.setText(R.string.task_complete);
            }
        } else {
            showEmptyHeaderWithMsg(false);
        }
    }


    /**
     * With a message, links are blue and tappable. An http or https link opens inside WebActivity
     * with the url and an open flag and returns true to consume the tap. Any other link, such as a
     * phone number, returns false and keeps the library's default handling.
     */
    @Override
    public void showEndTrialMsg(String message) {
        showEmptyHeaderWithMsg(true);
        if (!TextUtils.isEmpty(message)) {
            tvEndTrialMsg.setLinkTextColor(Color.BLUE);
            Linkify.addLinks(tvEndTrialMsg, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
            tvEndTrialMsg.setText(Html.fromHtml(message));
            BetterLinkMovementMethod.linkify(Linkify.ALL, tvEndTrialMsg).setOnLinkClickListener((textView, url) -> {
                if (url.startsWith("https://") || url.startsWith("http://")) {
                    getContext().startActivity(new Intent(getContext(), WebActivity.class)
                            .putExtra("url", url)
                            .putExtra("open", true));
                    return true;
                }
                return false;
            });
        } else {
            tvEndTrialMsg.setText(R.string.end_trial_msg);
        }
    }


    @Override
    public void showNonActiveDayMsg(String message) {
        showEmptyHeaderWithMsg(true);
        if (!TextUtils.isEmpty(message)) {
            tvEndTrialMsg.setText(Html.fromHtml(message));
        } else {
            tvEndTrialMsg.setText(R.string.non_active_task_day);
        }
    }

    /**
     * Unlike the other messages, this text is set as plain text rather than HTML and is set even
     * when empty; link taps behave as in showEndTrialMsg.
     */
    @Override
    public void showTrialOnHoldMsg(String message) {
        showEmptyHeaderWithMsg(true);
        Linkify.addLinks(tvEndTrialMsg, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        tvEndTrialMsg.setText(message);
        BetterLinkMovementMethod.linkify(Linkify.ALL, tvEndTrialMsg).setOnLinkClickListener((textView, url) -> {
            if (url.startsWith("https://") || url.startsWith("http://")) {
                getContext().startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("url", url)
                        .putExtra("open", true));
                return true;
            }
            return false;
        });
    }

    /**
     * The document-message screen opens only when the presenter reports a pending document
     * redirect and a host listener is set; that screen replies through an EICDocEvent.
     */
    @OnClick(R.id.tvEndTrialMsg)
    void onClick() {
        if (presenter.isDocumentRedirect()) {
            if (listener != null) {
                Intent intent = new Intent(getContext(), EIcDocumentMessageActivity.class);
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void hideTextView() {
        showEmptyHeaderWithMsg(false);
    }

    @Override
    public void showErrorSomethingWentWrong() {
        Snackbar.make(this, getContext().getString(R.string.error_something_went_wrong), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorCheckNetwork() {
        Snackbar.make(this, getContext().getString(R.string.offline), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorUnauthorized() {
        Snackbar.make(this, getContext().getString(R.string.error_wrong_password), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void syncAgain() {
        onSync();
    }

    /**
     * Callbacks the hosting screen implements; this view calls them for drawer refresh,
     * navigation, retry-state changes and date changes.
     */
    public interface DashboardViewListener {

        void refreshDrawer();

        void navigateToMyTasks();

        void navigateToSignedDocument();

        void hideRetryView();

        void showRetryView();

        void startUpdateService();

        void dateChanged(LocalDate localDate);
    }

    @Override
    public void checkForAutoRefresh() {
        presenter.checkForAutoRefresh();
    }

    public void updateList() {
        if (mTimelineView != null) {
            mTimelineView.updateList();
        }
    }

    /**
     * Registration is tied to window attachment so only an attached view receives events; the
     * matching unregister happens in onDetachedFromWindow before the super call.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread. Every notification first hides progress, and chat
     * notifications stop there. Any other type marks that a sync is needed and then either syncs
     * at once if the view is shown, or flags an update call and restarts MainActivity in a new,
     * cleared task. mNotificationType must not be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventTypeNotification event) {
        hideProgress();
        if (!event.mNotificationType.equalsIgnoreCase("chat")) {
            presenter.needToSync(true);
            if (isShown()) {
                onSync();
            } else {
                presenter.needToCallUpdateAPI(true);
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Posted by EIcDocumentMessageActivity's update button; with navigate set, the host opens the
     * signed document, so listener must be set by then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EICDocEvent event) {
        if (event.navigate) {
            listener.navigateToSignedDocument();
        }
    }
}
