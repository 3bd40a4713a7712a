/*
 * Request type adding no fields, so it sends only the shared BaseRequest fields.
 */
package com.elriro.lines.netdata.request;

public class AutoLoginRequest extends BaseRequest {
}
