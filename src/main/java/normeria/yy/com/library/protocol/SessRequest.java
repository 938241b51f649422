/*
 * Defines the wire messages of a session protocol as static nested classes, each implementing
 * Marshallable. Each message reports a numeric uri through getUri. marshall writes its fields into
 * a Pack in a fixed order, and unmarshall reads them back from an Unpack in a fixed order, so the
 * order of push and pop calls is the wire layout. Most messages fill only one direction and leave
 * the other method empty. The helper types with uri 0 are read only as parts of larger messages.
 * Two enums turn the integers on the wire into modes and fall back to a default for unknown
 * values.
 */
package normeria.yy.com.library.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import normeria.yy.com.library.packet.MarshalContainer;
import normeria.yy.com.library.packet.Marshallable;
import normeria.yy.com.library.packet.Pack;
import normeria.yy.com.library.packet.Uint16;
import normeria.yy.com.library.packet.Uint32;
import normeria.yy.com.library.packet.Uint64;
import normeria.yy.com.library.packet.Uint8;
import normeria.yy.com.library.packet.UnmarshalContainer;
import normeria.yy.com.library.packet.Unpack;

/**
 * Holds no state of its own; it only groups the message types, and because they are static nested
 * classes each can be created without an outer instance.
 */
public class SessRequest {
    /**
     * Read-only message: unmarshall fills session id, total and a map of Uint32 to Uint32, while
     * marshall writes nothing.
     */
    public static class ValueMapResponse implements Marshallable {
        /**
         * getUri returns this shared value for every instance of the class.
         */
        public static int uri = 512461;
        
        public Uint32 sessionId = new Uint32(0);
        public Uint32 total = new Uint32(0);
        public HashMap<Uint32,Uint32> values = new HashMap<Uint32,Uint32>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            sessionId = o.popUint32();
            total = o.popUint32();
            // The existing values map is handed to the helper to be filled; the field itself is
            // not reassigned here.
            UnmarshalContainer.unmarshalMapUint32Uint32(o, values);
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * Although named a request, this type is only read: unmarshall takes session, client, token
     * and a mode, and marshall writes nothing.
     */
    public static class TextStatusRequest implements Marshallable {
        public static int uri = 270797;
        
        public Uint32 sessionId = new Uint32(0);
        public Uint32 clientId = new Uint32(0);
        public Uint64 token = new Uint64(0);
        /**
         * Starts as ENABLEALL because getMode maps 1 to that constant.
         */
        public Textstatus textStatus = Textstatus.getMode(1);
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            sessionId = o.popUint32();
            clientId = o.popUint32();
            token = o.popUint64();
            // The mode arrives as a 32-bit value and goes through getMode, so any value other than
            // 1 or 2 becomes DISABLEALL; for example 7 gives DISABLEALL.
            textStatus = Textstatus.getMode(o.popUint32().intValue());
        }
        
        @Override
        public void marshall(Pack o) {

        }
    }
    
    /**
     * Read-only message whose layout is session id, client id, 64-bit token, a boolean, then a
     * collection of 64-bit user ids.
     */
    public static class UserListResponse implements Marshallable {
        public static int uri = 270285;
        
        public Uint32 sessionId = new Uint32(0);
        public Uint32 clientId = new Uint32(0);
        public Uint64 token = new Uint64(0);
        public boolean flag = false;
        public ArrayList<Uint64> userIds = new ArrayList<Uint64>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            sessionId = o.popUint32();
            clientId = o.popUint32();
            token = o.popUint64();
            // The boolean sits between the token and the user list, so it must be popped before
            // the collection or the list would be read from the wrong offset.
            flag = o.popBool();
            UnmarshalContainer.unmarshalColUint64(o, userIds);
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * Shorter relative of ValueMapResponse: only the session id and the Uint32 map, with no total
     * in between.
     */
    public static class ExtendedMapResponse implements Marshallable {
        public static int uri = 3139586;
        
