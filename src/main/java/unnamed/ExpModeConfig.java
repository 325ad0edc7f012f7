package unnamed;

/**
 * 试验模式开关，由 setExpMode() 打开
 */
public final class ExpModeConfig {
    public static boolean enabled;
}
