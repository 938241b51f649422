/*
 * Carries edited profile values (avatar URL, nickname, birthday and a numeric gender code) as an
 * immutable SlyMessage, with every field set once in the constructor; getChangeGender turns the
 * numeric code into the Gender enum.
 */
package com.fentezo.hagotv.personalcenter.api.event;

import com.fentezo.hagotv.personalcenter.api.bean.Gender;

import tv.athena.core.sly.SlyMessage;

public class PersonalEditEvent implements SlyMessage {
    private String avartarUrl;
    private String nickName;
    private String birthDay;
    private int gender;



    public PersonalEditEvent(String avartarUrl, String nickName, String birthDay, int gender) {
        this.avartarUrl = avartarUrl;
        this.nickName = nickName;
        this.birthDay = birthDay;
        this.gender = gender;
    }

    public String getAvartarUrl() {
        return avartarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Maps the code: 0 gives Female, 1 gives Male, and any other value, such as 2 or -1, gives
     * Secret.
     */
    public Gender getChangeGender() {
        if (gender == 0) {
            return Gender.Female;
        } else if (gender == 1) {
            return Gender.Male;
        } else {
            return Gender.Secret;
        }
    }
}
