/*
 * Adds a frame rate and the audio, video, subtitle and closed-caption group identifiers, all
 * strings, to the fields inherited from IFRAMESTREAMINF.
 */
package cn.lanrolin.quickdownload.module.domain.m3u8.tag;

public class STREAMINF extends IFRAMESTREAMINF{
    /**
     * 视屏最大帧率
     * 默认单位为FPS
     * */
    public String FRAME_RATE;
    /**
     * 音频流标识
     * */
    public String AUDIO;
    /**
     * 视频流标识
     * */
    public String VIDEO;
    /**
     * 字幕流标识
     * */
    public String SUBTITLES;
    /**
     * 隐藏式字幕标识
     * */
    public String CLOSED_CAPTIONS;

    @Override
    public String toString() {
        // URI, BANDWIDTH, AVERAGE_BANDWIDTH, CODECS, RESOLUTION and HDCP_LEVEL come from
        // IFRAMESTREAMINF, so they must stay accessible to this subclass. The four group
        // identifiers are printed under their English labels.
        return "{路径:"+URI+
                ",带宽:"+BANDWIDTH+
                ",平均切片传输速率:"+AVERAGE_BANDWIDTH+
                ",逗号分隔的格式列表:"+CODECS+
                ",最佳像素方案:"+RESOLUTION+
                ",保护层级:"+HDCP_LEVEL+
                ",视屏最大帧率:"+FRAME_RATE+
                ",AUDIO:"+AUDIO+
                ",VIDEO:"+VIDEO+
                ",SUBTITLES:"+SUBTITLES+
                ",CLOSED_CAPTIONS:"+CLOSED_CAPTIONS+"}";
    }
}
