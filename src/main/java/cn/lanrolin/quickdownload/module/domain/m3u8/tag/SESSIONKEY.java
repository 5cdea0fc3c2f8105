package cn.lanrolin.quickdownload.module.domain.m3u8.tag;

/**会话密钥信息*/
public class SESSIONKEY extends KEY {
}
