package com.cyvolio.mycard.pro;

import java.util.Properties;

/**
 * <p>
 * ClassName: PropertiesUtil
 * 
 * @Description : 从properties对象中获取配置项的属性的工具类
 */
public class PropertiesUtil {

    /**
     * 
     * getProperty:
     * 
     * @param prop
     *            可读取的属性列表（键和值都是字符串）
     * @param name
     *            属性名
     * @return String 由指定键标识的属性值，不存在时返回空字符串
     */
    public static String getProperty(Properties prop, String name) {
        // Absent keys yield "", so callers cannot tell a missing key from an empty value.
        return prop.getProperty(name, "");
    }

    /**
     * getTradeInfo: 获取交易信息
     * 
     * @param prop
     *            可读取的属性列表（键和值都是字符串）
     * @param backKey
     *            交易请求代号，按照 BackKey_{backKey} 的规则去查找交易信息
     * @return 由指定键标识的属性值
     */
    public static String getTradeInfo(Properties prop, int backKey) {
        // Unlike getProperty, this returns null when absent; backKey 3 looks up "BackKey_3".
        return prop.getProperty("BackKey_" + backKey);
    }
}
