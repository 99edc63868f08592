// Replaces the gnntUtil library (not available): Chinese text to pinyin, through pinyin4j.
package gnnt.MEBS.gnntUtil.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Each Chinese character becomes its (first) pinyin, lower case without tones (ü as v); other characters are kept. */
public class ChineseSpelling {
    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();
    private String mResource;

    private ChineseSpelling() {
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** A new converter each time, so threads never share one's text. */
    public static ChineseSpelling getInstance() {
        return new ChineseSpelling();
    }

    public void setResource(String resource) {
        this.mResource = resource;
    }

    public String getSpelling() {
        if (mResource == null) {
            return "";
        }
        StringBuilder spelling = new StringBuilder();
        for (int i = 0; i < mResource.length(); i++) {
            char c = mResource.charAt(i);
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reached with this format
            }
            if (pinyin != null && pinyin.length > 0) {
                spelling.append(pinyin[0]);
            } else {
                spelling.append(c);
            }
        }
        return spelling.toString();
    }
}
