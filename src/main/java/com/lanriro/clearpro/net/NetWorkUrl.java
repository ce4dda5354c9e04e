/*
 * Holds string constants for network requests: two complete HTTPS URLs and a set of
 * slash-separated numeric path strings. All are public static final, so any class can read them
 * without creating an instance.
 */
package com.lanriro.clearpro.net;

public class NetWorkUrl {

    /**
     * Only this constant and the next one are absolute URLs; every other constant is a relative
     * path.
     */
    public static final String VERSION_MESSAGE = "https://api.service.example/version";
    public static final String PEI_URL_URL = "https://api.service.example/train/infos";
    /**
     * Has the same value as JING_PIN_ZHAN_BO_PATH below, so both names give one path.
     */
    public static final String AN_LI_JING_XIN_PATH = "/23/28/29";


    public static final String SI_JIANG_SI_JIN_PATH = "/1/87";
    /**
     * This and the next seven paths lack the leading slash that the other paths start with. Each
     * one is SI_JIANG_SI_JIN_PATH's segments plus one more segment.
     */
    public static final String LIAN_KE_JIANG_TANG_PATH = "1/87/88";
    public static final String JI_FA_XUE_TANG_PATH = "1/87/89";
    public static final String FENG_XIAN_KE_TANG_PATH = "1/87/90";
    public static final String QING_LIAN_TING_TANG_PATH = "1/87/91";
    public static final String JIN_BAN_ZI_PATH = "1/87/92";
    public static final String JIN_BU_SHI_PATH = "1/87/93";
    public static final String JIN_JIA_TING_PATH = "1/87/94";
    public static final String JIN_BAN_ZU_PATH = "1/87/95";
    public static final String SHI_CI_JING_JU_PATH = "/46/100/102";
    public static final String SHU_HUA_YING_YI_PATH = "/46/101/103";
    public static final String SHEN_XUE_XI_WU_PATH = "/1/2";
    public static final String XIAN_JIN_DIAN_XING_PATH = "/1/104/105";
    public static final String XUE_FA_SHOU_JI_PATH = "/1/5/6";
    public static final String JING_DIAN_SONG_DU_PATH = "/1/8/9";
    public static final String YI_AN_CU_JIAO_PATH = "/12/98/99";
    public static final String JING_PIN_ZHAN_BO_PATH = "/23/28/29";
    public static final String SHOU_SHAN_SHI_PIN_PATH = "/46/49/62";
    public static final String KAO_LIAN_ZHI_HUI_PATH = "/34/39";
    public static final String JIA_FENG_JIA_SHU_PATH = "/46/47/78";
    /**
     * Extends KAO_LIAN_ZHI_HUI_PATH by one more segment.
     */
    public static final String KAO_LIAN_ZHI_HUI_PATH2 = "/34/39/40";
    public static final String SHOU_YE_JIFA = "/109/110/111";

    
}
