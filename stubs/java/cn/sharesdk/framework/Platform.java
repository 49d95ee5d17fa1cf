// Stand-in for ShareSDK's Platform (not served by Maven Central): records the share and reports its completion to the listener; no social network is contacted.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    /** Action code reported to the listener for a share. */
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Records the share (see ShareSDK.getShares) and, when a listener is set, reports it complete
     * on the calling thread.
     */
    public void share(ShareParams params) {
        params.platformName = getName();
        ShareSDK.record(params);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What to share: title, text, link and picture (every share type is recorded alike). */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        String platformName;

        /**
         * The type is dropped in this stub, while ShareSDK's params keep it.
         */
        public void setShareType(int shareType) {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /** Name of the platform these params were shared to, or null before share(). */
        public String getPlatformName() {
            return platformName;
        }
    }
}
