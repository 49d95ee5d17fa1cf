/*
 * Models a referral response: four top-level strings (code, link, qr, share_img) plus a
 * recommend_desc object that groups four settings entries. Each entry type has the same four
 * String fields, setting_describe, setting_key, setting_value and type, but is a separate class,
 * so a change to one does not carry over to the others. All classes only store and return values.
 * Fields left unset read as null, so a chain such as
 * getRecommend_desc().getShare().getSetting_value() throws NullPointerException when any level is
 * missing.
 */
package com.example.administrator.yao.beans;

public class UserRecommendInfo {

    /**
     * recommend_desc : {"qrcoe_text":{"setting_describe":"二维码文字描述","setting_key":"qrcode_text","setting_value":"扫二维码@下载二手交易手机APP","type":"recommend"},"recommend_img":{"setting_describe":"推广后APP二维码下描述","setting_key":"recommend_img","setting_value":"注册后可获取积分，还可随时可进行每日签到领取红包，积分可兑换大额优惠券哦！","type":"recommend"},"recommend_text":{"setting_describe":"推荐好友页中描述","setting_key":"recommend_text","setting_value":"注册成功即获取votre推荐@人的专属积分、优惠券和代金券奖励，及时签到您还可兑换大额代金券，好友在购药时使用代金券您还可以获取现金奖励哦！","type":"recommend"},"share":{"setting_describe":"微信朋友圈分享描述","setting_key":"share","setting_value":"注册成功即获取votre推荐@人的专属积分、优惠券和代金券奖励，及时签到您还可兑换大额代金券，好友在购药时使用代金券您还可以获取现金奖励哦！","type":"recommend"}}
     */

    private String code;
    /**
     * code, link, qr and share_img do not appear in the sample above, so nothing here shows their
     * format; they stay null until set.
     */
    private String link;
    private String qr;
    private String share_img;
    /**
     * Nested holder for the four settings entries; it is null until setRecommend_desc is called.
     */
    private RecommendDescEntity recommend_desc;

    public void setCode(String code) {
        this.code = code;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }



