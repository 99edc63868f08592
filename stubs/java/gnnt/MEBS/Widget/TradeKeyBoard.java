// Replaces the Widget library (not available): the on-screen trade keyboard's place in the layout.
package gnnt.MEBS.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TradeKeyBoard extends View {
    public TradeKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideKeyboard() {
        setVisibility(GONE);
    }
}
