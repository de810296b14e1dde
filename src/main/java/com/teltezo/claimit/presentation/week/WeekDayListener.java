package com.teltezo.claimit.presentation.week;

import java.util.Date;

/**
 * Told by a WeekDay cell when it is tapped: its position in the week strip and its date.
 */
public interface WeekDayListener {

    void dayClicked(int position, Date date);
}
