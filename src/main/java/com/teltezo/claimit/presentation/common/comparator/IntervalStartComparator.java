package com.teltezo.claimit.presentation.common.comparator;

import java.util.Comparator;

import org.joda.time.Interval;

/**
 * Orders intervals by their start instant, earliest first.
 */
public class IntervalStartComparator implements Comparator<Interval> {

    @Override
    public int compare(Interval first, Interval second) {
        return first.getStart().compareTo(second.getStart());
    }
}
