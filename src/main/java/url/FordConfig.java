package url;

/**
 * @Description:为了区分正式环境还是测试阶段
 * isDebug = false 时候 就是正式环境
 * isDebug = true  时候 就是测试阶段
 */
public class FordConfig {
    //如果是上线将这个修改为false
    public static final boolean isDebug = false;
}
