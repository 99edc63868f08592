/*
 * Base list adapter: it holds a data list and an item layout, reuses row views through ViewHolder,
 * and hands each row to the subclass's convert. It also keeps at most one row expanded.
 * setClickToShowExtraInfo, called from convert, restores a row's expanded state when its view is
 * reused and toggles it on click. It tracks the open row in unfoldedPos and that row's views in
 * preDisplayLinearLayout and preImageView. getFormatResult is a static helper that turns a value
 * into display text by Format type.
 */
package gnnt.MEBS.Sale.m6.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.gnntUtil.tools.Arith;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.math.BigDecimal;
import java.util.List;

/**
 * 本类用于自定义的适配器中：父类
 *
 * @param <T>
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	private Context mContext;
	private List<T> mDataList;
	private int mResourcesID;
	/**
	 * Views of the row expanded last, kept so that a click on another row can collapse it.
	 */
	protected LinearLayout preDisplayLinearLayout;
	protected ImageView preImageView;
	/**
	 * -1 means no row is expanded.
	 */
	protected int unfoldedPos = -1;//点击可查看更多信息时，监控其点击事件之后保存信息

	public CommonAdapter(Context context, int itemLayoutResID) {
		mContext = context;
		mResourcesID = itemLayoutResID;
	}

	@Override
	public int getCount() {
		// A list that has not been set yet counts as zero rows.
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public T getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder = ViewHolder.get(mContext, convertView, mResourcesID, position);
		// Android reuses row views, so convert runs for every bind and must set all of the row's
		// state.
		convert(viewHolder, getItem(position), position);//不同的页面作不同的设置：要显示的限制列表信息不同
		return viewHolder.getConvertView();
	}

	/**
	 * 设置数据源
	 *
	 * @param dataList
	 */
	public void setDataList(List<T> dataList) {
		// The list is kept by reference. Changing it later needs another call here, or
		// notifyDataSetChanged, for the list view to update.
		mDataList = dataList;
		notifyDataSetChanged();
	}

	/**
	 *
	 * @param position
	 * @param convertView
	 * @param llExtraInfo 进行扩展
	 * @param imgPrompt
	 */
	public void setClickToShowExtraInfo(final int position, final View convertView, final LinearLayout llExtraInfo, final ImageView imgPrompt) {
		// A recycled view carries the previous row's state, so each bind sets the expanded state
		// explicitly from unfoldedPos.
		if (position == unfoldedPos) {//恢复该项的展开状态
			llExtraInfo.setVisibility(View.VISIBLE);
			imgPrompt.setImageResource(R.drawable.sm6_fold);//收起
			preDisplayLinearLayout = llExtraInfo;
			preImageView = imgPrompt;
		} else {
			llExtraInfo.setVisibility(View.GONE);
			imgPrompt.setImageResource(R.drawable.sm6_unfold);//展开
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The previously expanded row is collapsed first. If that row is this one, the
				// toggle below leaves it closed.
				if (unfoldedPos != -1) {
					preDisplayLinearLayout.setVisibility(View.GONE);
					preImageView.setImageResource(R.drawable.sm6_unfold);//展开
				}
				// Example: with row 3 open, clicking row 3 sets -1 and closes everything; clicking
				// row 5 instead sets 5 and opens row 5.
				unfoldedPos = unfoldedPos == position ? -1 : position;//unfoldedPos==position表示已显示展开状态
				if (unfoldedPos != -1) {
					llExtraInfo.setVisibility(View.VISIBLE);
					imgPrompt.setImageResource(R.drawable.sm6_fold);//收起
					preDisplayLinearLayout = llExtraInfo;
					preImageView = imgPrompt;
				}
			}
		});
	}

	/**
	 * 对返回值进行格式化
	 * @param value
	 * @param format：根据该枚举类型中的info属性进行格式化操作
	 * @return
	 */
	public static String getFormatResult(Object value, Format format){
		// Null or empty text gives "--" for every format.
		if (value == null || "".equals(value.toString())) {
			return "--";
		}
		if (format == Format.NONE) {
			return value.toString();
		} else if (format == Format.DOUBLE) {//去掉末尾的0
			// Example: "1.500" gives "1.5", and "100" gives "100" because toPlainString avoids
			// "1E+2". Non-numeric text throws NumberFormatException.
			BigDecimal bd = new BigDecimal(value.toString());
			return bd.stripTrailingZeros().toPlainString();
		} else if (format == Format.YUAN || format == Format.DOUBLE2 || format == Format.USD) {//美元：2位小数
			// Doubles are rounded to two places with Arith.format, other values go through
			// StrConvertTool.strToDouble, and the result fills the format's info pattern.
			return value instanceof Double ? String.format(format.getInfo(), Arith.format(Double.parseDouble(value.toString()), 2)) : String.format(format.getInfo(), StrConvertTool.strToDouble(value.toString()));
		} else if (format == Format.DOUBLE0) {//无小数位
			return value instanceof Double ? String.format(format.getInfo(), Double.parseDouble(value.toString())) : String.format(format.getInfo(), StrConvertTool.strToDouble(value.toString()));
		} else if (format == Format.YUAN1) {//人民币：2位小数
			// Any value equal to zero shows as "--". The value is parsed with Double.parseDouble
			// first, so non-numeric text throws here.
			return Double.parseDouble(value.toString()) == 0.0 ? "--" : value instanceof Double ? String.format(format.getInfo(), Arith.format(Double.parseDouble(value.toString()), 2)) : String.format(format.getInfo(), StrConvertTool.strToDouble(value.toString()));
		} else if (format == Format.INTEGER) {//整型
			// Integers go straight into the pattern, and other values go through strToInt.
			return value instanceof Integer ? String.format(format.getInfo(), value) : String.format(format.getInfo(), StrConvertTool.strToInt(value.toString()));
		} else if (format == Format.PERCENT) {//百分比
			// Integers are passed as they are, while other values are parsed to double before
			// filling the pattern.
			return value instanceof Integer ? String.format(format.getInfo(), value) : String.format(format.getInfo(), StrConvertTool.strToDouble(value.toString()));
		}
		// Any other Format falls back to plain toString.
		return value.toString();
	}

	/**
	 * 根据原型填写的参数不同，此方法由子类实现
	 *
	 * @param holder
	 * @param model
	 * @param position
	 */
	public abstract void convert(ViewHolder holder, T model, int position);
}
