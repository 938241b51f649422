// Stand-in for the audio/video SDK's transport configuration parser.
package com.yy.yylivesdk4cloud;

public interface ITransJsonParseInterface {
    void parseCommonConfig(String jsonString);
}
