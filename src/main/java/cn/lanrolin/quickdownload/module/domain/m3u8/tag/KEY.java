/*
 * Carries the encryption key attributes as unparsed strings, and SESSIONKEY inherits this class
 * unchanged.
 */
package cn.lanrolin.quickdownload.module.domain.m3u8.tag;

/**加密密钥信息*/
public class KEY {
    /**
     * 加密方法
     * */
    public String METHOD;
    /**
     * 密钥路径
     * */
    public String URI;
    /**
     * AES-128算法的加密向量,可选，十六进制字符串，前缀为0x
     * */
    public String IV;
    /**
     * 密钥文件存储方式，可以不出现
     * */
    public String KEYFORMAT;
    /**
     * 指定具体版本，可以不出现
     * */
    public String KEYFORMATVERSIONS;

    @Override
    public String toString() {
        // Optional attributes that were never assigned, such as KEYFORMAT, print as null.
        return "{加密方法:"+METHOD+
                ",密钥路径:"+URI+
                ",AES-128算法加密向量:"+IV+
                ",密钥文件存储方式:"+KEYFORMAT+
                ",指定具体版本:"+KEYFORMATVERSIONS+"}";
    }
}
