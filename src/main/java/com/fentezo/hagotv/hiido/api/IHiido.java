/*
 * Declares the statistics service contract: initialisation, event reports whose extra fields come
 * as a Property, a map, a JSON string or nothing, matrix return-code and count reports, raw
 * content sending, and lookups of the hdid, app key and MAC.
 */
package com.fentezo.hagotv.hiido.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yy.hiidostatis.defs.obj.Property;

import java.util.Map;

public interface IHiido {

    void init(Context context);

    void sendEventStatistic(long times, String tag, String eventId, Property property);

    void sendEventStatistic(long times, String tag, String eventId, Map<String,?> prop);

    void sendEventStatistic(long times, String tag, String eventId, String json);

    void sendEventStatistic(long times, String tag, String eventId);

    void reportMatrixReturnCode(int code, String tag, long deviceRetCode, String className);

    void reportMatrixCount(int matrixType, String tag, String matrix, long count);

    void sendStatisticContent(@NonNull String apiName, @NonNull Object contentJson);

    String getHdid();

    String getHiidoAppKey();

    String getMac();
}
