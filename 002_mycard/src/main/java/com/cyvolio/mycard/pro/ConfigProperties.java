/*
 * Holds one shared static Properties table filled from the classpath resource mycard.properties,
 * read as UTF-8. The load method adds to the table as it stands, and the reload method empties it
 * first so keys removed from the file disappear too.
 */
package com.cyvolio.mycard.pro;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * <p>
 * ClassName: ConfigProperties
 * 
 * @Description : MyCard配置文件信息类
 */
public class ConfigProperties {
    // 配置文件信息
    public static final Properties mycard = new Properties();

    /**
     * Merges the resource's entries into the shared table without clearing it, so existing keys
     * are overwritten and others kept; any exception, including a missing resource, is printed and
     * leaves whatever was loaded so far.
     */
    public static void loadCheckMycardTrade() {
        InputStream inConfig = null;
        try {
            inConfig = ConfigProperties.class.getResourceAsStream("/com/cyvolio/mycard/res/mycard.properties");
            InputStreamReader inReader = new InputStreamReader(inConfig, "UTF-8");
            mycard.load(inReader);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (inConfig != null) {
                    inConfig.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            inConfig = null;
        }
    }

    // 刷新修改过后的配置文件
    public static void reloadCheckMycardTrade() {
        // Because the table is cleared first, a failed read leaves it empty until the next
        // successful load.
        mycard.clear();
        InputStream inConfig = null;
        try {
            // 返回读取指定资源的输入流
            inConfig = ConfigProperties.class.getResourceAsStream("/com/cyvolio/mycard/res/mycard.properties");
            InputStreamReader inReader = new InputStreamReader(inConfig, "UTF-8");
            mycard.load(inReader);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inConfig != null) {
                    inConfig.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            inConfig = null;
        }
    }

}
