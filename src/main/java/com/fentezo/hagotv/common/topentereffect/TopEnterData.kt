/*
 * Holds one queued entrance: the user's nickname, rank level and text key, with value equality
 * over all three fields.
 */
package com.fentezo.hagotv.common.topentereffect

class TopEnterData (
        var nickName: String = "",
        var topLevel: Int = 0,
        var rankKey: String = ""){
    /**
     * Combines the three field hashes with multiplier 31, so objects that are equal under equals
     * also share a hash.
     */
    override fun hashCode(): Int {
        var result = nickName.hashCode()
        result = 31 * result + topLevel.hashCode()
        result = 31 * result + rankKey.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopEnterData) return false
        return this.nickName == other.nickName &&
                this.topLevel == other.topLevel && this.rankKey == other.rankKey
    }

    override fun toString(): String {
        return "UserData(nickName=$nickName, topLevel=$topLevel, rankKey=$rankKey)"
    }
}
