/*
 * Injection scope for this screen, built from AddCalendarEventModule; inject fills the fragment's
 * presenter field.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.calendarevent;

import dagger.Subcomponent;

@Subcomponent(modules = {AddCalendarEventModule.class})
public interface AddCalendarEventSubComponent {
    AddCalendarEventFragment inject(AddCalendarEventFragment fragment);
}
