/*
 * Builds a settings panel in code for the test screen. Its buttons open picker dialogs that read
 * and write the refresh interval and color style through SharedPreferenceUtils, load fixed
 * per-user commodity lists into the quotation manager, or clear those lists. The preference helper
 * is created in onViewCreated, after the buttons exist, so clicks and refreshViewData depend on
 * the view having been created. The label of the refresh button is kept in step with the stored
 * interval by refreshViewData. That method runs on view creation and again after each interval
 * change.
 */
package gnnt.MEBS.QuotationF.zhyh.test.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.QuotationF.zhyh.fragment.BaseFragment;
import gnnt.MEBS.QuotationF.zhyh.utils.SharedPreferenceUtils;
import gnnt.MEBS.Widget.StringPicker;

import java.util.Arrays;
import java.util.List;

public class HomeFragment extends BaseFragment
{
    public static final String TAG = "HomeFragment";

    /**
     * The click listener compares these by reference to tell which button was pressed.
     */
    Button btnRefreshTime;
    Button btnStyle;
    Button btnUser1;
    Button btnUser2;
    Button btnLogout;

    /**
     * The pickers are never added to the layout; each becomes the content view of its dialog.
     */
    private StringPicker stylePicker;
    private StringPicker timePicker;
    private SharedPreferenceUtils mSharedUtils;

    /**
     * Built the first time they are needed and reused after that; the picker position is reset
     * before every show.
     */
    private Dialog styleDialog;
    private Dialog timeDialog;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        LinearLayout linearLayout = new LinearLayout( mContext );
        linearLayout.setOrientation( LinearLayout.VERTICAL );

        // Starts blank; refreshViewData fills in the text once the view has been created.
        btnRefreshTime = addNewButton( "", linearLayout, onClickListener );
        btnStyle = addNewButton( "设置风格", linearLayout, onClickListener );

        timePicker = new StringPicker( mContext );
        // Positions must stay aligned with the value array in the confirm handler: 0 is server
        // push (stored as 0), then 3000, 5000, 10000 and 15000 ms, then on demand (MAX_VALUE). Picking "5秒" at position 2
        // stores 5000.
        timePicker.setDisplayString( new String[]{"服务端推送", "3秒", "5秒", "10秒", "15秒", "主动请求"} );

        // Buttons stack in the order they are added: refresh time, style, user 1, user 2, logout.
        btnUser1 = addNewButton( "用户1：100001", linearLayout, onClickListener );
        btnUser2 = addNewButton( "用户2：100002", linearLayout, onClickListener );
        btnLogout = addNewButton( "退出登录", linearLayout, onClickListener );

        stylePicker = new StringPicker( mContext );
        stylePicker.setDisplayString( SharedPreferenceUtils.STYLE_NAMES );

        return linearLayout;
    }

    private Button addNewButton( String text, ViewGroup container, View.OnClickListener onClickListener )
    {
        Button button = new Button( mContext );
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        container.addView( button, params );
        button.setOnClickListener( onClickListener );
        button.setText( text );
        return button;
    }

    /**
     * The field is initialized when the fragment is constructed, so it is already set when
     * onCreateView hands it to each button.
     */
    View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick( View v )
        {
            if( v == btnRefreshTime )
            {
                // 设置刷新时间间隔
                int refreshTimeIndex = 0;
                int refreshTimeValue = mSharedUtils.getAskDataForTimeSpace();
                // Zero or negative values, and any positive value not listed, select position 0.
                // For example, 10000 selects position 3 and Integer.MAX_VALUE selects 5.
                if( refreshTimeValue > 0 )
                {
                    switch( refreshTimeValue )
                    {
                        case 3000:
                            refreshTimeIndex = 1;
                            break;

                        case 5000:
                            refreshTimeIndex = 2;
                            break;

                        case 10000:
                            refreshTimeIndex = 3;
                            break;

                        case 15000:
                            refreshTimeIndex = 4;
                            break;

                        case Integer.MAX_VALUE:
                            refreshTimeIndex = 5;
                            break;

                        default:
                            refreshTimeIndex = 0;
                            break;
                    }
                }
                timePicker.setSelectionPosition( refreshTimeIndex, false );
                if( timeDialog == null )
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder( mContext );
                    builder.setView( timePicker );
                    builder.setPositiveButton( "确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick( DialogInterface dialog, int which )
                        {
                            // Maps the picker position back to milliseconds; position 5 stores
                            // Integer.MAX_VALUE. The label is then refreshed so it shows the new
                            // choice.
                            mSharedUtils.setAskDataForTimeSpace( new int[]{0, 3000, 5000, 10000, 15000, Integer.MAX_VALUE}[timePicker.getSelectionPosition()] );
                            refreshViewData();
                        }
                    } );
                    timeDialog = builder.create();
                }
                timeDialog.show();
            }
            else if( v == btnStyle )
            {
                // 设置风格
                int current = mSharedUtils.getColorStyle();
                // Picker positions are one ahead of the stored style, so a stored 0 selects
                // position 1 and position 0 stands for a stored -1. The confirm handler subtracts
                // 1 to undo this.
                int indexCurrent = current + 1;
                stylePicker.setSelectionPosition( indexCurrent, false );
                if( styleDialog == null )
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder( mContext );
                    builder.setView( stylePicker );
                    builder.setPositiveButton( "确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick( DialogInterface dialog, int which )
                        {
                            mSharedUtils.setColorStyle( stylePicker.getSelectionPosition() - 1 );
                        }
                    } );
                    styleDialog = builder.create();
                }
                styleDialog.show();
            }
            else if( v == btnUser1 )
            {
                // Each click builds a new map and hands it over whole; keys 10 and 1 each hold
                // that user's list of commodity codes.
                SparseArray<List<String>> testMap = new SparseArray<>();
                testMap.put( 10, Arrays.asList( "RG081401", "MT000005" ) );
                testMap.put( 1, Arrays.asList( "APBSN0001", "APOPTN0001" ) );
                QuotationManager.getInstance().initUserCommodityData( testMap );
            }
            else if( v == btnUser2 )
            {
                SparseArray<List<String>> testMap = new SparseArray<>();
                testMap.put( 10, Arrays.asList( "BZ000004" ) );
                testMap.put( 1, Arrays.asList( "LSPET0001", "LSPOWT001" ) );
                QuotationManager.getInstance().initUserCommodityData( testMap );
            }
            else if( v == btnLogout )
            {
                // Passing null clears the user's commodity data.
                QuotationManager.getInstance().initUserCommodityData( null );
            }
        }
    };

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        mSharedUtils = new SharedPreferenceUtils( mContext );
        refreshViewData();
    }

    /**
     * Integer division gives whole seconds, so 5000 shows as 5 and 1500 would show as 1.
     * Integer.MAX_VALUE shows the on-demand text, and zero or less shows server push.
     */
    private void refreshViewData()
    {
        String timeValueStr;
        int timeValue = mSharedUtils.getAskDataForTimeSpace();
        if( timeValue > 0 )
        {
            if( timeValue == Integer.MAX_VALUE )
                timeValueStr = "主动请求";
            else
                timeValueStr = timeValue / 1000 + "秒";
        }
        else
            timeValueStr = "服务器推送";
        btnRefreshTime.setText( "时间设置：" + timeValueStr );
    }
}
