// Stand-in for the audio/video SDK's mixing task: a mode and the users placed in the mixed picture.
package com.yy.yylivesdk4cloud;

import java.util.ArrayList;

public class LiveTranscoding {
    public static class TranscodingUser {
        public String uid;
        public String roomId;
        public int layoutX;
        public int layoutY;
        public int layoutW;
        public int layoutH;
        public int zOrder;
        public boolean bStandard;
        public boolean bCrop;

        @Override
        public String toString() {
            return "{uid=" + uid + ", room=" + roomId + ", " + layoutX + "," + layoutY + " " + layoutW + "x" + layoutH + "}";
        }
    }

    public int transCodingMode;
    public ArrayList<TranscodingUser> users = new ArrayList<>();

    public void addUser(TranscodingUser user) {
        if (user != null) users.add(user);
    }

    public void removeUser(String uid) {
        for (int i = users.size() - 1; i >= 0; i--) {
            if (uid != null && uid.equals(users.get(i).uid)) users.remove(i);
        }
    }

    public int getUserCount() {
        return users.size();
    }

    @Override
    public String toString() {
        return "LiveTranscoding{mode=" + transCodingMode + ", users=" + users + "}";
    }
}
