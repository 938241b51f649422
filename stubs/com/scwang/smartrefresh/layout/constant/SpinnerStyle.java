// Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle (SmartRefreshLayout is not on
// Maven Central): how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
