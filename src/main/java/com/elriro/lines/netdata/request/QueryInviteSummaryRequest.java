/*
 * Invite-summary query that adds no fields and sends only the shared BaseRequest fields.
 */
package com.elriro.lines.netdata.request;

public class QueryInviteSummaryRequest extends BaseRequest {
}
