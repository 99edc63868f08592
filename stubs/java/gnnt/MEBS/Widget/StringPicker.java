// Replaces the Widget library (not available): a picker of one string out of a list.
package gnnt.MEBS.Widget;

import android.content.Context;
import android.widget.NumberPicker;

/** Positions are kept inside the list; an empty list has the single position 0. */
public class StringPicker extends NumberPicker {
    public StringPicker(Context context) {
        super(context);
        setMinValue(0);
        setMaxValue(0);
    }

    public void setDisplayString(String[] strings) {
        setDisplayedValues(null);
        int count = strings == null ? 0 : strings.length;
        setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            setDisplayedValues(strings);
        }
    }

    /** smooth is accepted for the callers' sake; the position is set at once. */
    public void setSelectionPosition(int position, boolean smooth) {
        setValue(Math.max(0, Math.min(position, getMaxValue())));
    }

    public int getSelectionPosition() {
        return getValue();
    }
}