        public Uint32 sessionId = new Uint32(0);
        public HashMap<Uint32,Uint32> values = new HashMap<Uint32,Uint32>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            sessionId = o.popUint32();
            UnmarshalContainer.unmarshalMapUint32Uint32(o, values);
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * Read-only list of groups: a count, a map from 64-bit group id to OptionMap, then a separate
     * list of group ids read after the map.
     */
    public static class GroupListResponse implements Marshallable {
        public static int uri = 3137538;
        
        public Uint32 sessionId = new Uint32(0);
        public Uint32 count = new Uint32(0);

        public HashMap<Uint64,OptionMap> groups = new HashMap<Uint64,OptionMap>();
        public List<Uint64> groupIds = new ArrayList<Uint64>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            sessionId = o.popUint32();
            count = o.popUint32();
            // OptionMap.class tells the helper which Marshallable type to read for each map value.
            UnmarshalContainer.unmarshalMapUint64Marshallable(o, groups, OptionMap.class);
            UnmarshalContainer.unmarshalColUint64(o, groupIds);
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * Read-only room listing: a count, a map from name to 32-bit id, then a map from 32-bit id to
     * a StringListEntry of names.
     */
    public static class RoomInfoResponse implements Marshallable {
        public static int uri = 26371;
        
        public Uint32 sessionId = new Uint32(0);
        public Uint32 count = new Uint32(0);
        public HashMap<String,Uint32> nameIds = new HashMap<String,Uint32>();
        public HashMap<Uint32,StringListEntry> roomEntries = new HashMap<Uint32,StringListEntry>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            sessionId = o.popUint32();
            count = o.popUint32();
            UnmarshalContainer.unmarshalMapStringUint32(o, nameIds);
            // Read after the name map, so the two maps appear on the wire back to back in this
            // order.
            UnmarshalContainer.unmarshalMapUint32Marshallable(o, roomEntries, StringListEntry.class);
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * Carries no body; both methods are empty, so only the uri distinguishes it.
     */
    public static class EmptyMessage implements Marshallable {
        public static int uri = 3137794;
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * Write-only message: marshall emits session id, channel id and flags, then the id collection;
     * unmarshall reads nothing.
     */
    public static class IdListRequest implements Marshallable {
        public static int uri = 23815;
        
        public Uint32 sessionId = new Uint32(0);
        public Uint32 channelId = new Uint32(0);
        public Uint32 flags = new Uint32(0);
        public List<Uint32> ids = new ArrayList<Uint32>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            
        }
        
        @Override
        public void marshall(Pack o) {
            o.push(sessionId);
            o.push(channelId);
            o.push(flags);
            // The id collection is written last, so a receiver reads the three fixed fields first.
            MarshalContainer.marshalColUint32(o, ids);
        }
    }
    
    /**
     * Write-only notice whose layout matches NoticeRequest exactly; the two differ only in uri.
     */
    public static class NoticeAck implements Marshallable {
        public static int uri = 281805;
        
        public String text = new String("");
        public Uint32 channelId = new Uint32(0);
        public Uint32 flags = new Uint32(0);
        public Uint32 level = new Uint32(0);
        public HashMap<Uint32,String> params = new HashMap<Uint32,String>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            
        }
        
        @Override
        public void marshall(Pack o) {
            // The text comes first here, unlike most messages in this class, which start with a
            // numeric id.
            o.push(text);
            o.push(channelId);
            o.push(flags);
            o.push(level);
            MarshalContainer.marshalMapUint32String(o, params);
        }
    }
    
    /**
     * Nested value used inside RoomInfoResponse; its uri is 0 because it is never sent on its own.
     */
    public static class StringListEntry implements Marshallable {
        public List<String> names = new ArrayList<String>();

        @Override
        public void unmarshall(Unpack o) {
            // The names list is passed to the helper to be filled rather than replaced.
            UnmarshalContainer.unmarshalColString(o, names);
        }
        
