/*
 * Record used by InfoCreateRequest, InfoGetListResponse and OrderDatum, holding five text fields,
 * two booleans and an int id. The nested Builder gathers values through chained setters, and build
 * copies them into a new Datum. Any setter left uncalled leaves the field null, false or 0.
 */
package vchat.core.appointment;

import java.io.Serializable;

public class Datum implements Serializable {
    public String nickname;
    /**
     * Stored as a boolean, so only two values fit, and an unset Builder yields false.
     */
    public boolean gender;
    /**
     * Kept as free text; no date format is enforced here.
     */
    public String birthday;
    public boolean calendar;
    public String hometown;
    public String mobile;
    public String wechat;
    /**
     * OrderCreateRequest also carries a datumId int, and a Datum built without setDatumId has id
     * 0.
     */
    public int datumId;

    public static class Builder {
        private String nickname;
        private boolean gender;
        private String birthday;
        private boolean calendar;
        private String hometown;
        private String mobile;
        private String wechat;
        private int datumId;

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setGender(boolean gender) {
            this.gender = gender;
            return this;
        }

        public Builder setBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setCalendar(boolean calendar) {
            this.calendar = calendar;
            return this;
        }

        public Builder setHometown(String hometown) {
            this.hometown = hometown;
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setWechat(String wechat) {
            this.wechat = wechat;
            return this;
        }

        public Builder setDatumId(int datumId) {
            this.datumId = datumId;
            return this;
        }

        public Datum build() {
            Datum datum = new Datum();
            datum.nickname = this.nickname;
            datum.gender = this.gender;
            datum.birthday = this.birthday;
            datum.calendar = this.calendar;
            datum.hometown = this.hometown;
            datum.mobile = this.mobile;
            datum.wechat = this.wechat;
            datum.datumId = this.datumId;
            return datum;
        }
    }
}
