/*
 * Carries one entry of a PK ranking: the rank position, the contributed value and the contributing
 * user's profile. The nested User holds uid, nickname, avatar and frame URLs, plus arrays of tail
 * lights and medals. Both classes are plain holders filled through their constructors and marked
 * to be kept by ProGuard, so their members keep their names. Their toString methods nest, so
 * printing a PKRankInfo also prints the full user.
 */
package com.fentezo.hagotv.common.bean;

import com.fentezo.hagotv.personalcenter.api.bean.Medal;
import com.fentezo.hagotv.personalcenter.api.bean.TailLight;
import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.Arrays;

@DontProguardClass
public class PKRankInfo {

    public int rankNum;
    public int contributeValue;
    /**
     * May be null; toString then prints user=null.
     */
    public User user;

    public PKRankInfo(int rankNum, int contributeValue, User user) {
        this.rankNum = rankNum;
        this.contributeValue = contributeValue;
        this.user = user;
    }

    @DontProguardClass
    public static class User {
        public long uid;
        public String nickName;
        public String avatarUrl;
        public String avatarFrameUrl;
        /**
         * Arrays are stored as passed, so later changes by the caller show through here.
         */
        public TailLight[] tailLights;
        public Medal[] globalMedal;

        public User(long uid, String nickName, String avatarUrl, String avatarFrameUrl, TailLight[] tailLights, Medal[] globalMedal) {
            this.uid = uid;
            this.nickName = nickName;
            this.avatarUrl = avatarUrl;
            this.avatarFrameUrl = avatarFrameUrl;
            this.tailLights = tailLights;
            this.globalMedal = globalMedal;
        }

        @Override
        public String toString() {
            // Arrays.toString prints array contents rather than identities, and prints "null" for
            // a null array.
            return "User{" +
                    "uid=" + uid +
                    ", nickName='" + nickName + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", avatarFrameUrl='" + avatarFrameUrl + '\'' +
                    ", tailLights=" + Arrays.toString(tailLights) +
                    ", globalMedal=" + Arrays.toString(globalMedal) +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PKRankInfo{" +
                "rankNum=" + rankNum +
                ", contributeValue=" + contributeValue +
                ", user=" + user +
                '}';
    }
}