        @Override
        public int getUri() {
            return 0;
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * Nested value used by GroupListResponse: one map from one-byte key to Uint32 and one from
     * one-byte key to String.
     */
    public static class OptionMap implements Marshallable {
        public HashMap<Uint8,Uint32> optionValues = new HashMap<Uint8,Uint32>();
        public HashMap<Uint8,String> optionStrings = new HashMap<Uint8,String>();
        
        @Override
        public void unmarshall(Unpack o) {
            UnmarshalContainer.unmarshalMapUint8Uint32(o, optionValues);
            // The string map is read after the numeric map, so both maps for one group sit next to
            // each other on the wire.
            UnmarshalContainer.unmarshalMapUint8String(o, optionStrings);
        }
        
        @Override
        public int getUri() {
            return 0;
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * Read-only header: session id, 16-bit code, count and length, then a StringMapEntry payload.
     * Unlike most classes here, uri is an instance field, so it can only be read through an
     * object.
     */
    public static class HeaderResponse implements Marshallable {
        public int uri = 24071;
        
        public Uint32 sessionId = new Uint32(0);
        public Uint16 code = new Uint16(0);
        public Uint32 count = new Uint32(0);
        public Uint32 length = new Uint32(0);
        public StringMapEntry payload = new StringMapEntry();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            sessionId = o.popUint32();
            code = o.popUint16();
            count = o.popUint32();
            length = o.popUint32();
            // The payload object created with the field is filled in place rather than replaced by
            // a new entry.
            payload.unmarshall(o);
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * Nested map from 16-bit key to String, used as the payload of HeaderResponse and
     * ExtendedResponse; uri 0 because it is never sent alone.
     */
    public static class StringMapEntry implements Marshallable {
        public HashMap<Uint16,String> entries = new HashMap<Uint16,String>();
        
        @Override
        public void unmarshall(Unpack o) {
            UnmarshalContainer.unmarshalMapUint16String(o, entries);
        }
        
        @Override
        public int getUri() {
            return 0;
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * Write-only batch: session id, a list of 32-bit ids, a boolean, then a list of strings.
     */
    public static class BatchRequest implements Marshallable {
        public static int uri = 26115;
        
        public Uint32 sessionId = new Uint32(0);
        public List<Uint32> ids = new ArrayList<Uint32>();
        /**
         * Defaults to true, so a batch built without setting it is sent as enabled.
         */
        public boolean enabled = true;
        public List<String> names = new ArrayList<String>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            
        }
        
        @Override
        public void marshall(Pack o) {
            o.push(sessionId);
            MarshalContainer.marshalColUint32(o, ids);
            // The boolean is written between the two collections, so the receiver must read it
            // after the id list and before the names.
            o.push(enabled);
            MarshalContainer.marshalColString(o, names);
        }
    }
    
    /**
     * Write-only notice with the same field order as NoticeAck under a different uri.
     */
    public static class NoticeRequest implements Marshallable {
        public static int uri = 282061;
        
        public String text = new String("");
        public Uint32 channelId = new Uint32(0);
        public Uint32 flags = new Uint32(0);
        public Uint32 level = new Uint32(0);
        public HashMap<Uint32,String> params = new HashMap<Uint32,String>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            
        }
        
        @Override
        public void marshall(Pack o) {
            o.push(text);
            o.push(channelId);
            o.push(flags);
            o.push(level);
            MarshalContainer.marshalMapUint32String(o, params);
        }
    }
    
    /**
     * Read-only response similar to HeaderResponse, but the 16-bit code comes first, before the
     * session id, and a 64-bit user id replaces the length.
     */
    public static class ExtendedResponse implements Marshallable {
        public static int uri = 269005;
        
        public Uint16 code = new Uint16(0);
        public Uint32 sessionId = new Uint32(0);
        public Uint32 count = new Uint32(0);
        public Uint64 userId = new Uint64(0);
        public StringMapEntry payload = new StringMapEntry();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            code = o.popUint16();
            sessionId = o.popUint32();
            count = o.popUint32();
            userId = o.popUint64();
            // The payload is read last, after the user id, into the existing StringMapEntry.
            payload.unmarshall(o);
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * One of the few types that both writes and reads, using the same field order in both methods:
     * user id, count, session id, code, then the attribute map.
     */
    public static class SyncRecord implements Marshallable {
        public int uri = 256461;
        
        public Uint32 sessionId = new Uint32(0);
        public Uint64 userId = new Uint64(0);
        public Uint32 count = new Uint32(0);
        public Uint32 code = new Uint32(0);
        public Map<Uint32,String> attributes = new HashMap<Uint32,String>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void marshall(Pack o) {
            // The user id leads here, while session id is third; callers must not assume the
            // session-first order used by most other messages.
            o.push(userId);
            o.push(count);
            o.push(sessionId);
            o.push(code);
            MarshalContainer.marshalMapUint32String(o, attributes);
        }
        
        @Override
        public void unmarshall(Unpack o) {
            userId = o.popUint64();
            count = o.popUint32();
            sessionId = o.popUint32();
            code = o.popUint32();
            UnmarshalContainer.unmarshalMapUint32String(o, attributes);
        }
    }
    
    /**
     * Read-only profile: user id, session id, count, nickname, an attribute map, and finally a
     * 64-bit timestamp after the map.
     */
    public static class ProfileResponse implements Marshallable {
        public static int uri = 261581;
        
        public Uint64 userId = new Uint64(0);
        public Uint32 sessionId = new Uint32(0);
        public Uint32 count = new Uint32(0);
        public String nickname = new String("");
        public Map<Uint32,String> attributes = new HashMap<Uint32,String>();
        public Uint64 timestamp = new Uint64(0);
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
        
        @Override
        public void unmarshall(Unpack o) {
            userId = o.popUint64();
            sessionId = o.popUint32();
            count = o.popUint32();
            nickname = o.popString();
            UnmarshalContainer.unmarshalMapUint32String(o, attributes);
            // The timestamp follows the variable-length map, so it can only be read once the whole
            // map has been consumed.
            timestamp = o.popUint64();
        }
    }
    
    /**
     * Writes user id, session id, count, nickname and the attribute map; unmarshall reads the
     * first four fields back in the same order.
     */
    public static class ProfileSyncRequest implements Marshallable {
        public static int uri = 261325;
        
        public Uint64 userId = new Uint64(0);
        public Uint32 sessionId = new Uint32(0);
        public Uint32 count = new Uint32(0);
        public String nickname = new String("");
        public Map<Uint32,String> attributes = new HashMap<Uint32,String>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void marshall(Pack o) {
            o.push(userId);
            o.push(sessionId);
            o.push(count);
            o.push(nickname);
            MarshalContainer.marshalMapUint32String(o, attributes);
        }
        
        @Override
        public void unmarshall(Unpack o) {
            userId = o.popUint64();
            sessionId = o.popUint32();
            count = o.popUint32();
            nickname = o.popString();
        }
    }
    
    /**
     * Read-only status with an instance uri field; fields arrive as session id, count, code, user
     * id, a one-byte status, then attributes.
     */
    public static class StatusResponse implements Marshallable {
        public int uri = 256205;
        
        public Uint32 sessionId = new Uint32(0);
        public Uint32 count = new Uint32(0);
        public Uint32 code = new Uint32(0);
        public Uint64 userId = new Uint64(0);
        public int status = 0;
        public Map<Uint32,String> attributes = new HashMap<Uint32,String>();
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
        
        @Override
        public void unmarshall(Unpack o) {
            sessionId = o.popUint32();
            count = o.popUint32();
            code = o.popUint32();
            userId = o.popUint64();
            // The status travels as a single byte and is widened into a plain int field.
            status = o.popUint8().intValue();
            UnmarshalContainer.unmarshalMapUint32String(o, attributes);
        }
    }
    
    /**
     * Write-only relay message with an instance uri; it uses the same leading order as SyncRecord:
     * user id, count, session id.
     */
    public static class RelayRequest implements Marshallable {
        public int uri = 256973;
        
        public Uint32 sessionId = new Uint32(0);
        public Uint64 userId = new Uint64(0);
        public Uint32 count = new Uint32(0);
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void marshall(Pack o) {
            o.push(userId);
            o.push(count);
            o.push(sessionId);
        }
        
        @Override
        public void unmarshall(Unpack o) {
            
        }
    }
    
    /**
     * Read-only kick notice: session id, user id, a list of 64-bit user ids, a count, a message
     * string and a 32-bit kick type.
     */
    public static class KickOffResponse implements Marshallable {
        public static int uri = 269773;
        
        public Uint32 sessionId = new Uint32(0);
        public Uint64 userId = new Uint64(0);
        public ArrayList<Uint64> userIds = new ArrayList<Uint64>();
        public Uint32 count = new Uint32(0);
        public String message = "";
        /**
         * Starts as KICK_OFF because getMode maps 0 to that constant.
         */
        public KickOffType kickOffType = KickOffType.getMode(0);
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void unmarshall(Unpack o) {
            sessionId = o.popUint32();
            userId = o.popUint64();
            UnmarshalContainer.unmarshalColUint64(o, userIds);
            count = o.popUint32();
            message = o.popString();
            // The type goes through getMode, so values outside 0 to 3 become BAN_PC; for example 9
            // gives BAN_PC.
            kickOffType = KickOffType.getMode(o.popUint32().intValue());
        }
        
        @Override
        public void marshall(Pack o) {
            
        }
    }
    
    /**
     * Write-only message whose whole body is a single 32-bit ack id.
     */
    public static class AckRequest implements Marshallable {
        public static int uri = 512205;
        
        public Uint32 ackId = new Uint32(0);
        
        @Override
        public int getUri() {
            return uri;
        }
        
        @Override
        public void marshall(Pack o) {
            o.push(ackId);
        }
        
        @Override
        public void unmarshall(Unpack o) {
            
        }
    }
    
    /**
     * Text mode carried on the wire as 1 for ENABLEALL and 2 for DISABLEALL.
     */
    public static enum Textstatus {
        ENABLEALL, DISABLEALL;
        
        /**
         * Turns a wire value into a constant; any value other than 1 or 2, including 0 or a
         * negative value, maps to DISABLEALL.
         */
        public static Textstatus getMode(int value) {
            Textstatus mode;
            switch (value) {
                case 1: 
                    mode = ENABLEALL;
                    break;
                case 2: 
                    mode = DISABLEALL;
                    break;
                default: 
                    mode = DISABLEALL;
                    break;
            }
            return mode;
        }
        
        /**
         * Inverse of getMode for both constants, so getMode(m.getValue()) returns m; a value
         * unknown to getMode does not come back, since getMode(5).getValue() is 2.
         */
        public int getValue() {
            if (this == ENABLEALL)
                return 1;
            if (this == DISABLEALL)
                return 2;
            return 2;
        }
    }
    
    /**
     * Kick type carried on the wire as 0 for KICK_OFF, 1 for BAN_ID, 2 for BAN_IP and 3 for
     * BAN_PC.
     */
    public static enum KickOffType {
        KICK_OFF, BAN_ID, BAN_IP, BAN_PC;
        
        /**
         * Values outside 0 to 3, negative ones included, fall through to BAN_PC, the same result
         * as 3.
         */
        public static KickOffType getMode(int value) {
            KickOffType mode;
            switch (value) {
                case 0: 
                    mode = KICK_OFF;
                    break;
                case 1: 
                    mode = BAN_ID;
                    break;
                case 2: 
                    mode = BAN_IP;
                    break;
                case 3:
                    mode = BAN_PC;
                    break;
                default: 
                    mode = BAN_PC;
                    break;
            }
            return mode;
        }
        
        /**
         * Returns the same number that getMode accepts for each of the four constants, so getValue
         * and getMode round-trip for values 0 to 3.
         */
        public int getValue() {
            if (this == KICK_OFF)
                return 0;
            if (this == BAN_ID)
                return 1;
            if (this == BAN_IP)
                return 2;
            if (this == BAN_PC)
                return 3;
            return 3;
        }
    }
}
