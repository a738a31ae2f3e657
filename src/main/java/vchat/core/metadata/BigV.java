/*
 * Serializable profile record that wraps a User with rating, cover and photos, price, fan count,
 * tags, intro, medals, body measurements, constellation and an Address. Values are staged on a
 * Builder with chained setters and copied field by field into a new BigV by build(). Nothing is
 * validated, so ints default to 0 and objects and lists to null when never set. The three lists
 * and the nested objects are assigned by reference, not copied.
 */
package vchat.core.metadata;

import java.io.Serializable;
import java.util.List;

/**
 * 资料
 */
public class BigV implements Serializable {
    public User user;              // 用户信息
    public int star;               // 五星好评
    public Image cover;            // 资料封面
    /**
     * This is the same list object handed to the builder, so adding to that list later changes
     * this profile too.
     */
    public List<Image> photos;     // 照片
    public int preMinCoin;         // 语音聊天最低消费
    public int fans;               // 粉丝数量
    public List<VTag> vtags;       // 语音标签
    public String intro;           // 简介
    public List<Medal> medals;     // 勋章
    public int height;             // 身高
    public int weight;             // 体重
    public String constellation;   // 星座
    public Address address;        // 常居地

    /**
     * The builder can be reused: each build() makes a new BigV, but all of those builds share
     * whatever list and object references the builder holds at that moment.
     */
    public static class Builder {
        private User user;
        private int star;
        private Image cover;
        private List<Image> photos;
        private int preMinCoin;
        private int fans;
        private List<VTag> vtags;
        private String intro;
        private List<Medal> medals;
        private int height;
        private int weight;
        private String constellation;
        private Address address;

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setStar(int star) {
            this.star = star;
            return this;
        }

        public Builder setCover(Image cover) {
            this.cover = cover;
            return this;
        }

        public Builder setPhotos(List<Image> photos) {
            this.photos = photos;
            return this;
        }

        public Builder setPreMinCoin(int preMinCoin) {
            this.preMinCoin = preMinCoin;
            return this;
        }

        public Builder setFans(int fans) {
            this.fans = fans;
            return this;
        }

        public Builder setVtags(List<VTag> vtags) {
            this.vtags = vtags;
            return this;
        }

        public Builder setIntro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder setMedals(List<Medal> medals) {
            this.medals = medals;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWeight(int weight) {
            this.weight = weight;
            return this;
        }

        public Builder setConstellation(String constellation) {
            this.constellation = constellation;
            return this;
        }

        public Builder setAddress(Address address) {
            this.address = address;
            return this;
        }

        /**
         * Copies all thirteen staged fields in declaration order; a field added to BigV must also
         * be added here and to the builder, or it stays at its default in every built object.
         */
        public BigV build() {
            BigV bigv = new BigV();
            bigv.user = user;
            bigv.star = star;
            bigv.cover = cover;
            bigv.photos = photos;
            bigv.preMinCoin = preMinCoin;
            bigv.fans = fans;
            bigv.vtags = vtags;
            bigv.intro = intro;
            bigv.medals = medals;
            bigv.height = height;
            bigv.weight = weight;
            bigv.constellation = constellation;
            bigv.address = address;
            return bigv;
        }
    }

}
