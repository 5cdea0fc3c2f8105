/*
 * Holds the attributes of an HLS I-frame-only stream entry as plain strings and prints them in
 * toString as one labelled, comma-separated block in braces.
 */
package cn.lanrolin.quickdownload.module.domain.m3u8.tag;

/**
 * 只含I帧的媒体流
 * */
public class IFRAMESTREAMINF {
    /**
     * 路径
     * */
    public String URI;
    /**
     * 带宽
     * */
    public String BANDWIDTH;
    /**
     * 平均切片传输速率
     * */
    public String AVERAGE_BANDWIDTH;
    /**
     * 逗号分隔的格式列表
     * */
    public String CODECS;
    /**
     * 最佳像素方案
     * */
    public String RESOLUTION;
    /**
     * 保护层级
     * */
    public String HDCP_LEVEL;

    @Override
    public String toString() {
        // An unset field prints as the text null, because concatenating a null reference yields
        // "null".
        return "{路径:"+URI+
                ",带宽:"+BANDWIDTH+
                ",平均切片传输速率:"+AVERAGE_BANDWIDTH+
                ",逗号分隔的格式列表:"+CODECS+
                ",最佳像素方案:"+RESOLUTION+
                ",保护层级:"+HDCP_LEVEL+"}";
    }
}
