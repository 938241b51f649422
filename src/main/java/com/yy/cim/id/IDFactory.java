/*
 * Converts identities to and from strings of the form category_number, where the category is
 * "user" or "group". Parsing a user string asks UserService for the User object, while a group
 * string builds a Group directly. toString produces the same format for those two types, so its
 * output can be fed back to fromString.
 */
package com.yy.cim.id;

import android.annotation.SuppressLint;

import com.yy.cim.CIM;
import com.yy.cim.services.UserService;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.Locale;

import junit.framework.Assert;

/**
 * id 工厂
 */
public final class IDFactory {
    private static final String UserPrefix = "user";
    private static final String GroupPrefix = "group";

    /**
     * 逆操作 {@link #toString(Identifiable)}
     */
    public static Identifiable fromString(String idString) {
        // The split must give exactly two parts, or the assertion fails; "user_42" gives "user"
        // and "42", while "user" alone or "user_4_2" fails.
        String[] array = idString.split("_");
        Assert.assertEquals("id描述字符串格式错误: " + idString, 2, array.length);

        // A number part with any non-digit, such as "user_4a", returns null instead of failing an
        // assertion.
        if (!array[1].matches("^[0-9]+$")) {
            return null;
        }

        String idType = array[0];
        long idNumber = Long.parseLong(array[1]);

        Identifiable result = null;

        //noinspection ConstantConditions
        switch (idType) {
            case UserPrefix:
                result = CIM.getService(UserService.class).acquireUser(idNumber);
                break;
            case GroupPrefix:
                result = new Group(idNumber);
                break;
            default:
                Assert.fail("未支持的id类型: " + idType);
        }

        // Only the user branch can leave result null, when acquireUser returns null; group always
        // builds an object and an unknown type throws.
        if (result == null) {
            Log.w("IDFactory", Trace.once().method("fromString").info("idString", idString));
        }

        return result;
    }

    @SuppressLint("DefaultLocale")
    public static String toString(Identifiable identity) {
        String category = null;
        if (identity instanceof User) {
            category = UserPrefix;
        } else if (identity instanceof Group) {
            category = GroupPrefix;
        }

        Assert.assertNotNull("BUGY! 未处理的id类型: " + identity, category);

        // Locale.US keeps the digits ASCII, which fromString's digit check requires; a Group with
        // id 7 becomes "group_7".
        return String.format(Locale.US, "%s_%d", category, identity.getId());
    }
}
