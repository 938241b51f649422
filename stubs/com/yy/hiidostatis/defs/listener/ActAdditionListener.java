// Stand-in for the analytics SDK's hook that adds parameters to each reported act.
package com.yy.hiidostatis.defs.listener;

import com.yy.hiidostatis.defs.obj.Act;

import java.util.Map;

public interface ActAdditionListener {
    Map getAdditionParams(Act act);
}
