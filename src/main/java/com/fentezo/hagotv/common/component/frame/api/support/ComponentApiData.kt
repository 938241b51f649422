/*
 * Holds the room data handed to component apis and builds it through a chain of builders. The
 * data's constructor is private, so data comes from ComponentApiDataBuilder, which is reached
 * through its companion or through the nested ComponentApiParamsBuilder. That params builder keeps
 * its own data builder and forwards each setter to it. The builders carry sid, owner uid, owner
 * name and room type, but never categoryId, so built data keeps categoryId 0 until it is set on
 * the data itself.
 */
package com.fentezo.hagotv.common.component.frame.api.support

import com.fentezo.hagotv.common.component.frame.api.IComponentApiData

internal class ComponentApiData private constructor() : IComponentApiData {
    override var sid: Long = 0
    override var ownerUid: Long = 0
    override var categoryId: Int = 0
    override var ownerName: String = ""
    override var roomType: IComponentApiData.RoomType = IComponentApiData.RoomType.LIVE_ROOM

    /**
     * VOICE_ROOM gives 1860, and every other type, NONE included, gives 1852.
     */
    override fun getUseChannel(): Int {
        return if (roomType == IComponentApiData.RoomType.VOICE_ROOM) {
            1860
        } else {
            1852
        }
    }

    override fun toString(): String {
        return "ComponentApiData(sid=$sid, ownerUid=$ownerUid, categoryId=$categoryId, ownerName='$ownerName', roomType=$roomType)"
    }
    /**
     * The builder's fields start at the same defaults as the data's fields, so an untouched
     * builder produces data equal to a fresh ComponentApiData.
     */
    class ComponentApiDataBuilder private constructor() {

        private var sid: Long = 0
        private var ownerUid: Long = 0
        private var ownerName: String = ""
        private var roomType: IComponentApiData.RoomType = IComponentApiData.RoomType.LIVE_ROOM

        companion object BuilderFactory {

            fun newBuilder(): ComponentApiDataBuilder {
                return ComponentApiDataBuilder()
            }

            /**
             * The factory itself, for callers that reach it as ComponentApiDataBuilder.factory.
             */
            val factory: BuilderFactory
                get() = this

            /**
             * Starts a new builder with the sid set.
             */
            fun withSid(sid: Long): ComponentApiDataBuilder {
                // This calls the instance withSid on the new builder, so it returns a builder
                // rather than data; call build() on the result to get data.
                return newBuilder().withSid(sid)
            }

            /**
             * A new builder with every field at its default; create() turns it into data.
             */
            fun build(): ComponentApiDataBuilder {
                return newBuilder()
            }
        }

        /**
         * Same as build().
         */
        fun create(): ComponentApiData {
            // Inside the builder, build() resolves to the instance method rather than the
            // companion's, so this returns data built from the current fields.
            return build()
        }

        /**
         * Builder with setter names for the live room: the channel id is the sid and the streamer
         * is the owner.
         */
        class ComponentApiParamsBuilder private constructor() {
            /**
             * Each params builder owns one data builder, and every setter changes it in place, so
             * ignoring the setters' return values loses nothing.
             */
            private val builder = newBuilder()

            companion object {
                // @JvmStatic lets Java callers write ComponentApiParamsBuilder.create() without
                // going through Companion.
                @JvmStatic
                fun create(): ComponentApiParamsBuilder {
                    return ComponentApiParamsBuilder()
                }
            }

            fun setChannelId(channelId: Long): ComponentApiParamsBuilder {
                builder.withSid(channelId)
                return this
            }

            fun setStreamerUid(streamerUid: Long): ComponentApiParamsBuilder {
                builder.withOwnerUid(streamerUid)
                return this
            }

            fun setOwnerName(ownerName: String): ComponentApiParamsBuilder {
                builder.withOwnerName(ownerName)
                return this
            }

            fun setRoomType(roomType: IComponentApiData.RoomType): ComponentApiParamsBuilder {
                builder.withRoomType(roomType)
                return this
            }

            fun build(): ComponentApiData {
                // This is the data builder's instance build(), so it returns ComponentApiData.
                return builder.build()
            }
        }

        fun withSid(sid: Long): ComponentApiDataBuilder {
            this.sid = sid
            return this
        }

        fun withOwnerUid(ownerUid: Long): ComponentApiDataBuilder {
            this.ownerUid = ownerUid
            return this
        }

        fun withOwnerName(ownerName: String): ComponentApiDataBuilder {
            this.ownerName = ownerName
            return this
        }

        fun withRoomType(roomType: IComponentApiData.RoomType): ComponentApiDataBuilder {
            this.roomType = roomType
            return this
        }

        fun build(): ComponentApiData {
            // Each call creates a new data object, so repeated calls give separate objects that
            // later builder changes don't affect.
            val data = ComponentApiData()
            data.sid = this.sid
            data.ownerUid = this.ownerUid
            data.ownerName = this.ownerName
            data.roomType = this.roomType
            return data
        }
    }
}
