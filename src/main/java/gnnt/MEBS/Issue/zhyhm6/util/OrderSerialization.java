/*
 * Reads and writes the cached order list through TradeSerialization's shared read and write
 * methods, so order files go into the same per-market directory as trade files and follow the same
 * null-on-failure rules.
 */
package gnnt.MEBS.Issue.zhyhm6.util;

import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.OrderQueryRepVO;

import java.util.List;

/**
 * 委托数据缓存的读写，文件与成交缓存在同一目录
 */
public class OrderSerialization {

    public List<OrderQueryRepVO.M_OrderInfo> readOrderBuffer(String fileName) {
        return TradeSerialization.read(fileName);
    }

    public void writeOrderBuffer(List<OrderQueryRepVO.M_OrderInfo> list, String fileName) {
        TradeSerialization.write(list, fileName);
    }
}
