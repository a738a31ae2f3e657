/*
 * Groups DatumAppoint lists by weekday, with one list field per day from Monday to Sunday, plus
 * two int durations and a BigV value. The nested Builder takes each list by reference, and build
 * passes those same references into the new response, so no list is copied. Any day whose setter
 * was never called is null rather than an empty list, so readers must check each day before
 * iterating.
 */
package vchat.core.appointment;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.BigV;

public class InfoGetAppointListResponse implements Serializable {
    /**
     * These are seven separate fields rather than a map keyed by day, so code walking the whole
     * week must name each field in turn.
     */
    public List<DatumAppoint> Monday;
    public List<DatumAppoint> Tuesday;
    public List<DatumAppoint> Wednesday;
    public List<DatumAppoint> Thursday;
    public List<DatumAppoint> Friday;
    public List<DatumAppoint> Saturday;
    public List<DatumAppoint> Sunday;
    /**
     * Two separate int durations; unset they build as 0, and this class does not state their unit.
     */
    public int wechatDuration;
    public int vchatDuration;
    /**
     * BigV is imported from vchat.core.metadata and kept by reference.
     */
    public BigV bigv;

    public static class Builder {
        private List<DatumAppoint> Monday;
        private List<DatumAppoint> Tuesday;
        private List<DatumAppoint> Wednesday;
        private List<DatumAppoint> Thursday;
        private List<DatumAppoint> Friday;
        private List<DatumAppoint> Saturday;
        private List<DatumAppoint> Sunday;
        private int wechatDuration;
        private int vchatDuration;
        private BigV bigv;

        public Builder setMonday(List<DatumAppoint> Monday) {
            this.Monday = Monday;
            return this;
        }

        public Builder setTuesday(List<DatumAppoint> Tuesday) {
            this.Tuesday = Tuesday;
            return this;
        }

        public Builder setWednesday(List<DatumAppoint> Wednesday) {
            this.Wednesday = Wednesday;
            return this;
        }

        public Builder setThursday(List<DatumAppoint> Thursday) {
            this.Thursday = Thursday;
            return this;
        }

        public Builder setFriday(List<DatumAppoint> Friday) {
            this.Friday = Friday;
            return this;
        }

        public Builder setSaturday(List<DatumAppoint> Saturday) {
            this.Saturday = Saturday;
            return this;
        }

        public Builder setSunday(List<DatumAppoint> Sunday) {
            this.Sunday = Sunday;
            return this;
        }

        public Builder setWechatDuration(int wechatDuration) {
            this.wechatDuration = wechatDuration;
            return this;
        }

        public Builder setVchatDuration(int vchatDuration) {
            this.vchatDuration = vchatDuration;
            return this;
        }

        public Builder setBigv(BigV bigv) {
            this.bigv = bigv;
            return this;
        }

        /**
         * Copies ten fields. A Builder reused after build still holds the same list objects, so
         * adding to one of those lists later changes every response built from it.
         */
        public InfoGetAppointListResponse build() {
            InfoGetAppointListResponse appointListResponse = new InfoGetAppointListResponse();
            appointListResponse.Monday = this.Monday;
            appointListResponse.Tuesday = this.Tuesday;
            appointListResponse.Wednesday = this.Wednesday;
            appointListResponse.Thursday = this.Thursday;
            appointListResponse.Friday = this.Friday;
            appointListResponse.Saturday = this.Saturday;
            appointListResponse.Sunday = this.Sunday;
            appointListResponse.wechatDuration = this.wechatDuration;
            appointListResponse.vchatDuration = this.vchatDuration;
            appointListResponse.bigv = this.bigv;
            return appointListResponse;
        }
    }
}
