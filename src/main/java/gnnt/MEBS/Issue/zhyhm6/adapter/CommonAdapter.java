/*
 * Generic list adapter base: subclasses supply an item layout id and fill each row in convert.
 * This class holds the data list, reuses rows through ViewHolder, hides the divider on the first
 * row, and keeps at most one row's extra-info section expanded. The data-list setters share the
 * caller's list instead of copying it, and each change calls notifyDataSetChanged so the list
 * redraws. getFormatResult turns raw values into display strings according to a Format, showing --
 * for missing values.
 */
package gnnt.MEBS.Issue.zhyhm6.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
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
	protected LinearLayout preDisplayLinearLayout;
	protected ImageView preImageView;
	/**
	 * Position of the expanded row, or -1 when none is expanded; preDisplayLinearLayout and
	 * preImageView hold that row's views so the next click can collapse them.
	 */
	protected int unfoldedPos = -1;//点击可查看更多信息时，监控其点击事件之后保存信息

	public CommonAdapter(Context context, int itemLayoutResID) {
		mContext = context;
		mResourcesID = itemLayoutResID;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows nothing until setDataList runs.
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

		View view = viewHolder.getConvertView().findViewById(R.id.line);//划分线
		if (view != null) {
			// Rows are reused, so the divider must be set both ways: the first row hides it and
			// every other row shows it.
			if (position == 0) {//第一个item去掉划分线的显示
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
		}
		convert(viewHolder, getItem(position), position);//不同的页面作不同的设置：要显示的限制列表信息不同

		return viewHolder.getConvertView();
	}

	/**
	 * 设置数据源
	 * 
	 * @param dataList
	 */
	public void setDataList(List<T> dataList) {
		// The adapter keeps the caller's list itself, so clearDataList and addDataList later
		// change that same list.
		mDataList = dataList;
		notifyDataSetChanged();
	}
	/**
	 * 添加数据源
	 * 
	 * @param dataList
	 */
	public void addDataList(List<T> dataList) {
		// With no list yet, the given list is adopted as it is instead of being appended to.
		if(mDataList==null){
			mDataList=dataList;
		}else{
		mDataList.addAll(dataList);
		}
		notifyDataSetChanged();
	}
	/**
	 * 添加数据源
	 * 
	 * @param dataList
	 */
	public void addDataList(int location, List<T> dataList) {
		if(mDataList==null){
			mDataList=dataList;
		}else{
			mDataList.addAll(location, dataList);
		}
		notifyDataSetChanged();
	}
	/**
	 * 清空数据源
	 */
	public void clearDataList() {
		if(mDataList!=null){
			mDataList.clear();
			notifyDataSetChanged();
		}
	}
	/**
	 * 获取数据源
	 */
	public List<T> getDataList() {
	  return mDataList;
	}
	/**
	 *
	 * @param position
	 * @param convertView
	 * @param llExtraInfo 进行扩展
	 * @param imgPrompt
	 */
	public void setClickToShowExtraInfo(final int position, final View convertView, final LinearLayout llExtraInfo, final ImageView imgPrompt) {
		// Binding restores state on reused rows: the expanded row is reopened and registered again
		// as the one to collapse, and every other row is shown folded.
		if (position == unfoldedPos) {//恢复该项的展开状态
			llExtraInfo.setVisibility(View.VISIBLE);
			imgPrompt.setImageResource(R.drawable.im6_fold);//收起
			preDisplayLinearLayout = llExtraInfo;
			preImageView = imgPrompt;
		} else {
			llExtraInfo.setVisibility(View.GONE);
			imgPrompt.setImageResource(R.drawable.im6_unfold);//展开
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (unfoldedPos != -1) {
					preDisplayLinearLayout.setVisibility(View.GONE);
					preImageView.setImageResource(R.drawable.im6_unfold);//展开
				}
				// Toggle: for example, with row 2 open, clicking row 5 folds row 2 and sets
				// unfoldedPos to 5; clicking row 5 again folds it and sets -1, so nothing reopens.
				unfoldedPos = unfoldedPos == position ? -1 : position;//unfoldedPos==position表示已显示展开状态
				if (unfoldedPos != -1) {
					llExtraInfo.setVisibility(View.VISIBLE);
					imgPrompt.setImageResource(R.drawable.im6_fold);//收起
					preDisplayLinearLayout = llExtraInfo;
					preImageView = imgPrompt;
				}
			}
		});
	}
	/**
	 * 点击item指定的空间，进行折叠，需要重置所标记当前的展开项
	 * 
	 * @param unfoldedPos
	 */
	public void setUnfoldedPos(int unfoldedPos){
		this.unfoldedPos=unfoldedPos;
	}
	/**
	 * 对返回值进行格式化
	 * @param value
	 * @param format：根据该枚举类型中的info属性进行格式化操作
	 * @return
	 */
	public String getFormatResult(Object value, Format format){
		if (value == null || "".equals(value.toString())) {
			return "--";
		}
		if (format == Format.NONE) {
			return value.toString();
		} else if (format == Format.DOUBLE) {//去掉末尾的0
			// A non-numeric string makes BigDecimal throw NumberFormatException; for example,
			// 12.500 becomes 12.5, and 100 stays 100 because toPlainString avoids 1E+2.
			BigDecimal bd = new BigDecimal(value.toString());
			return bd.stripTrailingZeros().toPlainString();
		} else if (format == Format.YUAN || format == Format.DOUBLE2 || format == Format.USD) {//美元：2位小数
			// Double values go through Arith.format with 2 before the pattern from format.getInfo
			// is applied; any other type is parsed from its text with StrConvertTool.strToDouble.
			return value instanceof Double ? String.format(format.getInfo(), Arith.format(Double.parseDouble(value.toString()), 2)) : String.format(format.getInfo(), StrConvertTool.strToDouble(value.toString()));
		} else if (format == Format.DOUBLE0) {//无小数位
			return value instanceof Double ? String.format(format.getInfo(), Double.parseDouble(value.toString())) : String.format(format.getInfo(), StrConvertTool.strToDouble(value.toString()));
		} else if (format == Format.YUAN1) {//人民币：2位小数
			// A value that parses to zero shows -- instead of an amount, and the zero test uses
			// Double.parseDouble for every type.
			return Double.parseDouble(value.toString()) == 0.0 ? "--" : value instanceof Double ? String.format(format.getInfo(), Arith.format(Double.parseDouble(value.toString()), 2)) : String.format(format.getInfo(), StrConvertTool.strToDouble(value.toString()));
		} else if (format == Format.INTEGER) {//整型
			return value instanceof Integer ? String.format(format.getInfo(), value) : String.format(format.getInfo(), StrConvertTool.strToInt(value.toString()));
		} else if (format == Format.PERCENT) {//百分比
			return value instanceof Integer ? String.format(format.getInfo(), value) : String.format(format.getInfo(), StrConvertTool.strToDouble(value.toString()));
		}
		// Formats not handled above fall back to plain toString.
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
