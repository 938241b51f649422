/*
 * ORMLite entity for one stored message, used both for the per-conversation tables and for the
 * pending table. Messages go through the shared codec to become a key, a content string and a type
 * name. They are rebuilt from the same three values when read back. The table configs pick the
 * table at run time because every conversation has its own table with this layout.
 */
package com.yy.cim.conversation._internals;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.cim.CIM;
import com.yy.cim.id.IDFactory;
import com.yy.cim.id.Identifiable;
import com.yy.cim.shared.CodecManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BeanMessage implements Serializable {
    static final String FieldKey = "key";
    static final String FieldType = "type";
    static final String FieldContent = "content";
    static final String FieldTimestamp = "ts";
    static final String FieldDelFlag = "deleted";
    /**
     * The codec turns a message into key and content strings and names its type. decode needs that
     * type name to rebuild the message.
     */
    static final CodecManager<String, DBMessageData, CIM.Message> shared = new CodecManager<>();
    /**
     * The key is the row id, so adding a message with an existing key hits the update branch in
     * ActAddMessage.
     */
    @DatabaseField(dataType = DataType.STRING, columnName = FieldKey, id = true)
    String key;
    @DatabaseField(canBeNull = false, dataType = DataType.STRING, columnName = FieldType)
    String type;
    @DatabaseField(canBeNull = false, dataType = DataType.STRING, columnName = FieldContent)
    String content;
    @DatabaseField(canBeNull = false, dataType = DataType.LONG, columnName = FieldTimestamp)
    long ts;
    /**
     * Soft-delete flag. ActRemoveMessages sets it, and ActFetchMessages filters on it.
     */
    @DatabaseField(canBeNull = false, dataType = DataType.BOOLEAN, columnName = FieldDelFlag)
    boolean deleted;

    public BeanMessage() {
    }

    private BeanMessage(String k, String t, String c, Long ts) {
        content = c;
        key = k;
        this.type = t;
        this.deleted = false;

        // A null timestamp leaves ts at 0.
        if (null != ts) {
            this.ts = ts;
        }
    }

    static BeanMessage fromMessage(CIM.Message message, Long timestamp) {
        DBMessageData data = shared.encode(message);
        // The type name is stored next to the content so that toMessage can choose the decoder.
        return new BeanMessage(data.key, shared.getDataType(message), data.content, timestamp);
    }

    static List<BeanMessage> fromMessages(List<CIM.Message> messages) {
        List<BeanMessage> result = new ArrayList<BeanMessage>();
        Iterator<CIM.Message> iter = messages.iterator();
        while (iter.hasNext()) {
            CIM.Message msg = iter.next();
            // The time is read once per message, so messages in the same batch can get different
            // timestamps.
            result.add(fromMessage(msg, System.currentTimeMillis()));
        }
        return result;
    }

    static CIM.Message toMessage(BeanMessage msg) {
        return shared.decode(msg.type, new DBMessageData(msg.key, msg.content));
    }

    static List<CIM.Message> toMessages(List<BeanMessage> list) {
        List<CIM.Message> result = new ArrayList<CIM.Message>();
        Iterator<BeanMessage> iter = list.iterator();
        while (iter.hasNext()) {
            BeanMessage msg = iter.next();
            result.add(toMessage(msg));
        }
        return result;
    }

    static DatabaseTableConfig<BeanMessage> conversationConfig(Identifiable conversationId) {
        DatabaseTableConfig<BeanMessage> config = new DatabaseTableConfig<>();
        // The prefix must match the one ActFixConversationsIfNeeded uses when it drops a table by
        // its raw name.
        config.setTableName("conversation_" + IDFactory.toString(conversationId));
        config.setDataClass(BeanMessage.class);
        return config;
    }

    static DatabaseTableConfig<BeanMessage> pendingConfig() {
        DatabaseTableConfig<BeanMessage> config = new DatabaseTableConfig<>();
        // A single table shared by all conversations. ActGetPendingChatMessages expects every row
        // in it to decode to a ChatMessage.
        config.setTableName("pending_chat_messages");
        config.setDataClass(BeanMessage.class);
        return config;
    }

    /**
     * Pairs the key and the content that the codec produces and consumes.
     */
    static class DBMessageData {
        final String key;
        final String content;

        DBMessageData(String key, String content) {
            this.key = key;
            this.content = content;
        }
    }
}
