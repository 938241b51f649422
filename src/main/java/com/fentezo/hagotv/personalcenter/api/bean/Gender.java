package com.fentezo.hagotv.personalcenter.api.bean;

/**
 * A user's gender as the profile stores it: 0 female, 1 male, 2 secret.
 */
public enum Gender {
    Female(0),
    Male(1),
    Secret(2);

    private final int value;

    Gender(int value) {
        this.value = value;
    }

    /**
     * The stored number of this gender.
     */
    public int getValue() {
        return value;
    }

    /**
     * 0 is Female and 1 is Male; every other value is Secret.
     */
    public static Gender fromValue(int value) {
        if (value == 0) {
            return Female;
        }
        if (value == 1) {
            return Male;
        }
        return Secret;
    }
}
