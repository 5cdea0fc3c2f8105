/*
 * Holds a session data entry's id, value, resource path and language as plain strings, which
 * toString prints with labels.
 */
package cn.lanrolin.quickdownload.module.domain.m3u8.tag;

/**
 * 会话数据
 * */
public class SESSIONDATA {
    /**
     * 特定数据值
     * */
    public String DATA_ID;
    /**
     * 指定值
     * */
    public String VALUE;
    /**
     * 资源路径
     * */
    public String URI;
    /**
     * 语言信息
     * */
    public String LANGUAGE;

    /**
     * Fields that were never assigned print as null.
     */
    @Override
    public String toString() {
        return "{特定数据值:"+DATA_ID+",指定值:"+VALUE+",资源路径:"+URI+",语言信息:"+LANGUAGE+"}";
    }
}
