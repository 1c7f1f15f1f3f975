/*
 * Shares three ready-made formatters, all built as SynchronizedDateFormat: date with time, date
 * only, and time only.
 */
package com.minevo.experiment.commons.constants;

import java.text.SimpleDateFormat;

public interface DateFormater {
	SimpleDateFormat FORMAT_DATE_TIME = new SynchronizedDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat FORMAT_DATE = new SynchronizedDateFormat("yyyy-MM-dd");
	SimpleDateFormat TIME_DATE = new SynchronizedDateFormat("HH:mm:ss");
}