    public void setRecommend_desc(RecommendDescEntity recommend_desc) {
        this.recommend_desc = recommend_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getCode() {
        return code;
    }

    public String getLink() {
        return link;
    }

    public String getQr() {
        return qr;
    }

    /**
     * Returns the stored object itself, not a copy, so callers edit the same instance.
     */
    public RecommendDescEntity getRecommend_desc() {
        return recommend_desc;
    }

    /**
     * Static nested class, so it can be built on its own without a UserRecommendInfo instance; it
     * only holds the four entries named in the sample.
     */
    public static class RecommendDescEntity {
        /**
         * qrcoe_text : {"setting_describe":"二维码文字描述","setting_key":"qrcode_text","setting_value":"扫二维码@下载二手交易手机APP","type":"recommend"}
         * recommend_img : {"setting_describe":"推广后APP二维码下描述","setting_key":"recommend_img","setting_value":"注册后可获取积分，还可随时可进行每日签到领取红包，积分可兑换大额优惠券哦！","type":"recommend"}
         * recommend_text : {"setting_describe":"推荐好友页中描述","setting_key":"recommend_text","setting_value":"注册成功即获取votre推荐@人的专属积分、优惠券和代金券奖励，及时签到您还可兑换大额代金券，好友在购药时使用代金券您还可以获取现金奖励哦！","type":"recommend"}
         * share : {"setting_describe":"微信朋友圈分享描述","setting_key":"share","setting_value":"注册成功即获取votre推荐@人的专属积分、优惠券和代金券奖励，及时签到您还可兑换大额代金券，好友在购药时使用代金券您还可以获取现金奖励哦！","type":"recommend"}
         */

        private QrcoeTextEntity qrcoe_text;
        private RecommendImgEntity recommend_img;
        private RecommendTextEntity recommend_text;
        /**
         * Each of the four fields is set and read independently; setting one leaves the rest null.
         */
        private ShareEntity share;

        /**
         * The field is spelled qrcoe_text to match the outer key in the sample, while that entry's
         * setting_key value is qrcode_text; keep the field name matching the outer key, not the
         * inner value.
         */
        public void setQrcoe_text(QrcoeTextEntity qrcoe_text) {
            this.qrcoe_text = qrcoe_text;
        }

        public void setRecommend_img(RecommendImgEntity recommend_img) {
            this.recommend_img = recommend_img;
        }

        public void setRecommend_text(RecommendTextEntity recommend_text) {
            this.recommend_text = recommend_text;
        }

        public void setShare(ShareEntity share) {
            this.share = share;
        }

        /**
         * Getters return the entry objects themselves, so edits through them change this holder's
         * data.
         */
        public QrcoeTextEntity getQrcoe_text() {
            return qrcoe_text;
        }

        public RecommendImgEntity getRecommend_img() {
            return recommend_img;
        }

        public RecommendTextEntity getRecommend_text() {
            return recommend_text;
        }

        public ShareEntity getShare() {
            return share;
        }

        /**
         * Entry for the qrcoe_text key; in the sample its setting_key is qrcode_text and its type
         * is recommend.
         */
        public static class QrcoeTextEntity {
            /**
             * setting_describe : 二维码文字描述
             * setting_key : qrcode_text
             * setting_value : 扫二维码@下载二手交易手机APP
             * type : recommend
             */

            private String setting_describe;
            private String setting_key;
            /**
             * setting_value holds the text itself, which in the sample contains an @ character; no
             * formatting is applied here.
             */
            private String setting_value;
            private String type;

            /**
             * Setters store the argument unchanged and perform no checks, so null or empty strings
             * are kept as they are.
             */
            public void setSetting_describe(String setting_describe) {
                this.setting_describe = setting_describe;
            }

            public void setSetting_key(String setting_key) {
                this.setting_key = setting_key;
            }

            public void setSetting_value(String setting_value) {
                this.setting_value = setting_value;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSetting_describe() {
                return setting_describe;
            }

            public String getSetting_key() {
                return setting_key;
            }

            public String getSetting_value() {
                return setting_value;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Same four fields as QrcoeTextEntity, but a distinct type, so one cannot be assigned
         * where the other is expected.
         */
        public static class RecommendImgEntity {
            /**
             * setting_describe : 推广后APP二维码下描述
             * setting_key : recommend_img
             * setting_value : 注册后可获取积分，还可随时可进行每日签到领取红包，积分可兑换大额优惠券哦！
             * type : recommend
             */

            private String setting_describe;
            /**
             * setting_key repeats the outer key recommend_img in the sample; nothing here enforces
             * that they agree.
             */
            private String setting_key;
            private String setting_value;
            private String type;

            public void setSetting_describe(String setting_describe) {
                this.setting_describe = setting_describe;
            }

            public void setSetting_key(String setting_key) {
                this.setting_key = setting_key;
            }

            public void setSetting_value(String setting_value) {
                this.setting_value = setting_value;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSetting_describe() {
                return setting_describe;
            }

            public String getSetting_key() {
                return setting_key;
            }

            /**
             * Returns the stored text unchanged; callers that need a fallback must check for null
             * themselves.
             */
            public String getSetting_value() {
                return setting_value;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Entry for the recommend_text key; its sample setting_value is the same text as the share
         * entry's, but the two are held in separate objects.
         */
        public static class RecommendTextEntity {
            /**
             * setting_describe : 推荐好友页中描述
             * setting_key : recommend_text
             * setting_value : 注册成功即获取votre推荐@人的专属积分、优惠券和代金券奖励，及时签到您还可兑换大额代金券，好友在购药时使用代金券您还可以获取现金奖励哦！
             * type : recommend
             */

            private String setting_describe;
            private String setting_key;
            private String setting_value;
            /**
             * type is recommend for every entry in the sample, but it is free text and not
             * validated.
             */
            private String type;

            public void setSetting_describe(String setting_describe) {
                this.setting_describe = setting_describe;
            }

            public void setSetting_key(String setting_key) {
                this.setting_key = setting_key;
            }

            public void setSetting_value(String setting_value) {
                this.setting_value = setting_value;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSetting_describe() {
                return setting_describe;
            }

            public String getSetting_key() {
                return setting_key;
            }

            public String getSetting_value() {
                return setting_value;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Entry for the share key, structured exactly like the other three entries.
         */
        public static class ShareEntity {
            /**
             * setting_describe : 微信朋友圈分享描述
             * setting_key : share
             * setting_value : 注册成功即获取votre推荐@人的专属积分、优惠券和代金券奖励，及时签到您还可兑换大额代金券，好友在购药时使用代金券您还可以获取现金奖励哦！
             * type : recommend
             */

            private String setting_describe;
            /**
             * setting_key is share in the sample; nothing here derives it from the field name in
             * RecommendDescEntity.
             */
            private String setting_key;
            private String setting_value;
            private String type;

            public void setSetting_describe(String setting_describe) {
                this.setting_describe = setting_describe;
            }

            public void setSetting_key(String setting_key) {
                this.setting_key = setting_key;
            }

            public void setSetting_value(String setting_value) {
                this.setting_value = setting_value;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSetting_describe() {
                return setting_describe;
            }

            public String getSetting_key() {
                return setting_key;
            }

            /**
             * Returns the stored share text; null if setSetting_value was never called.
             */
            public String getSetting_value() {
                return setting_value;
            }

            public String getType() {
                return type;
            }
        }
    }
}
