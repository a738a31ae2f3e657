/*
 * Request for a page of intimacy rankings for the account bigvId: type selects the RankType, size
 * sets the page length and cursor the paging position. The nested Builder stages all four values,
 * and build() copies them into a new request.
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.RankType;

public class BigVIntimacyRequest implements Serializable {
    /**
     * 大V的uid
     */
    public int bigvId;
    /**
     * 排行类型
     */
    public RankType type;
    /**
     * 列表的size
     */
    public int size;
    /**
     * 游标
     */
    public String cursor;

    public static class Builder {

        private int bigvId;
        /**
         * An unset type stays null in the built request, unlike the int fields, which default to
         * 0.
         */
        private RankType type;
        private int size;
        private String cursor;

        public Builder setBigvId(int bigvId) {
            this.bigvId = bigvId;
            return this;
        }

        public Builder setType(RankType type) {
            this.type = type;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        public BigVIntimacyRequest build() {
            BigVIntimacyRequest bean = new BigVIntimacyRequest();
            bean.bigvId = bigvId;
            bean.type = type;
            bean.size = size;
            bean.cursor = cursor;
            return bean;
        }
    }
}
