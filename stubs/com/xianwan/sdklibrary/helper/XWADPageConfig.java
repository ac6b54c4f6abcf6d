/*
 * Stand-in for the XianWan ad SDK (not served by any registry): only the members this app calls,
 * written from its callers; it opens no page.
 */
package com.xianwan.sdklibrary.helper;

/**
 * What {@link XWADPage#jumpToAD} would open: the user, the page type, the device OAID and, for a
 * single ad's page, its ad id.
 */
public class XWADPageConfig {

    private final String userId;
    private final int pageType;
    private final String msaOAID;
    private final String advertID;

    private XWADPageConfig(Builder builder) {
        userId = builder.userId;
        pageType = builder.pageType;
        msaOAID = builder.msaOAID;
        advertID = builder.advertID;
    }

    @Override
    public String toString() {
        return "userId=" + userId + ", pageType=" + pageType + ", msaOAID=" + msaOAID + ", advertID=" + advertID;
    }

    public static class Builder {

        private final String userId;
        private int pageType;
        private String msaOAID;
        private String advertID;

        public Builder(String userId) {
            this.userId = userId;
        }

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder msaOAID(String msaOAID) {
            this.msaOAID = msaOAID;
            return this;
        }

        public Builder advertID(String advertID) {
            this.advertID = advertID;
            return this;
        }

        public XWADPageConfig build() {
            return new XWADPageConfig(this);
        }
    }
}
