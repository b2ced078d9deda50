package abtest;

/**
 * 下载AB试验相关配置开关接口
 *
 * @see AbSwitchHolder
 */
public interface AbSwitch {

    /**
     * 下载AB试验相关配置开关
     *
     * @param switchKey 下载开关key
     * @return 实验返回值
     */
    int getAbSwitch(String switchKey);
}
