/*
 * Abstract base that ClientCertRequestProxy extends to reach the c4 client-certificate request
 * type.
 */
package com.duowan.c4.api.proxy;

public abstract class ClientCertRequestBase extends com.duowan.c4.ClientCertRequest {
}
