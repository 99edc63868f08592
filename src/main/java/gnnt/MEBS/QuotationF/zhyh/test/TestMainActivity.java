/*
 * Runs a tabbed test screen in which a radio group picks which fragment is visible in one
 * container. onCreate sets up the shared image loader and the quotation singleton, then checks a
 * button so the first tab opens. Each tab's fragment is created once, found again later by its
 * tag, and made visible by showFragment. showFragment hides every other fragment in the same
 * transaction. onDestroy tears down both singletons. Activity results go only to the fragments
 * visible at that moment.
 */
package gnnt.MEBS.QuotationF.zhyh.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.QuotationF.zhyh.R;
import gnnt.MEBS.QuotationF.zhyh.activity.BaseActivity;
import gnnt.MEBS.QuotationF.zhyh.fragment.MultiQuoteFragment;
import gnnt.MEBS.QuotationF.zhyh.fragment.UserQuoteFragment;
import gnnt.MEBS.QuotationF.zhyh.test.fragment.HomeFragment;
import gnnt.MEBS.QuotationF.zhyh.test.fragment.NewsFragment;
import gnnt.MEBS.gnntUtil.imageloader.GnntImageLoader;
import gnnt.MEBS.gnntUtil.log.ELogLevel;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.util.List;

public class TestMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
{
    /**
     * Quotation singleton held for the life of the activity; it also supplies the fragment for the
     * my-commodity tab.
     */
    private QuotationManager mQuotationManager;
    private RadioGroup mRgMenu;

    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.hq_activity_test );

        try
        {
            // A failed loader init is only logged, so the screen still starts without image
            // loading.
            GnntImageLoader.getInstance().init( this );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        mQuotationManager = QuotationManager.getInstance();

        GnntLog.setLogLevel( ELogLevel.DEBUG );

        mFragmentManager = getSupportFragmentManager();
        mRgMenu = (RadioGroup) findViewById( R.id.rg_menu );
        // The listener must be set before the button is checked below, so that the check fires
        // onCheckedChanged and shows that tab's fragment at startup.
        mRgMenu.setOnCheckedChangeListener( this );
        ( (RadioButton) mRgMenu.getChildAt( 1 ) ).setChecked( true );
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the same singletons that onCreate set up, so a later launch starts them fresh.
        GnntImageLoader.destroy();
        QuotationManager.getInstance().destory();
    }

    @Override
    public void onCheckedChanged( RadioGroup group, int checkedId )
    {
        // Each branch follows one pattern: look up by tag, create and add only on the first visit,
        // then show. A tag must belong to exactly one tab, or a later lookup would return another
        // tab's fragment.
        if( checkedId == R.id.rbtn_home )
        {
            // The cast holds only while this tag is used for nothing but a HomeFragment.
            HomeFragment homeFragment = (HomeFragment) mFragmentManager.findFragmentByTag( HomeFragment.TAG );
            if( homeFragment == null )
            {
                Log.v( "test", "create home fragment" );
                homeFragment = new HomeFragment();
                mFragmentManager.beginTransaction().add( R.id.container, homeFragment, HomeFragment.TAG ).commit();
            }
            showFragment( homeFragment );
        }
        else if( checkedId == R.id.rbtn_quotation )
        {
            // 报价
            Fragment userQuoteFragment = mFragmentManager.findFragmentByTag( "MultiQuoteFragment" );
            if( userQuoteFragment == null )
            {
                Log.v( "test", "create quotation fragment" );
                userQuoteFragment = new UserQuoteFragment();
                mFragmentManager.beginTransaction().add( R.id.container, userQuoteFragment, "MultiQuoteFragment" ).commit();
            }
            showFragment( userQuoteFragment );
        }
        else if( checkedId == R.id.rbtn_mycommodity )
        {
            Fragment myCommodityFragment = mFragmentManager.findFragmentByTag( "MyCommodityFragment" );
            if( myCommodityFragment == null )
            {
                Log.v( "test", "create myCommodity fragment" );
                // This tab's fragment comes from the quotation manager rather than being created
                // here; it is stored under its own tag so it is asked for only once.
                myCommodityFragment = mQuotationManager.getMyCommodityView();
                mFragmentManager.beginTransaction().add( R.id.container, myCommodityFragment, "MyCommodityFragment" ).commit();
            }
            showFragment( myCommodityFragment );
        }
        else if( checkedId == R.id.rbtn_trade )
        {
            Fragment multiQuoteFragment = mFragmentManager.findFragmentByTag( "TradeFragment" );
            if( multiQuoteFragment == null )
            {
                Log.v( "test", "create trade fragment" );
                multiQuoteFragment = new MultiQuoteFragment();
                mFragmentManager.beginTransaction().add( R.id.container, multiQuoteFragment, "TradeFragment" ).commit();
            }
            showFragment( multiQuoteFragment );
        }
        else if( checkedId == R.id.rbtn_news )
        {
            NewsFragment newsFragment = (NewsFragment) mFragmentManager.findFragmentByTag( "NewsFragment" );
            if( newsFragment == null )
            {
                Log.v( "test", "create news fragment" );
                newsFragment = new NewsFragment();
                mFragmentManager.beginTransaction().add( R.id.container, newsFragment, "NewsFragment" ).commit();
            }
            showFragment( newsFragment );
        }
    }

    /**
     * Hides every managed fragment except the target and shows the target, all in one transaction.
     * When the manager returns no list, nothing is committed and the target's visibility is left
     * unchanged.
     */
    public void showFragment( Fragment showFragment )
    {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        List<Fragment> fragmentList = mFragmentManager.getFragments();
        if( fragmentList != null )
        {
            for( Fragment fragment : mFragmentManager.getFragments() )
                if( showFragment != fragment )
                    transaction.hide( fragment );
            transaction.show( showFragment );
            transaction.commit();
        }
    }

    /**
     * 将Activity结果转发给当前可见的fragment
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Null entries are skipped. Hidden fragments are left out, so only the tab on screen gets
        // the result; super is still called afterwards.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if( fragments != null )
        {
            for( Fragment fragment : fragments )
            {
                if( fragment != null && fragment.isVisible() )
                {
                    fragment.onActivityResult( requestCode, resultCode, data );
                }
            }
        }
        super.onActivityResult( requestCode, resultCode, data );
    }
}
