/*
 * Caches the child views of one inflated list-item layout so an adapter can reuse them. When no
 * recycled view is passed, get inflates a new layout and stores the holder in that view's tag.
 * Otherwise it returns the holder already stored in the recycled view's tag. getView looks up an
 * id with findViewById on first use and keeps the result in a sparse array, and setText and
 * setToastWhenTooLong return the holder so calls can be chained.
 */
package gnnt.MEBS.Sale.m6.adapter;

import android.content.Context;
import android.text.Layout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 列表项的控件缓存，保存在列表项视图的tag中
 */
public class ViewHolder {
    /**
     * Keyed by view id and filled lazily by getView, so repeated lookups on a reused row skip
     * findViewById.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, int layoutResId) {
        // Inflated with no parent, so the root's layout params from the XML are not applied here;
        // the adapter hands this view to the list itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutResId, null, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, int layoutResId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, layoutResId);
        }
        // A recycled view must have been created by this class, because its tag is cast back to
        // ViewHolder.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    //文字显示不全时，点击以Toast显示全部文字
    public ViewHolder setToastWhenTooLong(int viewId, final Context context) {
        final TextView textView = getView(viewId);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Layout layout = textView.getLayout();
                // Only the last line is checked: the text counts as cut off when that line reports
                // ellipsized characters. getLayout is null before the view has been laid out, and
                // then no toast is shown.
                if (layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                    Toast.makeText(context, textView.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return this;
    }
}
