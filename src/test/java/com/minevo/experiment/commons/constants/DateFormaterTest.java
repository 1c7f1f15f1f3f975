package com.minevo.experiment.commons.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class DateFormaterTest {

    @Test
    void dateTimeUses24HourClock() {
        assertEquals("2026-01-02 13:05:00",
                DateFormater.FORMAT_DATE_TIME.format(new GregorianCalendar(2026, 0, 2, 13, 5, 0).getTime()));
    }
}
