/*
 * Checks that DateFormater's shared constants print a 24-hour clock and give correct results when
 * four threads parse and format through the same instance at once.
 */
package com.minevo.experiment.commons.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class DateFormaterTest {

    @Test
    void dateTimeUses24HourClock() {
        // GregorianCalendar months start at 0, so 0 is January; hour 13 must come out as 13, not
        // 01.
        assertEquals("2026-01-02 13:05:00",
                DateFormater.FORMAT_DATE_TIME.format(new GregorianCalendar(2026, 0, 2, 13, 5, 0).getTime()));
    }

    @Test
    void threadsShareTheFormatsSafely() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<?>> runs = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            // Each task gets its own date, e.g. t = 2 gives "2026-03-12", so output mixed up
            // between threads fails the equality.
            String date = "2026-0" + (t + 1) + "-1" + t;
            runs.add(pool.submit(() -> {
                for (int i = 0; i < 2000; i++) {
                    assertEquals(date, DateFormater.FORMAT_DATE.format(DateFormater.FORMAT_DATE.parse(date)));
                }
                return null;
            }));
        }
        try {
            for (Future<?> run : runs) {
                // get rethrows an assertion failure from a task, wrapped in an ExecutionException,
                // which fails the test.
                run.get();
            }
        } finally {
            // Shut down in finally so the pool threads end even when a task fails.
            pool.shutdown();
        }
    }
}
