package gnnt.MEBS.InteractionInterfaces.zhyh;

/**
 * 可拦截返回键的Fragment
 */
public interface I_Fragment {
    /**
     * 返回键处理
     *
     * @return true 表示已处理，不再执行默认的返回
     */
    boolean onBackPressed();
}
