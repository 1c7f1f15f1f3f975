package com.minevo.experiment.commons.constants;

import java.text.AttributedCharacterIterator;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A SimpleDateFormat that formats and parses under its own lock, so the shared constants in
 * DateFormater can be used from several threads at once.
 */
class SynchronizedDateFormat extends SimpleDateFormat {

    SynchronizedDateFormat(String pattern) {
        super(pattern);
    }

    @Override
    public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        return super.format(date, toAppendTo, pos);
    }

    @Override
    public synchronized AttributedCharacterIterator formatToCharacterIterator(Object obj) {
        return super.formatToCharacterIterator(obj);
    }

    @Override
    public synchronized Date parse(String text, ParsePosition pos) {
        return super.parse(text, pos);
    }
}
