/*
 * Saves and loads lists by Java object serialization in a per-market buffer file. Both directions
 * resolve the file through getBufferFile, which reads the market ID from MemoryData at call time,
 * so a change of market switches to another file. Read and write swallow exceptions: read returns
 * null, and a failed write removes its file. OrderSerialization reuses the generic read and write.
 */
package gnnt.MEBS.Issue.zhyhm6.util;

import gnnt.MEBS.Issue.zhyhm6.Constants;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TradeQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.Path;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 成交数据缓存的读写，文件在MemoryData清理的目录（issueM6Buffer/市场ID/）中
 */
public class TradeSerialization {

    //缓存目录，与MemoryData.initData清理的目录相同
    static File getBufferFile(String fileName) {
        // The path is external storage plus BUFFER_DIRECTORY plus "/", the market ID and "/".
        File dir = new File(Path.getExternalStorageDirectory() + Constants.BUFFER_DIRECTORY + "/" + MemoryData.getInstance().getMarketID() + "/");
        return new File(dir, fileName);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> read(String fileName) {
        File file = getBufferFile(fileName);
        // A missing file and an unreadable file both return null, so callers cannot tell the two
        // apart.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast is unchecked; a file holding a different element type fails only when an
            // element is later used.
            return (List<T>) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    static <T> void write(List<T> list, String fileName) {
        File file = getBufferFile(fileName);
        // Creates the market directory first, since a new market has no folder yet.
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // Copies into a new ArrayList so the object written is always an ArrayList, whatever
            // list type the caller passed; the elements must still be Serializable.
            out.writeObject(new ArrayList<>(list));
        } catch (Exception e) {
            // Deletes a partly written file so a later read returns null instead of a truncated
            // list.
            file.delete();
        }
    }

    public List<TradeQueryRepVO.M_TradeInfo> readTradeBuffer(String fileName) {
        return read(fileName);
    }

    public void writeTradeBuffer(List<TradeQueryRepVO.M_TradeInfo> list, String fileName) {
        write(list, fileName);
    }
}
