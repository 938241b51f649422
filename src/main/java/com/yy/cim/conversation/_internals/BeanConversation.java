/*
 * ORMLite entity for one row of the conversation index: the target identity as a string plus the
 * conversation's extra. The static helpers convert between these rows and Conversation objects.
 * IDFactory.toString and IDFactory.fromString carry the identity in each direction.
 */
package com.yy.cim.conversation._internals;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yy.cim.conversation.Conversation;
import com.yy.cim.id.IDFactory;
import com.yy.cim.id.Identifiable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@DatabaseTable(tableName = "conversation_indexes")
public class BeanConversation implements Serializable {
    static final String FieldName = "name";
    static final String FieldExtra = "extra";
    /**
     * The name is the primary key, so each target identity has at most one index row.
     */
    @DatabaseField(columnName = FieldName, id = true, unique = true)
    String name;
    @DatabaseField(columnName = FieldExtra)
    String extra;

    /**
     * The no-argument constructor is what ORMLite uses to instantiate rows it loads.
     */
    public BeanConversation() {
    }

    public BeanConversation(@NonNull String n, @Nullable String e) {
        name = n;
        extra = e;
    }

    static BeanConversation fromConversation(@NonNull Conversation conv) {
        BeanConversation target = new BeanConversation();
        // This name is later reversed with IDFactory.fromString; ActFixConversationsIfNeeded drops
        // any row for which that reversal yields null.
        target.name = IDFactory.toString(conv.getTarget());
        target.extra = conv.getExtra();
        return target;
    }

    static List<BeanConversation> fromConversations(@NonNull List<Conversation> convs) {
        List<BeanConversation> result = new ArrayList<BeanConversation>();
        Iterator<Conversation> iter = convs.iterator();
        while (iter.hasNext()) {
            Conversation c = iter.next();
            result.add(fromConversation(c));
        }
        return result;
    }

    static Conversation toConversation(@NonNull BeanConversation c) {
        Identifiable id = IDFactory.fromString(c.name);
        // The identity can be null if the stored name does not parse. It is passed on to
        // ImplConversation as it is.
        return new ImplConversation(id, c.extra);
    }

    static List<Conversation> toConversations(@NonNull List<BeanConversation> convs) {
        List<Conversation> result = new ArrayList<Conversation>();
        Iterator<BeanConversation> iter = convs.iterator();
        while (iter.hasNext()) {
            BeanConversation c = iter.next();
            result.add(toConversation(c));
        }
        return result;
    }
}
