/*
 * Checks two behaviours of QuotationStartInfoVO under Robolectric. A ChangeInfo written to an
 * Android Parcel and read back through its CREATOR keeps the fields that were set and leaves the
 * unset nullable ones null. The HTTP URL path is composed from scheme, IP and port on first read,
 * then kept as it is until it is cleared with null.
 */
package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotationStartInfoVOTest {

    @Test
    public void changeInfoSurvivesParcelKeepingUnsetFlagsNull() {
        QuotationStartInfoVO.ChangeInfo info = new QuotationStartInfoVO.ChangeInfo();
        info.buyStrColor = 0xFFFF0000;
        info.tradeStr = "交易";
        info.statusBarColor = 7;
        info.isHideBuy = true;
        info.isHideWeb = false;

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // The read has to start where the write began, so the position is rewound to 0 before
        // CREATOR reads from the parcel.
        parcel.setDataPosition(0);
        QuotationStartInfoVO.ChangeInfo back = QuotationStartInfoVO.ChangeInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(0xFFFF0000, back.buyStrColor);
        assertEquals("交易", back.tradeStr);
        assertNull(back.sellStr);
        assertEquals(7, back.statusBarColor);
        // These compare against Boolean objects, so the round trip has to keep true, false and
        // unset apart; isHideSell shows that unset stays null.
        assertEquals(Boolean.TRUE, back.isHideBuy);
        assertEquals(Boolean.FALSE, back.isHideWeb);
        assertNull(back.isHideSell);
    }

    @Test
    public void httpPathIsBuiltOnceAndRebuiltAfterReset() {
        QuotationStartInfoVO vo = new QuotationStartInfoVO();
        vo.setIp("127.0.0.1");
        vo.setHttpPort(18080);
        assertEquals("http://127.0.0.1:18080/", vo.getHttpURLPath());

        vo.setScheme("https");
        vo.setHttpPort(443);
        // Changing scheme and port after the first read does not touch the path already stored.
        assertEquals("http://127.0.0.1:18080/", vo.getHttpURLPath());

        // Clearing the path with null makes the next read compose it again, now from https and
        // port 443.
        vo.setHttpURLPath(null);
        assertEquals("https://127.0.0.1:443/", vo.getHttpURLPath());
    }
}
