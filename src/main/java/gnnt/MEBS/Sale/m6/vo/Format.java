package gnnt.MEBS.Sale.m6.vo;

/**
 * 格式化类型：info为String.format的格式
 */
public enum Format {
    NONE(""),           //不格式化
    DOUBLE(""),         //去掉末尾的0
    YUAN("%.2f"),       //人民币：2位小数
    DOUBLE2("%.2f"),    //2位小数
    USD("%.2f"),        //美元：2位小数
    DOUBLE0("%.0f"),    //无小数位
    YUAN1("%.2f"),      //人民币：2位小数，0显示为--
    INTEGER("%d"),      //整型
    PERCENT("%s%%");    //百分比：整数和小数共用此格式

    private final String info;

    Format(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
