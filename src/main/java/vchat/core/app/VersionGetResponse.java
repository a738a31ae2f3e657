/*
 * Describes one version returned for a version query through ten public fields, most of them
 * strings. The nested Builder mirrors each field with a chained setter. build copies all ten into
 * a new object, so later setter calls on the same Builder do not alter responses already built.
 * Nothing here is validated or converted.
 */
package vchat.core.app;

import java.io.Serializable;

public class VersionGetResponse implements Serializable {
    public String version;
    public String md5;
    public String versionCode;
    /**
     * Kept as an int rather than a date type; a Builder that never sets it yields 0.
     */
    public int publishTime;
    /**
     * Size is held as a String, so any numeric parsing or unit handling is left to the code that
     * reads it.
     */
    public String size;
    public String openUrl;
    public String downloadUrl;
    public String content;
    public String tips;
    /**
     * An int rather than a boolean, so it can carry more than two values; it defaults to 0 when
     * unset.
     */
    public int force;

    public static class Builder {
        private String version;
        private String md5;
        private String versionCode;
        private int publishTime;
        private String size;
        private String openUrl;
        private String downloadUrl;
        private String content;
        private String tips;
        private int force;

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setPublishTime(int publishTime) {
            this.publishTime = publishTime;
            return this;
        }

        public Builder setSize(String size) {
            this.size = size;
            return this;
        }

        public Builder setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public Builder setForce(int force) {
            this.force = force;
            return this;
        }

        /**
         * Copies every field one by one. Adding a field to the response means adding a setter and
         * a line here, or build will leave the new field at its default.
         */
        public VersionGetResponse build() {
            VersionGetResponse getResponse = new VersionGetResponse();
            getResponse.version = this.version;
            getResponse.md5 = this.md5;
            getResponse.versionCode = this.versionCode;
            getResponse.publishTime = this.publishTime;
            getResponse.size = this.size;
            getResponse.openUrl = this.openUrl;
            getResponse.downloadUrl = this.downloadUrl;
            getResponse.content = this.content;
            getResponse.tips = this.tips;
            getResponse.force = this.force;
            return getResponse;
        }
    }
}
